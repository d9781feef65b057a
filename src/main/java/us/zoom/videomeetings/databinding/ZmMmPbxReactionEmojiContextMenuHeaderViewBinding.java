/*
 * Wraps the pbx reaction emoji context menu header layout, whose root LinearLayout is also its
 * only named view. bind does no child lookups: it checks rootView for null and stores the same
 * object in both rootView and messageView, so getRoot() and messageView are one view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmMmPbxReactionEmojiContextMenuHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout messageView;

  @NonNull
  public static ZmMmPbxReactionEmojiContextMenuHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmPbxReactionEmojiContextMenuHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_mm_pbx_reaction_emoji_context_menu_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmMmPbxReactionEmojiContextMenuHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messageView) {
    this.rootView = rootView;
    this.messageView = messageView;
  }

  @NonNull
  public static ZmMmPbxReactionEmojiContextMenuHeaderViewBinding bind(@NonNull View rootView) {
    // With no child lookups this explicit check is the only null guard; the message is just the
    // parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is made, so a root that is not a LinearLayout fails here with ClassCastException.
    LinearLayout messageView = (LinearLayout) rootView;
    return new ZmMmPbxReactionEmojiContextMenuHeaderViewBinding((LinearLayout) rootView,
        messageView);
  }
}
