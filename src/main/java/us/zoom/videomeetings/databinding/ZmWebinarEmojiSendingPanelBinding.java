/*
 * Binds a layout whose root is itself the emoji reaction sending panel, with no child views to
 * look up. inflate creates the view and passes it to bind, which only checks for null and casts
 * the root. The root and the single public field are the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrozo.videobox.confapp.meeting.reaction.ZmEmojiReactionSendingPanel;

import us.zoom.videomeetings.AppResources;

public final class ZmWebinarEmojiSendingPanelBinding implements ViewBinding {
  @NonNull
  private final ZmEmojiReactionSendingPanel rootView;

  @NonNull
  public final ZmEmojiReactionSendingPanel webinarEmojiSendingPanel;

  /**
   * Both arguments are the same object; bind passes the root twice.
   */
  private ZmWebinarEmojiSendingPanelBinding(@NonNull ZmEmojiReactionSendingPanel rootView,
      @NonNull ZmEmojiReactionSendingPanel webinarEmojiSendingPanel) {
    this.rootView = rootView;
    this.webinarEmojiSendingPanel = webinarEmojiSendingPanel;
  }

  @Override
  @NonNull
  public ZmEmojiReactionSendingPanel getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmWebinarEmojiSendingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmWebinarEmojiSendingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_webinar_emoji_sending_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmWebinarEmojiSendingPanelBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the casts below, since casting null succeeds, and
    // produce a binding holding nulls.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the root are one view, so a root of any other type throws ClassCastException
    // here.
    ZmEmojiReactionSendingPanel webinarEmojiSendingPanel = (ZmEmojiReactionSendingPanel) rootView;

    return new ZmWebinarEmojiSendingPanelBinding((ZmEmojiReactionSendingPanel) rootView,
        webinarEmojiSendingPanel);
  }
}
