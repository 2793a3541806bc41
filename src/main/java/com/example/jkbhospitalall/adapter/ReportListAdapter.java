/*
 * Lists reports by the name from getJianYanMC, one text row per ReportList. Rows come from
 * addReportList, which appends without notifying, or from setDatas, which replaces the list with
 * the caller's reference and redraws. Recycled rows keep their text view in a Holder tag.
 */
package com.example.jkbhospitalall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jkbhospitalall.bean.ReportList;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.List;

public class ReportListAdapter extends BaseAdapter{

	private List<ReportList> RL;
	private Context context;

	public ReportListAdapter(Context context) {
		this.context = context;
		RL = new ArrayList<ReportList>();
	}

	@Override
	public int getCount() {
		// The null check covers setDatas(null), which makes the list report zero rows.
		return RL == null ? 0 : RL.size();
	}

	@Override
	public Object getItem(int position) {
		return RL.get(position);
	}

	public void addReportList(ReportList r) {
		RL.add(r);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.report_list_item, null);
			holder = new Holder();
			holder.name = (TextView) convertView.findViewById(R.id.my_report_item);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// Reading RL directly gives the same element getItem would return.
		holder.name.setText(RL.get(position).getJianYanMC());
		return convertView;
	}

	class Holder {
		TextView name;
	}

	public void setDatas(List<ReportList> RL) {
		// The caller's list is shared by reference, not copied.
		this.RL = RL;
		notifyDataSetChanged();
	}

}
