/*
 * Keeps a SwipeRefreshLayout together with a refresh callback that can be replaced: the
 * constructor installs one forwarding listener on the layout, and setRefreshListener only swaps
 * the target it forwards to. The pull gesture and triggerRefresh both end in the same callback,
 * and both do nothing while none is set.
 */
package app.paging;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * SwipeRefreshLayout 辅助类
 * 目的：
 * 1）统一获取 swipeLayout
 * 2）统一管理 onRefreshListener
 */
public class RefreshLayoutHelper {
    /**
     * 刷新布局
     */
    public final SwipeRefreshLayout layout;
    /**
     * 刷新监听器
     */
    public SwipeRefreshLayout.OnRefreshListener refreshListener;

    /**
     * 手动触发下拉刷新（逻辑层使用）
     */
    public static void triggerRefresh(RefreshLayoutHelper swipeRefreshHelper) {
        if (swipeRefreshHelper.refreshListener != null) {
            // Calls the callback directly; the layout's spinner state is not changed.
            swipeRefreshHelper.refreshListener.onRefresh();
        }
    }

    public static RefreshLayoutHelper create(SwipeRefreshLayout refreshLayout) {
        return new RefreshLayoutHelper(refreshLayout);
    }

    public RefreshLayoutHelper(SwipeRefreshLayout refreshLayout) {
        this.layout = refreshLayout;
        bindRefreshListener();
    }

    public SwipeRefreshLayout getLayout() {
        return layout;
    }

    public SwipeRefreshLayout.OnRefreshListener getRefreshListener() {
        return refreshListener;
    }

    /**
     *  统一绑定下拉刷新
     */
    public final void bindRefreshListener() {
        // With a null layout no listener is bound, and only triggerRefresh can reach the callback.
        if (layout == null) return;
        layout.setOnRefreshListener(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
        });
    }
    /**
     * 设置真正的业务刷新回调
     */
    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
