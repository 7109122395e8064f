/*
 * Binds each AppInfoBean of the list to one row of the given layout, with icon and label taken
 * straight from the bean. BaseQuickAdapter calls convert for every row it shows.
 */
package com.game.humpbackwhale.recover.files.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.game.humpbackwhale.recover.files.R;
import com.game.humpbackwhale.recover.files.model.AppInfoBean;

import java.util.List;

/** APK backup rows: icon, label, and whether the app's APK is saved ("Saved") or not yet ("Save"). */
public class AppAdapter extends BaseQuickAdapter<AppInfoBean, BaseViewHolder> {
    private final Context context;

    public AppAdapter(int layoutResId, List<AppInfoBean> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, AppInfoBean item) {
        holder.<ImageView>getView(R.id.item_app_icon).setImageDrawable(item.getApkIcon());
        holder.setText(R.id.item_app_name, item.getApkName());
        // isProtection true shows R.string.app_state_saved and false shows
        // R.string.app_state_save. The text is set again on every bind, so a recycled row never
        // keeps an earlier app's state.
        holder.setText(R.id.item_app_state, context.getString(item.isProtection() ? R.string.app_state_saved : R.string.app_state_save));
    }
}
