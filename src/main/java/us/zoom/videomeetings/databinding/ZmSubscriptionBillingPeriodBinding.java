/*
 * Binds the billing period screen: a ConstraintLayout root holding a title bar, a back button, a
 * title text, a billing options label, and monthly and yearly text and image views. inflate
 * inflates the layout and passes the root to bind. bind resolves the eight children in declaration
 * order and only then calls the private constructor; the first child not found ends the search and
 * raises an exception naming its id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmSubscriptionBillingPeriodBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the root it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ImageView imgMonthly;

  @NonNull
  public final ImageView imgYearly;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView txtBillingOptions;

  @NonNull
  public final TextView txtMonthly;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final TextView txtYearly;

  @NonNull
  public static ZmSubscriptionBillingPeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSubscriptionBillingPeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the explicit addView below does, and it requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_subscription_billing_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmSubscriptionBillingPeriodBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnBack, @NonNull ImageView imgMonthly, @NonNull ImageView imgYearly,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull TextView txtBillingOptions,
      @NonNull TextView txtMonthly, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull TextView txtYearly) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgMonthly = imgMonthly;
    this.imgYearly = imgYearly;
    this.panelTitleBar = panelTitleBar;
    this.txtBillingOptions = txtBillingOptions;
    this.txtMonthly = txtMonthly;
    this.txtTitle = txtTitle;
    this.txtYearly = txtYearly;
  }

  @NonNull
  public static ZmSubscriptionBillingPeriodBinding bind(@NonNull View rootView) {
    // id always tracks the lookup in progress, so the throw reports the first of the eight views
    // that is absent. With btnBack through panelTitleBar found and txtBillingOptions missing, the
    // message names txtBillingOptions.
    int id = AppResources.ViewIds.btnBack;
    missingId: {
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgMonthly;
      ImageView imgMonthly = ViewBindings.findChildViewById(rootView, id);
      if (imgMonthly == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgYearly;
      ImageView imgYearly = ViewBindings.findChildViewById(rootView, id);
      if (imgYearly == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtBillingOptions;
      TextView txtBillingOptions = ViewBindings.findChildViewById(rootView, id);
      if (txtBillingOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMonthly;
      TextView txtMonthly = ViewBindings.findChildViewById(rootView, id);
      if (txtMonthly == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      // The result type is inferred from the assignment, so a view with this id but of another
      // type fails with ClassCastException rather than the missing-view exception.
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtYearly;
      TextView txtYearly = ViewBindings.findChildViewById(rootView, id);
      if (txtYearly == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child is found, so a missing
      // child is reported ahead of a wrong root type.
      return new ZmSubscriptionBillingPeriodBinding((ConstraintLayout) rootView, btnBack, imgMonthly,
          imgYearly, panelTitleBar, txtBillingOptions, txtMonthly, txtTitle, txtYearly);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(
        rootView.getResources().getResourceName(id)));
  }
}
