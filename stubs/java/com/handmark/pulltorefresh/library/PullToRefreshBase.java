// Stand-in for chrisbanes Android-PullToRefresh (com.handmark.pulltorefresh.library): a view with a pull-down header and a pull-up footer; setRefreshing only shows the header.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    protected final T refreshableView;
    private final TextView header;
    private final TextView footer;
    private final int touchSlop;
    private final float threshold;
    private Mode mode = Mode.BOTH;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private float downY;
    private int pull; // 1 pulling down at the top, -1 pulling up at the end

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        threshold = 60 * getResources().getDisplayMetrics().density;
        header = indicatorView(context);
        refreshableView = createRefreshableView(context, attrs);
        footer = indicatorView(context);
        addView(header);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(footer);
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    private static TextView indicatorView(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 20, 0, 20);
        view.setVisibility(GONE);
        return view;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public final void setMode(Mode mode) {
        this.mode = mode;
    }

    /**
     * doScroll is ignored and no listener is called. In the library, a true value scrolls the
     * header into view, and the refresh listener is called.
     */
    public final void setRefreshing(boolean doScroll) {
        if (refreshing) return;
        refreshing = true;
        show(header, "正在加载...");
    }

    public final void onRefreshComplete() {
        refreshing = false;
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    private boolean allows(Mode pullMode) {
        return mode == pullMode || mode == Mode.BOTH;
    }

    private static void show(TextView view, String text) {
        view.setText(text);
        view.setVisibility(VISIBLE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && !refreshing) {
            float dy = ev.getY() - downY;
            if (dy > touchSlop && allows(Mode.PULL_FROM_START) && !refreshableView.canScrollVertically(-1)) {
                pull = 1;
            } else if (dy < -touchSlop && allows(Mode.PULL_FROM_END) && !refreshableView.canScrollVertically(1)) {
                pull = -1;
            }
        }
        return pull != 0;
    }

    /**
     * The content does not move with the finger here; only the header or footer text changes. The
     * library drags the view along with the pull.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (pull == 0) return false;
        TextView view = pull > 0 ? header : footer;
        boolean far = (ev.getY() - downY) * pull > threshold;
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            show(view, far ? "松开刷新" : pull > 0 ? "下拉刷新" : "上拉加载更多");
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            boolean down = pull > 0;
            pull = 0;
            if (!far || ev.getAction() == MotionEvent.ACTION_CANCEL) {
                view.setVisibility(GONE);
            } else {
                refreshing = true;
                show(view, "正在加载...");
                if (listener != null && down) listener.onPullDownToRefresh(this);
                if (listener != null && !down) listener.onPullUpToRefresh(this);
            }
        }
        return true;
    }
}
