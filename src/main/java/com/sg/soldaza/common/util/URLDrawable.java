/*
 * Drawable whose bitmap is filled in after an asynchronous load. draw does nothing until then, and
 * afterwards scales the bitmap uniformly so its width becomes Constant.width - 20. Example: width
 * 1080 and a 530-pixel bitmap give a scale of 1060/530 = 2.
 */
package com.sg.soldaza.common.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;

import com.sg.soldaza.common.Constant;

public class URLDrawable extends BitmapDrawable {
	// 加载完成后设置的图片
	protected Bitmap bitmap;

	@Override
	public void draw(Canvas canvas) {
		// 按屏幕宽度缩放后绘制
		if (bitmap != null) {
			Matrix matrix = new Matrix();
			float scalex = (float) (Constant.width-20)
					/ (float) bitmap.getWidth();
			matrix.postScale(scalex, scalex);
			canvas.drawBitmap(bitmap, matrix, getPaint());
		}
	}
}
