/*
 * Binds the change-host bottom sheet layout, whose ZMPrismLinearLayout root holds cancel and
 * confirm buttons, an options recycler view, and content and title text views. Inflation and
 * binding are split, so an already inflated root can go straight to bind. bind resolves the five
 * children in order and builds the binding only when all exist. The first missing one ends binding
 * with a NullPointerException that names its resource.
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
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class FragmentBottomSheetChangeHostBinding implements ViewBinding {

  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismButton btnCancel;

  @NonNull
  public final ZMPrismButton btnConfirm;

  @NonNull
  public final ZMPrismRecyclerView rvOptions;

  @NonNull
  public final ZMPrismTextView tvContent;

  @NonNull
  public final ZMPrismTextView tvTitle;

  @NonNull
  public static FragmentBottomSheetChangeHostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetChangeHostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only for layout params and returns the inflated root, which
    // bind needs. When attachToParent is true the root is added afterwards, and parent must be
    // non-null.
    final View root = inflater.inflate(AppResources.layout.fragment_bottom_sheet_change_host, parent, false);

    if (attachToParent) {
      parent.addView(root);
    }

    return bind(root);
  }

  @NonNull
  @Override
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  private FragmentBottomSheetChangeHostBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismButton btnCancel, @NonNull ZMPrismButton btnConfirm,
      @NonNull ZMPrismRecyclerView rvOptions, @NonNull ZMPrismTextView tvContent,
      @NonNull ZMPrismTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.rvOptions = rvOptions;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentBottomSheetChangeHostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Order is btnCancel, btnConfirm, rvOptions, tvContent, tvTitle; if tvContent and tvTitle
      // are both missing, the error names tvContent.
      id = AppResources.ViewIds.btnCancel;
      ZMPrismButton btnCancel = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnConfirm;
      ZMPrismButton btnConfirm = (ZMPrismButton) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rvOptions;
      ZMPrismRecyclerView rvOptions = (ZMPrismRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvContent;
      ZMPrismTextView tvContent = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvTitle;
      ZMPrismTextView tvTitle = (ZMPrismTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a ZMPrismLinearLayout, so any other root class throws
      // ClassCastException here, after all five children were found.
      return new FragmentBottomSheetChangeHostBinding((ZMPrismLinearLayout) rootView, btnCancel,
          btnConfirm, rvOptions, tvContent, tvTitle);
    }
    // id holds the value of the failed lookup; for example, it is the btnConfirm id if btnCancel
    // was found but btnConfirm was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
