/*
 * Keeps album thumbnails in one process-wide, size-bounded LRU memory cache reached only through
 * static methods. getImage treats recycled bitmaps as absent, and hasImage and setImage build on
 * it, so a recycled entry can be replaced while a live one is never overwritten.
 */
package com.elsadex.weldevikSHAREPARTY.affinitycheck.utils;

import android.graphics.Bitmap;
import android.util.LruCache;

import java.util.ArrayList;

public class AlbumThumbnailImageCache {

	private static int cacheSize = 6144;
	private static int HASH_CACHE_MAX_COUNT = 200;

	private static ArrayList<String> mMapKeyValue = new ArrayList<String>();

	/**
	 * sizeOf is measured in KB, so LruCache holds up to 6144 KB of bitmap data.
	 */
	private static LruCache<String, Bitmap> mImageCache = new LruCache<String, Bitmap>(cacheSize) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			// Integer division means a bitmap under 1024 bytes weighs 0 and does not count toward
			// the limit, while 100x100 at 4 bytes per pixel weighs 39.
			return value.getByteCount() / 1024;
		}
	};

	public static Bitmap getImage(final String key) {

		Bitmap b = mImageCache.get(key);
		if( b != null )
		{
			if( b.isRecycled() == true )
			{
				b = null;
			}
		}

		return b;
	}

	public static void setImage(final String key, final Bitmap value) {
		if (hasImage(key) || value == null) {
			return;
		}
		mImageCache.put(key, value);

	}

	public static void clearCache() {
		mImageCache.evictAll();
	}

	public static boolean hasImage(final String key) {
		return (getImage(key) != null);
	}

	/*
	 * キー一覧が200件を超えた分をキャッシュから削除する
	 */
	public static void removeSelectHashMap(){
		// Does nothing until the key list holds more than 200 entries.
		if(mMapKeyValue.size() > HASH_CACHE_MAX_COUNT){
			for(int i = 0;i<mMapKeyValue.size() - HASH_CACHE_MAX_COUNT;i++){
				mImageCache.remove(mMapKeyValue.get(i));
				mMapKeyValue.remove(i);
			}
		}
	}
}
