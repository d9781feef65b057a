/*
 * Binds the accept/decline bar variant whose buttons are ZMPrismButton views. The LinearLayout
 * root is also exposed as panelBottomBarForPBX. inflate builds the layout and passes the root to
 * bind. bind finds btnAcceptForPBX and then btnDeclineForPBX under it, and throws naming the first
 * one missing. The root cast comes only after both are found.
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

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.AppResources;

public final class ZmCallingBottomBarForPbxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismButton btnAcceptForPBX;

  @NonNull
  public final ZMPrismButton btnDeclineForPBX;

  /**
   * Same object as rootView. It is taken from the root itself rather than searched for among its
   * children.
   */
  @NonNull
  public final LinearLayout panelBottomBarForPBX;

  @NonNull
  public static ZmCallingBottomBarForPbxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCallingBottomBarForPbxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. Attachment happens separately, so bind always
    // gets the inflated root, not parent.
    View root = inflater.inflate(AppResources.layout.zm_calling_bottom_bar_for_pbx, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmCallingBottomBarForPbxBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismButton btnAcceptForPBX, @NonNull ZMPrismButton btnDeclineForPBX,
      @NonNull LinearLayout panelBottomBarForPBX) {
    this.rootView = rootView;
    this.btnAcceptForPBX = btnAcceptForPBX;
    this.btnDeclineForPBX = btnDeclineForPBX;
    this.panelBottomBarForPBX = panelBottomBarForPBX;
  }

  @NonNull
  public static ZmCallingBottomBarForPbxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The accept button is checked first, so when both buttons are missing, the error names
      // btnAcceptForPBX.
      id = AppResources.ViewIds.btnAcceptForPBX;
      ZMPrismButton btnAcceptForPBX = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptForPBX == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnDeclineForPBX;
      ZMPrismButton btnDeclineForPBX = ViewBindings.findChildViewById(rootView, id);
      if (btnDeclineForPBX == null) {
        break missingId;
      }

      // Cast after the lookups: a missing button is reported before a non-LinearLayout root would
      // throw ClassCastException.
      LinearLayout panelBottomBarForPBX = (LinearLayout) rootView;
      return new ZmCallingBottomBarForPbxBinding((LinearLayout) rootView, btnAcceptForPBX,
          btnDeclineForPBX, panelBottomBarForPBX);
    }
    // id still holds the id of the failed lookup, and getResourceName makes it readable in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
