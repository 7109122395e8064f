/*
 * Renders the group rows of a two-level junk list in a node-based RecyclerView adapter: title,
 * formatted total size, a check icon and an expand arrow. A full bind in convert draws everything,
 * while the payload overload redraws only the part its payload names, so callers that change scan,
 * expand or selection state can refresh one piece. Tapping the check icon toggles every child's
 * selection, then notifies the group row and the rows after it with the item_selected payload,
 * which both this provider and the child provider handle. While the group is scanning, the icon
 * spins and taps are ignored.
 */
package app.junk;

import common.FileSizeFormatter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.model.node.FirstJunkBean;
import com.game.humpbackwhale.recover.files.model.node.SecondJunkBean;

import java.util.List;

/**
 * 实现功能
 * 子项扫描添加动画
 * 扫描中状态不允许父布局点击
 * selected全选悬挂状态
 */

public class FirstJunkProvider extends BaseNodeProvider {

    /**
     * Payload tags compared in the payload convert; passing one to a notify call rebinds only the
     * scan icon or the arrow.
     */
    public static final String scanChange = "scan_change";
    public static final String expandCollapse = "expand_collapse";


    public FirstJunkProvider() {
        // Registering the check icon routes its taps to onChildClick.
        addChildClickViewIds(R.id.junk_item_check);
    }

    @Override
    public int getItemViewType() {
        // Type 1 separates group rows from child rows, whose provider returns 2.
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_first_junk;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BaseNode node) {
        FirstJunkBean entity = (FirstJunkBean) node;
        baseViewHolder.setText(R.id.junk_title, entity.getTitle());
        //update size
        baseViewHolder.setText(R.id.fileSize, FileSizeFormatter.format(entity.getSize()));

        //update扫描状态
        updateScanState(baseViewHolder, entity);
        //update展开状态
        updateExpandArrow(baseViewHolder, (BaseExpandNode) node);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode data, @NonNull List<?> payloads) {
        super.convert(helper, data, payloads);
        // Only one payload is handled per rebind, checked in this order, so a payload list holding
        // both expandCollapse and scanChange updates only the arrow.
        if (payloads.contains(expandCollapse)) {
            updateExpandArrow(helper, (BaseExpandNode) data);
        } else if (payloads.contains("item_selected")) {
            FirstJunkBean entity = (FirstJunkBean) data;
            // The group flag is recomputed from its children rather than kept, so the group row
            // matches its children after a toggle.
            entity.setSelect(isAllSelected(entity.getChildNode()));
            updateScanState(helper, entity);
            helper.setText(R.id.fileSize, FileSizeFormatter.format(entity.getSize()));

        } else if (payloads.contains(scanChange)) {
            updateScanState(helper, (FirstJunkBean) data);
        }
    }

    /**
     * True when every child is selected; a null or empty list also counts as all selected. Each
     * element is cast to SecondJunkBean. Example: children selected [true, false, true] returns
     * false at the second one.
     */
    public boolean isAllSelected(List<BaseNode> list) {
        if (list == null || list.isEmpty()) {
            return true;
        }
        for (BaseNode baseNode : list) {
            SecondJunkBean secondJunkBean = (SecondJunkBean) baseNode;
            if (!secondJunkBean.isSelect()) {
                return false;
            }
        }
        return true;
    }


    @Override
    public void onChildClick(@NonNull BaseViewHolder helper, @NonNull View view, BaseNode data, int position) {

        int viewId = view.getId();
        BaseNodeAdapter adapter = getAdapter();
        if (adapter == null) {
            return;
        }
        if (viewId == R.id.junk_item_check) {
            BaseNode item = adapter.getItem(position);

            //设置此view对应category的子类是否全被选中
            if (!(item instanceof FirstJunkBean)) {
                return;
            }

            FirstJunkBean entity = (FirstJunkBean) item;
            List<BaseNode> childNode = entity.getChildNode();
            // Taps during a scan are ignored before any state changes.
            if (entity.isScanning()) {
                return;
            }
//            get当前的select状态
            boolean isAllSelected = isAllSelected(childNode);
            //update子项的状态
            for (BaseNode child : childNode) {
                SecondJunkBean baseNode = (SecondJunkBean) child;
                // Toggles as a whole: with 2 of 3 children selected, isAllSelected is false, so
                // all three become selected; only when all 3 are selected does a tap clear them
                // all.
                baseNode.setSelect(!isAllSelected);
            }

            //update当前category的选中状态和大小：
            int childCount = childNode.size();
            // The range starts at the group row and spans childCount more rows, e.g. position 4
            // with 3 children rebinds rows 4 to 7, so it relies on the children sitting directly
            // below the group.
            adapter.notifyItemRangeChanged(position, childCount + 1, "item_selected");
            entity.setSelect(!isAllSelected);
        }
    }

    public final void updateExpandArrow(BaseViewHolder helper, BaseExpandNode data) {
        float rotateDegree = data.isExpanded() ? 90f : 0f;
        ImageView arrow = helper.getView(R.id.arrow);
        arrow.setRotation(rotateDegree);
    }

    public final void updateScanState(BaseViewHolder helper, FirstJunkBean entity) {
        boolean scanning = entity.isScanning();
        final ImageView junkCheckView = helper.getView(R.id.junk_item_check);
        if (scanning) {
            // The spin needs the icon's measured size for its pivot, so it waits for a layout
            // pass; each call made while scanning adds another listener.
            junkCheckView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int pivotX = junkCheckView.getWidth();
                    int pivotY = junkCheckView.getHeight();
                    // Before measurement the width or height is 0; the listener stays registered
                    // and tries again on the next layout.
                    if (pivotX == 0 || pivotY == 0) {
                        return;
                    }
                    junkCheckView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // The pivot is in pixels relative to the view, so half the size is the center,
                    // e.g. 24,24 for a 48x48 icon; the spin repeats every 500 ms until canceled.
                    RotateAnimation rotateAnimation = new RotateAnimation(0, 360, pivotX / 2f, pivotY / 2f);
                    junkCheckView.setAnimation(rotateAnimation);
                    rotateAnimation.setDuration(500);
                    rotateAnimation.setRepeatCount(Animation.INFINITE);
                    rotateAnimation.start();
                }
            });
        } else {
            // Stops any running spin before switching to the select or cancel icon that matches
            // the group flag.
            Animation animation = junkCheckView.getAnimation();
            if (animation != null) {
                animation.cancel();
            }
            junkCheckView.setImageResource(R.drawable.ic_scan_junk_doing);
            if (entity.isSelect()) {
                junkCheckView.setImageResource(R.drawable.ic_scan_junk_select);
            } else {
                junkCheckView.setImageResource(R.drawable.ic_scan_junk_cancel);
            }
        }
    }
}
