/*
 * Adapts Area items for PopListAdapter, showing each area's suppliersname and reporting its select
 * value; the constructor passes true as the parent's third argument.
 */
package com.sg.soldaza.common.adapter;

import android.content.Context;

import com.sg.soldaza.common.domain.Area;

import java.util.List;

public class AreaLeftAdapter extends PopListAdapter<Area> {

    public AreaLeftAdapter(Context context, List<Area> items) {
        super(context, items, true);
    }

    @Override
    protected String getName(Area item) {
        return item.getSuppliersname();
    }

    @Override
    protected int getSelect(Area item) {
        return item.getSelect();
    }
}
