/*
 * Adapts subcategories for the right filter list, labelled by catname and shown in red when
 * getSelect returns 1; false leaves backgrounds unchanged.
 */
package com.sg.soldaza.common.adapter;

import android.content.Context;

import com.sg.soldaza.common.domain.Cate;

import java.util.List;

public class CateRightAdapter extends PopListAdapter<Cate.ChildrenEntity> {

    public CateRightAdapter(Context context, List<Cate.ChildrenEntity> items) {
        super(context, items, false);
    }

    @Override
    protected String getName(Cate.ChildrenEntity item) {
        return item.getCatname();
    }

    @Override
    protected int getSelect(Cate.ChildrenEntity item) {
        return item.getSelect();
    }
}
