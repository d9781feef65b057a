/*
 * Binds the zm_mm_chat_add_buddy_btn layout, a RelativeLayout holding an image button and two text
 * views, to typed fields. inflate creates the layout and passes its root to bind, which looks up
 * the three children by id and returns a binding only if all of them exist. Otherwise bind throws
 * a NullPointerException with the first missing id's name, and the root must be a RelativeLayout
 * for the final cast.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMmChatAddBuddyBtnBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot returns that type instead of a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final TextView txtRole;

  @NonNull
  public final TextView txtScreenName;

  @NonNull
  public static ZmMmChatAddBuddyBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmChatAddBuddyBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's root is returned, not the parent, because attaching is left to the check below.
    View root = inflater.inflate(AppResources.layout.zm_mm_chat_add_buddy_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ZmMmChatAddBuddyBtnBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imageButton, @NonNull TextView txtRole, @NonNull TextView txtScreenName) {
    this.rootView = rootView;
    this.imageButton = imageButton;
    this.txtRole = txtRole;
    this.txtScreenName = txtScreenName;
  }

  @NonNull
  public static ZmMmChatAddBuddyBtnBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Three lookups in the order imageButton, txtRole, txtScreenName; the block is left either by
    // the return or by a break that keeps the failing id.
    missingId: {
      id = AppResources.ViewIds.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRole;
      TextView txtRole = ViewBindings.findChildViewById(rootView, id);
      if (txtRole == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtScreenName;
      TextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      return new ZmMmChatAddBuddyBtnBinding((RelativeLayout) rootView, imageButton, txtRole,
          txtScreenName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
