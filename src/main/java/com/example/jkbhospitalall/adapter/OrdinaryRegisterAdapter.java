/*
 * Lists Department objects as rows of ordinary_register_search_item, one department name per row,
 * taken from the list handed in by setDatas. Until a list arrives, or after null is passed, the
 * count is zero and nothing is drawn. Row views are reused through the Holder kept as each view's
 * tag.
 */
package com.example.jkbhospitalall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jkbhospitalall.bean.Department;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.List;

/**
 * Backs the department list of the appointment, queue and consultation screens: one name a row.
 */
public class OrdinaryRegisterAdapter extends BaseAdapter {

	/**
	 * Held by reference, so getItem returns the caller's own Department objects and a click
	 * handler can read more than the name.
	 */
	private List<Department> infos;
	private Context context;

	public OrdinaryRegisterAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return infos == null ? 0 : infos.size();
	}

	@Override
	public Department getItem(int position) {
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
					R.layout.ordinary_register_search_item, null);
			holder = new Holder();
			holder.name = (TextView) convertView.findViewById(R.id.dept_name);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// A null name from getName leaves the row blank.
		holder.name.setText(getItem(position).getName());
		return convertView;
	}

	class Holder {
		private TextView name;
	}

	/**
	 * Keeps the given list itself and redraws at once; null shows an empty list.
	 */
	public void setDatas(List<Department> infos) {
		this.infos = infos;
		notifyDataSetChanged();
	}

}
