/*
 * Success notice built through the nested Builder. initView inflates the layout, wires the close
 * view to the Builder and keeps the message view, so setMessage works only after initView has run.
 * createDialog returns a plain dialog with the Builder's theme, and clicking the close view
 * dismisses it.
 */
package com.game.humpbackwhale.recover.files.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;

import com.game.humpbackwhale.recover.files.R;

import dialogbase.BaseDialogBuilder;

public class RecoverSuccessDialog extends AppCompatDialog {

    public RecoverSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder extends BaseDialogBuilder<RecoverSuccessDialog> implements View.OnClickListener {


        public TextView messageView;
        public Builder(@NonNull Context context) {
            super(context);
        }

        public Builder(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public void initView() {
            setContentView(R.layout.dialog_recover_success);
            final View closeView = contentView.findViewById(R.id.view_close);
            closeView.setOnClickListener(this);
            messageView = contentView.findViewById(R.id.tv_recover_message);
        }

        @NonNull
        @Override
        public RecoverSuccessDialog createDialog() {
            return new RecoverSuccessDialog(context, themeResId);
        }

        /**
         * Resolves the string and delegates, so both overloads write the same view.
         */
        public Builder setMessage(@StringRes int textId) {
            return setMessage(context.getString(textId));
        }

        public Builder setMessage(CharSequence text) {
            messageView.setText(text);
            return this;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Only the close view is wired to this handler, so it is the one path here that
            // dismisses.
            if (id == R.id.view_close) {
                dialog.dismiss();
            }
        }
    }
}
