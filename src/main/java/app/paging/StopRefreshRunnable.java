package app.paging;

/**
 * 停止刷新
 */
public final class StopRefreshRunnable implements Runnable {
    /**
     * Helper whose refresh indicator is stopped when this runnable runs.
     */
    public final PagingRecyclerHelper pagingHelper;

    public StopRefreshRunnable(PagingRecyclerHelper pagingHelper) {
        this.pagingHelper = pagingHelper;
    }

    /**
     * Posted on the main-thread handler by postStopRefreshDelayed, so the indicator is cleared on
     * the UI thread.
     */
    @Override
    public final void run() {
        PagingRecyclerHelper.stopRefresh(this.pagingHelper);
    }
}
