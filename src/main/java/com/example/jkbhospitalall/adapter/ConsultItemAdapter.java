/*
 * Turns a list of ConsultInfo into rows of consult_his_item, each with three texts: title,
 * question and send time. The list comes through setDatas and is read in place on every draw, so
 * later changes to that same list show after the next notifyDataSetChanged. A null or unset list
 * counts as zero rows.
 */
package com.example.jkbhospitalall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jkbhospitalall.bean.ConsultInfo;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.List;

/**
 * Backs the user's sent consultations: each row shows the title, the question and when it was
 * sent.
 */
public class ConsultItemAdapter extends BaseAdapter {

	/**
	 * Shared with the caller rather than copied; null means no rows.
	 */
	private List<ConsultInfo> infos;
	private Context context;

	public ConsultItemAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return infos == null ? 0 : infos.size();
	}

	@Override
	public ConsultInfo getItem(int position) {
		return infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled convertView already carries its Holder as tag, so only new rows pay for the
		// three findViewById lookups.
		Holder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.consult_his_item, null);
			holder = new Holder();
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.content = (TextView) convertView.findViewById(R.id.content);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		ConsultInfo info = getItem(position);
		holder.title.setText(info.getTitle());
		holder.content.setText(info.getContent());
		// The send time is shown as the bean holds it, with no date formatting here.
		holder.time.setText(info.getSendTime());
		return convertView;
	}

	class Holder {
		private TextView title;
		private TextView content;
		private TextView time;
	}

	/**
	 * Keeps the given list itself and redraws at once; null shows an empty list.
	 */
	public void setDatas(List<ConsultInfo> infos) {
		this.infos = infos;
		notifyDataSetChanged();
	}

}
