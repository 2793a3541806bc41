/*
 * Renders one queue: each QueuingInfo becomes a row of queuing_detail_fram_item with four texts,
 * namely patient name, queue number, room and doctor name. The list comes through setDatas and is
 * read in place on each draw, and a null or unset list yields no rows. Row views are inflated once
 * and then reused through a Holder tag that keeps the four TextViews.
 */
package com.example.jkbhospitalall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jkbhospitalall.bean.QueuingInfo;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.List;

/**
 * Backs one queue: each row shows the patient, the number called, the room and the doctor.
 */
public class QueuingDetailFragAdater extends BaseAdapter {

	/**
	 * Null until setDatas; getCount checks for null so that no row is requested from a missing
	 * list.
	 */
	private List<QueuingInfo> infos;
	private Context context;

	public QueuingDetailFragAdater(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return infos == null ? 0 : infos.size();
	}

	@Override
	public QueuingInfo getItem(int position) {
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
					R.layout.queuing_detail_fram_item, null);
			holder = new Holder();
			holder.name = (TextView) convertView.findViewById(R.id.patient_name);
			holder.num = (TextView) convertView.findViewById(R.id.queuing_num);
			holder.room = (TextView) convertView
					.findViewById(R.id.consultation_room);
			holder.doctor = (TextView) convertView.findViewById(R.id.doctor);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Each getter below feeds exactly one holder view found by id, so swapping two getters
		// swaps what those two columns show.
		QueuingInfo info = getItem(position);
		holder.name.setText(info.getXingming());
		holder.num.setText(info.getHaoma());
		holder.room.setText(info.getZhenshi());
		holder.doctor.setText(info.getYishengxm());
		return convertView;
	}

	class Holder {
		private TextView name;
		private TextView num;
		private TextView room;
		private TextView doctor;
	}

	/**
	 * Keeps the given list itself and redraws at once; null shows an empty list.
	 */
	public void setDatas(List<QueuingInfo> infos) {
		this.infos = infos;
		notifyDataSetChanged();
	}

}
