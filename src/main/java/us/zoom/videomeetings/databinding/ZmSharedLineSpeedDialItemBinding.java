/*
 * Binds one speed-dial list row to typed fields: an avatar view with its relative-layout holder, a
 * presence-state view, alias and number texts, a speed-dial button and a bottom divider, under a
 * constraint-layout root. inflate builds the row and passes it to bind, which checks seven child
 * ids in a fixed order and takes the root by a cast. A holder is returned only when every lookup
 * succeeds; otherwise bind throws, naming the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMPresenceStateView;

public final class ZmSharedLineSpeedDialItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  @NonNull
  public final ZMPrismView bottomDivider;

  @NonNull
  public final ZMPrismButton ivSpeedDial;

  /**
   * Looked up by its own id like the other children, so it is a child of the root, not the root.
   */
  @NonNull
  public final ZMPrismRelativeLayout layoutAvatar;

  /**
   * Holds the same object as rootView, taken from the root by a cast in bind.
   */
  @NonNull
  public final ZMPrismConstraintLayout layoutLineSpeedDial;

  @NonNull
  public final IMPresenceStateView presenceStateView;

  @NonNull
  public final ZMPrismTextView tvAlias;

  @NonNull
  public final ZMPrismTextView tvNumber;

  @NonNull
  public static ZmSharedLineSpeedDialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSharedLineSpeedDialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the row instead of parent while still giving it layout
    // params that match parent.
    View root = inflater.inflate(AppResources.layout.zm_shared_line_speed_dial_item, parent, false);
    // parent is dereferenced when attaching, so a null parent is only valid with attachToParent
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  private ZmSharedLineSpeedDialItemBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ZMPrismView bottomDivider,
      @NonNull ZMPrismButton ivSpeedDial, @NonNull ZMPrismRelativeLayout layoutAvatar,
      @NonNull ZMPrismConstraintLayout layoutLineSpeedDial,
      @NonNull IMPresenceStateView presenceStateView, @NonNull ZMPrismTextView tvAlias,
      @NonNull ZMPrismTextView tvNumber) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.bottomDivider = bottomDivider;
    this.ivSpeedDial = ivSpeedDial;
    this.layoutAvatar = layoutAvatar;
    this.layoutLineSpeedDial = layoutLineSpeedDial;
    this.presenceStateView = presenceStateView;
    this.tvAlias = tvAlias;
    this.tvNumber = tvNumber;
  }

  @NonNull
  public static ZmSharedLineSpeedDialItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order, and id is reset before each one, so when several views are
      // missing the error names the earliest; with both avatarView and tvNumber absent, the
      // message names avatarView.
      id = AppResources.ViewIds.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bottom_divider;
      ZMPrismView bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivSpeedDial;
      ZMPrismButton ivSpeedDial = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeedDial == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layoutAvatar;
      ZMPrismRelativeLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      // A cast, not a lookup: no id check is done, and a root of another type throws
      // ClassCastException instead of the missing-view error.
      ZMPrismConstraintLayout layoutLineSpeedDial = (ZMPrismConstraintLayout) rootView;

      id = AppResources.ViewIds.presenceStateView;
      // The lookup's type is taken from the variable, so a view with this id of another class
      // fails with ClassCastException.
      IMPresenceStateView presenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (presenceStateView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvAlias;
      ZMPrismTextView tvAlias = ViewBindings.findChildViewById(rootView, id);
      if (tvAlias == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvNumber;
      ZMPrismTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, so rootView and layoutLineSpeedDial refer
      // to the same view.
      return new ZmSharedLineSpeedDialItemBinding((ZMPrismConstraintLayout) rootView, avatarView,
          bottomDivider, ivSpeedDial, layoutAvatar, layoutLineSpeedDial, presenceStateView, tvAlias,
          tvNumber);
    }
    // Turns the id left by the failing lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
