/*
 * Binds the zm_addrbook_set_number layout to ten typed view fields under a LinearLayout root.
 * inflate builds the tree and calls bind, which looks up each id in a fixed order and passes the
 * results to a private constructor. The first id not found ends the labeled block and becomes the
 * text of a NullPointerException, so a partial binding is never returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMMMConnectAlertView;

public final class ZmAddrbookSetNumberBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to LinearLayout. A root of any other class fails
   * with ClassCastException once all ten lookups have passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout btnSelectCountryCode;

  @NonNull
  public final EditText edtNumber;

  @NonNull
  public final IMMMConnectAlertView panelConnectionAlert;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView txtCountryCode;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Typed as plain View, so a view of any class with this id passes the lookup. Only a missing id
   * fails.
   */
  @NonNull
  public final View viewRight;

  /**
   * Private and called only from bind with views that are already checked. Argument order must
   * match the call in bind.
   */
  private ZmAddrbookSetNumberBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnNext, @NonNull LinearLayout btnSelectCountryCode,
      @NonNull EditText edtNumber, @NonNull IMMMConnectAlertView panelConnectionAlert,
      @NonNull ScrollView panelOptions, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull TextView txtCountryCode, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnSelectCountryCode = btnSelectCountryCode;
    this.edtNumber = edtNumber;
    this.panelConnectionAlert = panelConnectionAlert;
    this.panelOptions = panelOptions;
    this.panelTitleBar = panelTitleBar;
    this.txtCountryCode = txtCountryCode;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAddrbookSetNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAddrbookSetNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches by hand when asked, so the returned binding wraps
    // the layout's own root. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_addrbook_set_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAddrbookSetNumberBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    // Uses the same order-dependent scheme as the list binding. If btnNext is missing, btnBack has
    // passed, id is left at AppResources.ViewIds.btnNext, and the error names that resource.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSelectCountryCode;
      LinearLayout btnSelectCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectCountryCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtNumber;
      EditText edtNumber = ViewBindings.findChildViewById(rootView, id);
      if (edtNumber == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelConnectionAlert;
      IMMMConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelConnectionAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCountryCode;
      TextView txtCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Only reached after every lookup was non-null, which is what lets the @NonNull field
      // annotations hold.
      return new ZmAddrbookSetNumberBinding((LinearLayout) rootView, btnBack, btnNext,
          btnSelectCountryCode, edtNumber, panelConnectionAlert, panelOptions, panelTitleBar,
          txtCountryCode, txtTitle, viewRight);
    }
    // Converts the failed numeric id into its resource name so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
