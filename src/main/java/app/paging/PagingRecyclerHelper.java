/*
 * Wires a RecyclerView, a quick adapter and an optional SwipeRefreshLayout into a paged list: the
 * Builder collects settings, the constructor copies them, and applyBuilder installs the
 * animations, layout, decoration, refresh hook and load-more hook. currentPage is the shared
 * cursor: it starts at 1, a pull-to-refresh resets it to 1, both listeners receive it as the page
 * to fetch, and insertData increments it after each non-empty batch. Callers feed results back
 * through setNewData, appendData or replaceData. These update the adapter, set the load-more
 * footer state from the batch size and post a delayed stop of the refresh spinner on the main
 * thread.
 */
package app.paging;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.animation.BaseAnimation;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hd.whale.common.helper.rv.decoration.SpacesItemDecoration;

import app.util.DensityUtils;
import app.view.LoadMoreFooterView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * PagingRecyclerHelper
 * - 使用建造者进行构建参数
 * <p>
 * 分页助手
 * <p>
 * 解决的问题：
 * 1. RecyclerView 不同的使用场景
 * 2. 分页和加载更多
 * 3. 默认动画和默认分割线
 * <p>
 * 如何使用：
 * private PagingRecyclerHelper<String> pagingRecyclerHelper;
 * <p>
 * BaseRvAdapter<String, BaseViewHolder> mAdapter = new BaseRvAdapter<String, BaseViewHolder>(
 * R.layout.item_rv,
 * new ArrayList<>()) {
 *
 * @Override protected void convert(@NotNull BaseViewHolder helper, String item) {
 * helper.setText(R.id.TitleTv, item);
 * }
 * };
 * pagingRecyclerHelper =
 * new PagingRecyclerHelper.Builder<String>(mContext, binding.recyclerView, mAdapter)
 * .setLoadMoreListener(new PagingRecyclerHelper.OnLoadMoreListener() {
 * @Override public void onLoadMore(int nextPage, int pageSize) {
 * <p>
 * }
 * })
 * .build();
 */

public class PagingRecyclerHelper<T> {

    /**
     * Source-only marker, so lint checks that ints passed to setLoadState and applyLoadState are
     * one of the five constants below; at runtime they are plain ints.
     */
    @IntDef({STATE_NONE, STATE_LOADING, STATE_FAIL, STATE_END, STATE_COMPLETE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LoadState {
    }

    /**
     * 占位
     */
    public final static int STATE_NONE = 0;
    /**
     * 加载中
     */
    public final static int STATE_LOADING = 1;
    /**
     * 加载失败
     */
    public final static int STATE_FAIL = 2;
    /**
     * 加载完成
     */
    public final static int STATE_END = 3;
    /**
     * 加载成功
     */
    public final static int STATE_COMPLETE = 4;


    /**
     * Called by the pull-to-refresh gesture, always with page 1 after reset, or through
     * invokePageLoad with whatever currentPage holds at that moment.
     */
    public interface OnPageLoadListener {
        /**
         * 页面加载
         * 说明：参数含有，当前页码和每分页数量
         *
         * @param currentPage 当前页面
         * @param pageSize    每页大小
         */
        void onPageLoad(int currentPage, int pageSize);
    }

    /**
     * Called when the load-more footer asks for more, or through invokeLoadMore; nextPage is
     * currentPage, which already points past the last loaded batch because insertData increments
     * it.
     */
    public interface OnLoadMoreListener {
        /**
         * 加载更多的状态回调
         * nextPage: 下一页的页码
         * pageSize: 分页加载时，一次加载的数目
         */
        void onLoadMore(int nextPage, int pageSize);
    }

    public final RecyclerView recyclerView;
    public final BaseQuickAdapter<T, BaseViewHolder> adapter;
    /**
     * Stays null unless the builder had a refresh layout; setRefreshing checks for that, so
     * refresh calls do nothing without one.
     */
    public RefreshLayoutHelper refreshHelper;
    /**
     * 当前加载页面的页码
     */
    public int currentPage;

    /**
     * 页面加载监听器
     */
    public final OnPageLoadListener pageListener;
    /**
     * 加载更多监听器
     */
    public final OnLoadMoreListener loadMoreListener;
    /**
     * 上下文对象
     */
    public final Context context;
    /**
     * 第一次加载时的状态
     */
    public final int initialState = STATE_LOADING;
    /**
     * 一次加载的数据数目
     */
    public final int pageSize;
    /**
     * 是否开启加载更多
     */
    public final boolean loadMoreEnabled;
    /**
     * Bound to the main looper, so the delayed refresh stop always runs on the UI thread,
     * whichever thread posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Created on the first postStopRefreshDelayed and reused afterwards, so removeCallbacks can
     * cancel a pending stop before a new one is posted.
     */
    public Runnable stopRefreshRunnable;

    /**
     * Index -1 is out of range, so past page 1 the batch goes to the end; on page 1 it replaces
     * the list, as in setNewData.
     */
    public void appendData(List<T> data) {
        insertData(data, -1);
    }

    /**
     * The 500 ms delay keeps the spinner visible briefly after data arrives; repeated calls inside
     * that window push the stop back instead of stacking up.
     */
    public void scheduleStopRefresh() {
        postStopRefreshDelayed(500);
    }

    /**
     * Fields are copied before applyBuilder runs, because the hooks it installs read pageListener,
     * loadMoreListener, currentPage, pageSize and loadMoreEnabled.
     */
    public PagingRecyclerHelper(final Builder<T> builder) {
        context = Builder.getContext(builder);
        adapter = Builder.getAdapter(builder);
        recyclerView = Builder.getRecyclerView(builder);
        pageListener = Builder.getPageListener(builder);
        loadMoreListener = Builder.getLoadMoreListener(builder);
        currentPage = 1;
        pageSize = Builder.getBuilderPageSize(builder);
        loadMoreEnabled = Builder.isLoadMoreEnabled(builder);
        // 相应设置
        applyBuilder(builder);
    }

    /**
     * 是否第一页
     */
    public boolean isFirstPage() {
        // True before any batch is inserted or right after reset; a non-empty page-1 batch moves
        // the counter to 2, so this is false while that first page is on screen.
        return currentPage == 1;
    }

    /**
     * 完成下拉刷新
     * 说明：只完成下拉刷新
     */
    public final void finishRefresh() {
        // Hides the spinner at once; a stop already posted by scheduleStopRefresh stays queued and
        // runs later.
        setRefreshing(false);
    }

    /**
     * 重置页码为第一页
     */
    public void reset() {
        // Only rewinds the counter; the adapter's items stay until the next insertData on page 1
        // replaces them.
        currentPage = 1;
    }

    /**
     * @param data 数据列表
     *             说明：这个方法会重置当前页面的页码，也就是相当于下拉刷新
     */
    public void setNewData(List<T> data) {
        // Resetting first sends insertData down the page-1 branch, so the whole list is replaced
        // and currentPage ends at 2 for a non-empty batch; a null or empty list leaves the old
        // items and the counter at 1.
        reset();
        insertData(data, -1);
    }

    public void setLoadState(@LoadState int state) {
        // Passes endGone = false, so the end footer stays visible instead of being removed.
        applyLoadState(state, false);
    }

    /**
     * 根据状态自动更新 LoadMoreModule
     */
    public void applyLoadState(@LoadState int state, boolean endGone) {
        // STATE_NONE and any other value match no case, so the footer is left as it was.
        BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
        switch (state) {
            case STATE_LOADING:
                loadMoreModule.loadMoreToLoading();
                break;

            case STATE_END:
                loadMoreModule.loadMoreEnd(endGone);
                break;

            case STATE_FAIL:
                loadMoreModule.loadMoreFail();
                break;

            case STATE_COMPLETE:
                loadMoreModule.loadMoreComplete();
                break;
        }
    }

    /**
     * Does nothing when no refresh layout was given to the builder.
     */
    public void setRefreshing(boolean status) {
        if (refreshHelper != null) {
            refreshHelper.getLayout().setRefreshing(status);
        }
    }

    // 统一插入方法：第一页时替换全部数据；否则 index 在有效范围内时插入到该位置，其余情况追加到末尾
    public void insertData(List<T> data, int index) {
        // Null and empty batches take the else branch: nothing is added and the page counter does
        // not move.
        if (data != null && data.size() > 0) {
            // Taken from this batch alone, so the footer check below compares the batch size with
            // pageSize, not the total item count.
            int count = data.size();
            // 设置列表数据
            if (currentPage == 1) {
                // On page 1 the index is ignored and the whole list is replaced.
                adapter.setList(data);
            } else {
                // An index equal to the size is allowed and inserts at the end; -1 or anything
                // larger appends. With 5 items, index 5 and index 9 both place the batch after the
                // fifth item.
                if (index >= 0 && index <= getData().size()) {
                    // 插入到指定位置
                    adapter.addData(index, data);
                } else {
                    // 追加到末尾
                    adapter.addData(data);
                }
            }
            // Advanced once for each non-empty batch, whatever its size, so the next load-more
            // call asks for the following page.
            currentPage++;
            // 设置加载更多根进状态
            if (adapter instanceof LoadMoreModule) {
                // Footer states are set only for adapters that implement LoadMoreModule. A short
                // batch marks the end: with pageSize 20, a batch of 20 gives STATE_COMPLETE (ready
                // for more) and a batch of 7 gives STATE_END.
                if (count < pageSize) {
                    setLoadState(STATE_END);
                } else {
                    setLoadState(STATE_COMPLETE);
                }
            }
            // 延迟结束下拉刷新
            scheduleStopRefresh();
        } else {
            // 如果为空，设置加载更多为结束状态
            if (adapter instanceof LoadMoreModule) {
                // An empty result counts as the end of the data, even on page 1.
                setLoadState(STATE_END);
            }
            // The spinner is stopped in this branch too, so a refresh that returns nothing still
            // finishes.
            scheduleStopRefresh();
        }
    }

    /**
     * Called once from the constructor after all fields are set; calling it again would add a
     * second item decoration and replace the listeners.
     */
    public final void applyBuilder(Builder<T> builder) {
        RecyclerView.ItemAnimator animator = Builder.getItemAnimator(builder);
        // build() always supplies a DefaultItemAnimator, so this check matters only when a Builder
        // is passed to the constructor directly.
        if (animator != null) {
            recyclerView.setItemAnimator(animator);
        }
        BaseAnimation baseAnimation = Builder.getAnimation(builder);
        if (baseAnimation == null) {
            // Without an explicit animation, items use the fade-and-scale entry from
            // AlphaScaleAnimation.
            baseAnimation = new AlphaScaleAnimation();
        }
        adapter.setAdapterAnimation(baseAnimation);
        RecyclerView.LayoutManager layoutManager = Builder.getLayoutManager(builder);
        // 设置不同RecyclerView布局
        if (layoutManager == null) {
            // The default orientation of 1 is vertical in LinearLayoutManager, and the layout is
            // not reversed.
            layoutManager = new LinearLayoutManager(context, Builder.getOrientation(builder), false);
            recyclerView.setLayoutManager(layoutManager);
        } else {
            recyclerView.setLayoutManager(layoutManager);
        }
        recyclerView.setAdapter(adapter);
        // 设置分割线
        if (Builder.isDecorationEnabled(builder)) {
            RecyclerView.ItemDecoration itemDecoration = Builder.getItemDecoration(builder);
            if (itemDecoration == null) {
                // The default is a transparent spacing decoration of 10 dp, converted by
                // DensityUtils.dp.
                itemDecoration = new SpacesItemDecoration(context)
                        .setParam(android.R.color.transparent, DensityUtils.dp(10.0F), 0.0F, 0.0F);
            }
            // Added only when decorations are enabled, which is the default; a custom
            // itemDecoration replaces the default but is still skipped when decorations are off.
            recyclerView.addItemDecoration(itemDecoration);
        }
        SwipeRefreshLayout refreshLayout = Builder.getRefreshLayout(builder);
        // 设置下拉刷新
        if (refreshLayout != null) {
            // The helper's own listener on the layout forwards to this callback, so the pull
            // gesture runs the lambda below.
            refreshHelper = RefreshLayoutHelper.create(refreshLayout);
            refreshHelper.setRefreshListener(() -> {
                // With no page listener the pull gesture does nothing here, and the counter is not
                // reset.
                if (pageListener != null) {
                    // Refresh starts again from page 1; insertData advances the page when it comes.
                    reset();
                    pageListener.onPageLoad(currentPage, pageSize);
                }
            });
        }

        // Load-more is wired only when enabled on the builder; otherwise autoLoadMore is ignored.
        if (loadMoreEnabled) {
            BaseLoadMoreModule loadMoreModule = adapter.getLoadMoreModule();
            loadMoreModule.setEnableLoadMore(true);
            // 自定义加载更多视图
            loadMoreModule.setLoadMoreView(new LoadMoreFooterView(0));
            // 是否到底部自动加载
            loadMoreModule.setAutoLoadMore(Builder.isAutoLoadMore(builder));
            // 自定义加载更多逻辑
            loadMoreModule.setOnLoadMoreListener(() -> {
                // If no listener was given, the footer's request does nothing here.
                if (loadMoreListener != null) {
                    // The listener receives the page to load; insertData advances it on success.
                    loadMoreListener.onLoadMore(currentPage, pageSize);
                }
            });
        }
    }

    /**
     * 结束下拉刷新
     */
    public static void stopRefresh(PagingRecyclerHelper<?> pagingHelper) {
        // Static entry used by StopRefreshRunnable; it hides the spinner at once.
        pagingHelper.finishRefresh();
    }

    /**
     * 触发加载更多回调
     */
    public static void invokeLoadMore(PagingRecyclerHelper<?> pagingHelper) {
        // Fires the same callback as the footer with the current counter; only a non-empty insert
        // advances currentPage, so calling this again after a failure asks for the same page.
        if (pagingHelper.loadMoreListener != null) {
            pagingHelper.loadMoreListener.onLoadMore(pagingHelper.currentPage, pagingHelper.pageSize);
        }
    }

    public static void invokePageLoad(PagingRecyclerHelper<?> pagingHelper) {
        // Asks for whatever page currentPage holds; unlike the refresh gesture, it does not reset
        // to page 1 first.
        if (pagingHelper.pageListener != null) {
            pagingHelper.pageListener.onPageLoad(pagingHelper.currentPage, pagingHelper.pageSize);
        }
    }

    public void postStopRefreshDelayed(long delay) {
        // Cancelling before reposting means only the latest call's delay counts: two calls 300 ms
        // apart, each with delay 500, stop the spinner 800 ms after the first call.
        if (stopRefreshRunnable != null) {
            handler.removeCallbacks(stopRefreshRunnable);
        } else {
            stopRefreshRunnable = new StopRefreshRunnable(this);
        }
        handler.postDelayed(stopRefreshRunnable, delay);
    }

    public void replaceData(List<T> data) {
        // Past page 1, index 0 puts the batch at the top; on page 1 insertData replaces the whole
        // list. Either way, a non-empty batch advances currentPage and the view then scrolls to
        // the first item.
        insertData(data, 0);
        recyclerView.scrollToPosition(0);
    }

    public List<T> getData() {
        return adapter.getData();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Fixed first page number, the same value that reset() and the constructor assign.
     */
    public int getFirstPageIndex(){
        return 1;
    }

    /**
     * Collects settings with defaults: vertical orientation 1, pageSize 20, decoration on,
     * load-more and auto-load off. build() passes it to the constructor, which reads it only
     * through the static getters below.
     */
    public static class Builder<T> {
        public final Context context;
        public final BaseQuickAdapter<T, BaseViewHolder> adapter;
        // 核心：RecyclerView，必须任何情况都需要设置
        public final RecyclerView recyclerView;
        //  下拉刷新布局：建议在生成页面的时候使用
        public SwipeRefreshLayout refreshLayout;
        // 页面加载监听器
        public OnPageLoadListener pageListener;
        //  加载更多监听器
        public OnLoadMoreListener loadMoreListener;
        //  默认线性布局的方向，默认为 1（垂直）
        public int orientation = 1;
        // 开启加载更多加载
        public boolean loadMoreEnabled = false;
        // 动画
        public BaseAnimation animation;
        // 一次加载数目
        public int pageSize = 20;
        // 是否到底部自动加载
        public boolean autoLoadMore = false;
        // 是否开启 分割线
        public boolean decorationEnabled = true;
        // 动画
        public RecyclerView.ItemAnimator itemAnimator;
        //  分割线
        public RecyclerView.ItemDecoration itemDecoration;
        // layoutMange
        public RecyclerView.LayoutManager layoutManager;

        /**
         * Delegates with a null refresh layout, so pull-to-refresh stays off unless
         * setRefreshLayout is called before build().
         */
        public Builder(@NonNull Context context,
                       @NonNull RecyclerView recyclerView,
                       @NonNull BaseQuickAdapter<T, BaseViewHolder> adapter) {
            this(context, recyclerView, adapter, null);
        }

        public Builder(@NonNull Context context,
                       @NonNull RecyclerView recyclerView,
                       @NonNull BaseQuickAdapter<T, BaseViewHolder> adapter,
                       SwipeRefreshLayout refreshLayout) {
            this.context = context;
            this.recyclerView = recyclerView;
            this.adapter = adapter;
            this.refreshLayout = refreshLayout;
        }

        public Builder<T> setPageListener(OnPageLoadListener pageListener) {
            this.pageListener = pageListener;
            return this;
        }

        public Builder<T> setDecorationEnabled(boolean decorationEnabled) {
            this.decorationEnabled = decorationEnabled;
            return this;
        }

        /**
         * Fills in a DefaultItemAnimator when none was set, so the built helper always replaces
         * the RecyclerView's item animator.
         */
        public PagingRecyclerHelper<T> build() {
            if (itemAnimator == null) {
                itemAnimator = new DefaultItemAnimator();
            }
            return new PagingRecyclerHelper<>(this);
        }

        /**
         * 设置列表项动画
         */
        public Builder<T> setAnimation(BaseAnimation animation) {
            this.animation = animation;
            return this;
        }

        /**
         * 是否到底部自动加载更多
         */
        public Builder<T> setAutoLoadMore(boolean autoLoadMore) {
            this.autoLoadMore = autoLoadMore;
            return this;
        }

        /**
         * 是否打开打开更多加载功能，默认不打开
         */
        public Builder<T> setLoadMoreEnabled(boolean loadMoreEnabled) {
            this.loadMoreEnabled = loadMoreEnabled;
            return this;
        }

        /**
         * 设置RecyclerView动画功能
         */
        public Builder<T> setItemAnimator(RecyclerView.ItemAnimator itemAnimator) {
            this.itemAnimator = itemAnimator;
            return this;
        }

        /**
         * 设置分割线功能
         */
        public Builder<T> setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
            this.itemDecoration = itemDecoration;
            return this;
        }

        /**
         * 设置不同RecyclerView布局
         * 默认是RecyclerView线性布局
         */
        public Builder<T> setLayoutManager(RecyclerView.LayoutManager layoutManager) {
            this.layoutManager = layoutManager;
            return this;
        }

        /**
         * 加载更多监听器
         *
         * @param loadMoreListener 加载更多监听器
         */
        public Builder<T> setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
            this.loadMoreListener = loadMoreListener;
            return this;
        }

        /**
         * 设置默认线性布局的方向，默认为 1（垂直）
         */
        public Builder<T> setOrientation(int orientation) {
            // Used only when no layout manager is supplied; a custom layout manager ignores it.
            this.orientation = orientation;
            return this;
        }

        /**
         * 设置每页数据数目大小，分页使用，默认 20
         */
        public Builder<T> setPageSize(int pageSize) {
            // Zero or negative sizes are ignored and the previous value (20 by default) is kept;
            // pageSize is the threshold insertData uses to choose STATE_END.
            if (pageSize > 0) {
                this.pageSize = pageSize;
            }
            return this;
        }

        /**
         * 设置刷新布局
         */
        public Builder<T> setRefreshLayout(SwipeRefreshLayout refreshLayout) {
            // Must be set before build(); changing it later has no effect on a helper already
            // built, because the constructor reads it once.
            this.refreshLayout = refreshLayout;
            return this;
        }

        public static Context getContext(Builder<?> builder) {
            return builder.context;
        }

        /**
         * Returns the raw type; the constructor assigns it to the typed field through an unchecked
         * conversion.
         */
        public static BaseQuickAdapter getAdapter(Builder<?> builder) {
            return builder.adapter;
        }

        public static RecyclerView getRecyclerView(Builder<?> builder) {
            return builder.recyclerView;
        }

        public static SwipeRefreshLayout getRefreshLayout(Builder<?> builder) {
            return builder.refreshLayout;
        }

        public static OnPageLoadListener getPageListener(Builder<?> builder) {
            return builder.pageListener;
        }

        public static OnLoadMoreListener getLoadMoreListener(Builder<?> builder) {
            return builder.loadMoreListener;
        }

        public static boolean isLoadMoreEnabled(Builder<?> builder) {
            return builder.loadMoreEnabled;
        }

        public static int getOrientation(Builder<?> builder) {
            return builder.orientation;
        }

        public static boolean isAutoLoadMore(Builder<?> builder) {
            return builder.autoLoadMore;
        }

        public static BaseAnimation getAnimation(Builder<?> builder) {
            return builder.animation;
        }

        public static int getBuilderPageSize(Builder<?> builder) {
            return builder.pageSize;
        }

        public static boolean isDecorationEnabled(Builder<?> builder) {
            return builder.decorationEnabled;
        }

        public static RecyclerView.ItemAnimator getItemAnimator(Builder<?> builder) {
            return builder.itemAnimator;
        }

        public static RecyclerView.ItemDecoration getItemDecoration(Builder<?> builder) {
            return builder.itemDecoration;
        }

        public static RecyclerView.LayoutManager getLayoutManager(Builder<?> builder) {
            return builder.layoutManager;
        }
    }
}
