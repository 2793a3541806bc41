/*
 * Feeds doctor records to a list, where each row shows a name, a description and a head photo. The
 * constructor sets up an ImageFetcher with an image cache and also creates a FinalBitmap loader.
 * getView uses FinalBitmap to load the photo from CommonValue.ImageUrl joined with the doctor's
 * header image path. Data enters through addDoctor, which appends without notifying, or through
 * setDatas, which replaces the list and redraws. Recycled rows keep their three views in a Holder
 * tag.
 */
package com.example.jkbhospitalall.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jkbhospitalall.bean.Doctor;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.util.image.ImageCache;
import com.example.jkbhospitalall.util.image.ImageFetcher;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class DoctorListAdapter extends BaseAdapter {

	private List<Doctor> doctors;
	private Context context;
	ImageFetcher mImageFetcher;
	private ImageCache.ImageCacheParams cacheParams;
	private FinalBitmap fb;

	public DoctorListAdapter(Context context) {
		this.context = context;
		doctors = new ArrayList<Doctor>();

		mImageFetcher = new ImageFetcher(context, 100);
		cacheParams = new ImageCache.ImageCacheParams(context, CommonValue.IMAGE_CACHE_DIR);
		// The cache is given a memory share of 0.25, and loading image 0 is set before the cache
		// is attached.
		cacheParams.setMemCacheSizePercent(0.25f);
		mImageFetcher.setLoadingImage(0);
		mImageFetcher.addImageCache(cacheParams);

		fb = FinalBitmap.create(context);
	}

	public void addDoctor(Doctor d) {
		doctors.add(d);
	}

	@Override
	public int getCount() {
		// The null check covers setDatas(null), which makes the list report zero rows.
		return doctors == null ? 0 : doctors.size();
	}

	@Override
	public Doctor getItem(int position) {
		return doctors.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The lint suppression covers View.setBackground, which needs API level 16.
	 */
	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.doctor_list_search_item, null);
			holder = new Holder();
			holder.name = (TextView) convertView
					.findViewById(R.id.doctor_item_name);
			holder.photo = (ImageView) convertView
					.findViewById(R.id.doctor_item_head);
			holder.introduction = (TextView) convertView
					.findViewById(R.id.doctor_item_introduction);
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		Doctor d = getItem(position);
		holder.name.setText(d.getDoctorName());
		// An empty path and the literal text "null" both mean there is no photo. The image is
		// cleared and the default doctor picture is set as the background, so a recycled row does
		// not keep an earlier doctor's photo.
		if (TextUtils.isEmpty(d.getHeaderImage())
				|| d.getHeaderImage().equals("null")) {
			holder.photo.setImageDrawable(null);
			holder.photo.setBackgroundResource(R.drawable.default_doctor_img);
		} else {
			// The full URL is stored as the tag. The background is removed so the default picture
			// from an earlier photo-less row does not show behind the loaded image.
			holder.photo.setTag(CommonValue.ImageUrl + d.getHeaderImage());
			holder.photo.setBackground(null);
			fb.display(holder.photo, CommonValue.ImageUrl + d.getHeaderImage());
		}
		holder.introduction.setText(d.getDescription());
		return convertView;
	}

	class Holder {
		private TextView name;
		private TextView introduction;
		private ImageView photo;
	}

	public void setDatas(List<Doctor> doctors) {
		// Only the reference is kept, so the caller's later edits to this list reach the adapter.
		this.doctors = doctors;
		notifyDataSetChanged();
	}

}
