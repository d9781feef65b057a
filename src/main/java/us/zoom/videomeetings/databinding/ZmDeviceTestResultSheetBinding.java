/*
 * Binds the device-test result sheet, whose ConstraintLayout root also serves as the action-sheet
 * container. Inside are header and help texts, close and end-test buttons, camera and microphone
 * status icons, and access and permission texts for each. bind casts the root for the container
 * field, then looks up the ten other children in order. Both inflate overloads load the layout and
 * delegate to bind, so a binding is built only when every child is present.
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

import us.zoom.videomeetings.AppResources;

public final class ZmDeviceTestResultSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills it from the root itself, not from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout actionSheetContainer;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnEndTest;

  @NonNull
  public final TextView help;

  @NonNull
  public final ImageView statusCamera;

  @NonNull
  public final ImageView statusMicroPhone;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView txtCameraAccess;

  @NonNull
  public final TextView txtCameraPermission;

  @NonNull
  public final TextView txtMicroPhoneAccess;

  @NonNull
  public final TextView txtMicroPhonePermission;

  @NonNull
  public static ZmDeviceTestResultSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDeviceTestResultSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation, so true with a null parent fails at
    // addView.
    View root = inflater.inflate(AppResources.layout.zm_device_test_result_sheet, parent, false);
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

  private ZmDeviceTestResultSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionSheetContainer, @NonNull ImageView btnClose,
      @NonNull Button btnEndTest, @NonNull TextView help, @NonNull ImageView statusCamera,
      @NonNull ImageView statusMicroPhone, @NonNull TextView tvHeader,
      @NonNull TextView txtCameraAccess, @NonNull TextView txtCameraPermission,
      @NonNull TextView txtMicroPhoneAccess, @NonNull TextView txtMicroPhonePermission) {
    this.rootView = rootView;
    this.actionSheetContainer = actionSheetContainer;
    this.btnClose = btnClose;
    this.btnEndTest = btnEndTest;
    this.help = help;
    this.statusCamera = statusCamera;
    this.statusMicroPhone = statusMicroPhone;
    this.tvHeader = tvHeader;
    this.txtCameraAccess = txtCameraAccess;
    this.txtCameraPermission = txtCameraPermission;
    this.txtMicroPhoneAccess = txtMicroPhoneAccess;
    this.txtMicroPhonePermission = txtMicroPhonePermission;
  }

  @NonNull
  public static ZmDeviceTestResultSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is taken by casting the root, not by searching. A non-ConstraintLayout root
      // fails here with ClassCastException, before any lookup.
      ConstraintLayout actionSheetContainer = (ConstraintLayout) rootView;

      // From here each ID is stored in id before its lookup, so an early break reports the first
      // missing view. For example, if statusCamera and tvHeader are both absent, only statusCamera
      // is named.
      id = AppResources.ViewIds.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnEndTest;
      Button btnEndTest = ViewBindings.findChildViewById(rootView, id);
      if (btnEndTest == null) {
        break missingId;
      }

      id = AppResources.ViewIds.help;
      TextView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }

      id = AppResources.ViewIds.statusCamera;
      ImageView statusCamera = ViewBindings.findChildViewById(rootView, id);
      if (statusCamera == null) {
        break missingId;
      }

      // The microphone lookups come after the camera ones, mirroring the field order.
      id = AppResources.ViewIds.statusMicroPhone;
      ImageView statusMicroPhone = ViewBindings.findChildViewById(rootView, id);
      if (statusMicroPhone == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCameraAccess;
      TextView txtCameraAccess = ViewBindings.findChildViewById(rootView, id);
      if (txtCameraAccess == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCameraPermission;
      TextView txtCameraPermission = ViewBindings.findChildViewById(rootView, id);
      if (txtCameraPermission == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMicroPhoneAccess;
      TextView txtMicroPhoneAccess = ViewBindings.findChildViewById(rootView, id);
      if (txtMicroPhoneAccess == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMicroPhonePermission;
      TextView txtMicroPhonePermission = ViewBindings.findChildViewById(rootView, id);
      if (txtMicroPhonePermission == null) {
        break missingId;
      }

      // The root is passed twice: once as rootView and once as actionSheetContainer. Both fields
      // therefore point at one ConstraintLayout.
      return new ZmDeviceTestResultSheetBinding((ConstraintLayout) rootView, actionSheetContainer,
          btnClose, btnEndTest, help, statusCamera, statusMicroPhone, tvHeader, txtCameraAccess,
          txtCameraPermission, txtMicroPhoneAccess, txtMicroPhonePermission);
    }
    // Only the child lookups can reach this point. The container cast above throws its own
    // exception and never sets id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
