/*
 * Shows the details of a Doctor passed as the serializable "doctor" extra. initData prepares an
 * image fetcher and a FinalBitmap loader. initComposition sets the layout and fills in the fields,
 * loading the head image through FinalBitmap. It splits the work place text into a place and a
 * time, and takes the specialty text that follows a keyword.
 */
package com.example.jkbhospitalall.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.jkbhospitalall.bean.Doctor;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.frame.BaseActivity;
import com.example.jkbhospitalall.util.image.ImageCache;
import com.example.jkbhospitalall.util.image.ImageFetcher;
import com.example.jkbhospitalall_yhxfybjs.R;

import net.tsz.afinal.FinalBitmap;

/**
 * 医生信息详情
 */
public class DoctorInfoActivity extends BaseActivity implements
		DialogInterface.OnClickListener {
	private LinearLayout back, setting;
	private TextView title, infoTxt, nameTxt, placeTxt, goodatTxt, feeTxt,timeTxt;
	private ImageFetcher mImageFetcher;
	private ImageView photoImg;
	private FinalBitmap fb;
	private Doctor doctor;

	@Override
	public void method(String obj, int action) {

	}

	@Override
	public void byteBack(byte[] data, String url) {

	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {

	}

	@Override
	public void initData() {
		ImageCache.ImageCacheParams cacheParams = new ImageCache.ImageCacheParams(this, CommonValue.IMAGE_CACHE_DIR);
		cacheParams.setMemCacheSizePercent(0.25f);
		// Sized at 300, with no loading placeholder and a memory cache fraction of 0.25.
		mImageFetcher = new ImageFetcher(this, 300);
		mImageFetcher.setLoadingImage(0);
		mImageFetcher.addImageCache(cacheParams);
		fb = FinalBitmap.create(this);// 初始化BItmap
	}

	@Override
	@SuppressLint("NewApi")
	public void initComposition() {
		setContentView(R.layout.doctor_info);
		doctor = (Doctor) getIntent().getSerializableExtra("doctor");
		back = (LinearLayout) findViewById(R.id.top_back_ll);
		setting = (LinearLayout) findViewById(R.id.top_setting_ll);
		title = (TextView) findViewById(R.id.title);
		title.setText("医生信息");
		photoImg = (ImageView) findViewById(R.id.doctor_head);
		nameTxt = (TextView) findViewById(R.id.doctorPost);
		infoTxt = (TextView) findViewById(R.id.doctorIntro);
		goodatTxt = (TextView) findViewById(R.id.good_at);
		placeTxt = (TextView) findViewById(R.id.treat_add);
		timeTxt = (TextView) findViewById(R.id.treat_time);
		feeTxt = (TextView) findViewById(R.id.fee);

		// The literal text "null" is treated like a missing image and shows the default picture.
		if (doctor.getHeaderImage().equals("null")
				|| TextUtils.isEmpty(doctor.getHeaderImage())) {
			photoImg.setBackgroundResource(R.drawable.default_doctor_img);
		} else {
			// The full image URL is stored as the view's tag.
			photoImg.setTag(CommonValue.ImageUrl + doctor.getHeaderImage());
			// View.setBackground needs API 16, which is why this method carries
			// SuppressLint("NewApi").
			photoImg.setBackground(null);
			fb.display(photoImg, CommonValue.ImageUrl
					+ doctor.getHeaderImage());
		}
		nameTxt.setText(doctor.getDoctorName());
		infoTxt.setText(doctor.getDescription());
		// The fee is fixed text, not a value from the Doctor object.
		feeTxt.setText("￥6.5");
		String str = doctor.getWorkPlace();
		// Example: "Room A[Mon：AM]" gives the place "Room A" (text before "[") and the time "AM"
		// (text after the full-width colon, with "]" removed).
		if (str.contains("[")) {
			placeTxt.setText(str.split("\\[")[0]);
			timeTxt.setText(str.split("：")[1].replace("]", ""));
		} else {
			placeTxt.setText(str);
		}
		
		str = doctor.getIntroduction();
		// Takes the text between the first and second occurrence of the keyword, trimmed; if
		// neither keyword appears, the field keeps its layout text.
		if (str.contains("擅长")) {
			goodatTxt.setText(str.split("擅长")[1].trim());
		} else if(str.contains("善于")){
			goodatTxt.setText(str.split("善于")[1].trim());
		}
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

	}

}
