/*
 * Gives typed access to three child views of a dialog title layout: a title text, an AvatarView
 * and a CheckBox. inflate builds the tree from the layout resource and passes the root to bind.
 * bind looks the three up by id in order and returns a binding only when every one is found.
 * Otherwise it throws with the resource name of the first missing one.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.AppResources;

public final class ZmDailogPermissionRecordTitleViewBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout, and is exposed through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Private, so each instance is created by bind after all three views have been checked for null.
   */
  private ZmDailogPermissionRecordTitleViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alertTitle, @NonNull AvatarView avatarView, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.avatarView = avatarView;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmDailogPermissionRecordTitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are settled only when the caller adds it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDailogPermissionRecordTitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only and attach stays false, so bind receives the
    // layout root and not the parent.
    View root = inflater.inflate(AppResources.layout.zm_dailog_permission_record_title_view, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException for the first id not found, or ClassCastException when rootView is
   * not a LinearLayout.
   */
  @NonNull
  public static ZmDailogPermissionRecordTitleViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = AppResources.ViewIds.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.avatarView;
      // The AvatarView class is checked only by the assignment cast; a different view class under
      // this id gives ClassCastException, not the missing-view message.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // This line is reached only after all three lookups succeed.
      return new ZmDailogPermissionRecordTitleViewBinding((LinearLayout) rootView, alertTitle,
          avatarView, checkBox);
    }
    // getResourceName turns the stored id into its package:type/entry name, for example one ending
    // in id/checkBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
