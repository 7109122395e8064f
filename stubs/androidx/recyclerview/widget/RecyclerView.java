// Stand-in for AndroidX RecyclerView (androidx.recyclerview), which no registry here serves.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A list view fed by an Adapter. This stand-in does not recycle: every item gets a ViewHolder whose
 * view is a child, laid out one after another (in columns for a GridLayoutManager) along the
 * layout manager's orientation, with the decorations' offsets around each. Adapter notifications
 * are applied at the next layout: a structural change rebinds every item (reusing holders of the
 * same view type), an item change rebinds that item with its payloads. Content longer than the
 * view scrolls by dragging or scrollToPosition.
 */
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;

    private Adapter<?> adapter;
    private LayoutManager layout;
    private ItemAnimator itemAnimator = new DefaultItemAnimator();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private final State state = new State();
    private boolean structureChanged;
    private final Map<Integer, List<Object>> changedItems = new TreeMap<>();
    private boolean hasFixedSize;
    private boolean laidOut;
    private int contentMain;
    private int pendingScrollPosition = NO_POSITION;
    private float lastTouch;
    private float downTouch;
    private boolean dragging;
    private final int touchSlop;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // ---- configuration ----

    public void setAdapter(Adapter<?> newAdapter) {
        if (adapter != null) {
            adapter.recyclerViews.remove(this);
            adapter.onDetachedFromRecyclerView(this);
        }
        removeAllHolders();
        adapter = newAdapter;
        if (adapter != null) {
            adapter.recyclerViews.add(this);
            adapter.onAttachedToRecyclerView(this);
        }
        structureChanged = true;
        requestLayout();
    }

    public Adapter<?> getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // This stub takes any layout manager without checks. AndroidX throws
        // IllegalArgumentException when the layout manager is already attached to another
        // RecyclerView.
        layout = layoutManager;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setItemAnimator(ItemAnimator animator) {
        itemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
        invalidate();
    }

    /**
     * Here the flag is only stored and returned by hasFixedSize; measuring and layout never read
     * it. In AndroidX it lets item-range changes skip a full requestLayout.
     */
    public void setHasFixedSize(boolean fixed) {
        hasFixedSize = fixed;
    }

    public boolean hasFixedSize() {
        return hasFixedSize;
    }

    /**
     * A view that is not one of this list's item views gives null in this stub. AndroidX throws
     * IllegalArgumentException when the view's parent is some other ViewGroup.
     */
    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder holder : holders) {
            if (holder.itemView == child) {
                return holder;
            }
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.position;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Every item has a holder here, so any position in range gives one, even an item scrolled
        // out of sight. AndroidX gives null for a position that has no laid-out child view.
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    /** Scrolls so that the item at position starts at the top (left) edge, or as near as fits. */
    public void scrollToPosition(int position) {
        pendingScrollPosition = position;
        if (laidOut && !structureChanged) {
            applyPendingScroll();
        } else {
            requestLayout();
        }
    }

    // ---- adapter updates ----

    void onItemsChanged(int start, int count, Object payload) {
        if (!structureChanged) {
            for (int i = start; i < start + count; i++) {
                List<Object> payloads = changedItems.get(i);
                if (payloads == null) {
                    changedItems.put(i, payloads = new ArrayList<>());
                }
                payloads.add(payload);
            }
        }
        requestLayout();
    }

    void onStructureChanged() {
        structureChanged = true;
        changedItems.clear();
        requestLayout();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void applyUpdates() {
        Adapter a = adapter;
        if (a == null) {
            removeAllHolders();
            state.itemCount = 0;
            return;
        }
        if (structureChanged) {
            int count = a.getItemCount();
            for (int i = 0; i < count; i++) {
                int type = a.getItemViewType(i);
                ViewHolder holder = i < holders.size() ? holders.get(i) : null;
                if (holder == null || holder.itemViewType != type) {
                    if (holder != null) {
                        removeHolderView(holder);
                    }
                    ViewHolder created = a.createViewHolder(this, type);
                    if (holder != null) {
                        holders.set(i, created);
                    } else {
                        holders.add(created);
                    }
                    addViewInLayout(created.itemView, i, created.itemView.getLayoutParams() != null
                            ? created.itemView.getLayoutParams() : generateDefaultLayoutParams(), true);
                    a.onViewAttachedToWindow(created);
                    if (laidOut && itemAnimator != null) {
                        itemAnimator.animateAdd(created);
                    }
                    holder = created;
                }
                holder.position = i;
                a.onBindViewHolder(holder, i, Collections.emptyList());
            }
            while (holders.size() > count) {
                removeHolderView(holders.remove(holders.size() - 1));
            }
            structureChanged = false;
            changedItems.clear();
        } else {
            for (Map.Entry<Integer, List<Object>> entry : changedItems.entrySet()) {
                int i = entry.getKey();
                if (i < holders.size()) {
                    List<Object> payloads = entry.getValue().contains(null)
                            ? Collections.emptyList() : entry.getValue();
                    holders.get(i).position = i;
                    a.onBindViewHolder(holders.get(i), i, payloads);
                }
            }
            changedItems.clear();
        }
        state.itemCount = holders.size();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void removeHolderView(ViewHolder holder) {
        removeViewInLayout(holder.itemView);
        if (adapter != null) {
            ((Adapter) adapter).onViewDetachedFromWindow(holder);
        }
        holder.position = NO_POSITION;
    }

    private void removeAllHolders() {
        for (ViewHolder holder : new ArrayList<>(holders)) {
            removeHolderView(holder);
        }
        holders.clear();
        removeAllViewsInLayout();
    }

    // ---- measuring and layout ----

    private boolean vertical() {
        return layout == null || layout.getOrientationInternal() == VERTICAL;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        applyUpdates();
        boolean vertical = vertical();
        int spans = layout == null ? 1 : Math.max(1, layout.getSpanCountInternal());
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int cross = MeasureSpec.getMode(crossSpec) == MeasureSpec.UNSPECIFIED ? -1
                : MeasureSpec.getSize(crossSpec) - crossPadding;
        int mainSize = MeasureSpec.getMode(mainSpec) == MeasureSpec.UNSPECIFIED ? -1
                : MeasureSpec.getSize(mainSpec) - mainPadding;
        int cell = cross < 0 ? -1 : cross / spans;
        int main = 0;
        int line = 0;
        int crossExtent = 0;
        Rect offsets = new Rect();
        for (int i = 0; i < holders.size() && layout != null; i++) {
            ViewHolder holder = holders.get(i);
            View child = holder.itemView;
            int column = i % spans;
            if (column == 0) {
                main += line;
                line = 0;
            }
            Rect insets = holder.decorInsets;
            insets.setEmpty();
            for (ItemDecoration decoration : decorations) {
                offsets.setEmpty();
                decoration.getItemOffsets(offsets, child, this, state);
                insets.left += offsets.left;
                insets.top += offsets.top;
                insets.right += offsets.right;
                insets.bottom += offsets.bottom;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int crossBefore = vertical ? insets.left + lp.leftMargin : insets.top + lp.topMargin;
            int crossDecor = crossBefore + (vertical ? insets.right + lp.rightMargin : insets.bottom + lp.bottomMargin);
            int mainBefore = vertical ? insets.top + lp.topMargin : insets.left + lp.leftMargin;
            int mainDecor = mainBefore + (vertical ? insets.bottom + lp.bottomMargin : insets.right + lp.rightMargin);
            int childCrossSpec = childSpec(cell < 0 ? -1 : cell - crossDecor, vertical ? lp.width : lp.height, spans > 1);
            int childMainSpec = childSpec(mainSize < 0 ? -1 : mainSize - mainDecor, vertical ? lp.height : lp.width, false);
            if ((vertical ? lp.height : lp.width) == LayoutParams.WRAP_CONTENT) {
                childMainSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            child.measure(vertical ? childCrossSpec : childMainSpec, vertical ? childMainSpec : childCrossSpec);
            int childCross = vertical ? child.getMeasuredWidth() : child.getMeasuredHeight();
            int childMain = vertical ? child.getMeasuredHeight() : child.getMeasuredWidth();
            if (child.getVisibility() == GONE) {
                childCross = 0;
                childMain = 0;
            }
            holder.crossOffset = (cell < 0 ? 0 : column * cell) + crossBefore;
            holder.mainOffset = main + mainBefore;
            line = Math.max(line, childMain + mainDecor);
            crossExtent = Math.max(crossExtent, (cell < 0 ? 0 : column * cell) + childCross + crossDecor);
        }
        contentMain = main + line;
        int crossMeasured = resolveSize(crossExtent + crossPadding, crossSpec);
        int mainMeasured = resolveSize(contentMain + mainPadding, mainSpec);
        setMeasuredDimension(vertical ? crossMeasured : mainMeasured, vertical ? mainMeasured : crossMeasured);
    }

    private static int childSpec(int available, int lpSize, boolean fill) {
        if (lpSize >= 0) {
            return MeasureSpec.makeMeasureSpec(lpSize, MeasureSpec.EXACTLY);
        }
        if (available < 0) {
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        return MeasureSpec.makeMeasureSpec(Math.max(0, available),
                lpSize == LayoutParams.MATCH_PARENT || fill ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean vertical = vertical();
        boolean reverse = layout != null && layout.getReverseLayoutInternal();
        for (ViewHolder holder : holders) {
            View child = holder.itemView;
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int main = reverse ? contentMain - holder.mainOffset - (vertical ? h : w) : holder.mainOffset;
            int left = getPaddingLeft() + (vertical ? holder.crossOffset : main);
            int top = getPaddingTop() + (vertical ? main : holder.crossOffset);
            child.layout(left, top, left + w, top + h);
        }
        laidOut = true;
        applyPendingScroll();
    }

    private int maxScroll() {
        boolean vertical = vertical();
        int viewport = vertical ? getHeight() - getPaddingTop() - getPaddingBottom()
                : getWidth() - getPaddingLeft() - getPaddingRight();
        return Math.max(0, contentMain - viewport);
    }

    private void scrollMainTo(int offset) {
        int clamped = Math.max(0, Math.min(offset, maxScroll()));
        if (vertical()) {
            scrollTo(0, clamped);
        } else {
            scrollTo(clamped, 0);
        }
    }

    private void applyPendingScroll() {
        if (pendingScrollPosition != NO_POSITION && pendingScrollPosition < holders.size()) {
            View child = holders.get(pendingScrollPosition).itemView;
            scrollMainTo(vertical() ? child.getTop() - getPaddingTop() : child.getLeft() - getPaddingLeft());
        } else {
            scrollMainTo(vertical() ? getScrollY() : getScrollX());
        }
        pendingScrollPosition = NO_POSITION;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return vertical() ? contentMain : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return vertical() ? super.computeHorizontalScrollRange() : contentMain;
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return vertical() ? getHeight() - getPaddingTop() - getPaddingBottom() : super.computeVerticalScrollExtent();
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        return vertical() ? super.computeHorizontalScrollExtent() : getWidth() - getPaddingLeft() - getPaddingRight();
    }

    // ---- dragging ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        float pos = vertical() ? event.getY() : event.getX();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downTouch = lastTouch = pos;
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(pos - downTouch) > touchSlop && maxScroll() > 0) {
            dragging = true;
            lastTouch = pos;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float pos = vertical() ? event.getY() : event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downTouch = lastTouch = pos;
                return true;
            case MotionEvent.ACTION_MOVE:
                int delta = (int) (lastTouch - pos);
                lastTouch = pos;
                scrollMainTo((vertical() ? getScrollY() : getScrollX()) + delta);
                return true;
            default:
                // On release or cancel the drag simply stops in this stub, with no fling. AndroidX
                // keeps scrolling by the release velocity.
                dragging = false;
                return true;
        }
    }

    // ---- decorations drawing and layout params ----

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDraw(canvas, this, state);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        for (ItemDecoration decoration : decorations) {
            decoration.onDrawOver(canvas, this, state);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) lp) : new LayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams lp) {
        return lp instanceof LayoutParams;
    }

    // ---- nested types ----

    public static class LayoutParams extends MarginLayoutParams {
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** What the list knows during layout: the number of items. */
    public static class State {
        int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }

    /** Arranges the items; this stand-in's arrangement is read from orientation and span count. */
    public abstract static class LayoutManager {
        abstract int getOrientationInternal();

        int getSpanCountInternal() {
            return 1;
        }

        boolean getReverseLayoutInternal() {
            return false;
        }
    }

    /** Adds space around items (getItemOffsets) and draws under or over them. */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }
    }

    /** Animates items; this stand-in animates the views of items added after the first layout. */
    public abstract static class ItemAnimator {
        private long addDuration = 120;

        public long getAddDuration() {
            return addDuration;
        }

        public void setAddDuration(long addDuration) {
            this.addDuration = addDuration;
        }

        public abstract boolean animateAdd(ViewHolder holder);
    }

    /** An item's view and its place in the adapter. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType = -1;
        final Rect decorInsets = new Rect();
        int mainOffset;
        int crossOffset;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        /**
         * In this stub all four position getters return the position set at the last bind or
         * layout. In AndroidX, adapter positions account for pending adapter updates and can be
         * NO_POSITION while a structural change is pending.
         */
        public final int getAdapterPosition() {
            return position;
        }

        public final int getBindingAdapterPosition() {
            return position;
        }

        public final int getAbsoluteAdapterPosition() {
            return position;
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }

    /** Makes and binds the item views; notify* tells the lists showing it what changed. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> recyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.itemViewType = viewType;
            return holder;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public final void notifyDataSetChanged() {
            structure();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1, null);
        }

        public final void notifyItemChanged(int position, Object payload) {
            notifyItemRangeChanged(position, 1, payload);
        }

        public final void notifyItemRangeChanged(int start, int count) {
            notifyItemRangeChanged(start, count, null);
        }

        public final void notifyItemRangeChanged(int start, int count, Object payload) {
            for (RecyclerView view : recyclerViews) {
                view.onItemsChanged(start, count, payload);
            }
        }

        /**
         * In this stub every insert, remove and move rebinds all items at the next layout.
         * AndroidX binds only new items, shifts the positions of the others, and animates the
         * change.
         */
        public final void notifyItemInserted(int position) {
            structure();
        }

        public final void notifyItemRangeInserted(int start, int count) {
            structure();
        }

        public final void notifyItemRemoved(int position) {
            structure();
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            structure();
        }

        public final void notifyItemMoved(int from, int to) {
            structure();
        }

        private void structure() {
            for (RecyclerView view : recyclerViews) {
                view.onStructureChanged();
            }
        }
    }
}
