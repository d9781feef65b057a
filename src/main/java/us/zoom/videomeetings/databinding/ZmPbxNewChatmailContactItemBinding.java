/*
 * Gives typed access to the views of one contact row layout. inflate builds the view tree from the
 * layout resource and hands it to bind. bind looks up six child views by id and throws as soon as
 * one cannot be found. The result holds the root and the children as final fields, so callers read
 * them directly instead of repeating id lookups. The root must be a ZMPrismConstraintLayout,
 * because bind casts it to that class.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.checkbox.ZMPrismCheckBox;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;

public final class ZmPbxNewChatmailContactItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and returned through getRoot, so the ViewBinding
   * contract hands back the concrete layout type.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ZMPrismCheckBox checkBox;

  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final RelativeLayout layoutAvatar;

  @NonNull
  public final TextView txtName;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ZmPbxNewChatmailContactItemBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull View bottomDivider,
      @NonNull ZMPrismCheckBox checkBox, @NonNull IMPresenceStateView imgPresence,
      @NonNull RelativeLayout layoutAvatar, @NonNull TextView txtName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.bottomDivider = bottomDivider;
    this.checkBox = checkBox;
    this.imgPresence = imgPresence;
    this.layoutAvatar = layoutAvatar;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static ZmPbxNewChatmailContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxNewChatmailContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters for the root. Attaching is
    // done by hand below, so when attachToParent is true parent must be non-null or addView
    // throws.
    View root = inflater.inflate(AppResources.layout.zm_pbx_new_chatmail_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxNewChatmailContactItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = AppResources.ViewIds.avatarView;
      // findChildViewById returns null when no view with this id lies under rootView, which jumps
      // to the throw after the block. A view of another class throws ClassCastException on
      // assignment instead.
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.checkBox;
      ZMPrismCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgPresence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutAvatar;
      RelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ZMPrismConstraintLayout.
      return new ZmPbxNewChatmailContactItemBinding((ZMPrismConstraintLayout) rootView, avatarView,
          bottomDivider, checkBox, imgPresence, layoutAvatar, txtName);
    }
    // id still holds the last id tried, so the message names the first absent view in check order.
    // For example, if checkBox and txtName are both absent, checkBox's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
