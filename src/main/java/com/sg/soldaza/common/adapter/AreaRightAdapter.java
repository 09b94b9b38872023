/*
 * Adapts region children for the right-hand filter list, labelling each row with getRegionname and
 * highlighting it when getSelect returns 1.
 */
package com.sg.soldaza.common.adapter;

import android.content.Context;

import com.sg.soldaza.common.domain.Area;

import java.util.List;

public class AreaRightAdapter extends PopListAdapter<Area.ChildrenEntity> {

    public AreaRightAdapter(Context context, List<Area.ChildrenEntity> items) {
        // false leaves the row background alone; only the text turns red on selection.
        super(context, items, false);
    }

    @Override
    protected String getName(Area.ChildrenEntity item) {
        return item.getRegionname();
    }

    @Override
    protected int getSelect(Area.ChildrenEntity item) {
        return item.getSelect();
    }
}
