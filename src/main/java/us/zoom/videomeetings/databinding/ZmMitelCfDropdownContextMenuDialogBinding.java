/*
 * Wraps a dialog layout rooted at a relative layout and exposes two buttons, two constraint
 * layouts, a recycler list, a switch and three text views as typed fields. The one-argument
 * inflate delegates with no parent. The three-argument form inflates detached, adds the root to
 * parent on request, and passes it to bind. bind resolves nine children by ID in a fixed order and
 * takes the tenth field, dialogView, from the root itself, so a layout missing any of the nine
 * fails before a binding exists.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.prismswitch.ZMPrismSwitch;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.uicommon.widget.recyclerview.ZMRecyclerView;
import us.zoom.videomeetings.AppResources;

public final class ZmMitelCfDropdownContextMenuDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Refers to the same view as rootView and getRoot, because bind fills both from the one cast.
   */
  @NonNull
  public final RelativeLayout dialogView;

  @NonNull
  public final ConstraintLayout layoutCallForwardToggle;

  @NonNull
  public final ZMRecyclerView menuList;

  @NonNull
  public final ZMPrismSwitch switchCallForwardToggle;

  @NonNull
  public final ZMPrismTextView tvCallForwardToggleLabel;

  @NonNull
  public final ZMPrismTextView tvCallForwardToggleType;

  @NonNull
  public final ZMPrismTextView txtTitle;

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so no field is ever
   * null.
   */
  private ZmMitelCfDropdownContextMenuDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSend,
      @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout dialogView,
      @NonNull ConstraintLayout layoutCallForwardToggle, @NonNull ZMRecyclerView menuList,
      @NonNull ZMPrismSwitch switchCallForwardToggle,
      @NonNull ZMPrismTextView tvCallForwardToggleLabel,
      @NonNull ZMPrismTextView tvCallForwardToggleType, @NonNull ZMPrismTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSend = btnSend;
    this.contentLayout = contentLayout;
    this.dialogView = dialogView;
    this.layoutCallForwardToggle = layoutCallForwardToggle;
    this.menuList = menuList;
    this.switchCallForwardToggle = switchCallForwardToggle;
    this.tvCallForwardToggleLabel = tvCallForwardToggleLabel;
    this.tvCallForwardToggleType = tvCallForwardToggleType;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMitelCfDropdownContextMenuDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root is detached and no
    // parent is touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMitelCfDropdownContextMenuDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, so bind runs on the layout's own root
    // rather than on parent; a true attachToParent with a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(AppResources.layout.zm_mitel_cf_dropdown_context_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMitelCfDropdownContextMenuDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSend;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Taken from the cast root instead of looked up, so id is not updated here; if the root is
      // not a relative layout, the cast throws ClassCastException before the last six lookups run.
      RelativeLayout dialogView = (RelativeLayout) rootView;

      id = AppResources.ViewIds.layoutCallForwardToggle;
      ConstraintLayout layoutCallForwardToggle = ViewBindings.findChildViewById(rootView, id);
      if (layoutCallForwardToggle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.switchCallForwardToggle;
      ZMPrismSwitch switchCallForwardToggle = ViewBindings.findChildViewById(rootView, id);
      if (switchCallForwardToggle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvCallForwardToggleLabel;
      ZMPrismTextView tvCallForwardToggleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCallForwardToggleLabel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvCallForwardToggleType;
      ZMPrismTextView tvCallForwardToggleType = ViewBindings.findChildViewById(rootView, id);
      if (tvCallForwardToggleType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMPrismTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views; the root cast here repeats the earlier
      // one and cannot fail at this point.
      return new ZmMitelCfDropdownContextMenuDialogBinding((RelativeLayout) rootView, btnCancel,
          btnSend, contentLayout, dialogView, layoutCallForwardToggle, menuList,
          switchCallForwardToggle, tvCallForwardToggleLabel, tvCallForwardToggleType, txtTitle);
    }
    // id holds the ID tried last. If btnCancel is found but btnSend is not, the message names
    // btnSend and the remaining lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
