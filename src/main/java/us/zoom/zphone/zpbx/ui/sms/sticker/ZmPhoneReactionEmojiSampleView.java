/*
 * A reaction sample view that replaces the inherited default emoji setup with a fixed set of six
 * emojis, binding each one to its own view id through the inherited bindEmoji.
 */
package us.zoom.zphone.zpbx.ui.sms.sticker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.emoji.EmojiNavigationContext;

import us.zoom.proguard.MessengerInstance;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.ReactionEmojiSampleView;

public class ZmPhoneReactionEmojiSampleView extends ReactionEmojiSampleView {

    public ZmPhoneReactionEmojiSampleView(@NonNull Context context) {
        super(context);
    }

    public ZmPhoneReactionEmojiSampleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ZmPhoneReactionEmojiSampleView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ZmPhoneReactionEmojiSampleView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * messengerInst is not used here. Slots are filled in order from emoji1 to emoji6, and each
     * call passes a hex key together with a character string for the same slot, so changing a slot
     * means changing both values at once.
     */
    @Override
    public void initDefaultEmojis(@NonNull MessengerInstance messengerInst,
            @NonNull EmojiNavigationContext emojiNavigationContext) {
        bindEmoji(emojiNavigationContext, AppResources.ViewIds.emoji1, "1f44f", "\ud83d\udc4f");
        bindEmoji(emojiNavigationContext, AppResources.ViewIds.emoji2, "1f44d", "\ud83d\udc4d");
        bindEmoji(emojiNavigationContext, AppResources.ViewIds.emoji3, "1f602", "\uD83D\uDE02");
        bindEmoji(emojiNavigationContext, AppResources.ViewIds.emoji4, "1f62f", "\ud83d\ude2f");
        bindEmoji(emojiNavigationContext, AppResources.ViewIds.emoji5, "2764", "\u2764\ufe0f");
        bindEmoji(emojiNavigationContext, AppResources.ViewIds.emoji6, "1f389", "\ud83c\udf89");
    }
}
