/*
 * Gives typed access to the views of the invite buddy item layout, rooted in a LinearLayout. The
 * views are an avatar view, a checked text view and three text views (txtEmail, txtExternalUser,
 * txtScreenName). Both inflate methods build the layout and pass its root to bind. bind looks the
 * five children up by id in that order and either stores them in a new instance or throws naming
 * the first missing id.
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

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmInviteBuddyItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final ZMCheckedTextView check;

  @NonNull
  public final TextView txtEmail;

  @NonNull
  public final TextView txtExternalUser;

  @NonNull
  public final ZMSimpleEmojiTextView txtScreenName;

  @NonNull
  public static ZmInviteBuddyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-derived layout params; the three-argument overload
    // passing a parent avoids that.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInviteBuddyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the root that bind expects; attachToParent true
    // adds it afterwards and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_invite_buddy_item, parent, false);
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

  private ZmInviteBuddyItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull ZMCheckedTextView check,
      @NonNull TextView txtEmail, @NonNull TextView txtExternalUser,
      @NonNull ZMSimpleEmojiTextView txtScreenName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.check = check;
    this.txtEmail = txtEmail;
    this.txtExternalUser = txtExternalUser;
    this.txtScreenName = txtScreenName;
  }

  @NonNull
  public static ZmInviteBuddyItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.check;
      ZMCheckedTextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEmail;
      TextView txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtExternalUser;
      TextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
      if (txtExternalUser == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtScreenName;
      ZMSimpleEmojiTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      // Only reached once all five lookups succeed; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ZmInviteBuddyItemBinding((LinearLayout) rootView, avatarView, check, txtEmail,
          txtExternalUser, txtScreenName);
    }
    // The id still holds the value of the lookup that failed, so for a missing txtEmail the
    // message names txtEmail's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
