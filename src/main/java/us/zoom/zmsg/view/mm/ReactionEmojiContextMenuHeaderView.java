package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import us.zoom.component.features.chat.UI.message.messageview.AbsMessageView;
import us.zoom.component.features.chat.UI.message.messageview.ReceiveMessageView;
import us.zoom.component.features.chat.UI.message.messageview.SendMessageView;
import us.zoom.proguard.ChatMessage;
import us.zoom.proguard.ChatMessageData;
import us.zoom.proguard.ChatMessageItem;
import us.zoom.videomeetings.R;
import us.zoom.zmsg.ptapp.jnibean.ZoomChatSession;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The header of a message's reaction menu: the message itself, drawn as its chat row draws it, above the menu. A tap
 * on it goes to the header's click listener (the menu closes), not to the message.
 */
public class ReactionEmojiContextMenuHeaderView extends FrameLayout {

    private LinearLayout messageContainer;

    public ReactionEmojiContextMenuHeaderView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ReactionEmojiContextMenuHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.zm_mm_reaction_emoji_context_menu_header_view, this);
        messageContainer = findViewById(R.id.message_view);
    }

    /** The view whose click listener hears taps on the header. */
    @NonNull
    public View getContentView() {
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_UP && hasOnClickListeners()) {
            performClick();
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Shows the item's message as the core holds it now; the menu places the header itself (its layout pass sets
     * the margins from the anchor offsets). A message the core no longer holds leaves the header empty.
     */
    public void bindData(@Nullable ChatMessageItem item, int anchorTop, int topOffset, int extraOffset,
            @Nullable AbsMessageView.OnMessageActionListener listener) {
        messageContainer.removeAllViews();
        ZoomMessenger messenger = item == null ? null : item.getMessengerInst().getZoomMessenger();
        ZoomChatSession session = messenger == null ? null : messenger.getSessionById(item.sessionId);
        ChatMessage message = session == null ? null : session.getMessageById(item.messageId);
        ChatMessageData data = message == null ? null : ChatMessageData.create(message, item.sessionId, item.isGroup,
                false, getContext(), null, item.isComment());
        if (data == null) {
            return;
        }
        AbsMessageView view = item.isOutgoing ? new SendMessageView(getContext()) : new ReceiveMessageView(getContext());
        view.setOnMessageActionListener(listener);
        view.setMessageItem(data);
        messageContainer.addView(view);
    }
}
