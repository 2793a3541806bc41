/*
 * Lists health-suggestion categories, and each row shows a name over an image that FinalBitmap
 * loads from CommonValue.ImageUrl joined with the category's image path. Rows alternate between
 * two layouts: even positions use health_type_item1 and odd positions use health_type_item2. The
 * adapter reports two view types so the list recycles each layout only into positions of the same
 * parity. Categories are added one at a time with addType, which does not notify observers. Each
 * row's views are kept in a ViewHolder tag.
 */
package com.example.jkbhospitalall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.jkbhospitalall.bean.SuggestType;
import com.example.jkbhospitalall.common.CommonValue;
import com.example.jkbhospitalall.util.image.ImageCache;
import com.example.jkbhospitalall.util.image.ImageFetcher;
import com.example.jkbhospitalall_yhxfybjs.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class HealthSuggestAdapter extends BaseAdapter {

	private Context mContext;
	private List<SuggestType> sts;
	private LayoutInflater inflater;
	ImageFetcher mImageFetcher;
	private ImageCache.ImageCacheParams cacheParams;
	private FinalBitmap fb;

	public HealthSuggestAdapter(Context context) {
		mContext = context;
		sts = new ArrayList<SuggestType>();
		inflater = LayoutInflater.from(mContext);

		mImageFetcher = new ImageFetcher(mContext, 100);
		cacheParams = new ImageCache.ImageCacheParams(mContext, CommonValue.IMAGE_CACHE_DIR);
		cacheParams.setMemCacheSizePercent(0.25f);
		mImageFetcher.setLoadingImage(0);
		mImageFetcher.addImageCache(cacheParams);

		fb = FinalBitmap.create(context);
	}

	public void addType(SuggestType type) {
		sts.add(type);
	}

	@Override
	public int getCount() {
		// No null check is needed, because sts is assigned only in the constructor.
		return sts.size();
	}

	@Override
	public Object getItem(int position) {
		return sts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// This must equal the number of distinct values getItemViewType returns, which are 0 and
		// 1. Otherwise the list could hand a row of one layout to a position that expects the
		// other.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// For example, position 4 gives type 0 and position 7 gives type 1, which matches the
		// layout getView inflates for those positions.
		return position % 2;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {

			// A recycled convertView always comes from a position of the same parity, so choosing
			// the layout only when inflating is enough.
			holder = new ViewHolder();
			// even and odd rows use different layouts
			if (position % 2 == 0) {
				convertView = inflater.inflate(R.layout.health_type_item1, null);
				holder.bgImg = (ImageView) convertView
						.findViewById(R.id.health_type_item_img);
				holder.titleTxt = (TextView) convertView
						.findViewById(R.id.health_type_item_txt_title);
			} else {
				convertView = inflater.inflate(R.layout.health_type_item2, null);
				holder.bgImg = (ImageView) convertView
						.findViewById(R.id.health_type2_item_img);
				holder.titleTxt = (TextView) convertView
						.findViewById(R.id.health_type2_item_txt_title);
			}

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		SuggestType t = (SuggestType) getItem(position);
		holder.titleTxt.setText(t.getName());
		// When the image path is null, no load is started and the image view is left unchanged.
		if (t.getImgUrl() != null) {
			holder.bgImg.setTag(CommonValue.ImageUrl + t.getImgUrl());
			fb.display(holder.bgImg, CommonValue.ImageUrl + t.getImgUrl());
		}
		return convertView;
	}

	class ViewHolder {
		private ImageView bgImg;
		private TextView titleTxt;
	}
}
