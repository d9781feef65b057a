/*
 * Binds the top slot of the transfer-call screen, a ZMPrismLinearLayout title bar holding a close
 * button and a title. inflate creates it from its layout resource and hands the root to bind. bind
 * finds the two children by ID and takes the root itself as titleBar. If either child is missing,
 * binding stops with a NullPointerException naming that child's resource ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxTransferCallTopSlotLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismButton close;

  @NonNull
  public final ZMPrismTextView title;

  /**
   * Same view as rootView, set by a cast in bind.
   */
  @NonNull
  public final ZMPrismLinearLayout titleBar;

  private ZmPbxTransferCallTopSlotLayoutBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismButton close, @NonNull ZMPrismTextView title,
      @NonNull ZMPrismLinearLayout titleBar) {
    this.rootView = rootView;
    this.close = close;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxTransferCallTopSlotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxTransferCallTopSlotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_pbx_transfer_call_top_slot_layout, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxTransferCallTopSlotLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the error.
    int id;
    // Only close and title are looked up, so on the error path id can hold only one of those two
    // IDs.
    missingId: {
      id = AppResources.ViewIds.close;
      ZMPrismButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      ZMPrismTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root is taken by cast and id is not
      // updated.
      ZMPrismLinearLayout titleBar = (ZMPrismLinearLayout) rootView;

      return new ZmPbxTransferCallTopSlotLayoutBinding((ZMPrismLinearLayout) rootView, close, title,
          titleBar);
    }
    // Resolves whichever of the two IDs failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
