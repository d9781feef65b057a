/*
 * Maps the views of the zm_contact_request_item layout onto typed fields so callers reach them
 * without repeated id lookups. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up fourteen required children by id in a fixed order, stops at the first one
 * that is absent and throws with its resource name. Otherwise it builds the binding through the
 * private constructor. That constructor is only reached after every lookup succeeds, so each
 * public field of a returned instance refers to a view that was present in the tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Every reference is final and assigned once, so a binding points at the same views for its whole
 * life and carries no other state.
 */
public final class ZmContactRequestItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as a RelativeLayout instead of a
   * plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final FrameLayout systemNotificationBottomBar;

  @NonNull
  public final LinearLayout systemNotificationLinear;

  @NonNull
  public final ZMCommonTextView txtAccept;

  @NonNull
  public final ZMCommonTextView txtDeclined;

  @NonNull
  public final ZMCommonTextView txtDescription;

  @NonNull
  public final ZMCommonTextView txtEmail;

  @NonNull
  public final ZMCommonTextView txtExternalUser;

  /**
   * An ImageView despite the txt prefix, so it takes images, not text.
   */
  @NonNull
  public final ImageView txtNext;

  /**
   * A LinearLayout container, not a text view, despite its name.
   */
  @NonNull
  public final LinearLayout txtPendingStatus;

  @NonNull
  public final ZMCommonTextView txtRequestMessage;

  @NonNull
  public final ZMCommonTextView txtScreenName;

  @NonNull
  public final ZMCommonTextView txtStatus;

  @NonNull
  public final ZMCommonTextView txtpending;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only once all fourteen
   * lookups have returned non-null views.
   */
  private ZmContactRequestItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull FrameLayout systemNotificationBottomBar,
      @NonNull LinearLayout systemNotificationLinear, @NonNull ZMCommonTextView txtAccept,
      @NonNull ZMCommonTextView txtDeclined, @NonNull ZMCommonTextView txtDescription,
      @NonNull ZMCommonTextView txtEmail, @NonNull ZMCommonTextView txtExternalUser,
      @NonNull ImageView txtNext, @NonNull LinearLayout txtPendingStatus,
      @NonNull ZMCommonTextView txtRequestMessage, @NonNull ZMCommonTextView txtScreenName,
      @NonNull ZMCommonTextView txtStatus, @NonNull ZMCommonTextView txtpending) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.systemNotificationBottomBar = systemNotificationBottomBar;
    this.systemNotificationLinear = systemNotificationLinear;
    this.txtAccept = txtAccept;
    this.txtDeclined = txtDeclined;
    this.txtDescription = txtDescription;
    this.txtEmail = txtEmail;
    this.txtExternalUser = txtExternalUser;
    this.txtNext = txtNext;
    this.txtPendingStatus = txtPendingStatus;
    this.txtRequestMessage = txtRequestMessage;
    this.txtScreenName = txtScreenName;
    this.txtStatus = txtStatus;
    this.txtpending = txtpending;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmContactRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmContactRequestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build matching LayoutParams, but attaching is left
    // off so the call returns the inflated root rather than the parent.
    View root = inflater.inflate(AppResources.layout.zm_contact_request_item, parent, false);
    // Callers must pass a non-null parent whenever attachToParent is true, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching does not change the result, because lookups only search within root.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: its children are searched first, and it is cast to
   * RelativeLayout only at the end.
   */
  @NonNull
  public static ZmContactRequestItemBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.ViewIds.avatarView;
      // findChildViewById searches the descendants of rootView and returns null when no view
      // carries the id, which is what the null checks rely on.
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.systemNotificationBottomBar;
      FrameLayout systemNotificationBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (systemNotificationBottomBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.systemNotificationLinear;
      LinearLayout systemNotificationLinear = ViewBindings.findChildViewById(rootView, id);
      if (systemNotificationLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAccept;
      ZMCommonTextView txtAccept = ViewBindings.findChildViewById(rootView, id);
      if (txtAccept == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDeclined;
      ZMCommonTextView txtDeclined = ViewBindings.findChildViewById(rootView, id);
      if (txtDeclined == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDescription;
      ZMCommonTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEmail;
      ZMCommonTextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtExternalUser;
      ZMCommonTextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
      if (txtExternalUser == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtNext;
      ImageView txtNext = ViewBindings.findChildViewById(rootView, id);
      if (txtNext == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPendingStatus;
      LinearLayout txtPendingStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtPendingStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRequestMessage;
      ZMCommonTextView txtRequestMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtRequestMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtScreenName;
      ZMCommonTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtStatus;
      ZMCommonTextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtpending;
      ZMCommonTextView txtpending = ViewBindings.findChildViewById(rootView, id);
      if (txtpending == null) {
        break missingId;
      }

      // The cast comes after every lookup, so a root of another type that still holds all fourteen
      // ids fails here with ClassCastException rather than NullPointerException.
      return new ZmContactRequestItemBinding((RelativeLayout) rootView, avatarView,
          systemNotificationBottomBar, systemNotificationLinear, txtAccept, txtDeclined,
          txtDescription, txtEmail, txtExternalUser, txtNext, txtPendingStatus, txtRequestMessage,
          txtScreenName, txtStatus, txtpending);
    }
    // Example: if avatarView through txtDescription are found but txtEmail is absent, id holds
    // AppResources.ViewIds.txtEmail, and getResourceName turns it into a package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null is what lets bind and both inflate overloads
    // promise a non-null result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
