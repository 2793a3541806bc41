/*
 * Lists suggestion articles as rows, each with an image, a title and a summary cut to 20
 * characters. The list starts null and is supplied only by setSuggest, which keeps the caller's
 * list and redraws. Items are typed as Object and cast to Suggest10 in getView, so every element
 * must be a Suggest10. The constructor prepares an ImageFetcher with a cache and the defaultbg
 * loading image, plus a FinalBitmap loader that getView uses for the images. The code string
 * passed to the constructor is kept in a field.
 */
package com.example.jkbhospitalall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jkbhospitalall.bean.Suggest10;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.util.image.ImageCache;
import com.example.jkbhospitalall.util.image.ImageFetcher;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class SuggestListAdapter extends BaseAdapter {

	/**
	 * This stays null until setSuggest runs, and the null checks in getCount and getItem depend on
	 * that.
	 */
	private List<Object> infos;
	private Context mContext;
	private LayoutInflater inflater;
	private String code;

	private ImageFetcher mImageFetcher;
	private ImageCache.ImageCacheParams cacheParams;
	private FinalBitmap fb;

	public SuggestListAdapter(Context context, String code) {
		mContext = context;
		this.code = code;
		inflater = LayoutInflater.from(mContext);

		mImageFetcher = new ImageFetcher(mContext, 100);
		cacheParams = new ImageCache.ImageCacheParams(mContext, CommonValue.IMAGE_CACHE_DIR);
		cacheParams.setMemCacheSizePercent(0.25f);
		mImageFetcher.setLoadingImage(R.drawable.defaultbg);
		mImageFetcher.addImageCache(cacheParams);

		fb = FinalBitmap.create(context);
	}

	public void setSuggest(List<Object> infos) {
		this.infos = infos;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return infos == null ? 0 : infos.size();
	}

	@Override
	public Object getItem(int position) {
		// With no list set, this returns null instead of throwing. getCount reports zero in that
		// case, so the list never asks for a row.
		return infos == null ? null : infos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.suggest_list_item, null);
			holder.photoImg = (ImageView) convertView
					.findViewById(R.id.health_care_item_img);
			holder.titleTxt = (TextView) convertView
					.findViewById(R.id.health_care_item_txt_title);
			holder.summaryTxt = (TextView) convertView
					.findViewById(R.id.health_care_item_txt_synopsis);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// A non-Suggest10 element in the list would throw ClassCastException here.
		Suggest10 s = (Suggest10) getItem(position);
		// 下载图片
		fb.display(holder.photoImg, CommonValue.ImageUrl + s.getHeaderImage());
		// An empty path hides the image with GONE, so the title and summary take up its space. A
		// non-empty path shows the image again on a recycled row that had hidden it.
		if (!TextUtils.isEmpty(s.getHeaderImage())) {
			holder.photoImg.setVisibility(View.VISIBLE);
			holder.photoImg.setTag(CommonValue.ImageUrl + s.getHeaderImage());
		}else {
			holder.photoImg.setVisibility(View.GONE);
		}
		holder.titleTxt.setText(s.getTitle());

		// A null or empty summary sets no text.
		if (!TextUtils.isEmpty(s.getSummary())) {
			// For example, a 25-character summary shows its first 20 characters followed by "...",
			// while a summary of exactly 20 characters is shown whole.
			if (s.getSummary().length() > 20) {
				holder.summaryTxt.setText(s.getSummary().substring(0, 20)
						+ "...");
			} else {
				holder.summaryTxt.setText(s.getSummary());
			}
		}
		return convertView;
	}

	class ViewHolder {
		private ImageView photoImg;
		private TextView titleTxt;
		private TextView summaryTxt;
	}
}
