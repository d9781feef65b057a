/*
 * Binds a transfer-call list row whose root is a ZMPrismRelativeLayout. inflate builds the row
 * from its layout resource and passes the root to bind. bind takes the root itself as
 * callerItemLayout, then looks up the selection icon, the action container and two labels by ID.
 * It throws a NullPointerException naming the first ID it cannot find. The resulting holder is
 * immutable, and getRoot and callerItemLayout return the same view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismRelativeLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxTransferCallListItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismRelativeLayout rootView;

  /**
   * Same object as rootView; filled by casting the root rather than by lookup.
   */
  @NonNull
  public final ZMPrismRelativeLayout callerItemLayout;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ZMPrismLinearLayout transferCallAction;

  @NonNull
  public final ZMPrismTextView txtLabel;

  @NonNull
  public final ZMPrismTextView txtSubLabel;

  private ZmPbxTransferCallListItemBinding(@NonNull ZMPrismRelativeLayout rootView,
      @NonNull ZMPrismRelativeLayout callerItemLayout, @NonNull ImageView ivSelect,
      @NonNull ZMPrismLinearLayout transferCallAction, @NonNull ZMPrismTextView txtLabel,
      @NonNull ZMPrismTextView txtSubLabel) {
    this.rootView = rootView;
    this.callerItemLayout = callerItemLayout;
    this.ivSelect = ivSelect;
    this.transferCallAction = transferCallAction;
    this.txtLabel = txtLabel;
    this.txtSubLabel = txtSubLabel;
  }

  @Override
  @NonNull
  public ZMPrismRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxTransferCallListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, to which the root is added after inflation.
   */
  @NonNull
  public static ZmPbxTransferCallListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_pbx_transfer_call_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxTransferCallListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the error.
    int id;
    missingId: {
      // Cast before any lookup, so id is not yet set. The compiler accepts this because every
      // break below follows an assignment to id. A root of another type fails here with
      // ClassCastException before any child is searched.
      ZMPrismRelativeLayout callerItemLayout = (ZMPrismRelativeLayout) rootView;

      // From here on each ID is recorded before its lookup, so a failed lookup leaves id on that
      // view, e.g. transfer_call_action if the action container is missing.
      id = AppResources.ViewIds.ivSelect;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = AppResources.ViewIds.transfer_call_action;
      ZMPrismLinearLayout transferCallAction = ViewBindings.findChildViewById(rootView, id);
      if (transferCallAction == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLabel;
      ZMPrismTextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSubLabel;
      ZMPrismTextView txtSubLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtSubLabel == null) {
        break missingId;
      }

      // Reached only when all four children were found.
      return new ZmPbxTransferCallListItemBinding((ZMPrismRelativeLayout) rootView, callerItemLayout,
          ivSelect, transferCallAction, txtLabel, txtSubLabel);
    }
    // Resolves the recorded ID to its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
