/*
 * Wraps a layout whose root view is itself a ZmMeetEmojiPanelView, so there are no child lookups:
 * rootView and panelEmojiPanelView are the same object. inflate builds the view from the layout
 * and passes it to bind, which only checks for null and casts.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmeetingmsg.emoji.ZmMeetEmojiPanelView;

@SuppressWarnings("UnusedDeclaration")
public final class ZmMeetEmojiPanelViewBinding implements ViewBinding {
  @NonNull
  private final ZmMeetEmojiPanelView rootView;

  @NonNull
  public final ZmMeetEmojiPanelView panelEmojiPanelView;

  @NonNull
  public static ZmMeetEmojiPanelViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetEmojiPanelViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_meet_emoji_panel_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZmMeetEmojiPanelView getRoot() {
    return rootView;
  }

  private ZmMeetEmojiPanelViewBinding(@NonNull ZmMeetEmojiPanelView rootView,
      @NonNull ZmMeetEmojiPanelView panelEmojiPanelView) {
    this.rootView = rootView;
    this.panelEmojiPanelView = panelEmojiPanelView;
  }

  @NonNull
  public static ZmMeetEmojiPanelViewBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null root is rejected here with a named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException instead of a missing-id
    // error.
    ZmMeetEmojiPanelView panelEmojiPanelView = (ZmMeetEmojiPanelView) rootView;

    return new ZmMeetEmojiPanelViewBinding((ZmMeetEmojiPanelView) rootView, panelEmojiPanelView);
  }
}
