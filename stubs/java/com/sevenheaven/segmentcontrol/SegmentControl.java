// Stand-in for 7heaven SegmentControl: equal segments read from android:text as "A|B"; a tap selects a segment and reports its index.
package com.sevenheaven.segmentcontrol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SegmentControl extends View {

    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private static final String ANDROID = "http://schemas.android.com/apk/res/android";
    /**
     * Color and text size are fixed here; the library reads them, and its corner radius, from XML
     * attributes.
     */
    private static final int COLOR = 0xFF2196F3;
    private final String[] texts;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedIndex;
    private OnSegmentControlClickListener listener;

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Segments come from android:text here; the library takes them from its own texts
        // attribute.
        int textRes = attrs.getAttributeResourceValue(ANDROID, "text", 0);
        String text = textRes != 0 ? context.getString(textRes) : attrs.getAttributeValue(ANDROID, "text");
        texts = text == null ? new String[0] : text.split("\\|");
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (paint.getTextSize() * 2.2f);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = (float) getWidth() / Math.max(1, texts.length);
        float textY = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2;
        for (int i = 0; i < texts.length; i++) {
            boolean selected = i == selectedIndex;
            paint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(COLOR);
            canvas.drawRect(i * width + 1, 1, (i + 1) * width - 1, getHeight() - 1, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(selected ? Color.WHITE : COLOR);
            canvas.drawText(texts[i], i * width + width / 2, textY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && texts.length > 0
                && event.getX() >= 0 && event.getX() < getWidth() && event.getY() >= 0 && event.getY() < getHeight()) {
            selectedIndex = (int) (event.getX() * texts.length / getWidth());
            invalidate();
            if (listener != null) listener.onSegmentControlClick(selectedIndex);
        }
        return true;
    }
}
