package dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.game.humpbackwhale.recover.files.R;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.core.PopupInfo;

/**
 * The app's popup builder (over XPopup): the settings a popup is shown with, and a two-button
 * confirm popup.
 */
public final class DialogBuilderHolder {
    /**
     * Only a holder of nested types; never instantiated.
     */
    private DialogBuilderHolder() {
    }

    public static final class DialogBuilder {
        private final Context context;
        /** The settings; assign them to a popup's popupInfo before showing it. */
        public final PopupInfo popupInfo = new PopupInfo();

        public DialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * An unshown confirm popup in the caller's layout (ids tv_title, tv_content, tv_confirm,
         * tv_cancel). The first button text goes on tv_confirm, which runs the first action; the
         * second text on tv_cancel, which runs the second action (may be null) and is hidden
         * when hideCancel is set.
         */
        public BasePopupView setupDialog(CharSequence title, CharSequence content,
                                         CharSequence firstText, CharSequence secondText,
                                         Runnable firstAction, Runnable secondAction,
                                         boolean hideCancel, int layoutId) {
            ConfirmPopup popup = new ConfirmPopup(context, layoutId,
                    new CharSequence[]{title, content, firstText, secondText},
                    firstAction, secondAction, hideCancel);
            // The builder's own settings object is assigned, not a copy, so popups from one
            // builder share it.
            popup.popupInfo = popupInfo;
            return popup;
        }
    }

    static final class ConfirmPopup extends CenterPopupView implements View.OnClickListener {
        /**
         * Same order as the texts array: title, content, first text, second text.
         */
        private static final int[] TEXT_IDS = {R.id.tv_title, R.id.tv_content, R.id.tv_confirm, R.id.tv_cancel};
        private final int layoutId;
        private final CharSequence[] texts;
        private final Runnable firstAction;
        private final Runnable secondAction;
        private final boolean hideCancel;

        ConfirmPopup(Context context, int layoutId, CharSequence[] texts, Runnable firstAction,
                     Runnable secondAction, boolean hideCancel) {
            super(context);
            this.layoutId = layoutId;
            this.texts = texts;
            this.firstAction = firstAction;
            this.secondAction = secondAction;
            this.hideCancel = hideCancel;
        }

        @Override
        protected int getImplLayoutId() {
            return layoutId;
        }

        @Override
        public void onCreate() {
            for (int i = 0; i < TEXT_IDS.length; i++) {
                TextView view = findViewById(TEXT_IDS[i]);
                // A layout without one of these ids simply leaves that text out.
                if (view != null) view.setText(texts[i]);
            }
            View confirm = findViewById(R.id.tv_confirm);
            View cancel = findViewById(R.id.tv_cancel);
            if (confirm != null) confirm.setOnClickListener(this);
            if (cancel != null) {
                cancel.setOnClickListener(this);
                // GONE rather than INVISIBLE, so the hidden button takes no space either.
                cancel.setVisibility(hideCancel ? GONE : VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // Any view but tv_confirm runs the second action; only the two buttons carry this
            // listener.
            Runnable action = v.getId() == R.id.tv_confirm ? firstAction : secondAction;
            if (action != null) action.run();
            // The action runs first; only a TRUE autoDismiss then closes the popup, while null or
            // false keeps it open.
            if (Boolean.TRUE.equals(popupInfo.autoDismiss)) dismiss();
        }
    }
}
