/*
 * Sets up Universal Image Loader: getOption builds per-display options, and initLoad configures
 * and initialises the global ImageLoader singleton. initLoad must run before any load goes through
 * ImageLoader.getInstance().
 */
package com.sg.soldaza.common.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.sg.soldaza.R;

import java.io.File;

public class ImageLoaderUtil {

	public static DisplayImageOptions getOption() {
		// Both an empty URI and a failed load show the user_center_headpic placeholder. Images are
		// cached in memory and on disk and decoded as RGB_565, which uses 2 bytes per pixel. The
		// view is cleared before each load starts.
		return new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.mipmap.user_center_headpic)
				.showImageOnFail(R.mipmap.user_center_headpic).cacheInMemory(
						true).cacheOnDisk(true).imageScaleType(
						ImageScaleType.EXACTLY_STRETCHED).bitmapConfig(
						Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
				.displayer(new RoundedBitmapDisplayer(10)).displayer(
						new FadeInBitmapDisplayer(100)).build();
	}

	public static void initLoad(Context context) {
		// Disk cache files go under cxyh/image inside the app's own cache directory as
		// StorageUtils resolves it.
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, "cxyh/image");
		// Settings: 4 loader threads at priority NORM_PRIORITY - 2 = 3, a 2 MB memory cache
		// (2*1024*1024 = 2,097,152 bytes), disk size and count values of 30 MB and 300 files,
		// MD5-named cache files, newest requests served first (LIFO), and connect and read
		// timeouts of 10000 ms and 30000 ms.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(
				context).threadPoolSize(4).threadPriority(
				Thread.NORM_PRIORITY - 2).memoryCache(
				new UsingFreqLimitedMemoryCache(2 * 1024 * 1024)).memoryCacheSize(
				2 * 1024 * 1024).diskCacheSize(30 * 1024 * 1024)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(
						QueueProcessingType.LIFO).diskCacheFileCount(300)
				.diskCache(new UnlimitedDiscCache(cacheDir)).defaultDisplayImageOptions(
						DisplayImageOptions.createSimple()).imageDownloader(new BaseImageDownloader(context,10000,30000))
				.writeDebugLogs().build();
		// Once the singleton is initialised, a later init call does not apply a new configuration,
		// so only the first call takes effect.
		ImageLoader.getInstance().init(configuration);
	}

}
