package us.zoom.zmsg.view.mm;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.emoji.EmojiNavigationContext;

import java.util.List;

import us.zoom.proguard.ChatMessageItem;
import us.zoom.proguard.MessengerInstance;
import us.zoom.proguard.SessionPropertiesStore;
import us.zoom.videomeetings.databinding.ZmMmReactionEmojiSampleViewBinding;
import us.zoom.zmsg.ptapp.trigger.ZoomMessenger;

/**
 * The row of six sample emoji offered as quick reactions to a message, with a "more" button (the full
 * emoji panel) and a delete button (the emoji input's backspace). Each emoji view carries its emoji key
 * as its tag; a click reports the view, its place in the row, its text and key and the bound message.
 */
public class ReactionEmojiSampleView extends LinearLayout implements View.OnClickListener {

    public interface OnReactionEmojiSampleListener {
        void onEmojiSelected(View view, int index, CharSequence text, @Nullable String key, Object params);

        void onSampleClick(View view, ChatMessageItem messageItem);

        /** Only the hosts that enable the delete button hear it. */
        default void onDeleteClick() {
        }
    }

    private ZmMmReactionEmojiSampleViewBinding binding;
    private TextView[] emojiViews;
    @Nullable
    private OnReactionEmojiSampleListener listener;
    @Nullable
    private ChatMessageItem messageItem;

    public ReactionEmojiSampleView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public ReactionEmojiSampleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReactionEmojiSampleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ReactionEmojiSampleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(@NonNull Context context) {
        binding = ZmMmReactionEmojiSampleViewBinding.inflate(LayoutInflater.from(context), this, true);
        emojiViews = new TextView[] {binding.emoji1, binding.emoji2, binding.emoji3, binding.emoji4,
                binding.emoji5, binding.emoji6};
        for (TextView emojiView : emojiViews) {
            emojiView.setOnClickListener(this);
        }
        binding.btnMore.setOnClickListener(this);
        binding.btnDel.setOnClickListener(this);
    }

    /** Starts the view for a chat screen: fills the row with its emoji (see initDefaultEmojis). */
    public void init(@NonNull MessengerInstance messengerInst, @NonNull EmojiNavigationContext navigation) {
        initDefaultEmojis(messengerInst, navigation);
    }

    /**
     * Fills the row with the emoji the account lets its users send (the messenger's selected chat emoji, in its
     * order); a product line with its own row overrides this.
     */
    public void initDefaultEmojis(@NonNull MessengerInstance messengerInst,
            @NonNull EmojiNavigationContext emojiNavigationContext) {
        ZoomMessenger messenger = messengerInst.getZoomMessenger();
        if (messenger == null) {
            return;
        }
        List<String> emojis = messenger.getSelectedChatEmojis();
        for (int i = 0; i < emojiViews.length && i < emojis.size(); i++) {
            bindEmoji(emojiNavigationContext, emojiViews[i].getId(), emojis.get(i), emojis.get(i));
        }
    }

    /** Shows text in the emoji view viewId; a click on it reports key. */
    protected void bindEmoji(@NonNull EmojiNavigationContext emojiNavigationContext, int viewId, @NonNull String key,
            @NonNull CharSequence text) {
        TextView emojiView = findViewById(viewId);
        if (emojiView != null) {
            emojiView.setText(text);
            emojiView.setTag(key);
        }
    }

    public void setOnReactionEmojiSampleListener(@Nullable OnReactionEmojiSampleListener listener) {
        this.listener = listener;
    }

    /** The message the reactions go to; handed back with every click. */
    public void bindMessage(@Nullable ChatMessageItem messageItem) {
        this.messageItem = messageItem;
    }

    /** Placeholder: the session's properties the row is shown for; the row reads none of them (keeps nothing). */
    public void setChatSessionPropertiesStore(@Nullable SessionPropertiesStore sessionPropertiesStore) {
    }

    public void setDeleteEnable(boolean enable) {
        binding.delActionLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setMoreActionEnable(boolean enable) {
        binding.moreActionLayout.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == binding.btnMore) {
            listener.onSampleClick(v, messageItem);
        } else if (v == binding.btnDel) {
            listener.onDeleteClick();
        } else {
            for (int i = 0; i < emojiViews.length; i++) {
                if (v == emojiViews[i]) {
                    Object key = v.getTag();
                    listener.onEmojiSelected(v, i, emojiViews[i].getText(),
                            key instanceof String ? (String) key : null, messageItem);
                    return;
                }
            }
        }
    }
}
