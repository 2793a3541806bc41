/*
 * Full-screen list picker: LicenseTypeAdapter fills the list, and a tap returns the chosen item's
 * text as "type" and its item id as "id" with result code 1, then closes.
 */
package com.example.jkbhospitalall.ui;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.jkbhospitalall.adapter.LicenseTypeAdapter;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall_yhxfybjs.R;

public class LicenseTypeDialog extends BaseActivity {
    
    private ListView listView;
    
    private LicenseTypeAdapter adapter;
    
    
    @Override
	public void initData() {

	}

	@Override
	public void initComposition() {
		// Window features must be requested before setContentView, so these calls come first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);  
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.msg_type);
		
	    listView = (ListView) findViewById(R.id.listview);
	    adapter = new LicenseTypeAdapter(LicenseTypeDialog.this);
	    
	    listView.setAdapter(adapter);
	    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				Intent intent = new Intent();
				intent.putExtra("type", adapter.getItem(arg2).toString());
				// The long id goes through a string to an int, so an id outside int range would
				// throw NumberFormatException.
				intent.putExtra("id", Integer.parseInt(adapter.getItemId(arg2) + ""));
				setResult(1, intent);
				LicenseTypeDialog.this.finish();
			}
	    	
	    });
	}


	@Override
	public void method(String obj, int action) {

	}

	@Override
	public void byteBack(byte[] data, String url) {

	}

}
