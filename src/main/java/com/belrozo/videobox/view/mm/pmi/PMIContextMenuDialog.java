/*
 * Shows a context-menu dialog for a list of menu items, built through a nested fluent Builder.
 * createFromBuilder copies every Builder field onto a new dialog instance through the Builder's
 * static getters. The dialog then inflates its own layout and forwards item clicks to the base
 * class. It closes itself on any configuration change.
 */
package com.belrozo.videobox.view.mm.pmi;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.BaseListAdapter2;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.videomeetings.R;
import us.zoom.component.features.chat.UI.message.action.view.BaseContextMenuDialog;

public class PMIContextMenuDialog extends BaseContextMenuDialog {

    private static final String TAG = "PMIContextMenuDialog";

    /**
     * The horizontal offset stored from the Builder. setOffset is the only place it is assigned.
     */
    private int posX;

    private int posY;

    @NonNull
    private static PMIContextMenuDialog createFromBuilder(@NonNull Builder builder) {
        PMIContextMenuDialog instance = new PMIContextMenuDialog();
        instance.setDividerEnabled(Builder.isCancelable(builder));
        instance.setAdapter(Builder.getSource(builder));
        instance.setItemClickListener(Builder.getItemHandler(builder));
        instance.setContext(Builder.getContext(builder));
        instance.setOffset(Builder.getOffsetX(builder), Builder.getOffsetY(builder));
        instance.setExtraInfoView(Builder.getAnchorView(builder));
        instance.setDialogStyle(Builder.getAnchorGravity(builder));
        return instance;
    }

    public void setOffset(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    public static PMIContextMenuDialog create(Builder data) {
        return createFromBuilder(data);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The menu is closed rather than kept across a configuration change, such as a rotation,
        // where its offsets and anchor were measured for the old layout.
        dismiss();
    }

    /**
     * Collects the dialog's settings. Each setter returns this so calls can be chained, and
     * nothing is validated until build.
     */
    public static class Builder {
        private BaseListAdapter2<? extends BaseMenuItem> source;
        private OnItemClickListener itemHandler;
        private int offsetX;
        private int offsetY;
        private Context context;
        private View anchorView;
        private int anchorGravity;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        @NonNull
        public Builder setSource(BaseListAdapter2<? extends BaseMenuItem> src, OnItemClickListener handler) {
            this.source = src;
            this.itemHandler = handler;
            return this;
        }

        @NonNull
        public Builder setOffsets(int x, int y) {
            this.offsetX = x;
            this.offsetY = y;
            return this;
        }

        @NonNull
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        @NonNull
        public Builder setAnchorView(View v) {
            this.anchorView = v;
            return this;
        }

        @NonNull
        public Builder setAnchorGravity(int gravity) {
            this.anchorGravity = gravity;
            return this;
        }

        @NonNull
        public PMIContextMenuDialog build() {
            // Each call creates a new dialog from the Builder's current values, so one Builder can
            // produce several dialogs.
            return PMIContextMenuDialog.create(this);
        }

        @NonNull
        public PMIContextMenuDialog show(FragmentManager fm) {
            // Builds and shows the dialog in one step. The dialog is returned so the caller can
            // dismiss it later.
            PMIContextMenuDialog dialog = build();
            dialog.showWithDefaultTag(fm);
            return dialog;
        }

        /**
         * These static accessors are how createFromBuilder reads the Builder's private fields.
         */
        public static Context getContext(Builder builder) {
            return builder.context;
        }

        public static BaseListAdapter2<? extends BaseMenuItem> getSource(Builder builder) {
            return builder.source;
        }

        public static OnItemClickListener getItemHandler(Builder builder) {
            return builder.itemHandler;
        }

        public static int getOffsetX(Builder builder) {
            return builder.offsetX;
        }

        public static int getOffsetY(Builder builder) {
            return builder.offsetY;
        }

        public static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        public static View getAnchorView(Builder builder) {
            return builder.anchorView;
        }

        public static int getAnchorGravity(Builder builder) {
            return builder.anchorGravity;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Passes attachToRoot false because the fragment framework adds the returned view to its
        // container itself.
        return inflater
                .inflate(R.layout.zm_pmi_meeting_context_menu_dialog, container, false);
    }

    @Override
    public void onItemClick(View v, int position) {
        // Only delegates to the base class, so item-click handling is the same as in
        // BaseContextMenuDialog.
        super.onItemClick(v, position);
    }

}
