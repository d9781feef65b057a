/*
 * Binds one zm_session_queue_members_list_item row: a LinearLayout root holding a screenName text
 * view. inflate creates the row and hands it to bind, which finds the single view or throws naming
 * its id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSessionQueueMembersListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView screenName;

  /**
   * The constructor is private, so instances exist only after bind has found screenName.
   */
  private ZmSessionQueueMembersListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView screenName) {
    this.rootView = rootView;
    this.screenName = screenName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSessionQueueMembersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated detached, with no parent to resolve its layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSessionQueueMembersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout parameters; attaching happens below,
    // if at all.
    View root = inflater.inflate(AppResources.layout.zm_session_queue_members_list_item, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSessionQueueMembersListItemBinding bind(@NonNull View rootView) {
    // This is a single lookup; failure reports the id's resource name in a NullPointerException.
    int id = AppResources.ViewIds.screenName;
    TextView screenName = ViewBindings.findChildViewById(rootView, id);
    if (screenName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to LinearLayout, so a different root type throws ClassCastException here.
    return new ZmSessionQueueMembersListItemBinding((LinearLayout) rootView, screenName);
  }
}
