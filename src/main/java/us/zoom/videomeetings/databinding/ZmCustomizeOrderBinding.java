/*
 * Gives typed access to the five child views of the order-customization layout: a top bar, a
 * description with its divider, a button and a RecyclerView. inflate builds the tree from the
 * layout resource and hands the root to bind. bind looks up each child by id in order and either
 * returns the binding or throws with the name of the first missing view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmCustomizeOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divDescription;

  /**
   * Some ids here are shared with ZmCustomizeComposeShortcutsBinding, where moreOptionsBtn is an
   * ImageButton rather than a ZMPrismButton. Each binding checks view classes only against its own
   * layout.
   */
  @NonNull
  public final ZMPrismButton moreOptionsBtn;

  @NonNull
  public final RecyclerView shortcutsRV;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ZMTextView txtDescription;

  /**
   * Private, so instances come only from bind, once all five views have been found.
   */
  private ZmCustomizeOrderBinding(@NonNull LinearLayout rootView, @NonNull View divDescription,
      @NonNull ZMPrismButton moreOptionsBtn, @NonNull RecyclerView shortcutsRV,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull ZMTextView txtDescription) {
    this.rootView = rootView;
    this.divDescription = divDescription;
    this.moreOptionsBtn = moreOptionsBtn;
    this.shortcutsRV = shortcutsRV;
    this.topBar = topBar;
    this.txtDescription = txtDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmCustomizeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCustomizeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only and attach is false, so bind gets the layout root
    // rather than the parent.
    View root = inflater.inflate(AppResources.layout.zm_customize_order, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, or ClassCastException when rootView is
   * not a LinearLayout.
   */
  @NonNull
  public static ZmCustomizeOrderBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The order of lookups decides which name is reported. For example, if divDescription is
      // present but moreOptionsBtn is not, id still holds the moreOptionsBtn id when the block is
      // left.
      id = AppResources.ViewIds.divDescription;
      View divDescription = ViewBindings.findChildViewById(rootView, id);
      if (divDescription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.moreOptionsBtn;
      ZMPrismButton moreOptionsBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreOptionsBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.shortcutsRV;
      RecyclerView shortcutsRV = ViewBindings.findChildViewById(rootView, id);
      if (shortcutsRV == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDescription;
      ZMTextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      // This line is reached only when all five lookups succeed.
      return new ZmCustomizeOrderBinding((LinearLayout) rootView, divDescription, moreOptionsBtn,
          shortcutsRV, topBar, txtDescription);
    }
    // getResourceName turns the id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
