/*
 * Binds one row of the fax history list, whose root is a swipe layout. The row holds nineteen
 * required children: avatar and presence views, a canceled badge, a checkbox, cancel/delete/more
 * buttons, status images and text fields. The inflate overloads inflate the row and call bind.
 * Bind resolves every child by id in a fixed order, then builds the binding through the private
 * constructor. A missing child aborts with an exception naming its id, so every field of a built
 * binding refers to a real view inside that row's root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.badge.ZMPrismTextBadgeImageView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismSwipeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;

public final class ZmPbxFaxHistoryListItemBinding implements ViewBinding {
  /**
   * The swipe layout root is cast from the view given to bind only after all nineteen children are
   * resolved.
   */
  @NonNull
  private final ZMPrismSwipeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ZMPrismTextBadgeImageView badgeCanceled;

  /**
   * An ImageButton rather than a CheckBox, so any checked state must be tracked by the code that
   * sets its image, not read from the view.
   */
  @NonNull
  public final ImageButton btCheckbox;

  @NonNull
  public final ZMPrismButton btnCancel;

  @NonNull
  public final ZMPrismButton btnDelete;

  @NonNull
  public final ZMPrismButton btnMore;

  /**
   * A plain View, typed no more specifically than View in the layout lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ZMPrismImageView icEmail;

  /**
   * Typed as a plain ImageView; imgStatus below shares that type, so the two differ only by id.
   */
  @NonNull
  public final ImageView imageBlock;

  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final RelativeLayout layoutAvatar;

  /**
   * layoutItem and layoutName are separate ZMPrismConstraintLayout children, and each is resolved
   * from the root by its own id.
   */
  @NonNull
  public final ZMPrismConstraintLayout layoutItem;

  @NonNull
  public final ZMPrismConstraintLayout layoutName;

  @NonNull
  public final ZMPrismTextView tvCancelSending;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvExtra;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public static ZmPbxFaxHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is inflated with no parent, so it has no container layout params until a list or
    // other parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxFaxHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying the parent while passing false to the inflater gives the row layout params suited
    // to that parent without attaching it. Attaching happens only in the addView below, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_pbx_fax_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismSwipeLayout getRoot() {
    // Returns the swipe layout root, the view that must be handed to the list or container that
    // shows the row.
    return rootView;
  }

  private ZmPbxFaxHistoryListItemBinding(@NonNull ZMPrismSwipeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ZMPrismTextBadgeImageView badgeCanceled,
      @NonNull ImageButton btCheckbox, @NonNull ZMPrismButton btnCancel,
      @NonNull ZMPrismButton btnDelete, @NonNull ZMPrismButton btnMore, @NonNull View divider,
      @NonNull ZMPrismImageView icEmail, @NonNull ImageView imageBlock,
      @NonNull IMPresenceStateView imgPresence, @NonNull ImageView imgStatus,
      @NonNull RelativeLayout layoutAvatar, @NonNull ZMPrismConstraintLayout layoutItem,
      @NonNull ZMPrismConstraintLayout layoutName, @NonNull ZMPrismTextView tvCancelSending,
      @NonNull TextView tvDate, @NonNull TextView tvExtra, @NonNull TextView tvName,
      @NonNull TextView tvNumber) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.badgeCanceled = badgeCanceled;
    this.btCheckbox = btCheckbox;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.btnMore = btnMore;
    this.divider = divider;
    this.icEmail = icEmail;
    this.imageBlock = imageBlock;
    this.imgPresence = imgPresence;
    this.imgStatus = imgStatus;
    this.layoutAvatar = layoutAvatar;
    this.layoutItem = layoutItem;
    this.layoutName = layoutName;
    this.tvCancelSending = tvCancelSending;
    this.tvDate = tvDate;
    this.tvExtra = tvExtra;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
  }

  @NonNull
  public static ZmPbxFaxHistoryListItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run from avatarView through tvNumber in the order the fields are declared. The
      // first null stops the search, and the views after it are never looked up.
      id = AppResources.ViewIds.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.badgeCanceled;
      ZMPrismTextBadgeImageView badgeCanceled = ViewBindings.findChildViewById(rootView, id);
      if (badgeCanceled == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btCheckbox;
      ImageButton btCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (btCheckbox == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCancel;
      ZMPrismButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDelete;
      ZMPrismButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMore;
      ZMPrismButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // A view found under this id must be type-compatible with View, which any view is. Unlike
      // the typed lookups around it, this one fails only if the id is absent.
      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.icEmail;
      ZMPrismImageView icEmail = ViewBindings.findChildViewById(rootView, id);
      if (icEmail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imageBlock;
      ImageView imageBlock = ViewBindings.findChildViewById(rootView, id);
      if (imageBlock == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgPresence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutAvatar;
      RelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutItem;
      ZMPrismConstraintLayout layoutItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutItem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutName;
      ZMPrismConstraintLayout layoutName = ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvCancelSending;
      ZMPrismTextView tvCancelSending = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelSending == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvExtra;
      TextView tvExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvExtra == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return below means all nineteen ids were found
      // beneath the root.
      id = AppResources.ViewIds.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The cast to ZMPrismSwipeLayout happens here, after all lookups. A root of another type
      // throws ClassCastException even though every child was found.
      return new ZmPbxFaxHistoryListItemBinding((ZMPrismSwipeLayout) rootView, avatarView,
          badgeCanceled, btCheckbox, btnCancel, btnDelete, btnMore, divider, icEmail, imageBlock,
          imgPresence, imgStatus, layoutAvatar, layoutItem, layoutName, tvCancelSending, tvDate,
          tvExtra, tvName, tvNumber);
    }
    // id still holds the failing lookup's id. For example, if btnDelete is absent, the exception
    // message ends in id/btnDelete, and the views after it, from btnMore onward, are not reported
    // even if they are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
