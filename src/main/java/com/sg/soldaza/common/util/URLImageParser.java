/*
 * Html.ImageGetter that returns an empty URLDrawable at once for each image source and fills it
 * when ImageLoader finishes loading Url.ONLYIP plus that source. On completion it stores the
 * bitmap and sizes the drawable to the screen width with a proportional height. It then re-sets
 * the TextView text so the layout picks up the new size.
 */
package com.sg.soldaza.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sg.soldaza.R;
import com.sg.soldaza.common.Constant;
import com.sg.soldaza.common.Url;

public class URLImageParser implements Html.ImageGetter {

	Context context;
	/**
	 * The view that is redrawn and re-laid out each time an image finishes loading.
	 */
	TextView mTextView;
	DisplayImageOptions options;

	/***
	 * Construct the URLImageParser which loads images with ImageLoader and
	 * refreshes the container
	 */
	public URLImageParser(TextView t, Context c) {
		context = c;
		mTextView = t;
		// Called on every construction; only the first initialisation of the ImageLoader singleton
		// takes effect.
		ImageLoaderUtil.initLoad(c);
		// Inline-image options: memory cache only with no disk cache, EXIF orientation applied, a
		// gray placeholder while loading, and no scaling on decode.
		options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(false).considerExifParams(
						true).showImageOnLoading(R.color.gray)
				.imageScaleType(ImageScaleType.NONE)
				.build();
	}

	public Drawable getDrawable(String source) {
		final URLDrawable urlDrawable = new URLDrawable();

		// 参数依次为： 图片地址，URl配置信息，事项了ImageLoaderListener接口才能异步加载图片
		// 这里为异步多线程，直接在ImageLoaderListener接口source方法中调invalidate()方法去绘图
		Log.d("ChapterActivity",source);
		// The source is appended to Url.ONLYIP, so relative paths from the HTML resolve against
		// that base.
		ImageLoader.getInstance().loadImage(Url.ONLYIP+ source, options,new SimpleImageLoadingListener(){

							@Override
							public void onLoadingComplete(String imageUri,
									View view, Bitmap loadedImage) {
								// This is the same drawable object already returned to Html, so
								// updating it changes what the TextView draws.
								urlDrawable.bitmap = loadedImage;

								// 这里的图片宽度可以不用修改，项目需要可以修改规则
								float scaleRate = (float) Constant.width
										/ (float) loadedImage.getWidth();
								float newImageHeight = 0;
								if (scaleRate > 1) {

									newImageHeight = ((float) loadedImage
											.getHeight());
								} else {
									newImageHeight = (float) (((float) loadedImage
											.getHeight()) * scaleRate);
								}
								// 图片加载完成后设置边界，并让mTextView重绘
								urlDrawable.setBounds(0, 0,
										Constant.width,
										(int) (((float) loadedImage.getHeight()) * scaleRate));
								mTextView.invalidate();
								// 重新设置文本，图片才会在TextView中显示
								mTextView
										.setText(mTextView.getText());
							}
			
		});
		// Returned before loading finishes; its bounds are still empty, so it takes no space until
		// onLoadingComplete sets them.
		return urlDrawable;
	}
}
