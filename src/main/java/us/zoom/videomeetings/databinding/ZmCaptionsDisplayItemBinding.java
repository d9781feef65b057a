/*
 * Gives typed access to the two views of the zm_captions_display_item layout, an AvatarView and a
 * ZMTextView under a RelativeLayout root. Instances come from inflate or bind. bind finds both
 * children by id and throws a NullPointerException naming the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

@SuppressWarnings("CheckResult")
public final class ZmCaptionsDisplayItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ZMTextView txtMessage;

  /**
   * Only bind calls this, after both lookups succeeded, so neither field can be null.
   */
  private ZmCaptionsDisplayItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ZMTextView txtMessage) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmCaptionsDisplayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCaptionsDisplayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching, when asked, is done by hand so
    // that bind still receives the item's own root.
    View root = inflater.inflate(AppResources.layout.zm_captions_display_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmCaptionsDisplayItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    // avatarView is checked first, so if both children are missing the exception names avatarView.
    missingId: {
      id = AppResources.ViewIds.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage;
      ZMTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails this cast with ClassCastException even when both
      // children were found.
      return new ZmCaptionsDisplayItemBinding((RelativeLayout) rootView, avatarView, txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
