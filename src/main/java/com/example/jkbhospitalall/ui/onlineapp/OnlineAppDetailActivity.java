/*
 * Collects an online appointment (date, hour, minute, contact name, contact method and message)
 * and posts it to the server. CalendarActivity and ListDialog return the date, hour and minute
 * through startActivityForResult, and they are kept in enDate/cnDate, h and m. The text fields are
 * read only when the form is submitted. A submit needs a stored account, so without one the user
 * goes to LoginActivity first. The fields are then checked in turn before submitData posts them.
 * The reply arrives in method, which closes the screen with result 1 when Errcode is 0.
 */
package com.example.jkbhospitalall.ui.onlineapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.ui.LoginActivity;
import com.example.jkbhospitalall.ui.register.CalendarActivity;
import com.example.jkbhospitalall.util.SharePreferenceData;
import com.example.jkbhospitalall.util.ToastUtil;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.misarix.android.support.http.GetDataFormHttpPost;
import org.json.JSONException;
import org.json.JSONObject;

public class OnlineAppDetailActivity extends BaseActivity implements View.OnClickListener{
    private Context activity_ = OnlineAppDetailActivity.this;
    private LinearLayout back;
    private LinearLayout setting;
    private TextView title;
    private Button selectDate;
    private RelativeLayout selectH;
    private RelativeLayout selectM;
    private TextView selectHTxt;
    private TextView selectMTxt;
    private EditText obligateContact;
    private EditText obligateContactType;
    private EditText obligateInfo;
    private Button submitBtn;

    /**
     * Codes 0 to 3 are request codes that onActivityResult switches on. SUBMIT_DATA is instead the
     * whichUrl tag that submitData passes to the post and that method checks in the reply.
     */
    private static final int SELECT_DATE = 0;
    private static final int SELECT_H = 1;
    private static final int SELECT_M = 2;
    private static final int GO_TO_LOGIN = 3;
    private static final int SUBMIT_DATA = 4;

    /**
     * Extra keys for the date that CalendarActivity returns. enDate is the value sent in ATime,
     * while cnDate is the one shown on the button and checked by submit.
     */
    public static final String EN_DATE = "english_date";
    public static final String CN_DATE = "china_date";

    private String enDate;
    private String cnDate;
    private String h;
    private String m;

    @Override
    public void method(String obj, int whichUrl) {
        // The progress dialog opened by submitData is closed first, whatever the reply holds.
        hideDialog();
        if (whichUrl == SUBMIT_DATA) {
            // A null reply or text that fails to parse only closes the dialog; the form stays open
            // and no toast is shown.
            if (obj != null) {
                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(obj);
                    int ret = jsonObj.getInt("Errcode");
                    // Errcode 0 sets result code 1 for the caller and finishes. Any other code
                    // shows the server's Msg and keeps the form filled so the user can retry.
                    if (ret == 0) {
                        ToastUtil.ShowToast("预约成功");
                        setResult(1);
                        finish();
                    } else {
                        ToastUtil.ShowToast(jsonObj.getString("Msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void byteBack(byte[] bytes, String url) {

    }

    @Override
    public void initData() {
        // Every view found here is used by initComposition and the listeners, so this has to run
        // before them.
        setContentView(R.layout.online_detail);

        back = (LinearLayout) findViewById(R.id.top_back_ll);
        setting = (LinearLayout) findViewById(R.id.top_setting_ll);
        title = (TextView) findViewById(R.id.title);
        selectDate = (Button) findViewById(R.id.select_date);
        selectH = (RelativeLayout) findViewById(R.id.select_h);
        selectHTxt = (TextView) findViewById(R.id.select_h_txt);
        selectM = (RelativeLayout) findViewById(R.id.select_m);
        selectMTxt = (TextView) findViewById(R.id.select_m_txt);
        obligateContact = (EditText) findViewById(R.id.obligate_contact);
        obligateContactType = (EditText) findViewById(R.id.obligate_contacttype);
        obligateInfo = (EditText) findViewById(R.id.obligate_info);
        submitBtn = (Button) findViewById(R.id.submit_btn);
    }

    @Override
    public void initComposition() {
        title.setText(getResources().getString(R.string.online_app));
        setListener();
    }

    private void setListener() {
        back.setOnClickListener(this);
        setting.setOnClickListener(this);
        selectDate.setOnClickListener(this);
        selectH.setOnClickListener(this);
        selectM.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    private void submitData() {
        showDialog();
        List<BasicNameValuePair> params = new LinkedList<BasicNameValuePair>();
        // Appending an empty string turns the hospital id into the string value the form pair
        // needs.
        params.add(new BasicNameValuePair("ClientId", CommonValue.HOSPITAL_ID + ""));
        params.add(new BasicNameValuePair("UserId", SharePreferenceData.getUserId(activity_)));
        params.add(new BasicNameValuePair("AName", obligateContact.getText().toString()));
        params.add(new BasicNameValuePair("AContact", obligateContactType.getText().toString()));
        params.add(new BasicNameValuePair("AContent", obligateInfo.getText().toString()));
        // ATime is enDate, a space, then h and m as picked. For example, h "9" and m "30" append "
        // 9:30". No padding is added, so the exact format depends on the strings in h_array and
        // m_array.
        params.add(new BasicNameValuePair("ATime", enDate + " " + h + ":" + m));
        params.add(new BasicNameValuePair("AFrom", "2"));
        String url = CommonValue.HTTPURL + "YHYY/AddYHYYXX" + CommonValue.urlAdd;
        GetDataFormHttpPost post = new GetDataFormHttpPost(activity_, url, params);
        // A false return means this call will not answer through method, so the dialog is hidden
        // here. Otherwise it stays up until method hides it.
        if (!post.call(OnlineAppDetailActivity.this, SUBMIT_DATA)) {
            hideDialog();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            this.finish();
        } else if (v == setting) {

        } else if (v == selectDate) {
            Intent intent = new Intent(activity_, CalendarActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt(CalendarActivity.STATUS, CalendarActivity.ONLINE_REG);
            intent.putExtras(bundle);
            startActivityForResult(intent, SELECT_DATE);
        } else if (v == selectH) {
            Intent intent = new Intent(activity_, ListDialog.class);
            Bundle bundle = new Bundle();
            // The hour and minute pickers both use ListDialog, each with its own string array. The
            // request code tells onActivityResult which field the returned VALUE fills.
            bundle.putStringArray(ListDialog.DATAS, getResources().getStringArray(R.array.h_array));
            intent.putExtras(bundle);
            startActivityForResult(intent, SELECT_H);
        } else if (v == selectM) {
            Intent intent = new Intent(activity_, ListDialog.class);
            Bundle bundle = new Bundle();
            bundle.putStringArray(ListDialog.DATAS, getResources().getStringArray(R.array.m_array));
            intent.putExtras(bundle);
            startActivityForResult(intent, SELECT_M);
        } else if (v == submitBtn) {
            // An empty stored account counts as logged out. The submit resumes in onActivityResult
            // only if LoginActivity returns result code 1.
            if (TextUtils.isEmpty(SharePreferenceData.getAccount(activity_))) {
                Intent intent = new Intent(activity_, LoginActivity.class);
                startActivityForResult(intent, GO_TO_LOGIN);
            } else {
                submit();
            }
        }
    }

    private void submit() {
        // Checks run in this order and stop at the first missing value, so one toast is shown per
        // tap. cnDate stands for the date because it is set together with enDate.
        if (TextUtils.isEmpty(cnDate)) {
            ToastUtil.ShowToast("请先选择日期");
        } else if (TextUtils.isEmpty(h)) {
            ToastUtil.ShowToast("请先选择小时");
        } else if (TextUtils.isEmpty(m)) {
            ToastUtil.ShowToast("请先选择分钟");
        } else if (TextUtils.isEmpty(obligateContact.getText())) {
            ToastUtil.ShowToast("预留联系人必须填写");
        } else if (TextUtils.isEmpty(obligateContactType.getText())) {
            ToastUtil.ShowToast("预留联系方式必须填写");
        } else if (TextUtils.isEmpty(obligateInfo.getText())) {
            ToastUtil.ShowToast("预留信息必须填写");
        } else {
            submitData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch needs result code 1. A cancelled login or picker leaves the earlier values
        // untouched.
        if (requestCode == GO_TO_LOGIN && resultCode == 1) {
            submit();
        } else if (requestCode == SELECT_DATE && resultCode == 1) {
            // data is used without a null check, so this relies on a result-1 reply always
            // carrying an Intent, as ListDialog's does.
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                enDate = bundle.getString(EN_DATE);
                cnDate = bundle.getString(CN_DATE);
                selectDate.setText("日期：" + cnDate);
            }
        } else if (requestCode == SELECT_H && resultCode == 1) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                h = bundle.getString(ListDialog.VALUE);
                // h and m stay as raw strings for ATime; the suffixes added to the labels are only
                // for display.
                selectHTxt.setText(h + "点");
            }
        } else if (requestCode == SELECT_M && resultCode == 1) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                m = bundle.getString(ListDialog.VALUE);
                selectMTxt.setText(m + "分");
            }
        }
    }
}
