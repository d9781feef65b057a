/*
 * Binds one call-history row, whose root is a ZMPrismSwipeLayout, to thirteen typed child views
 * such as the avatar, delete button, selection checkbox and the name, number, date, time and
 * missed-call texts. Each inflate overload builds the row and passes it to bind. bind looks up
 * every child in a fixed order, then either returns a binding holding all of them or throws,
 * naming the first id it could not find. Fields are final and set only by the private constructor,
 * so a binding's views never change after bind returns.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismSwipeLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmCallHistoryItemBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot, whose return type is narrowed to
   * ZMPrismSwipeLayout so callers need no cast.
   */
  @NonNull
  private final ZMPrismSwipeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ZMPrismButton btnDelete;

  @NonNull
  public final CheckBox checkSelectItem;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView imgOutCall;

  @NonNull
  public final RelativeLayout layoutAvatar;

  @NonNull
  public final IMPresenceStateView presenceStateView;

  @NonNull
  public final ImageView showDialog;

  @NonNull
  public final ZMSimpleEmojiTextView txtBuddyName;

  @NonNull
  public final TextView txtCallDate;

  @NonNull
  public final TextView txtCallNo;

  @NonNull
  public final TextView txtCallTime;

  @NonNull
  public final TextView txtMissCall;

  @NonNull
  public static ZmCallHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater, so parent only lends layout parameters. The row is attached by
   * addView below, which needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ZmCallHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_call_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismSwipeLayout getRoot() {
    return rootView;
  }

  /**
   * Private so that only bind, after checking every child, can create an instance; all fourteen
   * arguments are stored as given.
   */
  private ZmCallHistoryItemBinding(@NonNull ZMPrismSwipeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ZMPrismButton btnDelete,
      @NonNull CheckBox checkSelectItem, @NonNull LinearLayout content,
      @NonNull ImageView imgOutCall, @NonNull RelativeLayout layoutAvatar,
      @NonNull IMPresenceStateView presenceStateView, @NonNull ImageView showDialog,
      @NonNull ZMSimpleEmojiTextView txtBuddyName, @NonNull TextView txtCallDate,
      @NonNull TextView txtCallNo, @NonNull TextView txtCallTime, @NonNull TextView txtMissCall) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.btnDelete = btnDelete;
    this.checkSelectItem = checkSelectItem;
    this.content = content;
    this.imgOutCall = imgOutCall;
    this.layoutAvatar = layoutAvatar;
    this.presenceStateView = presenceStateView;
    this.showDialog = showDialog;
    this.txtBuddyName = txtBuddyName;
    this.txtCallDate = txtCallDate;
    this.txtCallNo = txtCallNo;
    this.txtCallTime = txtCallTime;
    this.txtMissCall = txtMissCall;
  }

  /**
   * Works on an existing view tree without inflating. If the root is not a ZMPrismSwipeLayout, a
   * ClassCastException results, but only after all thirteen lookups succeed, since the root is
   * cast at the return.
   */
  @NonNull
  public static ZmCallHistoryItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups run in declaration order, so with both avatarView and txtMissCall absent the
      // exception names avatarView.
      id = AppResources.id.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.id.btnDelete;
      ZMPrismButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = AppResources.id.checkSelectItem;
      CheckBox checkSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (checkSelectItem == null) {
        break missingId;
      }

      id = AppResources.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = AppResources.id.imgOutCall;
      ImageView imgOutCall = ViewBindings.findChildViewById(rootView, id);
      if (imgOutCall == null) {
        break missingId;
      }

      id = AppResources.id.layoutAvatar;
      RelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = AppResources.id.presenceStateView;
      IMPresenceStateView presenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (presenceStateView == null) {
        break missingId;
      }

      id = AppResources.id.showDialog;
      ImageView showDialog = ViewBindings.findChildViewById(rootView, id);
      if (showDialog == null) {
        break missingId;
      }

      id = AppResources.id.txtBuddyName;
      // The declared type of each local enforces the view class at assignment. A view with this id
      // of another class fails with ClassCastException, not with the missing-view error.
      ZMSimpleEmojiTextView txtBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (txtBuddyName == null) {
        break missingId;
      }

      id = AppResources.id.txtCallDate;
      TextView txtCallDate = ViewBindings.findChildViewById(rootView, id);
      if (txtCallDate == null) {
        break missingId;
      }

      id = AppResources.id.txtCallNo;
      TextView txtCallNo = ViewBindings.findChildViewById(rootView, id);
      if (txtCallNo == null) {
        break missingId;
      }

      id = AppResources.id.txtCallTime;
      TextView txtCallTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCallTime == null) {
        break missingId;
      }

      id = AppResources.id.txtMissCall;
      TextView txtMissCall = ViewBindings.findChildViewById(rootView, id);
      if (txtMissCall == null) {
        break missingId;
      }

      return new ZmCallHistoryItemBinding((ZMPrismSwipeLayout) rootView, avatarView, btnDelete,
          checkSelectItem, content, imgOutCall, layoutAvatar, presenceStateView, showDialog,
          txtBuddyName, txtCallDate, txtCallNo, txtCallTime, txtMissCall);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
