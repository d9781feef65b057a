package us.zoom.zimmsg.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import us.zoom.proguard.ChatInputFactory;
import us.zoom.proguard.EmojiCategory;
import us.zoom.zimmsg.module.ZoomMessengerHolder;
import us.zoom.zmeetingmsg.emoji.ZmMeetEmojiPanelView;

/**
 * The team chat's emoji panel (the IM emoji page and reaction menu layouts hold it): the team chat's emoji
 * categories, with the custom emoji category while the messenger has the custom emoji service.
 */
public class ZmIMEmojiPanelView extends ZmMeetEmojiPanelView {

    public ZmIMEmojiPanelView(Context context) {
        super(context);
    }

    public ZmIMEmojiPanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    public List<EmojiCategory> getEmojiCategories() {
        emojiCategories = ChatInputFactory.getInstance().getEmojiCategories();
        return emojiCategories;
    }

    @Override
    public boolean isCustomEmojiEnabled() {
        return ZoomMessengerHolder.getInstance().getCustomEmojiConfig().isEnabled();
    }
}
