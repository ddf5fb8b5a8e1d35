package zrc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Stand-in for the zrc pull-to-refresh list (zrc.widget.ZrcListView), which cannot be had here:
 * a ListView with a header (pull down at the top, or refresh(), starts the refresh listener) and a
 * footer (once startLoadMore() was called, reaching the end starts the load-more listener).
 * The item animations are not played.
 */
public class ZrcListView extends ListView {
    public interface OnStartListener {
        void onStart();
    }

    public interface OnItemClickListener {
        void onItemClick(ZrcListView parent, View view, int position, long id);
    }

    private SimpleHeader header;
    private SimpleFooter footer;
    private OnStartListener refreshListener;
    private OnStartListener loadMoreListener;
    private boolean refreshing;
    private boolean loadMoreOn;
    private boolean loading;
    private float downY;

    public ZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (total > 0 && first + visible >= total) {
                    loadMore();
                }
            }
        });
    }

    public void setHeadable(SimpleHeader header) {
        if (this.header != null) {
            removeHeaderView(this.header);
        }
        this.header = header;
        addHeaderView(header, null, false);
    }

    public void setFootable(SimpleFooter footer) {
        if (this.footer != null) {
            removeFooterView(this.footer);
        }
        this.footer = footer;
        footer.setVisibility(View.GONE);
        addFooterView(footer, null, false);
    }

    public void setItemAnimForTopIn(int anim) {
    }

    public void setItemAnimForBottomIn(int anim) {
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        loadMoreListener = listener;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(ZrcListView.this, view, position - getHeaderViewsCount(), id);
            }
        });
    }

    /** Starts a refresh as if the list was pulled down. */
    public void refresh() {
        refreshing = true;
        loadMoreOn = false;
        header.setText("正在刷新…");
        footer.setVisibility(View.GONE);
        if (refreshListener != null) {
            refreshListener.onStart();
        }
    }

    public void setRefreshSuccess(String msg) {
        refreshing = false;
        header.setText(msg);
    }

    public void setRefreshFail(String msg) {
        refreshing = false;
        header.setText(msg);
    }

    public void startLoadMore() {
        loadMoreOn = true;
        loading = false;
        footer.setText("加载更多");
        footer.setVisibility(View.VISIBLE);
    }

    public void setLoadMoreSuccess() {
        loading = false;
        footer.setText("加载更多");
    }

    public void stopLoadMore() {
        loadMoreOn = false;
        loading = false;
        footer.setText("没有更多了");
    }

    private void loadMore() {
        if (loadMoreOn && !loading && !refreshing && loadMoreListener != null) {
            loading = true;
            footer.setText("加载中…");
            loadMoreListener.onStart();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && getFirstVisiblePosition() == 0 && !refreshing
                && ev.getY() - downY > header.getHeight()) {
            refresh();
        }
        return super.onTouchEvent(ev);
    }
}
