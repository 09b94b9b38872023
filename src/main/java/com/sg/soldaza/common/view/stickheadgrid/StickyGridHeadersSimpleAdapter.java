/*
 * Adds two calls to ListAdapter: an id for each position and a header view for a position, which
 * reuses convertView the same way getView does.
 */
package com.sg.soldaza.common.view.stickheadgrid;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 条目按头部id分组的适配器，相邻且头部id相同的条目属于同一组
 */
public interface StickyGridHeadersSimpleAdapter extends ListAdapter {
    long getHeaderId(int position);

    View getHeaderView(int position, View convertView, ViewGroup parent);
}
