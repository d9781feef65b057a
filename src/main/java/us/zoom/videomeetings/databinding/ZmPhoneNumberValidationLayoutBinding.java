/*
 * Binds the phone number validation layout, built from ZMPrismLinearLayout containers around a
 * country code text, a phone number edit field and a continue button, to typed fields. Both
 * inflate overloads pass the inflated root to bind. bind finds five children by ID and throws a
 * NullPointerException naming the first one absent. The sixth field, rootLayout, is the root
 * itself, so rootLayout and getRoot return the same object.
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

public final class ZmPhoneNumberValidationLayoutBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismButton continueBtn;

  @NonNull
  public final ZMPrismTextView countryCodeTxt;

  /**
   * A nested ZMPrismLinearLayout wrapping the country code text, separate from the root.
   */
  @NonNull
  public final ZMPrismLinearLayout countryCodeTxtLayout;

  @NonNull
  public final ZMPrismLinearLayout enterPhoneNumberLayout;

  @NonNull
  public final ZMPrismEditText phoneNumberEditText;

  /**
   * Holds the same object as rootView; it is filled from the root, not from a child lookup.
   */
  @NonNull
  public final ZMPrismLinearLayout rootLayout;

  @NonNull
  public static ZmPhoneNumberValidationLayoutBinding inflate(
      @NonNull LayoutInflater inflater
  ) {
    // No parent: default layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPhoneNumberValidationLayoutBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent
  ) {
    int resId = AppResources.layout.zm_phone_number_validation_layout;
    // Passing false makes inflate return the root itself, as bind requires.
    View root = inflater.inflate(resId, parent, false);
    // A null parent with true throws at addView.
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

  private ZmPhoneNumberValidationLayoutBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismButton continueBtn, @NonNull ZMPrismTextView countryCodeTxt,
      @NonNull ZMPrismLinearLayout countryCodeTxtLayout,
      @NonNull ZMPrismLinearLayout enterPhoneNumberLayout,
      @NonNull ZMPrismEditText phoneNumberEditText,
      @NonNull ZMPrismLinearLayout rootLayout) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.countryCodeTxt = countryCodeTxt;
    this.countryCodeTxtLayout = countryCodeTxtLayout;
    this.enterPhoneNumberLayout = enterPhoneNumberLayout;
    this.phoneNumberEditText = phoneNumberEditText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ZmPhoneNumberValidationLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so the error below can name the missing view.
    int id;
    // Lookups run continueBtn, countryCodeTxt, countryCodeTxtLayout, enterPhoneNumberLayout,
    // phoneNumberEditText, with id left on the failing one. If the layout lacks both layouts, only
    // countryCodeTxtLayout is reported.
    missingId: {
      id = AppResources.ids.continueBtn;
      ZMPrismButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = AppResources.ids.countryCodeTxt;
      ZMPrismTextView countryCodeTxt = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTxt == null) {
        break missingId;
      }

      id = AppResources.ids.countryCodeTxtLayout;
      // Both layout fields must be ZMPrismLinearLayout; another container type under either ID
      // throws ClassCastException.
      ZMPrismLinearLayout countryCodeTxtLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryCodeTxtLayout == null) {
        break missingId;
      }

      id = AppResources.ids.enterPhoneNumberLayout;
      ZMPrismLinearLayout enterPhoneNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (enterPhoneNumberLayout == null) {
        break missingId;
      }

      id = AppResources.ids.phoneNumberEditText;
      ZMPrismEditText phoneNumberEditText = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberEditText == null) {
        break missingId;
      }

      // findChildViewById looks only below the root, so rootLayout is taken from the root
      // directly. This cast is reached only after all five lookups succeed.
      ZMPrismLinearLayout rootLayout = (ZMPrismLinearLayout) rootView;

      // Casts the same object again, so rootView and rootLayout are identical.
      return new ZmPhoneNumberValidationLayoutBinding((ZMPrismLinearLayout) rootView, continueBtn,
          countryCodeTxt, countryCodeTxtLayout, enterPhoneNumberLayout, phoneNumberEditText,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
