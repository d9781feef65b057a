/*
 * Binds the views of the zm_mitel_voicemail_item layout to typed fields so callers can reach them
 * without repeated lookups. Both inflate overloads create the view tree and pass its root to bind.
 * bind resolves fifteen child views by id in a fixed order and then calls the private constructor.
 * Because bind is the only way to reach that constructor, every instance holds all fifteen views
 * plus a ZMPrismSwipeLayout root. If a required view is missing, binding stops with a
 * NullPointerException that names it. The binding holds references only and does no further work
 * after construction.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismFrameLayout;
import us.zoom.prism.layout.ZMPrismSwipeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmMitelVoicemailItemBinding implements ViewBinding {
  /**
   * Kept private and typed as the layout's root class; callers reach it through getRoot, which
   * narrows the ViewBinding return type to ZMPrismSwipeLayout.
   */
  @NonNull
  private final ZMPrismSwipeLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final ZMPrismButton btnDelete;

  @NonNull
  public final ZMPrismButton btnMarkAsRead;

  @NonNull
  public final CheckBox checkSelectItem;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ZMPrismView divider;

  @NonNull
  public final IMPresenceStateView imgPresence;

  @NonNull
  public final ConstraintLayout layoutAvatar;

  @NonNull
  public final ZMPrismFrameLayout layoutUnreadLabel;

  @NonNull
  public final ZMSimpleEmojiTextView txtBuddyName;

  @NonNull
  public final ZMPrismTextView txtCallNo;

  @NonNull
  public final ZMPrismTextView txtDate;

  @NonNull
  public final ZMPrismTextView txtDuration;

  /**
   * Private, so bind is the only caller, and it runs only after every lookup has succeeded; each
   * field therefore gets a non-null view and is never reassigned.
   */
  private ZmMitelVoicemailItemBinding(@NonNull ZMPrismSwipeLayout rootView,
      @NonNull AvatarView avatarView, @NonNull Barrier barrier, @NonNull Barrier barrierBottom,
      @NonNull ZMPrismButton btnDelete, @NonNull ZMPrismButton btnMarkAsRead,
      @NonNull CheckBox checkSelectItem, @NonNull ConstraintLayout content, @NonNull ZMPrismView divider,
      @NonNull IMPresenceStateView imgPresence, @NonNull ConstraintLayout layoutAvatar,
      @NonNull ZMPrismFrameLayout layoutUnreadLabel, @NonNull ZMSimpleEmojiTextView txtBuddyName,
      @NonNull ZMPrismTextView txtCallNo, @NonNull ZMPrismTextView txtDate,
      @NonNull ZMPrismTextView txtDuration) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.barrier = barrier;
    this.barrierBottom = barrierBottom;
    this.btnDelete = btnDelete;
    this.btnMarkAsRead = btnMarkAsRead;
    this.checkSelectItem = checkSelectItem;
    this.content = content;
    this.divider = divider;
    this.imgPresence = imgPresence;
    this.layoutAvatar = layoutAvatar;
    this.layoutUnreadLabel = layoutUnreadLabel;
    this.txtBuddyName = txtBuddyName;
    this.txtCallNo = txtCallNo;
    this.txtDate = txtDate;
    this.txtDuration = txtDuration;
  }

  @Override
  @NonNull
  public ZMPrismSwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMitelVoicemailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMitelVoicemailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // stays false so the call returns the layout's own root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(AppResources.layout.zm_mitel_voicemail_item, parent, false);
    // Attaching is done by hand after inflation, so passing true requires a non-null parent,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMitelVoicemailItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by resource name.
    int id;
    // Labeled block with a single exit: any failed lookup breaks out with id still holding that
    // lookup's resource id. The break skips the constructor and falls through to the exception
    // below.
    missingId: {
      // Lookups stop at the first missing view. For example, if avatarView is found but the
      // barrier is absent, the block exits on the second lookup with id set to the barrier id, and
      // the remaining thirteen views are never searched.
      id = AppResources.ViewIds.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = AppResources.ViewIds.barrierBottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDelete;
      ZMPrismButton btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMarkAsRead;
      ZMPrismButton btnMarkAsRead = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkAsRead == null) {
        break missingId;
      }

      id = AppResources.ViewIds.checkSelectItem;
      CheckBox checkSelectItem = ViewBindings.findChildViewById(rootView, id);
      if (checkSelectItem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider;
      ZMPrismView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgPresence;
      IMPresenceStateView imgPresence = ViewBindings.findChildViewById(rootView, id);
      if (imgPresence == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutAvatar;
      ConstraintLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutUnreadLabel;
      ZMPrismFrameLayout layoutUnreadLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnreadLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtBuddyName;
      ZMSimpleEmojiTextView txtBuddyName = ViewBindings.findChildViewById(rootView, id);
      if (txtBuddyName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCallNo;
      ZMPrismTextView txtCallNo = ViewBindings.findChildViewById(rootView, id);
      if (txtCallNo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDate;
      ZMPrismTextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDuration;
      ZMPrismTextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. The cast throws
      // ClassCastException if the given root is not a ZMPrismSwipeLayout, even though every child
      // was found.
      return new ZmMitelVoicemailItemBinding((ZMPrismSwipeLayout) rootView, avatarView, barrier,
          barrierBottom, btnDelete, btnMarkAsRead, checkSelectItem, content, divider, imgPresence,
          layoutAvatar, layoutUnreadLabel, txtBuddyName, txtCallNo, txtDate, txtDuration);
    }
    // getResourceName yields a package:type/entry string, so a missing barrier produces a message
    // ending in id/barrier instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
