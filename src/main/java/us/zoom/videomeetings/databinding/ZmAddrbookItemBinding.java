/*
 * Wraps one address book list row, exposing its avatar, add button, check mark, email and message
 * texts, status icons and two view stubs. Inflation gives the root LinearLayout to bind, which
 * cross-checks eleven required children in a fixed order and throws at the first absent one. The
 * row layout field is the root itself rather than a looked-up child. All fields are non-null once
 * bind returns.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.badge.ZMPrismTextBadgeImageView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmAddrbookItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, assigned by casting the root in bind.
   */
  @NonNull
  public final LinearLayout addrItemLayout;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final ZMPrismButton btnAddBuddy;

  @NonNull
  public final ZMCheckedTextView check;

  @NonNull
  public final TextView email;

  @NonNull
  public final ImageView imageCall;

  @NonNull
  public final ImageView imgBell;

  @NonNull
  public final ImageView imgChecked;

  /**
   * Holds the ViewStub itself. After the stub is inflated it is replaced in the hierarchy, so this
   * field keeps pointing at the detached stub rather than at the view it produced.
   */
  @NonNull
  public final ViewStub subScreenName;

  @NonNull
  public final ViewStub subwaitApproval;

  @NonNull
  public final TextView txtCustomMessage;

  @NonNull
  public final TextView txtExternalUser;

  @NonNull
  public final ZMPrismTextBadgeImageView txtRecent;

  @NonNull
  public static ZmAddrbookItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAddrbookItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new row root for bind while the parent supplies its layout params,
    // which matters when the parent is a list container. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(AppResources.layout.zm_addrbook_item, parent, false);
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

  private ZmAddrbookItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addrItemLayout, @NonNull ZMPrismAvatarView avatarView,
      @NonNull ZMPrismButton btnAddBuddy, @NonNull ZMCheckedTextView check, @NonNull TextView email,
      @NonNull ImageView imageCall, @NonNull ImageView imgBell, @NonNull ImageView imgChecked,
      @NonNull ViewStub subScreenName, @NonNull ViewStub subwaitApproval,
      @NonNull TextView txtCustomMessage, @NonNull TextView txtExternalUser,
      @NonNull ZMPrismTextBadgeImageView txtRecent) {
    this.rootView = rootView;
    this.addrItemLayout = addrItemLayout;
    this.avatarView = avatarView;
    this.btnAddBuddy = btnAddBuddy;
    this.check = check;
    this.email = email;
    this.imageCall = imageCall;
    this.imgBell = imgBell;
    this.imgChecked = imgChecked;
    this.subScreenName = subScreenName;
    this.subwaitApproval = subwaitApproval;
    this.txtCustomMessage = txtCustomMessage;
    this.txtExternalUser = txtExternalUser;
    this.txtRecent = txtRecent;
  }

  @NonNull
  public static ZmAddrbookItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The row layout is the root cast directly, so it can never be reported missing, and a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout addrItemLayout = (LinearLayout) rootView;
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_add_buddy;
      ZMPrismButton btnAddBuddy = ViewBindings.findChildViewById(rootView, id);
      if (btnAddBuddy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.check;
      ZMCheckedTextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = AppResources.ViewIds.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imageCall;
      ImageView imageCall = ViewBindings.findChildViewById(rootView, id);
      if (imageCall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgBell;
      ImageView imgBell = ViewBindings.findChildViewById(rootView, id);
      if (imgBell == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgChecked;
      ImageView imgChecked = ViewBindings.findChildViewById(rootView, id);
      if (imgChecked == null) {
        break missingId;
      }

      // Both stubs are required. A stub that was already inflated and replaced before bind ran is
      // no longer found under its id, and bind then fails here.
      id = AppResources.ViewIds.subScreenName;
      ViewStub subScreenName = ViewBindings.findChildViewById(rootView, id);
      if (subScreenName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subwaitApproval;
      ViewStub subwaitApproval = ViewBindings.findChildViewById(rootView, id);
      if (subwaitApproval == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCustomMessage;
      TextView txtCustomMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtExternalUser;
      TextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
      if (txtExternalUser == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRecent;
      ZMPrismTextBadgeImageView txtRecent = ViewBindings.findChildViewById(rootView, id);
      if (txtRecent == null) {
        break missingId;
      }

      // Construction happens only when all eleven lookups have succeeded. A failed lookup always
      // exits through the labelled block first.
      return new ZmAddrbookItemBinding((LinearLayout) rootView, addrItemLayout, avatarView,
          btnAddBuddy, check, email, imageCall, imgBell, imgChecked, subScreenName, subwaitApproval,
          txtCustomMessage, txtExternalUser, txtRecent);
    }
    // For example, if imgBell and txtRecent are both missing, the loop of checks stops at imgBell,
    // so id holds imgBell's id and the message names only that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
