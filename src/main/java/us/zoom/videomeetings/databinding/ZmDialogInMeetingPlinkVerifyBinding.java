/*
 * Gives typed access to the zm_dialog_in_meeting_plink_verify layout, whose root is a
 * ZMPrismLinearLayout holding three ZMPrismButton, three ZMPrismTextView and one ZMPrismEditText
 * children. Control runs from either inflate overload to bind, which finds each child by id in the
 * order the fields are declared. The private constructor then stores the references in public
 * final fields. The binding attaches no listeners and sets no text; it only holds references.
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
import us.zoom.prism.text.ZMPrismEditText;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmDialogInMeetingPlinkVerifyBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  /**
   * Three separate buttons are bound, and this class attaches no click handling to any of them.
   */
  @NonNull
  public final ZMPrismButton zmPlinkCancelBtn;

  @NonNull
  public final ZMPrismTextView zmPlinkDetailsTxt;

  @NonNull
  public final ZMPrismEditText zmPlinkInputText;

  @NonNull
  public final ZMPrismButton zmPlinkPrimaryBtn;

  @NonNull
  public final ZMPrismButton zmPlinkSecondaryBtn;

  @NonNull
  public final ZMPrismTextView zmPlinkTitleTxt;

  @NonNull
  public final ZMPrismTextView zmPlinkYourCompany;

  @NonNull
  public static ZmDialogInMeetingPlinkVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; with no parent, the root's layout_ attributes are not applied, so
    // its size depends on the container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDialogInMeetingPlinkVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_dialog_in_meeting_plink_verify, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it. Inflating
    // unattached first and adding here keeps one path for both cases while still letting the
    // parent supply layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  private ZmDialogInMeetingPlinkVerifyBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismButton zmPlinkCancelBtn, @NonNull ZMPrismTextView zmPlinkDetailsTxt,
      @NonNull ZMPrismEditText zmPlinkInputText, @NonNull ZMPrismButton zmPlinkPrimaryBtn,
      @NonNull ZMPrismButton zmPlinkSecondaryBtn, @NonNull ZMPrismTextView zmPlinkTitleTxt,
      @NonNull ZMPrismTextView zmPlinkYourCompany) {
    this.rootView = rootView;
    this.zmPlinkCancelBtn = zmPlinkCancelBtn;
    this.zmPlinkDetailsTxt = zmPlinkDetailsTxt;
    this.zmPlinkInputText = zmPlinkInputText;
    this.zmPlinkPrimaryBtn = zmPlinkPrimaryBtn;
    this.zmPlinkSecondaryBtn = zmPlinkSecondaryBtn;
    this.zmPlinkTitleTxt = zmPlinkTitleTxt;
    this.zmPlinkYourCompany = zmPlinkYourCompany;
  }

  /**
   * Works on any tree whose root is a ZMPrismLinearLayout containing all seven ids, whether it was
   * inflated by this class or elsewhere.
   */
  @NonNull
  public static ZmDialogInMeetingPlinkVerifyBinding bind(@NonNull View rootView) {

    // ID: zm_plink_cancel_btn
    int i_zm_plink_cancel_btn = AppResources.ViewIds.zm_plink_cancel_btn;
    ZMPrismButton zmPlinkCancelBtn = ViewBindings.findChildViewById(rootView, i_zm_plink_cancel_btn);
    // A missing view aborts binding: its id is turned into its resource name and wrapped in a
    // NullPointerException, and views already found are dropped.
    if (zmPlinkCancelBtn == null) {
      String missingId = rootView.getResources().getResourceName(i_zm_plink_cancel_btn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ID: zm_plink_details_txt
    int i_zm_plink_details_txt = AppResources.ViewIds.zm_plink_details_txt;
    ZMPrismTextView zmPlinkDetailsTxt = ViewBindings.findChildViewById(rootView, i_zm_plink_details_txt);
    if (zmPlinkDetailsTxt == null) {
      String missingId = rootView.getResources().getResourceName(i_zm_plink_details_txt);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ID: zm_plink_input_text
    int i_zm_plink_input_text = AppResources.ViewIds.zm_plink_input_text;
    ZMPrismEditText zmPlinkInputText = ViewBindings.findChildViewById(rootView, i_zm_plink_input_text);
    // The only editable view in the layout; bind does not read, set or clear its text.
    if (zmPlinkInputText == null) {
      String missingId = rootView.getResources().getResourceName(i_zm_plink_input_text);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ID: zm_plink_primary_btn
    int i_zm_plink_primary_btn = AppResources.ViewIds.zm_plink_primary_btn;
    ZMPrismButton zmPlinkPrimaryBtn = ViewBindings.findChildViewById(rootView, i_zm_plink_primary_btn);
    if (zmPlinkPrimaryBtn == null) {
      String missingId = rootView.getResources().getResourceName(i_zm_plink_primary_btn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ID: zm_plink_secondary_btn
    int i_zm_plink_secondary_btn = AppResources.ViewIds.zm_plink_secondary_btn;
    ZMPrismButton zmPlinkSecondaryBtn = ViewBindings.findChildViewById(rootView, i_zm_plink_secondary_btn);
    if (zmPlinkSecondaryBtn == null) {
      String missingId = rootView.getResources().getResourceName(i_zm_plink_secondary_btn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ID: zm_plink_title_txt
    int i_zm_plink_title_txt = AppResources.ViewIds.zm_plink_title_txt;
    ZMPrismTextView zmPlinkTitleTxt = ViewBindings.findChildViewById(rootView, i_zm_plink_title_txt);
    if (zmPlinkTitleTxt == null) {
      String missingId = rootView.getResources().getResourceName(i_zm_plink_title_txt);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // ID: zm_plink_your_company
    int i_zm_plink_your_company = AppResources.ViewIds.zm_plink_your_company;
    ZMPrismTextView zmPlinkYourCompany = ViewBindings.findChildViewById(rootView, i_zm_plink_your_company);
    if (zmPlinkYourCompany == null) {
      String missingId = rootView.getResources().getResourceName(i_zm_plink_your_company);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast runs after all seven lookups, so a root of the wrong type surfaces as
    // ClassCastException rather than as a missing-id message.
    return new ZmDialogInMeetingPlinkVerifyBinding((ZMPrismLinearLayout) rootView,
        zmPlinkCancelBtn, zmPlinkDetailsTxt, zmPlinkInputText, zmPlinkPrimaryBtn, zmPlinkSecondaryBtn,
        zmPlinkTitleTxt, zmPlinkYourCompany);
  }
}
