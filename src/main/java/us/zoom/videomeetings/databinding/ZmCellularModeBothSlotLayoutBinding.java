/*
 * Binds the zm_cellular_mode_both_slot_layout layout, a LinearLayout root holding two required
 * ZMPrismImageView children. inflate creates the view tree and hands it to bind, which finds
 * cellularIcon and then wifiIcon. bind returns a binding only when both are present and otherwise
 * throws a NullPointerException naming the missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.videomeetings.AppResources;

public final class ZmCellularModeBothSlotLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, typed as LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismImageView cellularIcon;

  @NonNull
  public final ZMPrismImageView wifiIcon;

  @NonNull
  public static ZmCellularModeBothSlotLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCellularModeBothSlotLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens through addView only when requested.
    View root = inflater.inflate(AppResources.layout.zm_cellular_mode_both_slot_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmCellularModeBothSlotLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // cellularIcon is checked first. If it is missing, wifiIcon is never looked up and the error
    // names cellularIcon even when both are absent.
    missingId: {
      id = AppResources.ViewIds.cellularIcon;
      ZMPrismImageView cellularIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellularIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.wifiIcon;
      ZMPrismImageView wifiIcon = ViewBindings.findChildViewById(rootView, id);
      if (wifiIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new ZmCellularModeBothSlotLayoutBinding((LinearLayout) rootView, cellularIcon,
          wifiIcon);
    }
    // The int ID is converted to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Reachable only from bind, after both lookups returned non-null.
   */
  private ZmCellularModeBothSlotLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismImageView cellularIcon, @NonNull ZMPrismImageView wifiIcon) {
    this.rootView = rootView;
    this.cellularIcon = cellularIcon;
    this.wifiIcon = wifiIcon;
  }
}
