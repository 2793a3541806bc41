/*
 * Personal-center screen: it shows the register and report rows according to module flags, and
 * sends the user to LoginActivity when no account is stored. With an account, it posts the stored
 * UserId and, on a reply with Errcode 0, shows the stored account name and the HeaderImage avatar
 * loaded through FinalBitmap, or a default picture. Each row click opens its own screen, and the
 * back row closes this one. A successful login returns result 1, after which the screen restarts
 * itself to run the same flow with the account now present.
 */
package com.example.jkbhospitalall.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.ui.register.MyRegisterActivity;
import com.example.jkbhospitalall.util.AnalyzeAppModule;
import com.example.jkbhospitalall.util.SharePreferenceData;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.LinkedList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * IndCenterActivity
 * 个人中心界面
 */
public class IndCenterActivity extends BaseActivity implements View.OnClickListener {
    	/**
    	 * Activity reference used as the Context for preferences, intents, FinalBitmap and the
    	 * HTTP helper.
    	 */
    	private Context activity_ = this;
    	private TextView title;
    	private LinearLayout back,setting;
    	private ImageView headImg;
    	private TextView name;
    	private RelativeLayout myRegister,myReport,myQuestion,myEditData,common_contact;//注册列表   报告列表    信息留言    修改资料  常用联系人
    	
    	private FinalBitmap fb;
    	/**
    	 * GET_USERINFO tags the HTTP reply handled in method; GO_TO_LOGIN is the request code
    	 * checked in onActivityResult.
    	 */
    	private final static int GET_USERINFO = 1;
    	private final static int GO_TO_LOGIN = 2;
    
    	@Override
    	public void initData() {
    		// 解析界面
    		setContentView(R.layout.individual_center);
    		
    		// Binds every row and button; initComposition and setListener dereference these
    		// fields, so this must run before them.
    		back = (LinearLayout) findViewById(R.id.top_back_ll);
    		setting = (LinearLayout) findViewById(R.id.top_setting_ll);//暂时没用到
    		
    		title = (TextView) findViewById(R.id.title);

    		headImg = (ImageView) findViewById(R.id.head_img);
    		name = (TextView) findViewById(R.id.name);
    		myRegister = (RelativeLayout) findViewById(R.id.my_register);
    		
    		myReport = (RelativeLayout) findViewById(R.id.my_report);
    		
    		
    		myQuestion = (RelativeLayout) findViewById(R.id.my_question);
    		myEditData = (RelativeLayout) findViewById(R.id.edit_data);
    		common_contact = (RelativeLayout) findViewById(R.id.contact_person);
    		
    	}
    
    	@Override
    	public void initComposition() {
    		// setVG reads flags filled by AnalyzeAppModule.setModuleFlags, which MainMenuActivity
    		// calls after it loads the module list.
    		setVG();
    		title.setText(getResources().getString(R.string.inv_center));
    		
    		fb = FinalBitmap.create(activity_);
    		
    		setListener();
    		
    		// An empty stored account means nobody is signed in, so LoginActivity is opened for a
    		// result instead of requesting user info, which needs the stored UserId.
    		if (TextUtils.isEmpty(SharePreferenceData.getAccount(activity_))) {
    			Intent in = new Intent(activity_, LoginActivity.class);
    			startActivityForResult(in, GO_TO_LOGIN);
    		} else {
    			getData();
    		}
    	}
    	
    	private void setVG(){
    		// The register row appears when either reg or online is set; the report row appears
    		// only when report is set.
    		if(AnalyzeAppModule.reg || AnalyzeAppModule.online){
    			myRegister.setVisibility(View.VISIBLE);
    		}else{
    			myRegister.setVisibility(View.GONE);
    		}
    		if(AnalyzeAppModule.report){
    			myReport.setVisibility(View.VISIBLE);
    		}else{
    			myReport.setVisibility(View.GONE);
    		}
    	}

    	
    	private void setListener() {
    		back.setOnClickListener(this);
    		setting.setOnClickListener(this);
    		myRegister.setOnClickListener(this);
    		myReport.setOnClickListener(this);
    		myQuestion.setOnClickListener(this);
    		myEditData.setOnClickListener(this);
    		common_contact.setOnClickListener(this);
    	}
    
    	private void getData(){
    		// The dialog is closed either in method when the reply arrives or right here when call
    		// returns false, meaning no request was started.
    		showDialog();
    		List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
    		params.add(new BasicNameValuePair("UserId", SharePreferenceData
    				.getUserId(activity_)));
    		GetDataFormHttpPost getDataFormHttpPost = new GetDataFormHttpPost(
    				activity_, CommonValue.HTTPURL + "YH/GetYongHuXX"
    						+ CommonValue.urlAdd, params);
    		if (!getDataFormHttpPost.call(this, GET_USERINFO)) {
    			hideDialog();
    		}
    	}

    	@Override
    	public void method(String obj, int action) {
    		// Hiding the dialog first closes it even when obj is null or parsing fails.
    		hideDialog();
    		if(obj!=null){
    			if(action == GET_USERINFO){
    				try {
    					JSONObject data = new JSONObject(obj);
    					int errorCode = data.getInt("Errcode");
    					// Only Errcode 0 updates the screen; the shown name comes from the stored
    					// account, not from the reply, and a missing or empty HeaderImage falls
    					// back to the default picture.
    					if (errorCode == 0) {
    						name.setText(SharePreferenceData.getAccount(activity_));
    						JSONObject object = data.getJSONObject("Data");
    						String headImgUrl = "";
    						if(object.has("HeaderImage")){
    							headImgUrl = object.getString("HeaderImage");
    						}
    						if(TextUtils.isEmpty(headImgUrl)){
    							headImg.setImageResource(R.drawable.default_head_img);
    						}else{
    							fb.display(headImg, headImgUrl);
    						}
    					}
    				} catch (JSONException e) {
    					e.printStackTrace();
    				}
    			}
    		}
    	}
    
    	@Override
    	public void byteBack(byte[] data, String url) {
    		
    	}

    	@Override
    	public void onClick(View v) {
    		if(v ==  back){
    			finish();
    		}else if(v == setting){
    			
    		}else if(v == myRegister){
            	Intent intent = new Intent(activity_,MyRegisterActivity.class);
            	startActivity(intent);
            }else if(v == myReport){		
            	Intent intent = new Intent(activity_,CheckReportActivity.class);
        		startActivity(intent);
            }else if(v == myQuestion){
            	Intent intent = new Intent(activity_,MsgBoardActivity.class);
            	startActivity(intent);
            }else if(v == myEditData){
            	Intent intent = new Intent(activity_,EditDataActivity.class);
            	startActivity(intent);
            }else if(v == common_contact){
            	Intent intent = new Intent(activity_,CommonContactActivity.class);
            	startActivity(intent);
            }
    	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == GO_TO_LOGIN) {
			// LoginActivity sets result 1 only after a successful login; this screen then
			// relaunches itself so initComposition runs again with a stored account. Any other
			// result, including leaving the login screen, closes this screen too.
			if (resultCode == 1) {
				Intent intent = new Intent(activity_, IndCenterActivity.class);
				startActivity(intent);
				finish();
			} else {
				finish();
			}
		}
	}
}
