/*
 * A concrete context menu sheet assembled through a fluent Builder. The Builder collects the
 * adapter, listeners, context and optional extra views, and build copies them into a new dialog
 * through the base class setters. The dialog inflates its own layout and, in landscape, limits the
 * content width to half the display. Builder.show builds the dialog and shows it under the default
 * tag in one step.
 */
package us.zoom.zmsg.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.videomeetings.R;

public class SimpleContextMenuDialog extends BaseContextMenuDialog {
    @NonNull
    public static Builder builder(@NonNull Context context) {
        return new Builder(context);
    }

    @NonNull
    private static SimpleContextMenuDialog buildDialog(@NonNull Builder builder) {
        // Builder flags feed base-class settings as follows: cancelable drives both cancelability
        // and the divider, dismissible the scrollbar, fullScreen the reverse layout, and
        // allowStateLoss the accessibility click provider.
        SimpleContextMenuDialog dialog = new SimpleContextMenuDialog();
        boolean isCancelable = Builder.isCancelable(builder);
        dialog.setShowDivider(isCancelable);
        dialog.setCancelable(isCancelable);
        dialog.setAdapter(Builder.getAdapter(builder));
        dialog.setItemClickListener(Builder.getItemClickListener(builder));
        dialog.setOnCancelListener(Builder.getCancelListener(builder));
        dialog.setContext(Builder.getContext(builder));
        dialog.setExtraInfoView(Builder.getAnchorView(builder));
        dialog.setBottomExtraInfoView(Builder.getBottomView(builder));
        dialog.setShowScrollbar(Builder.isDismissible(builder));
        dialog.setReverseLayout(Builder.isFullScreen(builder));
        // Runs before any view exists, so here only the flag is stored, and onViewCreated applies
        // it later.
        dialog.setItemClickEnabled(Builder.isAllowStateLoss(builder));
        return dialog;
    }

    public static SimpleContextMenuDialog create(Builder builder) {
        SimpleContextMenuDialog dialog = buildDialog(builder);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This layout must provide the ids that the base onViewCreated looks up, plus
        // content_layout.
        return inflater.inflate(R.layout.zm_simple_reaction_context_menu_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Base setup runs first, and content_layout is cast without a null check.
        super.onViewCreated(view, savedInstanceState);
        ConstraintLayout content = (ConstraintLayout) view.findViewById(R.id.content_layout);
        // In landscape the content is capped at half the display width; for example, a 2400 px
        // wide display allows at most 1200 px.
        if (context != null && DisplayUtils.isLandscape(context)) {
            content.setMaxWidth(DisplayUtils.getDisplayWidth(context) / 2);
        }
    }

    @Override
    public void setDialogTheme(int dialogTheme) {
        super.setDialogTheme(dialogTheme);
    }

    public static class Builder {
        @Nullable
        private BaseListAdapter2<? extends BaseMenuItem> adapter;
        @Nullable
        private Context context;
        /**
         * Defaults to cancelable, which also turns the divider on.
         */
        private boolean cancelable = true;
        @Nullable
        private OnItemClickListener itemClickListener;
        @Nullable
        private DialogInterface.OnCancelListener cancelListener;
        @Nullable
        private View anchorView;
        @Nullable
        private View bottomView;
        /**
         * Defaults to false, like dismissible and allowStateLoss.
         */
        private boolean fullScreen;
        private boolean dismissible = false;
        private boolean allowStateLoss = false;

        /**
         * Static accessors that let buildDialog read the private fields.
         */
        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static BaseListAdapter2 getAdapter(Builder builder) {
            return builder.adapter;
        }

        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        public static OnItemClickListener getItemClickListener(Builder builder) {
            return builder.itemClickListener;
        }

        @NonNull
        public Builder setAdapter(BaseListAdapter2<? extends BaseMenuItem> adapter, OnItemClickListener listener) {
            this.adapter = adapter;
            this.itemClickListener = listener;
            return this;
        }

        @NonNull
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        @NonNull
        public Builder setDismissible(boolean dismissible) {
            this.dismissible = dismissible;
            return this;
        }

        @NonNull
        public Builder setFullScreen(boolean fullScreen) {
            this.fullScreen = fullScreen;
            return this;
        }

        /**
         * A null context makes the built dialog fall back to a placeholder that closes as soon as
         * it starts.
         */
        public Builder(@Nullable Context context) {
            this.context = context;
        }

        @NonNull
        public Builder setAnchorView(@Nullable View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        @NonNull
        public Builder setBottomView(@Nullable View anchorView) {
            this.bottomView = anchorView;
            return this;
        }

        @NonNull
        public Builder setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
            this.cancelListener = onCancelListener;
            return this;
        }

        public static DialogInterface.OnCancelListener getCancelListener(Builder builder) {
            return builder.cancelListener;
        }

        public static View getAnchorView(Builder builder) {
            return builder.anchorView;
        }

        public static View getBottomView(Builder builder) {
            return builder.bottomView;
        }

        public static boolean isFullScreen(Builder builder) {
            return builder.fullScreen;
        }


        public static boolean isDismissible(Builder builder) {
            return builder.dismissible;
        }

        public Builder setAllowStateLoss(boolean allow) {
            this.allowStateLoss = allow;
            return this;
        }

        public static boolean isAllowStateLoss(Builder builder) {
            return builder.allowStateLoss;
        }

        @NonNull
        public SimpleContextMenuDialog build() {
            return SimpleContextMenuDialog.create(this);
        }

        @NonNull
        public SimpleContextMenuDialog show(FragmentManager fragmentManager) {
            SimpleContextMenuDialog dialog = this.build();
            dialog.showDialog(fragmentManager);
            return dialog;
        }
    }
}
