/*
 * Emoji panel variant for tablets. It shares the chat panel's layout, horizontal orientation and
 * span count of 4. Categories are fetched from MeetEmojiManager on every call and are not
 * filtered, so the animated category stays. Custom emoji availability is read from the current
 * conference context. Add and settings taps go to a CustomEmojiClickEvent that the host sets
 * through setICustomEmojiClickEvent.
 */
package us.zoom.zmeetingmsg.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import us.zoom.common.emoji.MeetEmojiManager;
import us.zoom.proguard.ConfContextHolder;
import us.zoom.proguard.EmojiCategory;
import us.zoom.videomeetings.AppResources;

public class ZmMeetTabletEmojiPanelView extends ZmMeetEmojiPanelView {
    public ZmMeetTabletEmojiPanelView(Context context) {
        super(context);
    }

    public ZmMeetTabletEmojiPanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @NonNull
    @Override
    public List<EmojiCategory> getEmojiCategories() {
        // Also stores the result in the inherited emojiCategories field, so base-class code that
        // reads the field sees the same list this method returned.
        emojiCategories = MeetEmojiManager.getInstance().getCategories();
        return emojiCategories;
    }

    @Override
    public int getLayoutResourceId() {
        return AppResources.layout.zm_mm_emoji_common_panel;
    }

    @Override
    public int getRecyclerViewOrientation() {
        return RecyclerView.HORIZONTAL;
    }

    @Override
    public int getSpanCount() {
        return 4;
    }

    @Override
    public boolean isCustomEmojiEnabled() {
        return ConfContextHolder.INSTANCE.getConfContext().isCustomEmojiEnabled();
    }

    @Override
    public boolean isEmojiPanelVisible() {
        return true;
    }

    @Override
    public void onCustomEmojiAdd() {
        // customEmojiClickEvent has no null check here or in onCustomEmojiSetting, so the host
        // must call setICustomEmojiClickEvent before either tap can happen.
        customEmojiClickEvent.onCustomEmojiAdd();
    }

    @Override
    public void onCustomEmojiSetting() {
        customEmojiClickEvent.onCustomEmojiSetting();
    }

    /**
     * Implemented by the host to receive the two custom emoji actions from this panel.
     */
    public interface CustomEmojiClickEvent {
        void onCustomEmojiAdd();

        void onCustomEmojiSetting();
    }

    private CustomEmojiClickEvent customEmojiClickEvent;

    public void setICustomEmojiClickEvent(CustomEmojiClickEvent customEmojiClickEvent) {
        this.customEmojiClickEvent = customEmojiClickEvent;
    }
}
