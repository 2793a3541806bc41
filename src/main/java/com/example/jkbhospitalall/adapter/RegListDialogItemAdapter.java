package com.example.jkbhospitalall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jkbhospitalall.bean.OERegInfo;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.List;

/**
 * Backs the list of a day's free numbers: each row shows the number and its time span.
 */
public class RegListDialogItemAdapter extends BaseAdapter {

	private List<OERegInfo> infos;
	private Context context;

	public RegListDialogItemAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getItem is never reached on null infos.
		return infos == null ? 0 : infos.size();
	}

	@Override
	public OERegInfo getItem(int position) {
		// The position must be below getCount.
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
					R.layout.listdialog_item, null);
			holder = new Holder();
			holder.txt = (TextView) convertView.findViewById(R.id.txt);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		OERegInfo info = getItem(position);
		// Number 12 from 08:00 to 08:30 reads "预约号【12】  08:00-08:30". A null part appears as
		// "null".
		holder.txt.setText("预约号【" + info.getOrderNumber() + "】  "
				+ info.getStartTime() + "-" + info.getEndTime());
		return convertView;
	}

	class Holder {
		private TextView txt;
	}

	/**
	 * Keeps the given list itself and redraws at once; null shows an empty list.
	 */
	public void setDatas(List<OERegInfo> infos) {
		// The list is held by reference, so later edits show only after notifyDataSetChanged.
		this.infos = infos;
		notifyDataSetChanged();
	}

}
