/*
 * Gives typed access to the views of the view_stub_zm_phone_switch_call layout. Its
 * ConstraintLayout root holds two image views, two text views and two ZMPrismButtons. inflate
 * builds the layout and passes the root to bind. bind looks up the six children by id and reuses
 * the root itself as switchCallLayout. It then builds the binding through the private constructor.
 * A missing child ends bind with an exception naming the first absent id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.videomeetings.AppResources;

public final class ViewStubZmPhoneSwitchCallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView switchCallDeviceIcon;

  @NonNull
  public final ConstraintLayout switchCallLayout;

  @NonNull
  public final ImageView switchCallPhoneIcon;

  @NonNull
  public final ZMPrismButton zmPbxSwitchCallButton;

  @NonNull
  public final TextView zmPbxSwitchCallDeviceName;

  @NonNull
  public final TextView zmPbxSwitchCallUserName;

  @NonNull
  public final ZMPrismButton zmPbxSwitchCallView;

  @NonNull
  public static ViewStubZmPhoneSwitchCallBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached view with no parent layout parameters. The caller adds getRoot()
    // wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubZmPhoneSwitchCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the layout root rather than parent depends on attachToRoot being false. parent, if
    // given, only sets layout parameters, and attaching is done below.
    View root = inflater.inflate(AppResources.layout.view_stub_zm_phone_switch_call, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ViewStubZmPhoneSwitchCallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView switchCallDeviceIcon, @NonNull ConstraintLayout switchCallLayout,
      @NonNull ImageView switchCallPhoneIcon, @NonNull ZMPrismButton zmPbxSwitchCallButton,
      @NonNull TextView zmPbxSwitchCallDeviceName, @NonNull TextView zmPbxSwitchCallUserName,
      @NonNull ZMPrismButton zmPbxSwitchCallView) {
    this.rootView = rootView;
    this.switchCallDeviceIcon = switchCallDeviceIcon;
    this.switchCallLayout = switchCallLayout;
    this.switchCallPhoneIcon = switchCallPhoneIcon;
    this.zmPbxSwitchCallButton = zmPbxSwitchCallButton;
    this.zmPbxSwitchCallDeviceName = zmPbxSwitchCallDeviceName;
    this.zmPbxSwitchCallUserName = zmPbxSwitchCallUserName;
    this.zmPbxSwitchCallView = zmPbxSwitchCallView;
  }

  @NonNull
  public static ViewStubZmPhoneSwitchCallBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // id is assigned before each lookup, so breaking out leaves it on the view that was not found.
    // For example, if both icons are absent, the device icon is reported because it is checked
    // first.
    missingId: {
      id = AppResources.ViewIds.switch_call_device_icon;
      ImageView switchCallDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchCallDeviceIcon == null) {
        break missingId;
      }

      // switchCallLayout is the root itself, not a child lookup, so it is never null. The cast
      // throws ClassCastException when the root is not a ConstraintLayout, before the remaining
      // lookups run.
      ConstraintLayout switchCallLayout = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.switch_call_phone_icon;
      ImageView switchCallPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (switchCallPhoneIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_pbx_switch_call_button;
      ZMPrismButton zmPbxSwitchCallButton = ViewBindings.findChildViewById(rootView, id);
      if (zmPbxSwitchCallButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_pbx_switch_call_device_name;
      TextView zmPbxSwitchCallDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (zmPbxSwitchCallDeviceName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_pbx_switch_call_user_name;
      TextView zmPbxSwitchCallUserName = ViewBindings.findChildViewById(rootView, id);
      if (zmPbxSwitchCallUserName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_pbx_switch_call_view;
      ZMPrismButton zmPbxSwitchCallView = ViewBindings.findChildViewById(rootView, id);
      if (zmPbxSwitchCallView == null) {
        break missingId;
      }

      // rootView and switchCallLayout refer to the same view, so both fields point at one
      // ConstraintLayout.
      return new ViewStubZmPhoneSwitchCallBinding((ConstraintLayout) rootView, switchCallDeviceIcon,
          switchCallLayout, switchCallPhoneIcon, zmPbxSwitchCallButton, zmPbxSwitchCallDeviceName,
          zmPbxSwitchCallUserName, zmPbxSwitchCallView);
    }
    // Only reached after a break, with id naming the first missing view. The resource name makes
    // the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
