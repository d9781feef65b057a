/*
 * Binds the zm_pbx_item_switch_cap_account row layout to typed fields: a divider view, an image
 * view, two ZMPrismTextView texts and a ZMSimpleEmojiTextView, all under a ZMPrismConstraintLayout
 * root. inflate creates the row and passes its root to bind. bind looks up the five children by id
 * in a fixed order and either returns a binding holding all of them or throws a
 * NullPointerException naming the first one missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.baseview.ZMPrismView;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmPbxItemSwitchCapAccountBinding implements ViewBinding {
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismView divider;

  @NonNull
  public final ZMPrismImageView ivSelect;

  @NonNull
  public final ZMPrismTextView tvPresenceStatus;

  @NonNull
  public final ZMPrismTextView txtExt;

  @NonNull
  public final ZMSimpleEmojiTextView txtName;

  @NonNull
  public static ZmPbxItemSwitchCapAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxItemSwitchCapAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the row's root returned here, not parent, because attachToRoot is false.
    // parent only contributes layout params and is attached to manually below.
    View root = inflater.inflate(AppResources.layout.zm_pbx_item_switch_cap_account, parent, false);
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

  private ZmPbxItemSwitchCapAccountBinding(@NonNull ZMPrismConstraintLayout rootView,
      @NonNull ZMPrismView divider, @NonNull ZMPrismImageView ivSelect,
      @NonNull ZMPrismTextView tvPresenceStatus, @NonNull ZMPrismTextView txtExt,
      @NonNull ZMSimpleEmojiTextView txtName) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivSelect = ivSelect;
    this.tvPresenceStatus = tvPresenceStatus;
    this.txtExt = txtExt;
    this.txtName = txtName;
  }

  @NonNull
  public static ZmPbxItemSwitchCapAccountBinding bind(@NonNull View rootView) {
    // On any null lookup, the break leaves the block with id still set to that view's id, so the
    // exception below can name it.
    int id;
    missingId: {
      id = AppResources.ViewIds.divider;
      ZMPrismView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivSelect;
      ZMPrismImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvPresenceStatus;
      ZMPrismTextView tvPresenceStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvPresenceStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtExt;
      ZMPrismTextView txtExt = ViewBindings.findChildViewById(rootView, id);
      if (txtExt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtName;
      // findChildViewById is generic, so the cast to the declared variable type happens here. A
      // view with this id but of another class fails with ClassCastException rather than the
      // missing-view error.
      ZMSimpleEmojiTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // Only reached after all five lookups succeed. rootView must be a ZMPrismConstraintLayout
      // for this cast to succeed.
      return new ZmPbxItemSwitchCapAccountBinding((ZMPrismConstraintLayout) rootView, divider,
          ivSelect, tvPresenceStatus, txtExt, txtName);
    }
    // Example: divider and ivSelect are found but tvPresenceStatus is absent. id holds the
    // tvPresenceStatus id, and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
