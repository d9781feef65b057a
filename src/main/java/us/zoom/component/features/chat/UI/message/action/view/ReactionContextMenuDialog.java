/*
 * Reaction menu built on the base bottom sheet. It is configured in one step from a Builder
 * through applyBuilder, and it inflates its own reaction layout. When the view is created, it
 * passes the header flag to the adapter if that adapter is a ReactionAdapter. It changes the base
 * closing rules: an item click closes the menu whenever dismissOnItemClick is set, whatever
 * sub-items the item has, and a message click or a configuration change also closes it. On detach,
 * a HeaderListener is told the header changed, with action 0.
 */
package us.zoom.component.features.chat.UI.message.action.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import us.zoom.component.features.chat.UI.message.action.MessageItemAction;
import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView;
import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.ChatMessageData;
import us.zoom.proguard.MessageEvent3;
import us.zoom.proguard.MessageItemClickEvent;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.ReactionAdapter;
import us.zoom.proguard.ReactionItem;
import us.zoom.proguard.ReactionListener;
import us.zoom.videomeetings.AppResources;

public class ReactionContextMenuDialog extends BaseContextMenuDialog implements AbsMessageView.OnMessageActionListener {

    /**
     * Looked up only when the adapter is a ReactionAdapter; otherwise it stays null.
     */
    @Nullable
    protected LinearLayout headerLayout;

    /**
     * Replaces the base sub-item check in onItemClick: while true, every item click closes the
     * menu.
     */
    private boolean dismissOnItemClick = true;
    private boolean showHeader = false;
    /**
     * The defaults here (autoScroll and footer on) differ from the Builder's (both off). After
     * applyBuilder the Builder's values take over.
     */
    private boolean autoScroll = true;
    private boolean footerEnabled = true;
    /**
     * Set through setPadding or applyBuilder.
     */
    private int paddingStart;
    private int paddingTop;
    private int paddingEnd;
    @Nullable
    private ChatMessageData selectedMessage;

    @Nullable
    private ReactionListener messageActionListener;

    /**
     * Only a MessageItemClick action that carries a MessageItemClickEvent closes the menu. It
     * always returns false, so the event is not consumed.
     */
    @Override
    public boolean onMessageAction(MessageItemAction action, @NonNull MessageEvent3 messageEvent) {
        if (action == MessageItemAction.MessageItemClick && messageEvent instanceof MessageItemClickEvent) {
            dismissOnMessageClick(((MessageItemClickEvent) messageEvent).getMessage());
        }
        return false;
    }

    /**
     * The message is not read; any message click simply dismisses.
     */
    private void dismissOnMessageClick(@Nullable ChatMessageData selectedMessage) {
        dismiss();
    }

    /**
     * Click listener that also receives header changes; onDetach calls it with action 0.
     */
    public interface HeaderListener extends OnItemClickListener {

        void onHeaderChanged(int action);
    }

    @Override
    public int getDialogStyle() {
        return dialogStyle;
    }

    public void setSelectedMessage(@Nullable ChatMessageData selectedMessage) {
        this.selectedMessage = selectedMessage;
    }

    public void setDismissOnItemClick(boolean dismissOnItemClick) {
        this.dismissOnItemClick = dismissOnItemClick;
    }

    /**
     * Does nothing unless the adapter is a ReactionAdapter. Otherwise it replaces the data and
     * reports a full data change.
     */
    public void setReactions(ArrayList<ReactionItem> reactions) {
        if (adapter == null || !(adapter instanceof ReactionAdapter)) {
            return;
        }
        ((ReactionAdapter) adapter).setData(reactions);
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies every Builder value through the setters, so it must run before the view is created.
     * The Builder's dialogStyle defaults to 0, so unless setDialogStyle was called, a tablet's
     * default of 1 is replaced with 0.
     */
    public void applyBuilder(@NonNull Builder builder) {
        setDividerEnabled(Builder.isDividerEnabled(builder));
        setAdapter(Builder.getAdapter(builder));
        setItemClickListener(Builder.getItemClickListener(builder));
        setContext(Builder.getContext(builder));
        setSelectedMessage(Builder.getSelectedMessage(builder));
        setShowHeader(Builder.isShowHeader(builder));
        setPadding(Builder.getPaddingStart(builder), Builder.getPaddingTop(builder), Builder.getPaddingEnd(builder));
        setExtraInfoView(Builder.getExtraInfoView(builder));
        setDialogStyle(Builder.getDialogStyle(builder));
        setDismissOnItemClick(Builder.isDismissOnItemClick(builder));
        setAutoScroll(Builder.isAutoScroll(builder));
        setFooterEnabled(Builder.isFooterEnabled(builder));
        setMessageActionListener(Builder.getMessageActionListener(builder));
    }

    public void setPadding(int paddingStart, int paddingTop, int paddingEnd) {
        this.paddingStart = paddingStart;
        this.paddingTop = paddingTop;
        this.paddingEnd = paddingEnd;
    }

    public void setMessageActionListener(@Nullable ReactionListener messageActionListener) {
        this.messageActionListener = messageActionListener;
    }

    @NonNull
    public static Builder builder(@NonNull Context context) {
        return new Builder(context);
    }

    /**
     * Holds configuration until applyBuilder copies it. The static getters let the dialog read the
     * private fields.
     */
    public static class Builder {
        @Nullable
        private final Context context;

        private final int maxWidth = LinearLayout.LayoutParams.MATCH_PARENT;
        private final int maxHeight = LinearLayout.LayoutParams.MATCH_PARENT;

        @Nullable
        private ReactionAdapter<? extends BaseMenuItem> adapter;

        @Nullable
        private HeaderListener itemClickListener;
        @Nullable
        private ChatMessageData selectedMessage;
        @Nullable
        private View extraInfoView;
        @Nullable
        private final String title;
        @Nullable
        private final SpannableStringBuilder styledTitle;
        private int dialogStyle;
        @Nullable
        private ReactionListener messageActionListener;

        /**
         * Builder defaults: divider on, dismiss on item click on, auto-scroll, footer and header
         * off.
         */
        private boolean dividerEnabled = true;
        private boolean footerEnabled;
        private boolean showHeader;
        private boolean dismissOnItemClick = true;
        private boolean autoScroll = false;
        private int paddingStart;
        private int paddingTop;
        private int paddingEnd;

        /**
         * title and styledTitle are always null; only the context comes from the caller.
         */
        public Builder(@Nullable Context context) {
            super();
            this.title = null;
            this.styledTitle = null;
            this.context = context;
        }

        public static Context getContext(Builder builder) {
            return builder.context;
        }

        /**
         * Returns the raw ReactionAdapter type, which setAdapter accepts.
         */
        public static ReactionAdapter getAdapter(Builder builder) {
            return builder.adapter;
        }

        public static boolean isDividerEnabled(Builder builder) {
            return builder.dividerEnabled;
        }

        public static HeaderListener getItemClickListener(Builder builder) {
            return builder.itemClickListener;
        }

        public static int getPaddingEnd(Builder builder) {
            return builder.paddingEnd;
        }

        public static int getPaddingStart(Builder builder) {
            return builder.paddingStart;
        }

        public static int getPaddingTop(Builder builder) {
            return builder.paddingTop;
        }

        public static boolean isShowHeader(Builder builder) {
            return builder.showHeader;
        }

        public static ChatMessageData getSelectedMessage(Builder builder) {
            return builder.selectedMessage;
        }

        public static View getExtraInfoView(Builder builder) {
            return builder.extraInfoView;
        }

        public static int getDialogStyle(Builder builder) {
            return builder.dialogStyle;
        }

        public static boolean isDismissOnItemClick(Builder builder) {
            return builder.dismissOnItemClick;
        }

        public static boolean isAutoScroll(Builder builder) {
            return builder.autoScroll;
        }

        public static boolean isFooterEnabled(Builder builder) {
            return builder.footerEnabled;
        }

        public static ReactionListener getMessageActionListener(Builder builder) {
            return builder.messageActionListener;
        }

        @NonNull
        public Builder setAdapterAndListener(ReactionAdapter<? extends BaseMenuItem> adapter, HeaderListener itemClickListener) {
            this.adapter = adapter;
            this.itemClickListener = itemClickListener;
            return this;
        }

        @NonNull
        public Builder setDividerEnabled(boolean dividerEnabled) {
            this.dividerEnabled = dividerEnabled;
            return this;
        }

        @NonNull
        public Builder setShowHeader(boolean showHeader) {
            this.showHeader = showHeader;
            return this;
        }

        @NonNull
        public Builder setFooterEnabled(boolean footerEnabled) {
            this.footerEnabled = footerEnabled;
            return this;
        }

        @NonNull
        public Builder setAutoScroll(boolean autoScroll) {
            this.autoScroll = autoScroll;
            return this;
        }

        /**
         * These values reach the dialog only through applyBuilder.
         */
        @NonNull
        public Builder setPadding(int start, int top, int end) {
            this.paddingStart = start;
            this.paddingTop = top;
            this.paddingEnd = end;
            return this;
        }

        @NonNull
        public Builder setSelectedMessage(ChatMessageData selectedMessage) {
            this.selectedMessage = selectedMessage;
            return this;
        }

        @NonNull
        public Builder setExtraInfoView(@Nullable View extraInfoView) {
            this.extraInfoView = extraInfoView;
            return this;
        }

        @NonNull
        public Builder setDialogStyle(int style) {
            this.dialogStyle = style;
            return this;
        }

        @NonNull
        public Builder setDismissOnItemClick(boolean dismissOnItemClick) {
            this.dismissOnItemClick = dismissOnItemClick;
            return this;
        }

        /**
         * Returns the same builder, like the other setters.
         */
        public Builder setMessageActionListener(@Nullable ReactionListener messageActionListener) {
            this.messageActionListener = messageActionListener;
            return this;
        }

    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public void setFooterEnabled(boolean footerEnabled) {
        this.footerEnabled = footerEnabled;
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    /**
     * Left empty, so this menu ignores sheet slide offsets.
     */
    @Override
    public void onBottomSheetSlide(@NonNull View bottomSheet, float slideOffset) {

    }

    @Nullable
    public ChatMessageData getSelectedMessage() {
        return selectedMessage;
    }

    /**
     * True only when a dialog exists and is currently visible.
     */
    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        // Closes the menu on any configuration change, after the superclass has handled it.
        dismiss();
    }

    private void refreshView() {
        getView();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must also hold the ids that the base onViewCreated looks up: dialog_view,
        // btnCancel, extra_info_slot and menu_list.
        return inflater.inflate(AppResources.layout.zm_reaction_context_menu_dialog_meta, container, false);
    }

    @Override
    public void onDetach() {
        // The header listener is notified only when the adapter reports a header. This runs before
        // super.onDetach.
        if (adapter != null && adapter.hasHeader() && itemClickListener instanceof HeaderListener) {
            ((HeaderListener) itemClickListener).onHeaderChanged(0);
        }
        super.onDetach();
    }

    @Override
    public void onItemClick(@Nullable View v, int position) {
        // Unlike the base, this ignores sub-items: the listener runs first, then the flag alone
        // decides whether to close.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, position);
        }
        if (dismissOnItemClick) {
            dismiss();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Header setup needs a ReactionAdapter; any other adapter keeps the base view setup only.
        if (!(adapter instanceof ReactionAdapter)) {
            return;
        }
        ReactionAdapter<?> reactionAdapter = (ReactionAdapter<?>) adapter;
        // Runs after the base has attached the adapter to the list, so the header flag applies to
        // the list already in place.
        reactionAdapter.setShowHeader(showHeader);
        headerLayout = view.findViewById(AppResources.ViewIds.reaction_header_layout);
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        return false;
    }
}
