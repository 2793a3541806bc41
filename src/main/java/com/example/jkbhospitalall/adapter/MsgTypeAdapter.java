package com.example.jkbhospitalall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.jkbhospitalall_yhxfybjs.R;

/**
 * Backs the feedback types: names from the array typs, and as item ids the numbers at the same
 * places in typs_ids.
 */
public class MsgTypeAdapter extends BaseAdapter {

	private String[] types;
	private String[] ids;
	private Context context;

	public MsgTypeAdapter(Context context) {
		this(context, R.array.typs, R.array.typs_ids);
	}

	/**
	 * A list of types named by the array names, with item ids from the array ids.
	 */
	protected MsgTypeAdapter(Context context, int names, int ids) {
		this.context = context;
		// The arrays are read once here, so later resource changes are not seen.
		types = context.getResources().getStringArray(names);
		this.ids = context.getResources().getStringArray(ids);
	}

	@Override
	public int getCount() {
		// The count comes from the names only, so ids must have at least as many entries.
		return types.length;
	}

	@Override
	public String getItem(int position) {
		return types[position];
	}

	@Override
	public long getItemId(int position) {
		// A non-numeric id throws NumberFormatException, and a shorter ids array throws
		// ArrayIndexOutOfBoundsException.
		return Integer.parseInt(ids[position]);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.msg_type_item, null);
			holder = new Holder();
			holder.txt = (TextView) convertView.findViewById(R.id.txt);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		// The text is set on every call, because a recycled row keeps its old type name.
		holder.txt.setText(getItem(position));
		return convertView;
	}

	class Holder {
		private TextView txt;
	}

}
