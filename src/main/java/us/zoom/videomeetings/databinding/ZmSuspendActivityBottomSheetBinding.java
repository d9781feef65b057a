/*
 * Wraps a bottom-sheet layout whose root is a NestedScrollView, exposing three buttons, a
 * LinearLayout container and a description text view as fields. inflate builds the tree and hands
 * the root to bind. bind looks up all five views in a fixed order and throws on the first one
 * absent; otherwise it builds the binding, so every field of an instance is non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSuspendActivityBottomSheetBinding implements ViewBinding {
  /**
   * Unlike the other bindings here, the root is a NestedScrollView. getRoot returns it with that
   * type, so callers can use its scrolling methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSuspend;

  @NonNull
  public final Button btnSuspendAndReport;

  /**
   * Only the container itself is bound; any views placed inside it are not looked up and have no
   * fields here.
   */
  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView txtSuspendDescription;

  private ZmSuspendActivityBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnCancel, @NonNull Button btnSuspend, @NonNull Button btnSuspendAndReport,
      @NonNull LinearLayout itemContainer, @NonNull TextView txtSuspendDescription) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSuspend = btnSuspend;
    this.btnSuspendAndReport = btnSuspendAndReport;
    this.itemContainer = itemContainer;
    this.txtSuspendDescription = txtSuspendDescription;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSuspendActivityBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSuspendActivityBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done below, so the returned root is the
    // layout's own top view rather than parent.
    View root = inflater.inflate(AppResources.layout.zm_suspend_activity_bottom_sheet, parent, false);
    // attachToParent true requires a non-null parent. bind runs after the add, so a missing view
    // leaves the root already inside parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSuspendActivityBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID in "id" so a missing view can be reported by resource name.
    int id;
    // Lookups run in the order btnCancel, btnSuspend, btnSuspendAndReport, itemContainer,
    // txtSuspendDescription. When several views are missing, only the earliest in that order is
    // reported.
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSuspend;
      Button btnSuspend = ViewBindings.findChildViewById(rootView, id);
      if (btnSuspend == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSuspendAndReport;
      Button btnSuspendAndReport = ViewBindings.findChildViewById(rootView, id);
      if (btnSuspendAndReport == null) {
        break missingId;
      }

      id = AppResources.ViewIds.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSuspendDescription;
      TextView txtSuspendDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtSuspendDescription == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast then requires rootView to be a
      // NestedScrollView and throws a ClassCastException otherwise.
      return new ZmSuspendActivityBottomSheetBinding((NestedScrollView) rootView, btnCancel,
          btnSuspend, btnSuspendAndReport, itemContainer, txtSuspendDescription);
    }
    // id holds the ID of the first failed lookup; its package:type/entry resource name goes into
    // the unchecked exception's message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
