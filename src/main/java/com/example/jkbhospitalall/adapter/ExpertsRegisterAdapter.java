package com.example.jkbhospitalall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jkbhospitalall.bean.Expert;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.List;

/**
 * Backs a department's doctor list, for expert appointments and for consultations alike: each
 * row shows the doctor's name, title and description. Items are held as Object and each must be
 * an Expert.
 */
public class ExpertsRegisterAdapter extends BaseAdapter {

	private List<Object> infos;
	private Context context;

	/**
	 * @param status ExpertsRegisterActivity.REG or CONSULTATION; both show the same rows.
	 */
	public ExpertsRegisterAdapter(Context context, int status) {
		// status is not kept. Both modes inflate the same row and fill the same three fields.
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the cast in getView is never reached without data.
		return infos == null ? 0 : infos.size();
	}

	@Override
	public Object getItem(int position) {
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
					R.layout.experts_register_info_item, null);
			holder = new Holder();
			holder.name = (TextView) convertView.findViewById(R.id.doctorName);
			holder.post = (TextView) convertView.findViewById(R.id.doctorPost);
			holder.intro = (TextView) convertView.findViewById(R.id.doctorIntro);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// An item that is not an Expert throws ClassCastException here. Nothing checks the type
		// when the list is set.
		Expert e = (Expert) getItem(position);
		holder.name.setText(e.getDoctorName());
		holder.post.setText(e.getDoctorTitle());
		holder.intro.setText(e.getDescription());
		return convertView;
	}

	class Holder {
		private TextView name;
		private TextView post;
		private TextView intro;
	}

	/**
	 * Keeps the given list itself and redraws at once; null shows an empty list.
	 */
	public void setDatas(List<Object> infos) {
		// The list is held by reference, so later edits by the caller show only after the next
		// notifyDataSetChanged.
		this.infos = infos;
		notifyDataSetChanged();
	}

}
