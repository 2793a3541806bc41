/*
 * An LruCache of bitmaps sized in kilobytes, dropping the least recently used entries once the
 * total passes memCacheSize.
 */
package com.example.jkbhospitalall.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 图片的内存缓存
 */
public class ImageCache {
	private LruCache<String, Bitmap> mMemoryCache;

	public ImageCache(ImageCacheParams cacheParams) {
		mMemoryCache = new LruCache<String, Bitmap>(cacheParams.memCacheSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// Kilobytes per bitmap by integer division: a 100×100 ARGB_8888 bitmap of 40000
				// bytes counts as 39.
				return bitmap.getByteCount() / 1024;
			}
		};
	}

	public static class ImageCacheParams {
		/**
		 * 内存缓存大小，单位KB
		 */
		public int memCacheSize;
		public String uniqueName;

		/**
		 * uniqueName为缓存的名字（本类只有内存缓存）
		 */
		public ImageCacheParams(Context context, String uniqueName) {
			this.uniqueName = uniqueName;
		}

		/**
		 * 按可用内存的比例设置内存缓存大小
		 */
		public void setMemCacheSizePercent(float percent) {
			// For example, 0.25 with a 64 MB heap gives 16384 KB. If this is never called,
			// memCacheSize stays 0 and the LruCache constructor rejects it.
			memCacheSize = Math.round(percent * Runtime.getRuntime().maxMemory() / 1024);
		}
	}
}
