/*
 * Binds one account row of the sign-in account switcher: a RelativeLayout root with seven required
 * children, namely an AvatarView, two ZMCommonTextViews, an ImageView, two TextViews and a
 * ZMCheckedTextView. inflate builds the view tree and passes it to bind, which looks up each child
 * by ID in a fixed order and fails on the first one missing. getRoot returns the root that bind
 * cast. Every field is final and set once by the private constructor, so a binding always refers
 * to the single view tree it was built from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSignInSwitchAccountItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView zmSigninAccountAvatar;

  @NonNull
  public final ZMCommonTextView zmSigninAccountEmail;

  @NonNull
  public final ImageView zmSigninAccountEmailIcon;

  @NonNull
  public final TextView zmSigninAccountGov;

  @NonNull
  public final ZMCommonTextView zmSigninAccountName;

  @NonNull
  public final TextView zmSigninAccountStatus;

  @NonNull
  public final ZMCheckedTextView zmSigninHistorySelectAccountCheckbox;

  @NonNull
  public static ZmSignInSwitchAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSignInSwitchAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the result is the row root itself; attaching is done by hand
    // below. When attachToParent is true, a null parent makes addView throw.
    View root = inflater.inflate(AppResources.layout.zm_sign_in_switch_account_item, parent, false);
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

  private ZmSignInSwitchAccountItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AvatarView zmSigninAccountAvatar, @NonNull ZMCommonTextView zmSigninAccountEmail,
      @NonNull ImageView zmSigninAccountEmailIcon, @NonNull TextView zmSigninAccountGov,
      @NonNull ZMCommonTextView zmSigninAccountName, @NonNull TextView zmSigninAccountStatus,
      @NonNull ZMCheckedTextView zmSigninHistorySelectAccountCheckbox) {
    this.rootView = rootView;
    this.zmSigninAccountAvatar = zmSigninAccountAvatar;
    this.zmSigninAccountEmail = zmSigninAccountEmail;
    this.zmSigninAccountEmailIcon = zmSigninAccountEmailIcon;
    this.zmSigninAccountGov = zmSigninAccountGov;
    this.zmSigninAccountName = zmSigninAccountName;
    this.zmSigninAccountStatus = zmSigninAccountStatus;
    this.zmSigninHistorySelectAccountCheckbox = zmSigninHistorySelectAccountCheckbox;
  }

  @NonNull
  public static ZmSignInSwitchAccountItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before looking it up, so when a lookup returns null the break leaves
    // id naming that view. For example, if only the email icon is absent, the avatar and email
    // lookups succeed and the exception names zm_signin_account_email_icon; the later IDs are
    // never checked.
    missingId: {
      id = AppResources.ViewIds.zm_signin_account_avatar;
      AvatarView zmSigninAccountAvatar = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninAccountAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signin_account_email;
      ZMCommonTextView zmSigninAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninAccountEmail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signin_account_email_icon;
      ImageView zmSigninAccountEmailIcon = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninAccountEmailIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signin_account_gov;
      TextView zmSigninAccountGov = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninAccountGov == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signin_account_name;
      ZMCommonTextView zmSigninAccountName = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninAccountName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signin_account_status;
      TextView zmSigninAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninAccountStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signin_history_select_account_checkbox;
      // The generic result of findChildViewById is assigned to a ZMCheckedTextView here. A view of
      // another type under this ID therefore fails with ClassCastException at this line instead of
      // producing null.
      ZMCheckedTextView zmSigninHistorySelectAccountCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (zmSigninHistorySelectAccountCheckbox == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a RelativeLayout throws
      // ClassCastException even after all the child checks pass.
      return new ZmSignInSwitchAccountItemBinding((RelativeLayout) rootView,
          zmSigninAccountAvatar, zmSigninAccountEmail, zmSigninAccountEmailIcon,
          zmSigninAccountGov, zmSigninAccountName, zmSigninAccountStatus,
          zmSigninHistorySelectAccountCheckbox);
    }
    // Reached only through a break. getResourceName converts the numeric ID to its full resource
    // name, and a NullPointerException reports the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
