/*
 * Adapts top-level categories for the left filter list, labelled by catname; true makes the shared
 * adapter also paint the selected row's background white.
 */
package com.sg.soldaza.common.adapter;

import android.content.Context;

import com.sg.soldaza.common.domain.Cate;

import java.util.List;

public class CateLeftAdapter extends PopListAdapter<Cate> {

    public CateLeftAdapter(Context context, List<Cate> items) {
        super(context, items, true);
    }

    @Override
    protected String getName(Cate item) {
        return item.getCatname();
    }

    @Override
    protected int getSelect(Cate item) {
        return item.getSelect();
    }
}
