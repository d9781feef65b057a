/*
 * Binds a row layout that holds an avatar view, a radio button and a name text view under a
 * ZMPrismLinearLayout root. The one-argument inflate returns a detached row, and the
 * three-argument form can attach the row to a parent. Both end in bind, which finds each child by
 * ID, throws naming the first one missing, and otherwise builds a binding whose fields never
 * change.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.radiobutton.ZMPrismRadioButton;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxChatmailGroupAssignOwnerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  @NonNull
  public final ZMPrismRadioButton radioButton;

  @NonNull
  public final ZMPrismTextView tvName;

  /**
   * Private; reached only through bind, which passes non-null views.
   */
  private ZmPbxChatmailGroupAssignOwnerItemLayoutBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull ZMPrismRadioButton radioButton,
      @NonNull ZMPrismTextView tvName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.radioButton = radioButton;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the row's root gets no container LayoutParams.
   */
  @NonNull
  public static ZmPbxChatmailGroupAssignOwnerItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies LayoutParams during inflation; attaching is a later addView, so a true
   * flag requires a non-null parent.
   */
  @NonNull
  public static ZmPbxChatmailGroupAssignOwnerItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_pbx_chatmail_group_assign_owner_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order avatarView, radioButton, tvName, each storing its ID in id first. For
   * example, a row missing only radioButton fails on the second step, and the message names
   * radioButton.
   */
  @NonNull
  public static ZmPbxChatmailGroupAssignOwnerItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = AppResources.ViewIds.avatarView;     ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.radioButton;     ZMPrismRadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvName;     ZMPrismTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast here, after all three lookups succeed; a root of another class throws
      // ClassCastException.
      return new ZmPbxChatmailGroupAssignOwnerItemLayoutBinding((ZMPrismLinearLayout) rootView,
          avatarView, radioButton, tvName);
    }
    // id still names the lookup that returned null, because every step assigns it before
    // searching.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
