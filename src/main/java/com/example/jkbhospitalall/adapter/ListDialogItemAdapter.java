/*
 * Shows an array of strings as rows of listdialog_item, one entry per row in array order, and uses
 * each row's position as its item id. The array comes from setDatas and is held by reference.
 */
package com.example.jkbhospitalall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jkbhospitalall_yhxfybjs.R;

/**
 * Backs a pick list of plain texts, one a row.
 */
public class ListDialogItemAdapter extends BaseAdapter {

	/**
	 * Null before setDatas; getCount then reports zero, so the list never asks getItem to index
	 * into it.
	 */
	private String[] datas;
	private Context context;

	public ListDialogItemAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.length;
	}

	@Override
	public String getItem(int position) {
		return datas[position];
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
		// A null entry in the array shows as an empty row.
		holder.txt.setText(getItem(position));
		return convertView;
	}

	class Holder {
		private TextView txt;
	}

	/**
	 * Keeps the given array itself and redraws at once; null shows an empty list.
	 */
	public void setDatas(String[] datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

}
