/*
 * Wraps the reaction emoji context menu header layout, whose root LinearLayout is the only view it
 * exposes, under two names. bind searches no children: after a null check it stores the same root
 * as both rootView and messageView, so the two refer to one view.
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

public final class ZmMmReactionEmojiContextMenuHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout messageView;

  @NonNull
  public static ZmMmReactionEmojiContextMenuHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmReactionEmojiContextMenuHeaderViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_mm_reaction_emoji_context_menu_header_view, parent, false);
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

  private ZmMmReactionEmojiContextMenuHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout messageView) {
    this.rootView = rootView;
    this.messageView = messageView;
  }

  @NonNull
  public static ZmMmReactionEmojiContextMenuHeaderViewBinding bind(@NonNull View rootView) {
    // The only null guard here, since no child lookup would otherwise touch rootView before the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another view type throws ClassCastException here rather than the missing-view
    // message the other bindings use.
    LinearLayout messageView = (LinearLayout) rootView;
    return new ZmMmReactionEmojiContextMenuHeaderViewBinding((LinearLayout) rootView, messageView);
  }
}
