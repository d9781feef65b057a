/*
 * Wraps the zm_plist_emoji_counts_panel layout, whose root is itself a RecyclerView with no bound
 * children, so bind only checks and casts the root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;

public final class ZmPlistEmojiCountsPanelBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public static ZmPlistEmojiCountsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPlistEmojiCountsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false limits the parent to supplying layout params. The addView below attaches
    // the root and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_plist_emoji_counts_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  private ZmPlistEmojiCountsPanelBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ZmPlistEmojiCountsPanelBinding bind(@NonNull View rootView) {
    // There are no child lookups to fail, so a null root is the only missing-view case, reported
    // with the parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a RecyclerView throws ClassCastException.
    return new ZmPlistEmojiCountsPanelBinding((RecyclerView) rootView);
  }
}
