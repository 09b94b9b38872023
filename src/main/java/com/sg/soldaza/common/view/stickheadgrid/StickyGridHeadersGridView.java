/*
 * Shows a grouped adapter in a grid, with a header row before each group. When the view is handed
 * a StickyGridHeadersSimpleAdapter, it wraps it in HeadersAdapter, which flattens the data into a
 * list of cells (item, header or filler). Fillers are padded in so that each header gets a row of
 * its own. The grid shows these cells; item clicks are mapped back to the wrapped adapter's
 * position, and clicks on headers or fillers are dropped. The view keeps the column count and
 * pushes it into the wrapper, which rebuilds its cells whenever the count or the wrapped data
 * changes.
 */
package com.sg.soldaza.common.view.stickheadgrid;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组显示的GridView：每组前插入一行组名，点击条目时回调的是原适配器中的位置
 */
public class StickyGridHeadersGridView extends GridView {
    /**
     * Holds the last count passed to setNumColumns and is 0 until then. Every wrapper use clamps
     * it to at least 1, so fillRow's modulo never divides by zero.
     */
    private int columns;

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        columns = numColumns;
        // An installed wrapper must lay its cells out again for the new width; calling its
        // observer runs build and notifies the grid.
        if (getAdapter() instanceof HeadersAdapter) {
            ((HeadersAdapter) getAdapter()).columns = Math.max(columns, 1);
            ((HeadersAdapter) getAdapter()).observer.onChanged();
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Detaches the old wrapper's observer from its source, so it stops rebuilding a wrapper
        // the grid no longer shows.
        if (getAdapter() instanceof HeadersAdapter) {
            ((HeadersAdapter) getAdapter()).adapter.unregisterDataSetObserver(((HeadersAdapter) getAdapter()).observer);
        }
        // Only StickyGridHeadersSimpleAdapter sources are wrapped; any other adapter is shown as
        // it is, without headers.
        if (adapter instanceof StickyGridHeadersSimpleAdapter) {
            adapter = new HeadersAdapter((StickyGridHeadersSimpleAdapter) adapter, Math.max(columns, 1));
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        // The wrapped listener receives the source adapter's position, not the grid's cell index.
        // A null listener is passed through, which clears the grid's listener.
        super.setOnItemClickListener(listener == null ? null : new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (getAdapter() instanceof HeadersAdapter) {
                    int[] cell = ((HeadersAdapter) getAdapter()).cells.get(position);
                    // Header and filler cells have no item behind them, so their clicks are not
                    // reported.
                    if (cell[0] != HeadersAdapter.ITEM) {
                        return;
                    }
                    // Example with 3 columns and new groups at items 0 and 2. The cells are
                    // H0,F,F,I0,I1,F,H2,F,F,I2, so grid position 9 is reported as position 2.
                    position = cell[1];
                }
                listener.onItemClick(parent, view, position, id);
            }
        });
    }

    private static class HeadersAdapter extends BaseAdapter {
        /**
         * Kinds stored in a cell's first slot. The second slot holds the source position: the
         * group's first item for a header, -1 for a filler.
         */
        static final int ITEM = 0;
        static final int HEADER = 1;
        static final int FILLER = 2;
        private StickyGridHeadersSimpleAdapter adapter;
        private int columns;
        List<int[]> cells = new ArrayList<>();
        /**
         * Registered on the source in the constructor and kept so that setAdapter can unregister
         * it and setNumColumns can call it directly.
         */
        private DataSetObserver observer;

        HeadersAdapter(StickyGridHeadersSimpleAdapter adapter, int columns) {
            this.adapter = adapter;
            this.columns = columns;
            build();
            adapter.registerDataSetObserver(observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    build();
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    build();
                    notifyDataSetInvalidated();
                }
            });
        }

        /**
         * Rebuilds cells from scratch; an empty source gives no cells. A group starts at item 0
         * and wherever getHeaderId differs from the previous item's. The row is padded before the
         * header and again after it, so the group's items start a fresh row.
         */
        private void build() {
            cells.clear();
            for (int i = 0; i < adapter.getCount(); i++) {
                if (i == 0 || adapter.getHeaderId(i) != adapter.getHeaderId(i - 1)) {
                    fillRow();
                    cells.add(new int[]{HEADER, i});
                    fillRow();
                }
                cells.add(new int[]{ITEM, i});
            }
        }

        /**
         * Adds fillers until the cell count is a multiple of columns; it adds nothing when the
         * count already is one.
         */
        private void fillRow() {
            while (cells.size() % columns != 0) {
                cells.add(new int[]{FILLER, -1});
            }
        }

        @Override
        public int getCount() {
            return cells.size();
        }

        @Override
        public Object getItem(int position) {
            int[] cell = cells.get(position);
            return cell[0] == ITEM ? adapter.getItem(cell[1]) : null;
        }

        @Override
        public long getItemId(int position) {
            int[] cell = cells.get(position);
            return cell[0] == ITEM ? adapter.getItemId(cell[1]) : -1;
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Returning false makes the grid ask isEnabled for each cell, so headers and fillers
            // cannot be clicked or selected.
            return false;
        }

        @Override
        public boolean isEnabled(int position) {
            return cells.get(position)[0] == ITEM;
        }

        @Override
        public int getViewTypeCount() {
            // The source's view types plus one for headers and one for fillers.
            return adapter.getViewTypeCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            int[] cell = cells.get(position);
            if (cell[0] == ITEM) {
                return adapter.getItemViewType(cell[1]);
            }
            // For a source with n types, HEADER maps to n and FILLER to n + 1. Both lie past the
            // source's types 0..n-1, so header and filler views are recycled apart from item
            // views.
            return adapter.getViewTypeCount() + cell[0] - 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int[] cell = cells.get(position);
            if (cell[0] == ITEM) {
                return adapter.getView(cell[1], convertView, parent);
            } else if (cell[0] == HEADER) {
                return adapter.getHeaderView(cell[1], convertView, parent);
            }
            // A filler is a blank view; a recycled one is reused as it is, because fillers have a
            // view type of their own.
            return convertView != null ? convertView : new View(parent.getContext());
        }
    }
}
