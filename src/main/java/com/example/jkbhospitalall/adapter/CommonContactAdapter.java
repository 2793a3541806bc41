/*
 * Shows one TextView row per ContactPerson, containing only the patient name, inflated from
 * msg_type_item. The list arrives later through setDatas, and the adapter reports no rows until
 * then or after null is passed. Each row view is inflated once and then reused through a Holder
 * stored as its tag.
 */
package com.example.jkbhospitalall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jkbhospitalall.bean.ContactPerson;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.List;

/**
 * Backs the user's frequent patients: one name a row.
 */
public class CommonContactAdapter extends BaseAdapter {

	/**
	 * Null until setDatas is called; getCount counts null as zero rows, so the list asks getItem
	 * for nothing before a list is set.
	 */
	private List<ContactPerson> infos;
	private Context context;

	public CommonContactAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return infos == null ? 0 : infos.size();
	}

	@Override
	public ContactPerson getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.msg_type_item, null);
			holder = new Holder();
			holder.txt = (TextView) convertView.findViewById(R.id.txt);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// A null name from getPatName leaves the row blank, since TextView shows null text as
		// empty.
		holder.txt.setText(getItem(position).getPatName());
		return convertView;
	}

	class Holder {
		private TextView txt;
	}

	/**
	 * Keeps the given list itself and redraws at once; null shows an empty list.
	 */
	public void setDatas(List<ContactPerson> infos) {
		this.infos = infos;
		notifyDataSetChanged();
	}

}
