/*
 * Message dialog with an optional title, a message and two buttons, put together through the
 * nested Builder. initView inflates the layout and keeps the four views. The setters write
 * straight into those views, so they work only after initView has run. createDialog applies the
 * button background and wires both buttons to the Builder. The Builder's onClick forwards each
 * click to the DialogActionListener and then dismisses the dialog unless auto dismiss was turned
 * off.
 */
package com.game.humpbackwhale.recover.files.dialog;

import dialogbase.BaseDialogBuilder;
import dialoglistener.DialogActionListener;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDialog;

import com.game.humpbackwhale.recover.files.R;

/**
 * 消息弹窗
 *
 */
public class DeleteMsgDialog extends AppCompatDialog {
    public DeleteMsgDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder extends BaseDialogBuilder<DeleteMsgDialog> implements View.OnClickListener {

        public TextView titleView;
        public TextView messageView;
        public TextView positiveButton;
        public TextView negativeButton;

        /**
         * Drawable resource id used for both buttons; 0, the default, keeps the layout's own
         * background.
         */
        public int buttonBackground;
        public DialogActionListener listener;
        /**
         * When false, button clicks still call the listener but leave the dialog open.
         */
        public boolean cancelable = true;
        public Builder(@NonNull Context context) {
            this(context, R.style.MessageDialogStyle);
        }

        public Builder(@NonNull Context context, @StyleRes int themeResId) {
            super(context, themeResId);
        }

        @Override
        public void initView() {
            setContentView(R.layout.dialog_message);

            titleView = contentView.findViewById(R.id.tv_title);
            messageView = contentView.findViewById(R.id.tv_message);
            positiveButton = contentView.findViewById(R.id.btn_positive);
            negativeButton = contentView.findViewById(R.id.btn_negative);
        }

        @NonNull
        @Override
        public DeleteMsgDialog createDialog() {
            final DeleteMsgDialog dialog = new DeleteMsgDialog(context, themeResId);
            // Only positive resource ids are applied, so an unset value leaves both backgrounds
            // untouched.
            if (buttonBackground > 0) {
                positiveButton.setBackgroundResource(buttonBackground);
                negativeButton.setBackgroundResource(buttonBackground);
            }

            // Both buttons report to this Builder rather than straight to the listener.
            positiveButton.setOnClickListener(this);
            negativeButton.setOnClickListener(this);
            return dialog;
        }

        @Override
        public Builder setAutoDismiss(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setMessageColor(@ColorInt int color) {
            messageView.setTextColor(color);
            return this;
        }

        public Builder setButtonBackground(@DrawableRes int resId) {
            buttonBackground = resId;
            return this;
        }

        public Builder setTitle(@StringRes int textId) {
            return setTitle(context.getString(textId));
        }

        public Builder setTitle(CharSequence text) {
            titleView.setText(text);
            // The view is shown for non-empty text but never hidden again, so an empty title keeps
            // whatever visibility the layout or an earlier call gave it.
            if (!TextUtils.isEmpty(text)) {
                titleView.setVisibility(View.VISIBLE);
            }
            return this;
        }

        public Builder setMessage(@StringRes int textId) {
            return setMessage(context.getText(textId));
        }

        public Builder setMessage(CharSequence text) {
            messageView.setText(text);
            // Follows the same rule as the title: the view is shown for non-empty text and never
            // hidden.
            if (!TextUtils.isEmpty(text)) {
                messageView.setVisibility(View.VISIBLE);
            }
            return this;
        }

        public Builder setMessageGravity(int gravity) {
            messageView.setGravity(gravity);
            return this;
        }

        public Builder setPositiveText(@StringRes int textId) {
            return setPositiveText(context.getString(textId));
        }

        public Builder setPositiveText(CharSequence text) {
            positiveButton.setText(text);
            // Any text, even empty, makes the button visible; a button whose text is never set
            // keeps its layout visibility.
            positiveButton.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setPositiveTextColor(@ColorInt int color) {
            positiveButton.setTextColor(color);
            return this;
        }

        public Builder setNegativeText(@StringRes int textId) {
            return setNegativeText(context.getString(textId));
        }

        public Builder setNegativeText(CharSequence text) {
            negativeButton.setText(text);
            negativeButton.setVisibility(View.VISIBLE);
            return this;
        }

        public Builder setNegativeTextColor(@ColorInt int color) {
            negativeButton.setTextColor(color);
            return this;
        }

        public Builder setListener(DialogActionListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // The listener receives the dialog so it can act on it; with no listener the click
            // still goes on to autoDismiss.
            if (id == R.id.btn_negative) {
                if (listener != null) {
                    listener.onCancel(dialog);
                }
            } else if (id == R.id.btn_positive) {
                if (listener != null) {
                    listener.onConfirm(dialog);
                }
            }

            // Runs after the listener, so the listener sees the dialog still showing.
            autoDismiss();
        }

        @Override
        public void autoDismiss() {
            if (cancelable) {
                dialog.dismiss();
            }
        }
    }
}
