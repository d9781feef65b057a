/*
 * Binds the warning layout shown before turning something off, a LinearLayout root with a message
 * text, confirm and cancel buttons, and a checkbox. inflate builds the tree and passes it to bind.
 * bind resolves the four children by their snake_case ids in order, throws naming the first one
 * absent, and otherwise constructs the binding. Fields are public and final, so callers attach
 * listeners to them directly.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmTurnOffAicWarnLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCommonTextView aicTurnOffMessage;

  @NonNull
  public final AppCompatButton btnAicTurnOff;

  @NonNull
  public final AppCompatButton btnAicTurnOffCancel;

  /**
   * Typed as AppCompatCheckBox despite its name; bind assigns to this type, so a plain text view
   * under that id throws ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox txtNotShowAgain;

  private ZmTurnOffAicWarnLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView aicTurnOffMessage, @NonNull AppCompatButton btnAicTurnOff,
      @NonNull AppCompatButton btnAicTurnOffCancel, @NonNull AppCompatCheckBox txtNotShowAgain) {
    this.rootView = rootView;
    this.aicTurnOffMessage = aicTurnOffMessage;
    this.btnAicTurnOff = btnAicTurnOff;
    this.btnAicTurnOffCancel = btnAicTurnOffCancel;
    this.txtNotShowAgain = txtNotShowAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmTurnOffAicWarnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a detached root that the caller places, for example in a dialog, itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTurnOffAicWarnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; a null parent with attachToParent true makes the
    // addView below throw NullPointerException.
    View root = inflater.inflate(AppResources.layout.zm_turn_off_aic_warn_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmTurnOffAicWarnLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Order sets which id is reported: with both buttons missing, only btn_aic_turn_off is named.
    missingId: {
      id = AppResources.ViewIds.aic_turn_off_message;
      ZMCommonTextView aicTurnOffMessage = ViewBindings.findChildViewById(rootView, id);
      if (aicTurnOffMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_aic_turn_off;
      AppCompatButton btnAicTurnOff = ViewBindings.findChildViewById(rootView, id);
      if (btnAicTurnOff == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_aic_turn_off_cancel;
      AppCompatButton btnAicTurnOffCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnAicTurnOffCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_not_show_again;
      AppCompatCheckBox txtNotShowAgain = ViewBindings.findChildViewById(rootView, id);
      if (txtNotShowAgain == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all four lookups succeed.
      return new ZmTurnOffAicWarnLayoutBinding((LinearLayout) rootView, aicTurnOffMessage,
          btnAicTurnOff, btnAicTurnOffCancel, txtNotShowAgain);
    }
    // id still holds the failing lookup's id; an id that has no resource name makes
    // getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
