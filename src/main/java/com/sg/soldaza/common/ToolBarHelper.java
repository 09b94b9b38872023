/*
 * Builds a vertical LinearLayout holding the shared toolbar followed by a page layout, and
 * collects the toolbar's views into a ToolHolder for BaseActivity to wire.
 */
package com.sg.soldaza.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sg.soldaza.R;

/**
 * 把页面布局放在通用标题栏下面
 */
public class ToolBarHelper {
    private LinearLayout contentView;
    private ToolHolder holder;

    public ToolBarHelper(Context context, int layoutId) {
        LayoutInflater inflater = LayoutInflater.from(context);
        contentView = new LinearLayout(context);
        contentView.setOrientation(LinearLayout.VERTICAL);
        // Inflating base_toolbar before the page layout puts the toolbar on top; both are attached
        // straight into contentView.
        inflater.inflate(R.layout.base_toolbar, contentView);
        inflater.inflate(layoutId, contentView);
        // The holder is built from the combined tree, so its lookups search the page layout too.
        holder = new ToolHolder(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    public ToolHolder getHolder() {
        return holder;
    }

    public static class ToolHolder {
        public TextView toolbarTitle;
        public View toolbarSearch;
        public View back;
        public View search;
        public View erphone;
        public View headTxt;

        /**
         * findViewById returns null for any id missing from both inflated layouts, so a field can
         * be null.
         */
        ToolHolder(View v) {
            toolbarTitle = (TextView) v.findViewById(R.id.toolbar_title);
            toolbarSearch = v.findViewById(R.id.toolbar_search);
            back = v.findViewById(R.id.toolbar_back);
            search = v.findViewById(R.id.toolbar_search_icon);
            erphone = v.findViewById(R.id.toolbar_erphone);
            headTxt = v.findViewById(R.id.toolbar_head_txt);
        }
    }
}
