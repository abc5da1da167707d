package com.peepsky.libs.view.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.FrameLayout;

/**
 * Stand-in for the maker's pull-to-refresh library: a container around one ListView. A downward pull while the
 * list is at its top calls onRefresh() once until stopRefresh(); reaching the last row with loading on calls
 * onLoadMore(false) once until stopLoadMore(), and again only when the row count has changed or after a refresh.
 */
public class XRefreshView extends FrameLayout {
    private final int touchSlop;
    private boolean pullRefreshEnable = true, pullLoadEnable, autoLoadMore;
    private volatile boolean refreshing, loading;
    private int loadedTotal = -1;
    private float downY;
    private XRefreshViewListener listener;

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setAutoLoadMore(boolean enable) {
        autoLoadMore = enable;
    }

    public void setXRefreshViewListener(XRefreshViewListener listener) {
        this.listener = listener;
    }

    /**
     * Only the flag is cleared; this stub draws no header to hide, unlike the library, which moves
     * its header view back.
     */
    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore() {
        loading = false;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof AbsListView) {
            ((AbsListView) child).setOnScrollListener(scrollListener);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pulled(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        pulled(ev);
        return true;
    }

    private boolean pulled(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        View child = getChildAt(0);
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || !pullRefreshEnable || ev.getY() - downY <= touchSlop
                || child == null || child.canScrollVertically(-1)) {
            return false;
        }
        if (!refreshing && listener != null) {
            refreshing = true;
            loadedTotal = -1;
            listener.onRefresh();
        }
        return true;
    }

    private final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisible, int visibleCount, int total) {
            if ((pullLoadEnable || autoLoadMore) && total > 0 && firstVisible + visibleCount >= total
                    && !loading && total != loadedTotal && listener != null) {
                loading = true;
                loadedTotal = total;
                listener.onLoadMore(false);
            }
        }
    };

    /**
     * This stub only ever calls onRefresh() and onLoadMore(false). onRefresh(boolean), onRelease
     * and onHeaderMove never fire, whereas the library reports header drags and releases through
     * them.
     */
    public interface XRefreshViewListener {
        void onRefresh();

        void onRefresh(boolean isPullDown);

        void onLoadMore(boolean isSilence);

        void onRelease(float direction);

        void onHeaderMove(double headerMovePercent, int offsetY);
    }
}
