/*
 * Abstract row shown for a message whose type the chat cannot display. initViews inflates the
 * layout and looks up the child views that the base class's helpers use. bind stores the item,
 * binds reactions and meta info, sets the avatar and padding by continuation status, writes fixed
 * placeholder text and hides the title. A long press on the content panel is routed to
 * showContextMenu with the stored item.
 */
package us.zoom.component.features.chat.UI.message.messageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import us.zoom.android.navigation.LayoutLongClickListener;
import us.zoom.libtools.ZmBaseApplication;
import us.zoom.proguard.ChatMessageData;
import us.zoom.videomeetings.AppResources;

public abstract class MessagePMCUnSupportView extends AbsMessageView {
    @Nullable
    protected TextView unsupportTextView;

    @Nullable
    protected View textMessagePanel;

    @Nullable
    protected ConstraintLayout contentLayout;

    @Nullable
    protected TextView unsupportContentText;

    @Nullable
    protected ProgressBar progressBar;


    public MessagePMCUnSupportView(@Nullable Context context) {
        super(context);
        initViews();
    }

    public MessagePMCUnSupportView(
            @Nullable Context context,
            @Nullable AttributeSet attrs
    ) {
        super(context, attrs);
        initViews();
    }

    /**
     * Uses the stored item, so before bind it is null and showContextMenu returns false.
     */
    private boolean handleLongClick(View view) {
        return showContextMenu(this.messageItem);
    }

    /**
     * Static entry point that reaches the private long-click handler from outside the class; view
     * must be non-null.
     */
    public static boolean dispatchLongClick(MessagePMCUnSupportView view, View v) {
        return view.handleLongClick(v);
    }


    @Override
    public void bind(@NonNull ChatMessageData messageItem, boolean isTalkingItem) {

        // Stored first because refreshAvatar below reads this.messageItem.
        this.messageItem = messageItem;
        setReactionLabels(messageItem);
        if (this.metaInfoView != null) {
            this.metaInfoView.setMessageItem(messageItem);
        }

        //设置avatar和padding
        if (messageItem.isContinuation) {
            if (this.avatarView != null) {
                this.avatarView.setVisibility(View.INVISIBLE);
                this.avatarView.setIsExternalUser(false);
            }
            this.setPadding(normalPadding, 0, normalPadding, smallestPadding);
        } else {
            this.setPadding(normalPadding, smallestPadding, normalPadding,
                    smallestPadding
            );
            if (this.avatarView != null) {
                this.avatarView.setVisibility(View.VISIBLE);
            }
            // The external badge follows the item when it can be shown; otherwise it is cleared
            // unless the status is pending, in which case the avatar keeps whatever state it
            // already had.
            if (this.avatarView != null && messageItem.canShowExternalUser()) {
                this.avatarView.setIsExternalUser(messageItem.isExternalUser);
            } else if (!messageItem.isExternalUserPending()) {
                if (this.avatarView != null) {
                    this.avatarView.setIsExternalUser(false);
                }
            }
            refreshAvatar();
        }

        if (unsupportContentText != null && getContext() != null) {
            // Fixed English text, written on every bind and not taken from resources.
            this.unsupportContentText.setText("Unsupported message type");
            }


        // The title view is always hidden for this row.
        setTitleVisible(false, messageItem);



        // Runs last, so for a talking item it overrides the avatar and reaction visibility set
        // above.
        if (isTalkingItem) {
            if (this.avatarView != null) {
                this.avatarView.setVisibility(View.INVISIBLE);
            }
            if (this.reactionLabelsView != null) {
                this.reactionLabelsView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A true flag makes the title VISIBLE in the primary text colour; false hides it and removes
     * its click listener.
     */
    private void setTitleVisible(boolean hide, @NonNull ChatMessageData messageItem) {
        if (this.unsupportTextView == null) {
            return;
        }

        Context context = this.getContext();

            if (hide) {
                    this.unsupportTextView.setVisibility(View.VISIBLE);
                    TextView textView = this.unsupportTextView;
                    Context viewContext = this.getContext();
                    textView.setTextColor(viewContext.getColor(
                            AppResources.color.zm_v2_txt_primary));
                } else {
                    this.unsupportTextView.setVisibility(View.GONE);
                    this.unsupportTextView.setOnClickListener(null);
                }
    }


    private void inflateLayout() {
        inflate(getContext(), AppResources.layout.zm_pmc_meeting_chat_unsupport_mata, this);
    }

    /**
     * Same colour resource the title uses when it is shown.
     */
    public int getTextColor() {
        return this.getResources().getColor(AppResources.color.zm_v2_txt_primary);
    }

    public void initViews() {
        inflateLayout();

        // Child lookups happen only when the application instance exists; otherwise every view
        // field stays null and the null checks elsewhere skip them.
        if (ZmBaseApplication.getInstance() != null) {
            metaInfoView = this.findViewById(AppResources.ViewIds.subMsgMetaView);
            unsupportTextView = this.findViewById(AppResources.ViewIds.unsupportViewInTeamchat);
            avatarView = this.findViewById(AppResources.ViewIds.avatarView);
            progressBar = this.findViewById(AppResources.ViewIds.progressBar1);
            textMessagePanel = this.findViewById(AppResources.ViewIds.panel_textMessage);
            reactionLabelsView = this.findViewById(AppResources.ViewIds.reaction_labels_view);
            // Same id as textMessagePanel, so both fields point at one view.
            contentLayout = this.findViewById(AppResources.ViewIds.panel_textMessage);
            unsupportContentText = this.findViewById(AppResources.ViewIds.unsupportMessageContent);



            // The progress bar starts hidden and nothing in this class shows it.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                }

            if (contentLayout != null) {
                ConstraintLayout layout = contentLayout;
                // A long press on the content panel is handled by LayoutLongClickListener, which
                // receives this row.
                layout.setOnLongClickListener(new LayoutLongClickListener(this, 1));
            }

        }

    }

}
