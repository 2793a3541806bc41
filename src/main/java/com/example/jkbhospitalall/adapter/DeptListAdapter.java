/*
 * Feeds department records to an Android list, showing each record's name in a row inflated from
 * the dept_info_item layout. Rows come either from addDeptInfo, which appends to the list built by
 * the constructor, or from setDatas, which swaps in the caller's list and asks the list to redraw.
 * Recycled rows reuse their text view through a Holder stored as the row's tag.
 */
package com.example.jkbhospitalall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jkbhospitalall.bean.DeptInfo;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.List;

public class DeptListAdapter extends BaseAdapter{

	/**
	 * Starts as an empty list. setDatas may replace it with the caller's own list, which is then
	 * shared by reference rather than copied.
	 */
	private List<DeptInfo> dept;
	private Context context;

	public DeptListAdapter(Context context) {
		this.context = context;
		dept = new ArrayList<DeptInfo>();
	}

	/**
	 * Appending does not notify observers, so the new row shows only after notifyDataSetChanged
	 * runs, for example through setDatas.
	 */
	public void addDeptInfo(DeptInfo d) {
		dept.add(d);
	}

	@Override
	public int getCount() {
		// The null check covers setDatas(null), which makes the list report zero rows.
		return dept == null ? 0 : dept.size();
	}

	@Override
	public DeptInfo getItem(int position) {
		return dept.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		// A null convertView means no row can be recycled, so one is inflated and its text view is
		// looked up once and kept in the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.dept_info_item, null);
			holder = new Holder();
			holder.name = (TextView) convertView.findViewById(R.id.dept_name);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		DeptInfo d = getItem(position);
		holder.name.setText(d.getName());
		return convertView;
	}

	class Holder {
		private TextView name;
	}

	public void setDatas(List<DeptInfo> dept) {
		// Later changes to the passed list appear after the next notify, because only the
		// reference is kept.
		this.dept = dept;
		notifyDataSetChanged();
	}

}
