/*
 * Holds typed references to the forward preview item's LinearLayout root and its two required
 * children, sideBar and unfuringMsgGroup. Both inflate overloads create the layout and hand its
 * root to bind, which finds the children by id and throws, naming the first one not found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmMessagePreviewForwardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView sideBar;

  @NonNull
  public final LinearLayout unfuringMsgGroup;

  private ZmMmMessagePreviewForwardItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView sideBar, @NonNull LinearLayout unfuringMsgGroup) {
    this.rootView = rootView;
    this.sideBar = sideBar;
    this.unfuringMsgGroup = unfuringMsgGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmMessagePreviewForwardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent-derived layout
    // params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessagePreviewForwardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build layout params suited to
    // parent without adding the view; the adding is done below instead. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(AppResources.layout.zm_mm_message_preview_forward_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmMessagePreviewForwardItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view is named in the exception.
    int id;
    missingId: {
      id = AppResources.ViewIds.sideBar;
      ImageView sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.unfuring_msg_group;
      LinearLayout unfuringMsgGroup = ViewBindings.findChildViewById(rootView, id);
      if (unfuringMsgGroup == null) {
        break missingId;
      }

      // The cast runs after both lookups, so a missing child is reported before a root that is not
      // a LinearLayout could fail the cast.
      return new ZmMmMessagePreviewForwardItemBinding((LinearLayout) rootView, sideBar,
          unfuringMsgGroup);
    }
    // id still holds the failed lookup's id here. For example, if only unfuring_msg_group is
    // missing, the message names unfuring_msg_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
