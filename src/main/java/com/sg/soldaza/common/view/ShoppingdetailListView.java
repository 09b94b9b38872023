/*
 * Lets the list take the height of all its rows inside a scroll parent. onMeasure swaps the height
 * spec for AT_MOST with a size larger than any content.
 */
package com.sg.soldaza.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 在ScrollView中展开全部条目的ListView
 */
public class ShoppingdetailListView extends ListView {

    public ShoppingdetailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
