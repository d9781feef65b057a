/*
 * Gives typed access to the views of the unify_webview_test_setup_init_url_dialog layout. Its
 * ZMPrismLinearLayout root holds a text field, three radio buttons and a radio group. inflate
 * builds the layout and gives the root to bind, which resolves all five views by id and builds the
 * binding through the private constructor. Callers read the choice and the custom URL input
 * through the public final fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.radiobutton.ZMPrismRadioButton;
import us.zoom.prism.text.textfield.ZMPrismTextField;
import us.zoom.videomeetings.AppResources;

public final class UnifyWebviewTestSetupInitUrlDialogBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismTextField inputCustomUrl;

  @NonNull
  public final ZMPrismRadioButton selectCustom;

  @NonNull
  public final ZMPrismRadioButton selectHybrid;

  @NonNull
  public final ZMPrismRadioButton selectTa;

  @NonNull
  public final RadioGroup selectType;

  @NonNull
  public static UnifyWebviewTestSetupInitUrlDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout parameters. Useful when the view is
    // handed to a dialog that adds it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnifyWebviewTestSetupInitUrlDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root itself, so bind receives the right
    // view. parent only contributes layout parameters.
    View root = inflater.inflate(AppResources.layout.unify_webview_test_setup_init_url_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  private UnifyWebviewTestSetupInitUrlDialogBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismTextField inputCustomUrl, @NonNull ZMPrismRadioButton selectCustom,
      @NonNull ZMPrismRadioButton selectHybrid, @NonNull ZMPrismRadioButton selectTa,
      @NonNull RadioGroup selectType) {
    this.rootView = rootView;
    this.inputCustomUrl = inputCustomUrl;
    this.selectCustom = selectCustom;
    this.selectHybrid = selectHybrid;
    this.selectTa = selectTa;
    this.selectType = selectType;
  }

  @NonNull
  public static UnifyWebviewTestSetupInitUrlDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // The id is set before each lookup, so a break leaves it on the missing view. The exception
    // then names the first absent id in the order checked.
    missingId: {
      id = AppResources.ViewIds.input_custom_url;
      ZMPrismTextField inputCustomUrl = ViewBindings.findChildViewById(rootView, id);
      if (inputCustomUrl == null) {
        break missingId;
      }

      id = AppResources.ViewIds.select_custom;
      ZMPrismRadioButton selectCustom = ViewBindings.findChildViewById(rootView, id);
      if (selectCustom == null) {
        break missingId;
      }

      id = AppResources.ViewIds.select_hybrid;
      ZMPrismRadioButton selectHybrid = ViewBindings.findChildViewById(rootView, id);
      if (selectHybrid == null) {
        break missingId;
      }

      id = AppResources.ViewIds.select_ta;
      ZMPrismRadioButton selectTa = ViewBindings.findChildViewById(rootView, id);
      if (selectTa == null) {
        break missingId;
      }

      // Each radio button is looked up anywhere beneath the root. bind does not check that it sits
      // inside this radio group.
      id = AppResources.ViewIds.select_type;
      RadioGroup selectType = ViewBindings.findChildViewById(rootView, id);
      if (selectType == null) {
        break missingId;
      }

      // Casting the root to ZMPrismLinearLayout throws ClassCastException if the layout's root is
      // another type.
      return new UnifyWebviewTestSetupInitUrlDialogBinding((ZMPrismLinearLayout) rootView, inputCustomUrl,
          selectCustom, selectHybrid, selectTa, selectType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
