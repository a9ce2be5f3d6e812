// 替身(stand-in)：代替 PullLoadMoreRecyclerView 库，下拉刷新 + 滑到底部加载更多的 RecyclerView。
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class PullLoadMoreRecyclerView extends SwipeRefreshLayout {

    private final RecyclerView mRecyclerView;
    private PullLoadMoreListener mListener;
    private boolean isLoadingMore;

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mListener != null && !isLoadingMore) {
                    mListener.onRefresh();
                } else {
                    setRefreshing(false);
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 向上滑动且已到最后一项时加载更多
                if (dy <= 0 || mListener == null || isLoadingMore || isRefreshing()) {
                    return;
                }
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                // In this stub a StaggeredGridLayoutManager never triggers onLoadMore, although
                // the library also handles staggered grids.
                if (lm instanceof LinearLayoutManager
                        && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= lm.getItemCount() - 1) {
                    isLoadingMore = true;
                    mListener.onLoadMore();
                }
            }
        });
    }

    public void setLinearLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    public void setItemAnimator(RecyclerView.ItemAnimator animator) {
        mRecyclerView.setItemAnimator(animator);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        mRecyclerView.addItemDecoration(decor);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mListener = listener;
    }

    /**
     * 刷新或加载更多结束
     */
    public void setPullLoadMoreCompleted() {
        isLoadingMore = false;
        setRefreshing(false);
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
