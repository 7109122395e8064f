/*
 * Drives PagingRecyclerHelper through a first page, two load-more rounds and a pull-to-refresh
 * with a page size of 2. It records each page number the listeners are asked for and checks the
 * adapter's rows at the end.
 */
package app.paging;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PagingRecyclerHelperTest {
    /**
     * Implements LoadMoreModule so the adapter carries load-more support; convert binds nothing,
     * since the test checks only the data list.
     */
    static class NamesAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {
        NamesAdapter() {
            super(0, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder holder, String item) {
        }
    }

    @Test
    public void loadMoreAsksForEachPageOnceAndRefreshStartsAtPageOne() {
        Application app = RuntimeEnvironment.getApplication();
        NamesAdapter adapter = new NamesAdapter();
        List<Integer> asked = new ArrayList<>();
        PagingRecyclerHelper<String> helper = new PagingRecyclerHelper.Builder<>(app, new RecyclerView(app), adapter,
                new SwipeRefreshLayout(app))
                .setPageSize(2)
                .setPageListener((page, size) -> asked.add(page))
                .setLoadMoreListener((page, size) -> asked.add(page))
                .build();

        PagingRecyclerHelper.invokePageLoad(helper);
        helper.insertData(List.of("a", "b"), -1);
        // Page 1 came back full (2 of 2 items), so load-more asks for page 2.
        PagingRecyclerHelper.invokeLoadMore(helper);
        helper.insertData(List.of("c", "d"), -1);
        PagingRecyclerHelper.invokeLoadMore(helper);
        helper.insertData(List.of("e"), -1);
        // Refresh starts over at page 1, and the page that follows replaces the five loaded rows
        // instead of being appended.
        RefreshLayoutHelper.triggerRefresh(helper.refreshHelper);
        helper.insertData(List.of("a", "b"), -1);

        // The 1, 2 and 3 come from the first load and the two load-mores; the final 1 comes from
        // the refresh.
        assertEquals(List.of(1, 2, 3, 1), asked);
        assertEquals(List.of("a", "b"), adapter.getData());
    }
}
