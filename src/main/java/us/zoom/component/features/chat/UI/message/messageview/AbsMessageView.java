/*
 * Base Android view for one chat message row: a vertical LinearLayout whose subclasses inflate
 * their own layout, assign the avatar, reaction, meta-info, icon and bottom views, and implement
 * bind. setMessageItem is the entry point. It runs the registered extension handlers over the
 * item's extensions, zeroes the row's top and bottom margins, then calls bind with isTalkingItem
 * false. The click helpers each wrap the item in a MessageItemClickEvent and pass it, with a
 * MessageItemAction, to the one listener the view holds. A static handler map keyed by extension
 * class is filled on first construction and shared by every instance.
 */
package us.zoom.component.features.chat.UI.message.messageview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.view.AvatarView;

import java.util.HashMap;
import java.util.Map;

import us.zoom.component.features.chat.UI.message.action.MessageItemAction;
import us.zoom.component.features.chat.UI.message.messagetitle.CommMsgMetaInfoView;
import us.zoom.component.features.chat.UI.message.reaction.ReactionLabelsView;
import us.zoom.proguard.AvatarBinder;
import us.zoom.proguard.ChatMessageData;
import us.zoom.proguard.DisplayUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.MessageEvent3;
import us.zoom.proguard.MessageExtension;
import us.zoom.proguard.MessageExtensionData;
import us.zoom.proguard.MessageExtensionDataHandler;
import us.zoom.proguard.MessageExtensionHandler;
import us.zoom.proguard.MessageItemClickEvent;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.AppResources;

public abstract class AbsMessageView extends LinearLayout {

    private static final String TAG = "AbsMessageView";

    @Nullable
    protected ChatMessageData messageItem;

    /**
     * Resolved from resources while the instance is built; subclasses such as
     * MessagePMCUnSupportView use it as the row's horizontal padding in bind.
     */
    int normalPadding = getResources()
            .getDimensionPixelSize(AppResources.dimen.zm_padding_normal_size);

    int smallestPadding = getResources()
            .getDimensionPixelSize(AppResources.dimen.zm_padding_smallest_size);

    /**
     * Set after the first registration, so instances built later skip refilling the shared handler
     * map.
     */
    private static boolean initialized = false;
    /**
     * Keyed by the exact runtime class of an extension: applyMessageHandlers looks up getClass(),
     * so a subclass of a registered class finds no handler.
     */
    @NonNull
    private static final HashMap<Class<?>, MessageExtensionHandler<?>> handlers = new HashMap<>();

    /**
     * 消息条目的 avatarView
     */
    @Nullable
    protected AvatarView avatarView;

    /**
     * reactionLabelsView, 用于显示 reaction label
     */
    @Nullable
    protected ReactionLabelsView reactionLabelsView;

    /**
     * 底部附加视图, 计算消息位置时会减去它的高度
     */
    @Nullable
    protected View bottomView;

    @Nullable
    protected CommMsgMetaInfoView metaInfoView;

    @Nullable
    protected ImageView iconView;

    /**
     * When null, every action helper does nothing, and the ones returning boolean return false.
     */
    @Nullable
    private OnMessageActionListener onMessageActionListener;

    public AbsMessageView(@Nullable Context context) {
        super(context);
        init();
    }

    /**
     * Like the other void click helpers, this ignores a null item, does nothing without a
     * listener, and discards the listener's boolean result.
     */
    public void cancelFileDownload(@Nullable ChatMessageData messageItem) {
        if (messageItem == null) {
            return;
        }
        OnMessageActionListener listener = getOnMessageActionListener();
        if (listener != null) {
            listener.onMessageAction(MessageItemAction.MessageItemCancelFileDownload, new MessageItemClickEvent(messageItem));
        }
    }

    public void clickMeetingParticipants(@Nullable ChatMessageData messageItem) {
        if (messageItem == null) {
            return;
        }
        OnMessageActionListener listener = getOnMessageActionListener();
        if (listener != null) {
            listener.onMessageAction(MessageItemAction.MessageItemClickMeetingParticipants, new MessageItemClickEvent(messageItem));
        }
    }

    /**
     * Hook with an empty default; subclasses may override it.
     */
    public void reset() {

    }

    /**
     * 是否可以直接处理 text
     *
     * @param text 要检测的文本
     * @return 返回 true 表示可以处理, 返回 false 表示不能处理
     */
    public  boolean canHandleText(@Nullable String text) {
        // The base class declines every text; only an overriding subclass can accept one.
        return false;
    }

    public void clickMoreOptions(@Nullable ChatMessageData messageItem) {
        if (messageItem == null) {
            return;
        }
        OnMessageActionListener listener = getOnMessageActionListener();
        if (listener != null) {
            listener.onMessageAction(MessageItemAction.MessageItemClickMoreOptions, new MessageItemClickEvent(messageItem));
        }
    }

    public void clickMessage(@Nullable ChatMessageData messageItem) {
        if (messageItem == null) {
            return;
        }
        OnMessageActionListener listener = getOnMessageActionListener();
        if (listener != null) {
            listener.onMessageAction(MessageItemAction.MessageItemClick, new MessageItemClickEvent(messageItem));
        }
    }

    /**
     * 是否可以处理该消息条目
     *
     * @param messageItem 消息条目
     * @return 返回 true 表示可以处理, 返回 false 表示不能处理
     */
    public boolean canHandleMessage(@Nullable ChatMessageData messageItem) {
        return false;
    }

    /** Whether the message can be edited (the user's own). */
    public boolean canEdit(@Nullable ChatMessageData messageItem) {
        // A null item gives false; otherwise the answer comes from the item's isEditable.
        return messageItem != null && messageItem.isEditable();
    }

    /**
     * Called from every constructor, so each row is vertical and the shared handlers exist before
     * any item is bound.
     */
    private void init() {
        setOrientation(VERTICAL);
        registerHandlers();
    }

    private void registerHandlers() {
        // Returns early after the first run, so the single put below happens only once while the
        // static flag stays set.
        if (initialized) return;

        handlers.put(MessageExtensionData.class, new MessageExtensionDataHandler());

        initialized = true;

    }

    public AbsMessageView(@Nullable Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AbsMessageView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AbsMessageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * 刷新 avatar
     */
    public void refreshAvatar() {
        // In layout-editor preview the avatar binder is skipped and nothing is bound.
        if (isInEditMode()) {
            return;
        }

        // Uses the stored messageItem, which subclasses set in bind; before bind it is null.
        AvatarBinder.bind(this.messageItem, avatarView);
    }

    /**
     * 调整 avatar 尺寸 (true 为小尺寸), 并调整 meta info 视图的左边距
     */
    public void resizeAvatar(boolean avatarSize) {
        //resize avatar view
        if (avatarView != null && avatarView.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams mlp = (MarginLayoutParams) avatarView.getLayoutParams();

            // Example: true gives a 24dp square avatar with a 16dp left margin; false gives 40dp
            // with no left margin.
            mlp.width = DisplayUtils.dip2px(getContext(), avatarSize ? 24f : 40f);

            mlp.height = DisplayUtils.dip2px(getContext(), avatarSize ? 24f : 40f);

            mlp.leftMargin = DisplayUtils.dip2px(getContext(), avatarSize ? 16f : 0f);

            avatarView.setLayoutParams(mlp);
        } else {
            // The logged type is -1 when no item has been bound yet.
            Logger2.warn(TAG, "Message view type %d, resize avatar failed! %s", messageItem == null ? -1 : messageItem.messageType, avatarView == null ? "Avatar view is null!" : "LayoutParam not match " + avatarView.getLayoutParams().getClass());
        }

        //adjust msg meta view
        if (metaInfoView != null && metaInfoView.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams mlp = (MarginLayoutParams) metaInfoView.getLayoutParams();
            // The meta-info view is indented 40dp next to the small avatar and 56dp next to the
            // large one.
            mlp.leftMargin = DisplayUtils.dip2px(getContext(), avatarSize ? 40f : 56f);
            metaInfoView.setLayoutParams(mlp);
        } else {
            Logger2.warn(TAG, "Message view type %d, adjust msg meta info view failed! %s", messageItem == null ? -1 : messageItem.messageType, metaInfoView == null ? "Msg meta info view is null!" : "LayoutParam not match " + metaInfoView.getLayoutParams().getClass());
        }
    }

    /**
     * The resource is applied even when the icon is hidden, so a later VISIBLE shows it without
     * another call.
     */
    public void setIcon(boolean show, int resId) {
        if (iconView != null) {
            iconView.setVisibility(show ? VISIBLE : GONE);
            iconView.setImageResource(resId);
        }
    }

    public interface OnMessageActionListener {

        /**
         * The boolean result means handled; clickNo, retryForErrorStatus and showContextMenu
         * return it to their caller.
         */
        boolean onMessageAction(@Nullable MessageItemAction action, @NonNull MessageEvent3 event);
    }

    /**
     * bind the data to the view
     *
     * @param messageItem the data class object
     */
    public abstract void bind(@NonNull ChatMessageData messageItem, boolean isTalkingItem);

    /**
     * Hook with an empty default; subclasses may override it.
     */
    public void onMessageClicked(@Nullable ChatMessageData messageItem) {
    }

    @Nullable
    public AvatarView getAvatarView() {
        return avatarView;
    }

    @Nullable
    public ChatMessageData getMessageItem() {
        return messageItem;
    }

    @Nullable
    public Rect getMessageLocationOnScreen() {
        // Computes the on-screen rectangle of the message body. Example: row at screen (0,100),
        // 200px high; avatar 40px wide with 16px and 8px side margins gives left 64; visible
        // reactions 30px plus 4dp above and below at density 2 trim 46px; a 20px bottom view trims
        // 20px; bottom = 100 + 200 - 46 - 20 = 234. The right edge is left plus the full row
        // width.
        int[] location = new int[2];
        this.getLocationOnScreen(location);
        int leftMargin = location[0];
        int topMargin = location[1];
        if (this.avatarView != null) {
            // Assumes the avatar's layout params are MarginLayoutParams.
            MarginLayoutParams params = (MarginLayoutParams) this.avatarView.getLayoutParams();
            leftMargin = location[0] + avatarView.getWidth() + params.leftMargin + params.rightMargin;
        }
        int tapViewHeight = 0;
        if (reactionLabelsView != null && reactionLabelsView.getVisibility() != GONE) {
            tapViewHeight = reactionLabelsView.getHeight() + DisplayUtils.dip2px(getContext(), 4.0f) * 2;
        }
        int extraHeight = 0;
        if (bottomView != null && bottomView.getVisibility() != GONE) {
            extraHeight = bottomView.getHeight();
        }
        ViewGroup.LayoutParams params = this.getLayoutParams();
        // Adds the RecyclerView item's top margin to the top edge.
        if (params instanceof RecyclerView.LayoutParams) {
            RecyclerView.LayoutParams recyclerViewParams = (RecyclerView.LayoutParams) params;
            topMargin += recyclerViewParams.topMargin;
        }
        return new Rect(leftMargin, topMargin, this.getWidth() + leftMargin, topMargin + this.getHeight() - tapViewHeight - extraHeight);
    }

    @Nullable
    public OnMessageActionListener getOnMessageActionListener() {
        return onMessageActionListener;
    }

    /**
     * Keyed by bubble id instead of a message item; an empty or null id, or no listener, gives
     * false without any dispatch.
     */
    public boolean clickNo(@Nullable String bubbleId) {
        if (StringUtils.isEmpty(bubbleId)) {
            return false;
        }
        AbsMessageView.OnMessageActionListener listener = getOnMessageActionListener();
        return listener != null && listener.onMessageAction(MessageItemAction.MessageItemClickNo, new MessageItemClickEvent(bubbleId));
    }

    public void clickStar(@Nullable ChatMessageData messageItem) {
        if (messageItem == null)  return;

        AbsMessageView.OnMessageActionListener listener = getOnMessageActionListener();
        if (listener != null) {
            listener.onMessageAction(MessageItemAction.MessageItemClickStar, new MessageItemClickEvent(messageItem));
        }
    }

    /**
     * Returns the listener's answer; a null item or a missing listener gives false.
     */
    public boolean retryForErrorStatus(@Nullable ChatMessageData messageItem) {
        if (messageItem == null) {
            return false;
        }
        AbsMessageView.OnMessageActionListener listener = getOnMessageActionListener();
        if (listener != null) {
            return listener.onMessageAction(MessageItemAction.MessageItemRetryForErrorStatus, new MessageItemClickEvent(messageItem));
        }
        return false;
    }

    /**
     * A null item or a missing listener gives false, so long-press callers can report the press as
     * not consumed.
     */
    public boolean showContextMenu(@Nullable ChatMessageData messageItem) {
        if (messageItem == null) {
            return false;
        }
        AbsMessageView.OnMessageActionListener listener = getOnMessageActionListener();
        if (listener != null) {
            return listener.onMessageAction(MessageItemAction.MessageItemShowContextMenu, new MessageItemClickEvent(messageItem));
        }
        return false;
    }


    public void applyMessageHandlers(@NonNull ChatMessageData messageItem) {
        // Null extension values are skipped; an exception from one handler is logged and the loop
        // carries on with the remaining extensions.
        for (Map.Entry<String, MessageExtension> entry : messageItem.getExtensions().entrySet()) {
            MessageExtension dataExtension = entry.getValue();
            if (dataExtension != null) {
                try {
                    MessageExtensionHandler handler = handlers.get(dataExtension.getClass());
                    if (handler != null) {
                        handler.handle(dataExtension, messageItem);
                    }
                } catch (Exception e) {
                    Logger2.error("AbsMessageView", e.getMessage());
                }
            }
        }
    }

    public void setAvatarVisibility(int visibility) {
        if (avatarView != null) {
            avatarView.setVisibility(visibility);
        }
    }

    public void setMessageItem(@NonNull ChatMessageData item) {
        // Handlers run before bind, so any changes they make to the item are already there when
        // the subclass binds it.
        applyMessageHandlers(item);
        clearVerticalMargins();
        bind(item, false);
    }

    /**
     * Zeroes only the top and bottom margins and keeps left and right; when the row has no layout
     * params yet, nothing changes.
     */
    private void clearVerticalMargins() {
        ViewGroup.LayoutParams params = this.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) params;
            if (marginLayoutParams.topMargin != 0) {
                marginLayoutParams.topMargin = 0;
            }
            if (marginLayoutParams.bottomMargin != 0) {
                marginLayoutParams.bottomMargin = 0;
            }
            // Reassigning the params makes the view request a new layout so the zeroed margins
            // take effect.
            this.setLayoutParams(marginLayoutParams);
        }
    }

    public void setOnMessageActionListener(@Nullable OnMessageActionListener onMessageActionListener) {
        this.onMessageActionListener = onMessageActionListener;
    }

    public void setReactionLabels(@Nullable ChatMessageData item) {
        if (item != null && reactionLabelsView != null) {
            // Passes the current listener, so it must be set before binding for reaction clicks to
            // reach it.
            reactionLabelsView.bindReactions(item, this.getOnMessageActionListener());
        }
    }
}
