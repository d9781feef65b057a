/*
 * Binds AppResources.layout.zm_fragment_pbx_fax_history_filter_layout to nine typed fields: eight
 * children found by id, plus layoutFilter, which is the root itself. inflate passes the new root
 * to bind. bind resolves the children in declaration order, throws naming the first missing id,
 * and otherwise hands everything to the private constructor. rootView and layoutFilter end up
 * pointing to the same ZMPrismConstraintLayout, so either field reaches the root.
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
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismConstraintLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxFaxHistoryFilterLayoutBinding implements ViewBinding {
  /**
   * This is the same object as layoutFilter; getRoot returns it.
   */
  @NonNull
  private final ZMPrismConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton btCreateFax;

  @NonNull
  public final ZMPrismButton btSelect;

  @NonNull
  public final ZMPrismButton btSelectNew;

  @NonNull
  public final ZMPrismButton btnFilterFax;

  @NonNull
  public final ZMPrismButton btnFilterFax2;

  @NonNull
  public final ZMPrismImageView ivFilterNotifier;

  @NonNull
  public final ZMPrismImageView ivFilterNotifier2;

  /**
   * This field is not looked up by id: bind assigns the root here, so it refers to the same object
   * as rootView.
   */
  @NonNull
  public final ZMPrismConstraintLayout layoutFilter;

  @NonNull
  public final ZMPrismTextView tvFilterFax;

  @NonNull
  public static ZmFragmentPbxFaxHistoryFilterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, giving a detached root with no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxFaxHistoryFilterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that root is the layout root even when parent is given; parent
    // still supplies the layout params.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_fax_history_filter_layout, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this constructor; rootView and layoutFilter receive the same reference.
   */
  private ZmFragmentPbxFaxHistoryFilterLayoutBinding(
      @NonNull ZMPrismConstraintLayout rootView, @NonNull ZMPrismButton btCreateFax,
      @NonNull ZMPrismButton btSelect, @NonNull ZMPrismButton btSelectNew,
      @NonNull ZMPrismButton btnFilterFax, @NonNull ZMPrismButton btnFilterFax2,
      @NonNull ZMPrismImageView ivFilterNotifier, @NonNull ZMPrismImageView ivFilterNotifier2,
      @NonNull ZMPrismConstraintLayout layoutFilter, @NonNull ZMPrismTextView tvFilterFax) {
    this.rootView = rootView;
    this.btCreateFax = btCreateFax;
    this.btSelect = btSelect;
    this.btSelectNew = btSelectNew;
    this.btnFilterFax = btnFilterFax;
    this.btnFilterFax2 = btnFilterFax2;
    this.ivFilterNotifier = ivFilterNotifier;
    this.ivFilterNotifier2 = ivFilterNotifier2;
    this.layoutFilter = layoutFilter;
    this.tvFilterFax = tvFilterFax;
  }

  @NonNull
  public static ZmFragmentPbxFaxHistoryFilterLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = AppResources.ViewIds.btCreateFax;
      // findChildViewById returns the first descendant with this id among the root's children, or
      // null if the root is not a ViewGroup, which sends bind straight to the exception.
      ZMPrismButton btCreateFax = ViewBindings.findChildViewById(rootView, id);
      if (btCreateFax == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bt_select;
      ZMPrismButton btSelect = ViewBindings.findChildViewById(rootView, id);
      if (btSelect == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bt_select_new;
      ZMPrismButton btSelectNew = ViewBindings.findChildViewById(rootView, id);
      if (btSelectNew == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnFilterFax;
      ZMPrismButton btnFilterFax = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterFax == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnFilterFax2;
      ZMPrismButton btnFilterFax2 = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterFax2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivFilterNotifier;
      ZMPrismImageView ivFilterNotifier = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterNotifier == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivFilterNotifier2;
      ZMPrismImageView ivFilterNotifier2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFilterNotifier2 == null) {
        break missingId;
      }

      // The root is used directly rather than looked up, because findChildViewById searches only
      // the root's descendants and cannot return the root itself. This cast throws
      // ClassCastException if the root is another class, before tvFilterFax is checked.
      ZMPrismConstraintLayout layoutFilter = (ZMPrismConstraintLayout) rootView;

      id = AppResources.ViewIds.tvFilterFax;
      ZMPrismTextView tvFilterFax = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterFax == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same reference, which is passed
      // as rootView and as layoutFilter.
      return new ZmFragmentPbxFaxHistoryFilterLayoutBinding((ZMPrismConstraintLayout) rootView,
          btCreateFax, btSelect, btSelectNew, btnFilterFax, btnFilterFax2, ivFilterNotifier,
          ivFilterNotifier2, layoutFilter, tvFilterFax);
    }
    // Example: if ivFilterNotifier2 is missing, id still holds its value, so the message names
    // that resource and tvFilterFax is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
