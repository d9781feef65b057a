/*
 * Shows a context menu for one chat message. The menu combines a header view, a row of sample
 * reaction emoji, an optional emoji panel and the inherited menu list. A Builder collects
 * settings, and applyBuilder copies them into the dialog; onViewCreated then finds the views, sets
 * the sample row's visibility and binds the header. After the first layout pass it shrinks the
 * list and moves the header so the panel fits the screen height. Emoji picks, sample taps, menu
 * clicks and panel offsets reach the item click listener only when it is a ReactionEventListener.
 * A messenger listener added in onViewCreated and removed in onDetach dismisses the menu on
 * shortcut updates and refreshes shortcut icons when they download.
 */
package us.zoom.zmsg.view.mm.message;

import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belrozo.videobox.ptapp.ZMsgProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.proguard.BaseMenuItem;
import us.zoom.proguard.ChatContext2;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.ContextMenuItem;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.EmojiItem;
import us.zoom.proguard.EmojiSelectionListener;
import us.zoom.proguard.ListItemData;
import us.zoom.proguard.MessageEvent3;
import us.zoom.proguard.MessageOperationHelper;
import us.zoom.proguard.OnItemClickListener;
import us.zoom.proguard.SessionPropertiesStore;
import us.zoom.proguard.SpanRange;
import us.zoom.proguard.ScreenUtils;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.chatapp.model.ChatAppInfo;
import us.zoom.zmsg.model.MMZoomFile;
import us.zoom.zmsg.ptapp.IZoomMessengerUIListener;
import us.zoom.zmsg.ptapp.SimpleZoomMessengerUIListener;
import us.zoom.zmsg.view.BaseContextMenuDialog;
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView;
import us.zoom.component.features.chat.UI.message.action.MessageItemAction;
import us.zoom.zmsg.view.mm.ReactionEmojiContextMenuHeaderView;
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;

/**
 * Subclasses supply setupViews, which showPanel calls to build the emoji panel while
 * emojiPanelView is still null.
 */
public abstract class ReactionContextMenuDialog extends BaseContextMenuDialog
    implements AbsMessageView.OnMessageActionListener, EmojiSelectionListener,
        ReactionEmojiSampleView.OnReactionEmojiSampleListener, ChatContext2 {

    /**
     * When true, onItemClick dismisses the dialog after forwarding the click; applyBuilder sets it
     * from the builder's menuEnabled flag.
     */
    private boolean dismissOnItemClick = true;
    /**
     * Passed to the adapter's compact mode in onViewCreated, and when true it suppresses the 48dp
     * start margin of an indented header.
     */
    private boolean compactHeader = false;
    private boolean showHeader = true;
    /**
     * When false, updateEmojiSample hides the sample row whatever the emoji flag says and skips
     * binding it.
     */
    private boolean showSampleView = true;
    @Nullable
    private ChatMessageItem sessionInfo;
    @Nullable
    private SessionPropertiesStore sessionPropertiesStore;
    @Nullable
    protected LinearLayout reactionHeaderLayout;

    @Nullable
    private ConstraintLayout emojiPanelLayout;

    @Nullable
    private ReactionEmojiContextMenuHeaderView headerView;

    @Nullable
    protected CommonIEmojiPanelView emojiPanelView;
    @Nullable
    private ReactionEmojiSampleView emojiSampleView;
    private int anchorTop;
    /**
     * Header position used by the layout listener: a positive value shrinks the height available
     * below it, and a negative value takes the panel-top branch when the panel overflows.
     */
    private int topOffset;
    /**
     * Added to the computed panel height and, in the negative-offset branch, to the shift.
     */
    private int extraOffset;

    /**
     * Every forward in this class checks for this type first, so a plain OnItemClickListener
     * receives none of these callbacks.
     */
    public interface ReactionEventListener extends OnItemClickListener {
        void onEmojiSelected(View emojiView, int index, CharSequence text,
                @Nullable String path, Object params);

        void onSampleClick(@Nullable View sampleView, @Nullable ChatMessageItem sessionData);

        /**
         * Receives how far the header was moved up to fit, and 0 from onDetach.
         */
        void onPanelOffset(int offset);

        void onMenuItemClick(View view, int position);
    }

    public void setShowHeader(boolean show) {
        this.showHeader = show;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Dismissed rather than laid out again, because the offsets and height limits were
        // computed for the old screen size.
        dismiss();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.zm_reaction_context_menu_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a MessageOperationHelper adapter nothing below runs: no header binding, no
        // sample row, no layout listener and no messenger listener.
        if (!(adapter instanceof MessageOperationHelper)) {
            return;
        }
        ((MessageOperationHelper<?>) adapter).setCompactMode(compactHeader);
        reactionHeaderLayout = view.findViewById(R.id.reaction_header_layout);
        headerView = view.findViewById(R.id.header_view);
        emojiPanelLayout = view.findViewById(R.id.emoji_panel_layout);
        // On tablets the panel is capped at half the display width.
        if (context != null && DisplayUtils.isTablet(context) && emojiPanelLayout != null){
            emojiPanelLayout.setMaxWidth(DisplayUtils.getDisplayWidth(context)/2);
        }

        emojiSampleView = view.findViewById(R.id.reaction_emoji_sample_view);
        // Must follow the lookup of emojiSampleView, because updateEmojiSample returns early while
        // that field is null.
        updateEmojiSample();
        // The header shows only when it is enabled, the adapter reports a header and the dialog
        // theme is not 2; onSlide checks the same conditions.
        final boolean showHeaderView = showHeader && adapter.hasHeader() && dialogTheme != 2;
        if (headerView != null) {
            headerView.setVisibility(showHeaderView ? View.VISIBLE : View.GONE);
            View contentView = headerView.getContentView();
            if (contentView != null) {
                contentView.setOnClickListener(this::onCloseClick);
            }
            if (showHeaderView) {
                if (sessionInfo != null && sessionInfo.needHeaderIndent) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) headerView.getLayoutParams();
                    // The 48dp start margin applies only when the message asks for an indent and
                    // the header is not compact; the cast needs the header's parent to be a
                    // RelativeLayout.
                    if (!compactHeader) {layoutParams.setMarginStart(DisplayUtils.dip2px(context, 48f));}
                }
                headerView.bindData(sessionInfo, anchorTop, topOffset, extraOffset, this);
            }
        }
        if (emojiPanelLayout != null) {
            final boolean showHeaderViewFinal = showHeaderView;
            // Once laid out, shrink the menu list and move the header so the whole panel fits on screen.
            emojiPanelLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removed first so the adjustment runs once; the setLayoutParams calls below
                    // trigger further layout passes that would otherwise call this again.
                    emojiPanelLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // If any view is missing, the inflated layout is left as it is.
                    if (context == null || headerView == null
                            || emojiSampleView == null
                            || menuList == null
                            || cancelButton == null
                            || extraInfoSlot == null) {
                        return;
                    }

                    ViewGroup.MarginLayoutParams headerLp =
                            (ViewGroup.MarginLayoutParams) headerView.getLayoutParams();
                    ViewGroup.MarginLayoutParams emojiSampleLp =
                            (ViewGroup.MarginLayoutParams) emojiSampleView.getLayoutParams();
                    ViewGroup.MarginLayoutParams listLp =
                            (ViewGroup.MarginLayoutParams) menuList.getLayoutParams();
                    ViewGroup.MarginLayoutParams sampleContainerLp =
                            (ViewGroup.MarginLayoutParams) cancelButton.getLayoutParams();
                    ViewGroup.MarginLayoutParams extraLp =
                            (ViewGroup.MarginLayoutParams) extraInfoSlot.getLayoutParams();
                    // Each height below is the view's measured height plus its vertical margins,
                    // or 0 when the view is GONE.
                    int maxHeight = DisplayUtils.getDisplayHeight(context);
                    int statusBarHeight = ScreenUtils.getStatusBarHeight(context);
                    int extraFrameHeight = extraOffset;
                    int extraInfoHeight = 0;
                    if (extraInfoSlot.getVisibility() != View.GONE) {
                        extraInfoHeight = extraInfoSlot.getMeasuredHeight() + extraLp.topMargin + extraLp.bottomMargin;
                    }

                    int sampleViewHeight = 0;
                    if (emojiSampleView.getVisibility() != View.GONE) {
                        sampleViewHeight = emojiSampleView.getMeasuredHeight() + emojiSampleLp.topMargin + emojiSampleLp.bottomMargin;
                    }
                    int sampleContainerHeight = 0;
                    if (cancelButton.getVisibility() != View.GONE) {
                        sampleContainerHeight = cancelButton.getMeasuredHeight() + sampleContainerLp.topMargin + sampleContainerLp.bottomMargin;
                    }
                    int listMeasuredHeight = 0;
                    if (menuList.getVisibility() != View.GONE) {
                        listMeasuredHeight = menuList.getMeasuredHeight() + listLp.topMargin + listLp.bottomMargin;
                    }
                    if(menuList != null) {
                        // Space left for the list is the display height minus the status bar,
                        // extra info, sample row, cancel area and a 48dp reserve. Example: 2000 −
                        // 100 − 0 − 150 − 150 − 144 (48dp at density 3) = 1456. If the list
                        // measured 1600, then with a 144px minimum item height the factor is about
                        // 10.1, which goes to setMenuCount.
                        int refViewHeight = maxHeight - statusBarHeight - extraInfoHeight - sampleViewHeight - sampleContainerHeight - DisplayUtils.dip2px(context, 48f);
                        if (refViewHeight < listMeasuredHeight) {
                            float menuHeightFactor = refViewHeight / (float)getResources().getDimension(R.dimen.zm_action_sheet_menu_min_height);
                            menuList.setMenuCount(menuHeightFactor);
                            if (menuList.getVisibility() != View.GONE) {
                                listMeasuredHeight = menuList.getMeasuredHeight() + listLp.topMargin + listLp.bottomMargin;
                            }
                        }
                    }
                    if (showHeaderViewFinal) {
                        // Total panel height is the content plus 8dp, at least 270dp, plus
                        // extraOffset. Example at density 3: content 1300 gives max(1324, 810) =
                        // 1324, then 1324 + 0.
                        int singleHeight = extraInfoHeight + sampleViewHeight + sampleContainerHeight + listMeasuredHeight;
                        int totalHeight = Math.max(singleHeight + DisplayUtils.dip2px(context, 8), DisplayUtils.dip2px(context, 270))
                                + extraFrameHeight;
                        int offset = topOffset;
                        int refHeight = maxHeight;
                        // A positive topOffset uses that much of the display above the header, so
                        // the reference height shrinks by it.
                        if (offset > 0) {
                            refHeight -= offset;
                        }

                        // If the panel overflows, a negative offset derives the shift from the
                        // panel's current top, and otherwise the shift is the overflow. Example:
                        // display 2000 and topOffset 900 give a reference of 1100; a total of 1324
                        // gives a shift of 224, so the top margin is 900 − 224 − 100 = 576 with a
                        // 100px status bar.
                        if (refHeight < totalHeight) {
                            int finalOffset;
                            if (offset < 0) {
                                int panelTop = emojiPanelLayout.getTop();
                                int offsetValue = topOffset - panelTop + extraFrameHeight + headerLp.bottomMargin;
                                finalOffset = offsetValue;
                            } else {
                                finalOffset = totalHeight - refHeight;
                            }
                            headerLp.topMargin = topOffset - finalOffset - statusBarHeight;
                            headerView.setLayoutParams(headerLp);
                            if (itemClickListener instanceof ReactionEventListener) {
                                ((ReactionEventListener) itemClickListener).onPanelOffset(finalOffset);
                            }
                        } else {
                            // The panel fits, so the header sits at topOffset less the status bar
                            // and no offset is reported.
                            headerLp.topMargin = offset - statusBarHeight;
                            headerView.setLayoutParams(headerLp);
                        }
                    }
                }
            });
        }
        // Added on every view creation; onDetach removes it.
        getMessengerInst().getMessengerUIListenerMgr().addListener(messengerListener);
    }

    /**
     * showPanel calls this each time emojiPanelView is null, so an implementation that leaves that
     * field null is called again on the next showPanel.
     */
    public abstract void setupViews(@NonNull View view);

    @Nullable
    public ChatMessageItem getSessionInfo() {
        return sessionInfo;
    }

    public void setSessionInfo(@Nullable ChatMessageItem sessionInfo) {
        this.sessionInfo = sessionInfo;
    }

    @Override
    public void onDetach() {
        // Sends 0 whenever the adapter has a header, whether or not a shift was reported earlier.
        if (adapter != null && adapter.hasHeader() && itemClickListener instanceof ReactionEventListener) {
            ((ReactionEventListener) itemClickListener).onPanelOffset(0);
        }
        getMessengerInst().getMessengerUIListenerMgr().removeListener(messengerListener);
        super.onDetach();
    }

    /**
     * Callback when an item has been selected.
     */
    @Override
    public void onItemClick(View v, int position) {
        // The click is forwarded before any dismissal, so the listener runs while the dialog is
        // still attached.
        if (itemClickListener instanceof ReactionEventListener) {
            ((ReactionEventListener) itemClickListener).onMenuItemClick(v, position);
        }
        if (dismissOnItemClick) {
            dismiss();
        }
    }

    @Override
    public boolean onItemLongClick(View v, int position) {
        // Returns false, so long clicks are never consumed here.
        return false;
    }

    @Override
    public int getDialogTheme() {
        return dialogTheme;
    }

    /**
     * The selected message is ignored; selecting only closes the menu.
     */
    private void onSessionSelected(@Nullable ChatMessageItem sessionData) {
        dismiss();
    }

    /**
     * The message and file are ignored; the action only closes the menu.
     */
    private void onFileAction(@Nullable ChatMessageItem sessionData, @Nullable MMZoomFile zoomFile) {
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void onCommonEmojiClick(@Nullable EmojiItem elementInfo) {
        // Ignored until the emoji panel exists. The emoji is forwarded with a null view, index 0
        // and this dialog's session info as params.
        if (elementInfo == null || emojiPanelView == null) {
            return;
        }
        if (itemClickListener instanceof ReactionEventListener) {
            ((ReactionEventListener) itemClickListener)
                    .onEmojiSelected(null, 0, elementInfo.getEmoji(), elementInfo.getKey(), sessionInfo);
        }
    }

    @Override
    public void onZoomEmojiClick(@Nullable SpanRange spanRange) {

    }

    private void updateEmojiSample() {
        if (!(adapter instanceof MessageOperationHelper) || emojiSampleView == null) {
            return;
        }
        // Hidden for a PMC group where sending isn't allowed, or when reactions are disabled on
        // the message; otherwise, including when sessionInfo is null, visibility follows the
        // adapter's emoji flag.
        if (sessionInfo != null &&
                ((getMessengerInst().isPMCGroup(sessionInfo.sessionId) && !getMessengerInst().isPMCCanSendMessage(sessionInfo.sessionId))
                || sessionInfo.isReactionDisabled())) {
            emojiSampleView.setVisibility(View.GONE);
        } else {
            boolean isEmojiEnabled = ((MessageOperationHelper<?>) adapter).isEmojiEnabled();
            emojiSampleView.setVisibility(isEmojiEnabled ? View.VISIBLE : View.GONE);
        }
        // A false showSampleView overrides the rule above, and the store, message and listener are
        // bound only when it is true.
        if (!showSampleView) {
            emojiSampleView.setVisibility(View.GONE);
        } else {
            emojiSampleView.setChatSessionPropertiesStore(sessionPropertiesStore);
            emojiSampleView.bindMessage(sessionInfo);
            emojiSampleView.setOnReactionEmojiSampleListener(this);
        }
    }

    @Override
    public void onSampleClick(@Nullable View emojiView, @Nullable ChatMessageItem sessionData) {
        if (itemClickListener instanceof ReactionEventListener) {
            ((ReactionEventListener) itemClickListener).onSampleClick(emojiView, sessionData);
        }
        dismiss();
    }

    /**
     * Shows the existing panel again if there is one, or builds it through setupViews; it does
     * nothing before the dialog's view exists.
     */
    private void showPanel() {
        View contentView = getView();
        if (contentView == null) {
            return;
        }
        if (emojiPanelView != null) {
            emojiPanelView.setVisibility(View.VISIBLE);
        } else {
            setupViews(contentView);
        }
    }

    @Override
    public void onEmojiSelected(View view, int position, CharSequence emojiText, @Nullable String key, Object object) {
        // Only the emoji text and key are kept; the view, position and object are replaced by
        // null, 0 and this dialog's session info.
        if (itemClickListener instanceof ReactionEventListener) {
            ((ReactionEventListener) itemClickListener).onEmojiSelected(null, 0, emojiText, key, sessionInfo);
        }
    }

    @Override
    public boolean onMessageAction(MessageItemAction action, @NonNull MessageEvent3 itemData) {
        // A plain item click goes to onSessionSelected and a click on a single element goes to
        // onFileAction, and both dismiss. Returns false in every case, so the action is never
        // consumed.
        if (action == MessageItemAction.MessageItemClick
                && itemData instanceof ListItemData) {
            onSessionSelected(((ListItemData) itemData).getMessage());
        } else if (action == MessageItemAction.MessageItemClickSingleElement
                && itemData instanceof ListItemData) {
            ListItemData item = (ListItemData) itemData;
            onFileAction(item.getMessage(), item.getZoomFile());
        }
        return false;
    }

    /**
     * Takes effect only with a MessageOperationHelper adapter. It replaces the data, refreshes the
     * whole list and re-applies the sample-row visibility rules.
     */
    public void updateItems(ArrayList<ContextMenuItem> items) {
        if (adapter != null && adapter instanceof MessageOperationHelper) {
            ((MessageOperationHelper<?>) adapter).setData(items);
            adapter.notifyDataSetChanged();
            updateEmojiSample();
        }
    }

    @NonNull
    private final IZoomMessengerUIListener messengerListener = new SimpleZoomMessengerUIListener() {

        @Override
        public void Notify_MessageShortcutsUpdate() {
            // The state-loss variant lets this dismissal run even after the host's state has been
            // saved.
            dismissAllowingStateLoss();
        }

        @Override
        public void Notify_MessageShotcutIconDownloaded(@NonNull ZMsgProtos.OneChatAppShortcutIcon oneShortcutIcon) {
            if (adapter == null) {
                return;
            }
            String actionId = oneShortcutIcon.getActionId();
            String robotId = oneShortcutIcon.getRobotId();
            // Dark mode selects the dark icon path.
            String fileId = DisplayUtils.isDarkMode() ? oneShortcutIcon.getDarkIconPath() : oneShortcutIcon.getIconPath();
            List<?> data = adapter.getData();
            // Every item is cast to BaseMenuItem, so the adapter's data must hold only those. Only
            // the first item with action 84 whose ChatAppInfo matches both the robot id and the
            // action id gets the new icon; the scan then returns.
            for (int i = 0; i < data.size(); i++) {
                BaseMenuItem item = (BaseMenuItem) data.get(i);
                if (item.getAction()== 84
                        && ((BaseMenuItem) data.get(i)).getExtraData() instanceof ChatAppInfo) {
                    ChatAppInfo baseItem = (ChatAppInfo) ((BaseMenuItem) data.get(i)).getExtraData();
                    if (StringUtils.isSameString(robotId, baseItem.getRobotJid()) && StringUtils.isSameString(actionId, baseItem.getActionId())) {
                        item.setIconPath(fileId);
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }

    };

    /**
     * False before the dialog is created and after it is dismissed.
     */
    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }


    /**
     * The stored values are read only by applyBuilder, under the field-to-setter mapping listed at
     * each setter below.
     */
    public static class Builder {
        private final int defaultWidth = ViewGroup.LayoutParams.MATCH_PARENT;
        private final int defaultHeight = ViewGroup.LayoutParams.MATCH_PARENT;
        @Nullable
        private final String title = null;
        @Nullable
        private final SpannableStringBuilder styledTitle = null;

        @Nullable
        private MessageOperationHelper<? extends BaseMenuItem> adapter;
        @Nullable
        private ReactionEventListener listener;
        private boolean cancelable = true;
        @Nullable
        private ChatMessageItem sessionInfo;
        @Nullable
        private final Context context;
        private boolean menuEnabled = true;
        private boolean longClickEnabled = true;
        private boolean itemClickable = true;
        private boolean hasHeader;
        private int anchorY;
        private int anchorX;
        private int anchorTop;
        private int offset;
        @Nullable
        private View anchorView;
        @Nullable
        private SessionPropertiesStore propertiesStore;

        public Builder(@Nullable Context context) {
            this.context = context;
        }

        @NonNull
        public Builder setAdapterAndListener(MessageOperationHelper<? extends BaseMenuItem> adapter,
                                             ReactionEventListener listener) {
            this.adapter = adapter;
            this.listener = listener;
            return this;
        }

        /**
         * applyBuilder passes this value to setShowDivider.
         */
        @NonNull
        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }


        /**
         * applyBuilder passes this value to setCompactHeader.
         */
        @NonNull
        public Builder setHasHeader(boolean hasHeader) {
            this.hasHeader = hasHeader;
            return this;
        }

        /**
         * Stored in itemClickable, which applyBuilder passes to setShowSampleView.
         */
        @NonNull
        public Builder setShowSample(boolean show) {
            this.itemClickable = show;
            return this;
        }

        /**
         * Stored in longClickEnabled, which applyBuilder passes to setShowHeader.
         */
        @NonNull
        public Builder setCompact(boolean compact) {
            this.longClickEnabled = compact;
            return this;
        }

        /**
         * Through applyBuilder, top becomes topOffset, anchorTop stays anchorTop and offsetX
         * becomes extraOffset.
         */
        @NonNull
        public Builder setAnchor(int top, int anchorTop, int offsetX) {
            this.anchorY = top;
            this.anchorTop = anchorTop;
            this.anchorX = offsetX;
            return this;
        }

        @NonNull
        public Builder setSessionInfo(ChatMessageItem sessionInfo) {
            this.sessionInfo = sessionInfo;
            return this;
        }

        /**
         * applyBuilder passes this view to setExtraInfoView.
         */
        @NonNull
        public Builder setAnchorView(@Nullable View view) {
            this.anchorView = view;
            return this;
        }

        /**
         * applyBuilder uses this value as the dialog theme, and a theme of 2 hides the header.
         */
        @NonNull
        public Builder setOffset(int offset) {
            this.offset = offset;
            return this;
        }

        /**
         * applyBuilder uses this value as dismissOnItemClick.
         */
        @NonNull
        public Builder setMenuEnabled(boolean enabled) {
            this.menuEnabled = enabled;
            return this;
        }

        public Builder setPropertiesStore(@Nullable SessionPropertiesStore propertiesStore) {
            this.propertiesStore = propertiesStore;
            return this;
        }
    }

    @NonNull
    public static ReactionContextMenuDialog.Builder createBuilder(@NonNull Context context) {
        return new ReactionContextMenuDialog.Builder(context);
    }

    public void setDismissOnItemClick(boolean dismissOnItemClick) {
        this.dismissOnItemClick = dismissOnItemClick;
    }

    /**
     * Read in onViewCreated and in its layout listener, so a change has an effect only on the next
     * view creation.
     */
    public void setAnchorOffsets(int anchorTop, int topOffset, int extraOffset) {
        this.anchorTop = anchorTop;
        this.topOffset = topOffset;
        this.extraOffset = extraOffset;
    }


    public void setCompactHeader(boolean compactHeader) {
        this.compactHeader = compactHeader;
    }

    public void setSessionPropertiesStore(@Nullable SessionPropertiesStore propertiesStore) {
        this.sessionPropertiesStore = propertiesStore;
    }

    /**
     * Must run before the view is created, because onViewCreated reads the fields set here.
     */
    public void applyBuilder(@NonNull Builder builder) {
        setShowDivider(builder.cancelable);
        setAdapter(builder.adapter);
        setItemClickListener(builder.listener);
        setContext(builder.context);
        setSessionInfo(builder.sessionInfo);
        setCompactHeader(builder.hasHeader);
        setAnchorOffsets(builder.anchorY, builder.anchorTop, builder.anchorX);
        setExtraInfoView(builder.anchorView);
        setDialogTheme(builder.offset);
        setDismissOnItemClick(builder.menuEnabled);
        setShowHeader(builder.longClickEnabled);
        setShowSampleView(builder.itemClickable);
        setSessionPropertiesStore(builder.propertiesStore);
    }

    public void setShowSampleView(boolean showSampleView) {
        this.showSampleView = showSampleView;
    }

    /**
     * The header is shown only at full expansion (1.0), fading in over 300 ms. Any partial slide
     * makes it INVISIBLE, which keeps its space, under the same conditions onViewCreated uses.
     */
    @Override
    public void onSlide(@NonNull View bottomSheet, float slideOffset) {
        if (headerView != null && adapter != null && showHeader
                && adapter.hasHeader() && dialogTheme != 2) {
            if (slideOffset == 1.0) {
                if (headerView.getVisibility() != View.VISIBLE) {
                    headerView.setVisibility(View.VISIBLE);
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
                    alphaAnimation.setDuration(300);
                    headerView.startAnimation(alphaAnimation);
                }
            } else if (headerView.getVisibility() != View.INVISIBLE) {
                headerView.clearAnimation();
                headerView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
