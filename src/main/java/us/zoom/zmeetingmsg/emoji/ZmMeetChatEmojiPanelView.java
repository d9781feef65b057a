/*
 * Emoji panel variant for meeting chat. It uses the shared common panel layout, a horizontal
 * RecyclerView with a span count of 4, and always reports itself visible. It takes the base
 * category list and removes the animated category. Custom emoji availability, and the add and
 * settings taps, go through CustomEmojiController.
 */
package us.zoom.zmeetingmsg.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.emoji.EmojiParseHandler;

import java.util.List;

import us.zoom.proguard.EmojiCategory;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.ChatItemAction;

public class ZmMeetChatEmojiPanelView extends ZmMeetEmojiPanelView {

    public ZmMeetChatEmojiPanelView(Context context) {
        super(context);
    }

    public ZmMeetChatEmojiPanelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @NonNull
    @Override
    public List<EmojiCategory> getEmojiCategories() {
        // The list returned by super is changed in place, not copied.
        List<EmojiCategory> arrayList = super.getEmojiCategories();
        if (!arrayList.isEmpty()) {
            // Drop the animated category
            for (EmojiCategory category : arrayList) {
                if (category == null) {
                    continue;
                }
                // Matches by comparing the category name with the enum constant name of the
                // Animated special category.
                if (StringUtils.isSameString(category.getName(), EmojiParseHandler.SpecialCategory.Animated.name())) {
                    arrayList.remove(category);
                    // Stopping right after the removal matters, because removing from a list
                    // inside a for-each loop makes the next iteration throw
                    // ConcurrentModificationException; only the first matching category is
                    // removed.
                    break;

                }
            }
        }
        return arrayList;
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
        return CustomEmojiController.isEnabled();
    }

    @Override
    public boolean isEmojiPanelVisible() {
        return true;
    }

    @Override
    public void onCustomEmojiAdd() {
        // When no action handler is registered, the tap is ignored.
        if (CustomEmojiController.getActionHandler() != null) {
            CustomEmojiController.getActionHandler().onAction(ChatItemAction.CustomEmojiAdd);
        }
    }

    @Override
    public void onCustomEmojiSetting() {
        if (CustomEmojiController.getActionHandler() != null) {
            CustomEmojiController.getActionHandler().onAction(ChatItemAction.CustomEmojiSetting);
        }
    }
}
