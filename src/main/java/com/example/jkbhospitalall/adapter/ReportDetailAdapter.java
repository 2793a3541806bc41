/*
 * Shows the rows of a report detail, each filled from one ReportDetail. The values of
 * getJianYanXM, getJianYanJG, getCanKaoFW and getDanWei go in that order into first_data through
 * fourth_data. Items are appended with addReportDetail to a list the constructor creates. Recycled
 * rows reuse the four text views held in a ViewHolder tag.
 */
package com.example.jkbhospitalall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jkbhospitalall.bean.ReportDetail;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private Context mContext;
	private List<ReportDetail> RD;

	public ReportDetailAdapter(Context context) {
		mContext = context;
		RD = new ArrayList<ReportDetail>();
		inflater = LayoutInflater.from(mContext);
	}

	/**
	 * Appending does not notify observers, so the caller must trigger a refresh after adding rows.
	 */
	public void addReportDetail(ReportDetail r) {
		RD.add(r);
	}

	@Override
	public int getCount() {
		// No null check is needed, because RD is assigned only in the constructor.
		return RD.size();
	}

	@Override
	public Object getItem(int position) {
		return RD.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflating only when nothing can be recycled means the four findViewById lookups run once
		// per row view, not once per bind.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.report_detail_item, null);
			holder.text1 = (TextView) convertView.findViewById(R.id.first_data);
			holder.text2 = (TextView) convertView.findViewById(R.id.second_data);
			holder.text3 = (TextView) convertView.findViewById(R.id.third_data);
			holder.text4 = (TextView) convertView.findViewById(R.id.fourth_data);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// getItem is declared to return Object, so the element is cast back to ReportDetail.
		ReportDetail d = (ReportDetail) getItem(position);
		holder.text1.setText(d.getJianYanXM());
		holder.text2.setText(d.getJianYanJG());
		holder.text3.setText(d.getCanKaoFW());
		holder.text4.setText(d.getDanWei());
		return convertView;
	}

	class ViewHolder {
		private TextView text1;
		private TextView text2;
		private TextView text3;
		private TextView text4;
	}
}
