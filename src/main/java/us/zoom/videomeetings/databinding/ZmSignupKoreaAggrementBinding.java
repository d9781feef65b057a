/*
 * Gives typed access to the views of the zm_signup_korea_aggrement layout: twelve child views,
 * including three checkboxes and confirm and cancel buttons, under a LinearLayoutCompat root.
 * inflate builds the view tree and delegates to bind, and bind can also be called on a tree
 * inflated elsewhere. bind resolves every child in a fixed order and throws as soon as one is
 * absent, so a binding that exists always has all its fields set. Nothing here links the
 * checkboxes or buttons to each other; any such behaviour has to be wired up by the caller.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSignupKoreaAggrementBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root to LinearLayoutCompat, so
   * the layout's root must be of that type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView zmSignupAgreementApproveItem;

  @NonNull
  public final LinearLayoutCompat zmSignupAgreementBtnLayout;

  @NonNull
  public final Button zmSignupAgreementCancel;

  /**
   * The three checkboxes are separate fields with no shared state here; checking one changes
   * nothing in the others unless a caller adds listeners.
   */
  @NonNull
  public final CheckBox zmSignupAgreementCheckbox1;

  @NonNull
  public final CheckBox zmSignupAgreementCheckbox2;

  @NonNull
  public final CheckBox zmSignupAgreementCheckbox3;

  @NonNull
  public final TextView zmSignupAgreementCollectionItem;

  @NonNull
  public final Button zmSignupAgreementConfirm;

  @NonNull
  public final TextView zmSignupAgreementDesc;

  @NonNull
  public final LinearLayoutCompat zmSignupAgreementEmailLayout;

  @NonNull
  public final TextView zmSignupAgreementTermsItem;

  @NonNull
  public final TextView zmSignupAgreementTextview;

  /**
   * Private, so the only way to get an instance is through bind, which first checks that each view
   * is present.
   */
  private ZmSignupKoreaAggrementBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView zmSignupAgreementApproveItem,
      @NonNull LinearLayoutCompat zmSignupAgreementBtnLayout,
      @NonNull Button zmSignupAgreementCancel, @NonNull CheckBox zmSignupAgreementCheckbox1,
      @NonNull CheckBox zmSignupAgreementCheckbox2, @NonNull CheckBox zmSignupAgreementCheckbox3,
      @NonNull TextView zmSignupAgreementCollectionItem, @NonNull Button zmSignupAgreementConfirm,
      @NonNull TextView zmSignupAgreementDesc,
      @NonNull LinearLayoutCompat zmSignupAgreementEmailLayout,
      @NonNull TextView zmSignupAgreementTermsItem, @NonNull TextView zmSignupAgreementTextview) {
    this.rootView = rootView;
    this.zmSignupAgreementApproveItem = zmSignupAgreementApproveItem;
    this.zmSignupAgreementBtnLayout = zmSignupAgreementBtnLayout;
    this.zmSignupAgreementCancel = zmSignupAgreementCancel;
    this.zmSignupAgreementCheckbox1 = zmSignupAgreementCheckbox1;
    this.zmSignupAgreementCheckbox2 = zmSignupAgreementCheckbox2;
    this.zmSignupAgreementCheckbox3 = zmSignupAgreementCheckbox3;
    this.zmSignupAgreementCollectionItem = zmSignupAgreementCollectionItem;
    this.zmSignupAgreementConfirm = zmSignupAgreementConfirm;
    this.zmSignupAgreementDesc = zmSignupAgreementDesc;
    this.zmSignupAgreementEmailLayout = zmSignupAgreementEmailLayout;
    this.zmSignupAgreementTermsItem = zmSignupAgreementTermsItem;
    this.zmSignupAgreementTextview = zmSignupAgreementTextview;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with a null parent and no attaching, so the root has no
   * container layout params.
   */
  @NonNull
  public static ZmSignupKoreaAggrementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSignupKoreaAggrementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params but always false for attach, so the view is
    // added at most once, by the explicit addView below.
    View root = inflater.inflate(AppResources.layout.zm_signup_korea_aggrement, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSignupKoreaAggrementBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, when a lookup fails, it names the view that was missing.
    int id;
    // A missing view leaves this block early through break; only a complete set of twelve reaches
    // the constructor call at its end.
    missingId: {
      // The order of the lookups decides which id is reported. If the first three resolve but
      // zm_signup_agreement_checkbox1 does not, the error names that id, and the later views are
      // never looked up.
      id = AppResources.ViewIds.zm_signup_agreement_approve_item;
      TextView zmSignupAgreementApproveItem = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementApproveItem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signup_agreement_btn_layout;
      LinearLayoutCompat zmSignupAgreementBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementBtnLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signup_agreement_cancel;
      Button zmSignupAgreementCancel = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signup_agreement_checkbox1;
      CheckBox zmSignupAgreementCheckbox1 = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementCheckbox1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signup_agreement_checkbox2;
      CheckBox zmSignupAgreementCheckbox2 = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementCheckbox2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signup_agreement_checkbox3;
      CheckBox zmSignupAgreementCheckbox3 = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementCheckbox3 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signup_agreement_collection_item;
      TextView zmSignupAgreementCollectionItem = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementCollectionItem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signup_agreement_confirm;
      Button zmSignupAgreementConfirm = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementConfirm == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signup_agreement_desc;
      TextView zmSignupAgreementDesc = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementDesc == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signup_agreement_email_layout;
      LinearLayoutCompat zmSignupAgreementEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementEmailLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signup_agreement_terms_item;
      TextView zmSignupAgreementTermsItem = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementTermsItem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_signup_agreement_textview;
      TextView zmSignupAgreementTextview = ViewBindings.findChildViewById(rootView, id);
      if (zmSignupAgreementTextview == null) {
        break missingId;
      }

      // A root that is not a LinearLayoutCompat fails at this cast with a ClassCastException, even
      // when all children were found.
      return new ZmSignupKoreaAggrementBinding((LinearLayoutCompat) rootView,
          zmSignupAgreementApproveItem, zmSignupAgreementBtnLayout, zmSignupAgreementCancel,
          zmSignupAgreementCheckbox1, zmSignupAgreementCheckbox2, zmSignupAgreementCheckbox3,
          zmSignupAgreementCollectionItem, zmSignupAgreementConfirm, zmSignupAgreementDesc,
          zmSignupAgreementEmailLayout, zmSignupAgreementTermsItem, zmSignupAgreementTextview);
    }
    // Turns the failing numeric id into its package:type/entry resource name, so the exception
    // names the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
