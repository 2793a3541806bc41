/*
 * Feedback form. The user picks a feedback type in MsgTypeDialog, which hands back its name and
 * numeric id through onActivityResult, then types a message and a contact detail and submits.
 * Submitting posts these as form pairs to the AddYiJianFK endpoint and shows a progress dialog
 * until method gets the reply. A non-zero type id in pos is required before anything is sent. A
 * reply whose Errcode is 0 closes the screen, and any other code shows the server's Msg text.
 */
package com.example.jkbhospitalall.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.json.JSONException;
import org.json.JSONObject;

public class MsgBoardActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout selectType;
	private TextView type;
	
	
	private EditText msgEdt;
	private EditText contactTypeEdt;
	private Button submit;
	
	/**
	 * Feedback type id from the picker. 0 means none has been chosen, and it is also the value
	 * read when the returned intent has no id extra.
	 */
	private int pos;
	private LinearLayout back;
	@Override
	public void initData() {
		
	}

	@Override
	public void initComposition() {
		setContentView(R.layout.msg_broad);
		
		selectType = (LinearLayout)findViewById(R.id.select_type);
		type = (TextView)findViewById(R.id.type);
		msgEdt = (EditText)findViewById(R.id.msg);
		contactTypeEdt = (EditText)findViewById(R.id.contact_type);
		submit = (Button)findViewById(R.id.submit);
		back = (LinearLayout)findViewById(R.id.top_back_ll);
		
		selectType.setOnClickListener(this);
		submit.setOnClickListener(this);
		back.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		if(v==back){
			finish();
		}else if(v==selectType){
			Intent intent = new Intent(MsgBoardActivity.this, MsgTypeDialog.class);
			// Request code 1 is the one onActivityResult checks for.
			startActivityForResult(intent, 1); 
		}else if(v==submit){
			showDialog();
			// No type has been picked, so warn, take down the dialog just shown and send nothing.
			if(pos==0){
				Toast.makeText(this, "\u8bf7\u5148\u9009\u62e9\u53cd\u9988\u7c7b\u578b\uff01", 3).show();
				hideDialog();
			}else{
				List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
				params.add(new BasicNameValuePair("UserId",""));
				params.add(new BasicNameValuePair("ClientId",CommonValue.HOSPITAL_ID+""));
				// Sent as the decimal id, so pos 2 goes out as "2".
				params.add(new BasicNameValuePair("Type",pos+""));
				params.add(new BasicNameValuePair("Content",msgEdt.getText().toString()));
				params.add(new BasicNameValuePair("Contact",contactTypeEdt.getText().toString()));
				params.add(new BasicNameValuePair("SubmitFrom","2"));
				GetDataFormHttpPost gfp = new GetDataFormHttpPost(MsgBoardActivity.this, CommonValue.HTTPURL + "GD/AddYiJianFK" +CommonValue.urlAdd, params);
				gfp.call(this, 0);
			}
		}
	}

	// 当二级菜单关闭时回调
		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// Only result code 1 on request code 1 updates the choice. Leaving the picker with
			// back gives a cancelled result and keeps the previous type.
			if (requestCode == 1 && resultCode == 1) {
				if (data != null) {
					type.setText(data.getStringExtra("type"));
					pos = data.getIntExtra("id", 0);
				}
			}
		}
	@Override
	public void method(String obj	, int action) {
		hideDialog();
		 // A null reply only hides the dialog. Malformed JSON or a missing Errcode is printed, and
		 // the screen stays open.
		 if(obj!=null){
			 try {
				JSONObject jo = new JSONObject(obj);
				if(jo!=null){
					if(jo.getInt("Errcode")==0){
						Toast.makeText(this, "\u63d0\u4ea4\u6210\u529f", Toast.LENGTH_LONG).show();
						finish();
					}else{
						Toast.makeText(this, jo.getString("Msg"), Toast.LENGTH_LONG).show();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		 }
	}

	@Override
	public void byteBack(byte[] data,String url) {
		
	}

}
