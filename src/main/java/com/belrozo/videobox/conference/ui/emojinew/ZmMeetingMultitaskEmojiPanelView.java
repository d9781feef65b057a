/*
 * Configures the shared emoji panel for the multitask layout: a vertical grid of six columns over
 * the manager's categories, with category titles hidden and custom emoji enabled per the manager.
 * The two custom-emoji actions are forwarded to a callback set through setICustomEmojiClickEvent.
 * That callback has to be set before either action fires, because both handlers call it directly.
 */
package com.belrozo.videobox.conference.ui.emojinew;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import us.zoom.common.emoji.MeetEmojiManager;
import us.zoom.proguard.EmojiCategory;
import us.zoom.videomeetings.R;
import us.zoom.zmeetingmsg.emoji.ZmMeetEmojiPanelView;

public class ZmMeetingMultitaskEmojiPanelView extends ZmMeetEmojiPanelView {
  private EmojiPanelCallback emojiClickListener;

  public ZmMeetingMultitaskEmojiPanelView(Context context) {
    super(context);
  }

  public ZmMeetingMultitaskEmojiPanelView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public interface EmojiPanelCallback {
    void onPanelFirstAction();

    void onPanelSecondAction();
  }

  @Override
  public int getLayoutResourceId() {
    return R.layout.zm_mm_emoji_common_multi_task_panel;
  }

  @Override
  public int getRecyclerViewOrientation() {
    return RecyclerView.VERTICAL;
  }

  @NonNull
  @Override
  public List<EmojiCategory> getEmojiCategories() {
    // Also assigns the inherited emojiCategories field, so each call replaces the base panel's
    // list with the manager's current categories.
    return emojiCategories = MeetEmojiManager.getInstance().getCategories();
  }

  @Override
  public boolean isCategoryTitleVisible() {
    return false;
  }

  @Override
  public boolean isCustomEmojiEnabled() {
    return MeetEmojiManager.getInstance().isCustomEmojiEnabled();
  }

  @Override
  public void onCustomEmojiSetting() {
    // The settings action maps to the second callback method and the add action maps to the first.
    emojiClickListener.onPanelSecondAction();
  }

  @Override
  public void onCustomEmojiAdd() {
    emojiClickListener.onPanelFirstAction();
  }

  @Override
  public int getSpanCount() {
    return 6;
  }

  public void setICustomEmojiClickEvent(EmojiPanelCallback emojiClickListener) {
    this.emojiClickListener = emojiClickListener;
  }
}
