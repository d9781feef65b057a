/*
 * Wraps one zm_session_members_list_item row, whose root must be a LinearLayout, and exposes its
 * avatar, three images, three view stubs and three text views as typed fields. Both inflate
 * overloads create the row and pass it to bind. bind checks all ten ids in a fixed order and casts
 * the root. The holder is returned only when every view is found; otherwise a NullPointerException
 * names the first missing id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSessionMembersListItemBinding implements ViewBinding {
  /**
   * The root is typed as LinearLayout, and getRoot returns that type, so callers get it without a
   * cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final ImageView imageCall;

  @NonNull
  public final ImageView imgBell;

  @NonNull
  public final ImageView imgChecked;

  /**
   * The three stubs are stored as stubs; views they inflate later have no fields in this holder.
   */
  @NonNull
  public final ViewStub subPresenceStateView;

  @NonNull
  public final ViewStub subRole;

  @NonNull
  public final ViewStub subScreenName;

  @NonNull
  public final ZMCommonTextView txtCustomMessage;

  @NonNull
  public final ZMCommonTextView txtExternalUser;

  @NonNull
  public final ZMCommonTextView waitApproval;

  /**
   * This is private, so holders come only from bind with every view present.
   */
  private ZmSessionMembersListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull ImageView imageCall,
      @NonNull ImageView imgBell, @NonNull ImageView imgChecked,
      @NonNull ViewStub subPresenceStateView, @NonNull ViewStub subRole,
      @NonNull ViewStub subScreenName, @NonNull ZMCommonTextView txtCustomMessage,
      @NonNull ZMCommonTextView txtExternalUser, @NonNull ZMCommonTextView waitApproval) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.imageCall = imageCall;
    this.imgBell = imgBell;
    this.imgChecked = imgChecked;
    this.subPresenceStateView = subPresenceStateView;
    this.subRole = subRole;
    this.subScreenName = subScreenName;
    this.txtCustomMessage = txtCustomMessage;
    this.txtExternalUser = txtExternalUser;
    this.waitApproval = waitApproval;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSessionMembersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is created detached with no parent, so the layout's root layout parameters are not
    // resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSessionMembersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters for the root; attachToRoot
    // is always false, and attaching is left to the code below.
    View root = inflater.inflate(AppResources.layout.zm_session_members_list_item, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException after the row has already been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // The newly inflated row, not parent, is bound, so only views inside this row are searched.
    return bind(root);
  }

  @NonNull
  public static ZmSessionMembersListItemBinding bind(@NonNull View rootView) {
    // This always holds the id being looked up, so after a break it names the view that was
    // missing.
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor call, which leads
    // to the error below.
    missingId: {
      // Lookups follow field order; for example, a row lacking both imgBell and subRole reports
      // imgBell.
      id = AppResources.ViewIds.avatarView;
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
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

      id = AppResources.ViewIds.subPresenceStateView;
      ViewStub subPresenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (subPresenceStateView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subRole;
      ViewStub subRole = ViewBindings.findChildViewById(rootView, id);
      if (subRole == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subScreenName;
      ViewStub subScreenName = ViewBindings.findChildViewById(rootView, id);
      if (subScreenName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCustomMessage;
      ZMCommonTextView txtCustomMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtExternalUser;
      ZMCommonTextView txtExternalUser = ViewBindings.findChildViewById(rootView, id);
      if (txtExternalUser == null) {
        break missingId;
      }

      id = AppResources.ViewIds.waitApproval;
      ZMCommonTextView waitApproval = ViewBindings.findChildViewById(rootView, id);
      if (waitApproval == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException even though every
      // child was found.
      return new ZmSessionMembersListItemBinding((LinearLayout) rootView, avatarView, imageCall,
          imgBell, imgChecked, subPresenceStateView, subRole, subScreenName, txtCustomMessage,
          txtExternalUser, waitApproval);
    }
    // This is reached only after a break; the numeric id becomes a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
