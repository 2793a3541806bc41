/*
 * Maps each MyRegisterInfo to a row of my_register_item with three texts: department name, doctor
 * name and order date. The caller supplies the list through setDatas, the adapter keeps no copy,
 * and it shows zero rows while the list is null. Item ids are plain positions, so they change when
 * the list is reordered.
 */
package com.example.jkbhospitalall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jkbhospitalall.bean.MyRegisterInfo;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.List;

/**
 * Backs the user's bookings: each row shows the department, the doctor and the booked date.
 */
public class MyRegisterItemAdapter extends BaseAdapter {

	/**
	 * Read on every getCount and getView call; changes made to this same list elsewhere appear
	 * only after notifyDataSetChanged.
	 */
	private List<MyRegisterInfo> infos;
	private Context context;

	public MyRegisterItemAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return infos == null ? 0 : infos.size();
	}

	@Override
	public MyRegisterInfo getItem(int position) {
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
					R.layout.my_register_item, null);
			holder = new Holder();
			holder.dep = (TextView) convertView.findViewById(R.id.reg_dep);
			holder.doc = (TextView) convertView.findViewById(R.id.reg_doc);
			holder.date = (TextView) convertView.findViewById(R.id.reg_date);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		MyRegisterInfo info = getItem(position);
		holder.dep.setText(info.getDeptName());
		holder.doc.setText(info.getDoctorName());
		// The row shows OrderDate as the bean holds it; the bean has no getter for OrderTime, so
		// that value cannot be shown here.
		holder.date.setText(info.getOrderDate());
		return convertView;
	}

	class Holder {
		private TextView dep;
		private TextView doc;
		private TextView date;
	}

	/**
	 * Keeps the given list itself and redraws at once; null shows an empty list.
	 */
	public void setDatas(List<MyRegisterInfo> infos) {
		this.infos = infos;
		notifyDataSetChanged();
	}

}
