/*
 * Clips the image to a circle centred in the view, with a radius of half the shorter side, by
 * clipping the canvas before ImageView draws. Below API 18 the view uses a software layer, because
 * clipPath needs one there.
 */
package com.sg.soldaza.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像
 */
public class CircleImageView extends ImageView {
    private Path path = new Path();

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // For a 100×60 view the circle sits at (50,30) with radius 30, so the ends of the longer
        // side are cut off.
        path.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
    }
}
