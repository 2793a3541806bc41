package com.example.jkbhospitalall.adapter;

import android.content.Context;

import com.example.jkbhospitalall_yhxfybjs.R;

/**
 * Backs the ID types: names from the array license_type, and as item ids the numbers at the same
 * places in license_id_type (the IDCardType codes EditDataActivity turns back into names).
 */
public class LicenseTypeAdapter extends MsgTypeAdapter {

	public LicenseTypeAdapter(Context context) {
		// Both arrays must be equally long, and every id must parse as an int.
		super(context, R.array.license_type, R.array.license_id_type);
	}
}
