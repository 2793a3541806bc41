/*
 * Holds the settings an image loader needs. addImageCache builds the memory cache, so memCacheSize
 * must be set on the params first, or the LruCache constructor throws.
 */
package com.example.jkbhospitalall.util.image;

import android.content.Context;

/**
 * 图片加载器的设置：图片大小、加载中显示的图片和缓存
 */
public class ImageFetcher {
	private Context mContext;
	private int mImageSize;
	private int mLoadingImage;
	private ImageCache mImageCache;

	public ImageFetcher(Context context, int imageSize) {
		mContext = context;
		mImageSize = imageSize;
	}

	/**
	 * 加载中显示的图片资源
	 */
	public void setLoadingImage(int resId) {
		mLoadingImage = resId;
	}

	public void addImageCache(ImageCache.ImageCacheParams cacheParams) {
		mImageCache = new ImageCache(cacheParams);
	}
}
