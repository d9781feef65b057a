/*
 * Binds the on-hold layout's views to typed fields. inflate builds the view tree from the layout
 * resource, optionally adds it to a parent, and hands the root to bind. bind looks up each
 * required child by id and fails at the first one that is absent. The resulting object only holds
 * references to views owned by the view hierarchy and keeps no other state. bind can also be
 * called alone on a root inflated elsewhere, as the silent-panel binding in this package does for
 * its included on-hold view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmConfOnHoldViewBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; getRoot returns it so callers can add the
   * whole panel to a parent or window.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelLeaveMeeting;

  @NonNull
  public final Button btnLeave;

  @NonNull
  public final LinearLayout center;

  @NonNull
  public final ImageView dropDown;

  @NonNull
  public final ImageView encryption;

  /**
   * A ConstraintLayout Group, so changing its visibility affects every view it references rather
   * than acting as a container.
   */
  @NonNull
  public final Group leaveCancelGroup;

  /**
   * The field keeps the layout id's own spelling; renaming the field would not change the id
   * constant used in bind.
   */
  @NonNull
  public final View placehoder;

  @NonNull
  public final ConstraintLayout topToolbar;

  @NonNull
  public final TextView txtMeetingNumber;

  private ZmConfOnHoldViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelLeaveMeeting, @NonNull Button btnLeave,
      @NonNull LinearLayout center, @NonNull ImageView dropDown, @NonNull ImageView encryption,
      @NonNull Group leaveCancelGroup, @NonNull View placehoder,
      @NonNull ConstraintLayout topToolbar, @NonNull TextView txtMeetingNumber) {
    this.rootView = rootView;
    this.btnCancelLeaveMeeting = btnCancelLeaveMeeting;
    this.btnLeave = btnLeave;
    this.center = center;
    this.dropDown = dropDown;
    this.encryption = encryption;
    this.leaveCancelGroup = leaveCancelGroup;
    this.placehoder = placehoder;
    this.topToolbar = topToolbar;
    this.txtMeetingNumber = txtMeetingNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmConfOnHoldViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmConfOnHoldViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it. Attaching
    // is done separately below, because LayoutInflater returns the parent rather than the layout
    // root when asked to attach.
    View root = inflater.inflate(AppResources.layout.zm_conf_on_hold_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmConfOnHoldViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up so a missing view can be named in the exception.
    int id;
    // Each step stores its id before searching, and a null result breaks out of the block. The
    // code after the block therefore reports the first missing id in this order. For example, if
    // btnLeave and encryption are both absent, the message names btnLeave and encryption is never
    // looked up.
    missingId: {
      id = AppResources.ViewIds.btnCancelLeaveMeeting;
      Button btnCancelLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelLeaveMeeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLeave;
      Button btnLeave = ViewBindings.findChildViewById(rootView, id);
      if (btnLeave == null) {
        break missingId;
      }

      id = AppResources.ViewIds.center;
      LinearLayout center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dropDown;
      ImageView dropDown = ViewBindings.findChildViewById(rootView, id);
      if (dropDown == null) {
        break missingId;
      }

      id = AppResources.ViewIds.encryption;
      ImageView encryption = ViewBindings.findChildViewById(rootView, id);
      if (encryption == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leaveCancelGroup;
      Group leaveCancelGroup = ViewBindings.findChildViewById(rootView, id);
      if (leaveCancelGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.placehoder;
      View placehoder = ViewBindings.findChildViewById(rootView, id);
      if (placehoder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.top_toolbar;
      ConstraintLayout topToolbar = ViewBindings.findChildViewById(rootView, id);
      if (topToolbar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingNumber;
      TextView txtMeetingNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingNumber == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a ConstraintLayout; any other root type
      // fails here with ClassCastException, after every lookup has succeeded.
      return new ZmConfOnHoldViewBinding((ConstraintLayout) rootView, btnCancelLeaveMeeting,
          btnLeave, center, dropDown, encryption, leaveCancelGroup, placehoder, topToolbar,
          txtMeetingNumber);
    }
    // Turns the numeric id left by the failed lookup into its resource name, such as
    // package:id/entry, so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
