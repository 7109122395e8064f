/*
 * Renders the child rows of the junk list: an icon from the item's drawable or a placeholder when
 * it has none, the file name, its formatted size and a select icon. On an item_selected payload
 * only the select icon is redrawn, which is how a group toggle in the group provider refreshes its
 * children.
 */
package app.junk;

import common.FileSizeFormatter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.model.node.SecondJunkBean;

import java.util.List;

public class SecondJunkProvider extends BaseNodeProvider {
    public SecondJunkProvider() {
    }

    public SecondJunkProvider(int i) {
    }

    @Override
    public int getItemViewType() {
        // Type 2 matches child nodes; group rows use type 1.
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_provider_second;
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BaseNode node) {
        SecondJunkBean entity = (SecondJunkBean) node;
        ImageView thumbImageView = baseViewHolder.getView(R.id.scan_junk_icon);
        Drawable appDrawable = entity.getDrawable();
        // A null drawable falls back to the placeholder, so a recycled view does not keep the
        // previous row's icon.
        if (appDrawable != null) {
            thumbImageView.setImageDrawable(appDrawable);
        } else {
            thumbImageView.setImageResource(R.drawable.ad_placeholder_1_1);
        }
        baseViewHolder.setText(R.id.item_name, entity.getFileName());

        baseViewHolder.setText(R.id.junk_child_size, FileSizeFormatter.format(entity.getFileSize()));
        updateSelectIcon(baseViewHolder, entity);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BaseNode data, @NonNull List<?> payloads) {
        super.convert(helper, data, payloads);
        // Other payloads change nothing here beyond the base call.
        if (payloads.contains("item_selected")) {
            updateSelectIcon(helper, data);
        }
    }

    /**
     * Shows the select or cancel icon from the item's flag; the node must be a SecondJunkBean.
     */
    public final void updateSelectIcon(BaseViewHolder helper, BaseNode data) {
        ImageView selectView = helper.getView(R.id.junk_child_check);
        SecondJunkBean entity = (SecondJunkBean) data;
        if (entity.isSelect()) {
            selectView.setImageResource(R.drawable.ic_scan_junk_select);
        } else {
            selectView.setImageResource(R.drawable.ic_scan_junk_cancel);
        }
    }
}
