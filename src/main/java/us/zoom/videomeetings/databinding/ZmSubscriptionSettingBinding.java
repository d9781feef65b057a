/*
 * Wraps the subscription settings layout in an object whose public fields point at its required
 * child views, so callers reach them without repeated lookups. Either inflate overload builds the
 * view tree from the layout resource and hands its root to bind. Binding a tree that already
 * exists skips inflation and calls bind directly. bind looks up all thirty-five children by ID and
 * only then calls the private constructor, so a binding is either complete or never created. The
 * fields are final and set once, so each binding stays tied to the one tree it was built from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmSubscriptionSettingBinding implements ViewBinding {
  /**
   * The layout's top-level view, which getRoot returns; bind casts the view it receives to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null once an instance exists, because bind checks each lookup before
   * calling the constructor. The field types must match the views in the layout: a view of another
   * class under the same ID makes bind fail with a ClassCastException at that lookup.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  /**
   * A Guideline is a ConstraintLayout helper rather than visible content, yet it is still required
   * here, so a layout without it cannot be bound.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final AppCompatImageView img10;

  @NonNull
  public final AppCompatImageView img2;

  @NonNull
  public final AppCompatImageView img3;

  @NonNull
  public final AppCompatImageView img4;

  @NonNull
  public final AppCompatImageView img5;

  @NonNull
  public final AppCompatImageView img6;

  @NonNull
  public final AppCompatImageView img7;

  @NonNull
  public final AppCompatImageView img8;

  @NonNull
  public final AppCompatImageView img9;

  @NonNull
  public final AppCompatImageView imgArrow;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final Button txtBillingCancel;

  @NonNull
  public final TextView txtBillingPeriod;

  @NonNull
  public final Button txtBillingReactive;

  @NonNull
  public final TextView txtPaymentMethod;

  @NonNull
  public final TextView txtPaymentMethodTitle;

  @NonNull
  public final TextView txtPaymentPeriod;

  @NonNull
  public final TextView txtPlanDetail1;

  @NonNull
  public final TextView txtPlanDetail10;

  @NonNull
  public final TextView txtPlanDetail2;

  @NonNull
  public final TextView txtPlanDetail3;

  @NonNull
  public final TextView txtPlanDetail4;

  @NonNull
  public final TextView txtPlanDetail5;

  @NonNull
  public final TextView txtPlanDetail6;

  @NonNull
  public final TextView txtPlanDetail7;

  @NonNull
  public final TextView txtPlanDetail8;

  @NonNull
  public final TextView txtPlanDetail9;

  @NonNull
  public final TextView txtRenewal;

  @NonNull
  public final TextView txtSubscriptionName;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * The constructor is private, so only bind can create an instance, after every lookup has
   * succeeded; it stores the references without further checks. Its arguments are positional, and
   * many share a type, such as the ten plan-detail TextViews. Swapping two of them in the call in
   * bind would still compile but wire a field to the wrong view. Adding a view therefore means
   * keeping the field, the parameter, the lookup and the argument in matching order.
   */
  private ZmSubscriptionSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnClose, @NonNull Guideline guideline1,
      @NonNull AppCompatImageView img10, @NonNull AppCompatImageView img2,
      @NonNull AppCompatImageView img3, @NonNull AppCompatImageView img4,
      @NonNull AppCompatImageView img5, @NonNull AppCompatImageView img6,
      @NonNull AppCompatImageView img7, @NonNull AppCompatImageView img8,
      @NonNull AppCompatImageView img9, @NonNull AppCompatImageView imgArrow,
      @NonNull AppCompatImageView imgLogo, @NonNull FrameLayout leftButton,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull Button txtBillingCancel,
      @NonNull TextView txtBillingPeriod, @NonNull Button txtBillingReactive,
      @NonNull TextView txtPaymentMethod, @NonNull TextView txtPaymentMethodTitle,
      @NonNull TextView txtPaymentPeriod, @NonNull TextView txtPlanDetail1,
      @NonNull TextView txtPlanDetail10, @NonNull TextView txtPlanDetail2,
      @NonNull TextView txtPlanDetail3, @NonNull TextView txtPlanDetail4,
      @NonNull TextView txtPlanDetail5, @NonNull TextView txtPlanDetail6,
      @NonNull TextView txtPlanDetail7, @NonNull TextView txtPlanDetail8,
      @NonNull TextView txtPlanDetail9, @NonNull TextView txtRenewal,
      @NonNull TextView txtSubscriptionName, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.guideline1 = guideline1;
    this.img10 = img10;
    this.img2 = img2;
    this.img3 = img3;
    this.img4 = img4;
    this.img5 = img5;
    this.img6 = img6;
    this.img7 = img7;
    this.img8 = img8;
    this.img9 = img9;
    this.imgArrow = imgArrow;
    this.imgLogo = imgLogo;
    this.leftButton = leftButton;
    this.panelTitleBar = panelTitleBar;
    this.txtBillingCancel = txtBillingCancel;
    this.txtBillingPeriod = txtBillingPeriod;
    this.txtBillingReactive = txtBillingReactive;
    this.txtPaymentMethod = txtPaymentMethod;
    this.txtPaymentMethodTitle = txtPaymentMethodTitle;
    this.txtPaymentPeriod = txtPaymentPeriod;
    this.txtPlanDetail1 = txtPlanDetail1;
    this.txtPlanDetail10 = txtPlanDetail10;
    this.txtPlanDetail2 = txtPlanDetail2;
    this.txtPlanDetail3 = txtPlanDetail3;
    this.txtPlanDetail4 = txtPlanDetail4;
    this.txtPlanDetail5 = txtPlanDetail5;
    this.txtPlanDetail6 = txtPlanDetail6;
    this.txtPlanDetail7 = txtPlanDetail7;
    this.txtPlanDetail8 = txtPlanDetail8;
    this.txtPlanDetail9 = txtPlanDetail9;
    this.txtRenewal = txtRenewal;
    this.txtSubscriptionName = txtSubscriptionName;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the same object bind received, typed as ConstraintLayout rather than the plain View
   * that ViewBinding declares, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attach, so the inflater has no parent from which to build
   * layout params for the root. The caller must add the returned root to a container itself.
   */
  @NonNull
  public static ZmSubscriptionSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   * Asking the inflater to attach would make it return parent instead of the layout's own top
   * view, which is why attaching is done by hand. For example, inflate(inflater, container, true)
   * inflates with container for layout params, adds the root to container, then binds that root.
   */
  @NonNull
  public static ZmSubscriptionSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent without adding the view yet.
    View root = inflater.inflate(AppResources.layout.zm_subscription_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a view is missing, the exception is thrown
    // while the root is already a child of parent.
    return bind(root);
  }

  /**
   * Binds a tree built elsewhere or by inflate. rootView must itself be a ConstraintLayout, or the
   * cast fails with a ClassCastException, but only after all lookups have succeeded.
   */
  @NonNull
  public static ZmSubscriptionSettingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID in "id" so a missing view can be reported by resource name.
    int id;
    // The labeled block lets each failed lookup jump past the constructor call to the shared error
    // path. Lookups run in a fixed order, so if both btnBack and txtTitle are missing, only
    // btnBack is reported.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      // findChildViewById searches the views under rootView; a null result means no view with this
      // ID is present there, which ends binding.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.img10;
      AppCompatImageView img10 = ViewBindings.findChildViewById(rootView, id);
      if (img10 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.img2;
      AppCompatImageView img2 = ViewBindings.findChildViewById(rootView, id);
      if (img2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.img3;
      AppCompatImageView img3 = ViewBindings.findChildViewById(rootView, id);
      if (img3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.img4;
      AppCompatImageView img4 = ViewBindings.findChildViewById(rootView, id);
      if (img4 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.img5;
      AppCompatImageView img5 = ViewBindings.findChildViewById(rootView, id);
      if (img5 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.img6;
      AppCompatImageView img6 = ViewBindings.findChildViewById(rootView, id);
      if (img6 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.img7;
      AppCompatImageView img7 = ViewBindings.findChildViewById(rootView, id);
      if (img7 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.img8;
      AppCompatImageView img8 = ViewBindings.findChildViewById(rootView, id);
      if (img8 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.img9;
      AppCompatImageView img9 = ViewBindings.findChildViewById(rootView, id);
      if (img9 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgArrow;
      AppCompatImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgLogo;
      AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      // The view under this ID must be a ZMIOSStyleTitlebarLayout or a subclass of it, not just
      // any layout.
      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtBillingCancel;
      Button txtBillingCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtBillingCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtBillingPeriod;
      TextView txtBillingPeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtBillingPeriod == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtBillingReactive;
      Button txtBillingReactive = ViewBindings.findChildViewById(rootView, id);
      if (txtBillingReactive == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPaymentMethod;
      TextView txtPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentMethod == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPaymentMethodTitle;
      TextView txtPaymentMethodTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentMethodTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPaymentPeriod;
      TextView txtPaymentPeriod = ViewBindings.findChildViewById(rootView, id);
      if (txtPaymentPeriod == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPlanDetail1;
      TextView txtPlanDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanDetail1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPlanDetail10;
      TextView txtPlanDetail10 = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanDetail10 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPlanDetail2;
      TextView txtPlanDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanDetail2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPlanDetail3;
      TextView txtPlanDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanDetail3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPlanDetail4;
      TextView txtPlanDetail4 = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanDetail4 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPlanDetail5;
      TextView txtPlanDetail5 = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanDetail5 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPlanDetail6;
      TextView txtPlanDetail6 = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanDetail6 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPlanDetail7;
      TextView txtPlanDetail7 = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanDetail7 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPlanDetail8;
      TextView txtPlanDetail8 = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanDetail8 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtPlanDetail9;
      TextView txtPlanDetail9 = ViewBindings.findChildViewById(rootView, id);
      if (txtPlanDetail9 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRenewal;
      TextView txtRenewal = ViewBindings.findChildViewById(rootView, id);
      if (txtRenewal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSubscriptionName;
      TextView txtSubscriptionName = ViewBindings.findChildViewById(rootView, id);
      if (txtSubscriptionName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all thirty-five lookups returned non-null. The root cast happens here,
      // last, so a wrong root type surfaces only for a layout that is otherwise complete.
      return new ZmSubscriptionSettingBinding((ConstraintLayout) rootView, btnBack, btnClose,
          guideline1, img10, img2, img3, img4, img5, img6, img7, img8, img9, imgArrow, imgLogo,
          leftButton, panelTitleBar, txtBillingCancel, txtBillingPeriod, txtBillingReactive,
          txtPaymentMethod, txtPaymentMethodTitle, txtPaymentPeriod, txtPlanDetail1, txtPlanDetail10,
          txtPlanDetail2, txtPlanDetail3, txtPlanDetail4, txtPlanDetail5, txtPlanDetail6,
          txtPlanDetail7, txtPlanDetail8, txtPlanDetail9, txtRenewal, txtSubscriptionName, txtTitle);
    }
    // Runs only after a break, with id still holding the ID of the first lookup that failed.
    // getResourceName turns it into the full package:type/entry name, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to handle it. A layout missing any
    // required view fails here at bind time, not later when a field would be used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
