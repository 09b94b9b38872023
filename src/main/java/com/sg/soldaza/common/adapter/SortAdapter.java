/*
 * Adapts sort options for the filter pop-up, labelled by getName and shown in red when getSelect
 * returns 1; no background change.
 */
package com.sg.soldaza.common.adapter;

import android.content.Context;

import com.sg.soldaza.common.domain.Sort;

import java.util.List;

public class SortAdapter extends PopListAdapter<Sort> {

    public SortAdapter(Context context, List<Sort> items) {
        super(context, items, false);
    }

    @Override
    protected String getName(Sort item) {
        return item.getName();
    }

    @Override
    protected int getSelect(Sort item) {
        return item.getSelect();
    }
}
