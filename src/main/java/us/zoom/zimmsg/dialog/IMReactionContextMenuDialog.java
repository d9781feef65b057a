/*
 * Extends the reaction context menu for IM chats with a read-receipt header and an IM-specific
 * emoji panel. After the view is created, it checks whether receipts apply to the message. If they
 * do, it loads them when needed, adds a header view to the layout and makes this fragment the
 * header's click listener. Clicking the header opens the list of members who read the message,
 * with a title built from the receipt counts.
 */
package us.zoom.zimmsg.dialog;

import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.internal.mlkit_common.a;

import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.CollectionUtils;
import us.zoom.proguard.ChatOptionImpl;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.ChatOption;
import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.ReactionHeaderView;
import us.zoom.proguard.NavContext;
import us.zoom.proguard.MessengerInstance;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zimmsg.view.mm.MMSessionMembersListWithJidsFragment;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;
import us.zoom.zmsg.view.emoji.CommonIEmojiPanelView;
import us.zoom.zmsg.view.mm.message.ReactionContextMenuDialog;

public class IMReactionContextMenuDialog extends ReactionContextMenuDialog {

    private void showReadReceipts(@NonNull ZoomMessenger zoomMessenger, @NonNull ChatMessageItem chatMessageItem) {
        ZoomChatSession session = zoomMessenger.getSessionById(chatMessageItem.sessionId);
        // Receipts are fetched from the session only when the item has none yet, so an existing
        // list is reused. A fetched list is cached on the item for the later header click.
        if (session != null && CollectionUtils.isEmpty(chatMessageItem.readReceipts)) {
            chatMessageItem.readReceipts = session.getReadReceiptList(chatMessageItem.messageId);
        }

        ReactionHeaderView reactionHeaderView = new ReactionHeaderView(chatMessageItem, this.context);
        // When the header layout is absent, the header view is built but never attached, so
        // nothing is shown.
        if (this.reactionHeaderLayout != null) {
            this.reactionHeaderLayout.addView(reactionHeaderView);
            this.reactionHeaderLayout.setVisibility(View.VISIBLE);
            this.reactionHeaderLayout.setOnClickListener(this);
            // All three margins use the same small-size dimension. Without a context, the layout
            // keeps its existing params.
            if (this.context != null) {
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.reactionHeaderLayout.getLayoutParams();
                layoutParams.leftMargin = this.context.getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_small_size);
                layoutParams.rightMargin = this.context.getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_small_size);
                layoutParams.topMargin = this.context.getResources().getDimensionPixelSize(AppResources.dimen.zm_margin_small_size);
            }

        }
    }

    /**
     * All four conditions must hold: receipts are enabled on the message, the sent time is
     * positive, the user's read-receipt setting is on, and the session id resolves to a group. A
     * chat whose id is not a group never shows the header.
     */
    private boolean shouldShowReadReceipts(@NonNull ZoomMessenger zoomMessenger, @NonNull ChatMessageItem chatMessageItem) {
        boolean hasGroup = zoomMessenger.getGroupById(chatMessageItem.sessionId) != null;
        return chatMessageItem.readReceiptEnabled
                && chatMessageItem.sentTime > 0
                && zoomMessenger.getReadReceiptUserSetting()
                && hasGroup;
    }

    @Override
    public void setupViews(@NonNull View view) {
        ViewStub viewStub = view.findViewById(AppResources.ViewIds.emoji_panel_view_stub);
        // The panel layout is inflated only when canInflate allows it. Otherwise no panel is set
        // up here and emojiPanelView keeps its previous value.
        if (DisplayUtils.canInflate(viewStub)) {
            viewStub.setLayoutResource(AppResources.layout.zm_im_reaction_emoji_panel_view);
            // The listener is registered before inflate() so that emojiPanelView is already
            // assigned when setupViews returns.
            viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    emojiPanelView = (CommonIEmojiPanelView) inflated.findViewById(AppResources.ViewIds.reaction_emoji_panel_view);
                }
            });
            viewStub.inflate();
        } else {
            a.w("can not Inflate");
        }
    }

    @NonNull
    @Override
    public ChatOption getChatOption() {
        return ChatOptionImpl.getInstance();
    }

    @NonNull
    @Override
    public MessengerInstance getMessengerInst() {
        return ZoomMessengerHolder.getInstance();
    }

    @NonNull
    @Override
    public NavContext getNavContext() {
        return ChatInputFactory.getInstance();
    }

    @Override
    public void onClick(View view) {
        // The base class handles its own clicks first. The read-receipt handling below applies
        // only to the header layout's id.
        super.onClick(view);
        if (view.getId() == AppResources.ViewIds.reaction_header_layout) {
            ChatMessageItem message = getSessionInfo();
            if (message != null) {
                Bundle bundle = new Bundle();
                // Example of the title rule: with 5 receipts loaded and a count of 5, the "seen
                // by" title is used. With 3 loaded and a count of 5, the format string gets 3 and
                // 5. With no receipts, or a count below 1, the bundle carries no title.
                if (!CollectionUtils.isEmpty(message.readReceipts) && message.readReceiptCount >= 1L) {
                    if (message.readReceipts.size() == message.readReceiptCount) {
                        bundle.putString("title", this.getString(AppResources.string.zm_mm_read_receipt_seen_by_635840));
                    } else {
                        bundle.putString("title", this.getString(AppResources.string.zm_mm_read_receipt_588707, new Object[]{message.readReceipts.size(),
                                message.readReceiptCount}));
                    }
                }
                // The member list opens whenever a message item exists. The receipt list is passed
                // as it is, with 0 as the last argument.
                MMSessionMembersListWithJidsFragment.show(this, message.readReceipts, bundle, 0);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Receipts are considered only when there is a message item, a context and a messenger. If
        // any of them is missing, the header is left untouched.
        ChatMessageItem chatMessageItem = getSessionInfo();
        if (chatMessageItem != null) {
            if (this.context != null) {
                ZoomMessenger zoomMessenger = chatMessageItem.getMessengerInst().getZoomMessenger();
                if (zoomMessenger != null) {
                    if (this.shouldShowReadReceipts(zoomMessenger, chatMessageItem)) {
                        this.showReadReceipts(zoomMessenger, chatMessageItem);
                    }
                }
            }
        }
    }

    /**
     * Sets the given dialog's inherited emojiPanelView from outside and returns the same view, so
     * the call can be used as an expression.
     */
    public static CommonIEmojiPanelView setEmojiPanelView(IMReactionContextMenuDialog dialog, CommonIEmojiPanelView commonIEmojiPanelView){
        dialog.emojiPanelView = commonIEmojiPanelView;
        return commonIEmojiPanelView;
    }
}
