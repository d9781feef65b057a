/*
 * Binds one device-session row: a ConstraintLayout root with six ZMTextView fields and one
 * ImageView. bind looks up all seven children in order and stops at the first one missing. Both
 * inflate overloads load the layout and then delegate to bind, so every binding has all seven
 * views non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmDeviceSessionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMTextView deviceHardware;

  @NonNull
  public final ZMTextView deviceName;

  @NonNull
  public final ZMTextView deviceOs;

  @NonNull
  public final ImageView kickoutImage;

  @NonNull
  public final ZMTextView lastLoginTime;

  @NonNull
  public final ZMTextView loginLocation;

  @NonNull
  public final ZMTextView mSDKTextView;

  @NonNull
  public static ZmDeviceSessionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root gets no container layout params, which matters when the
    // row is later added to a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmDeviceSessionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root its layout params without adding it.
    // The addView below then attaches it only when attachToParent is true, and that case needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_device_session_item, parent, false);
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

  private ZmDeviceSessionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMTextView deviceHardware, @NonNull ZMTextView deviceName,
      @NonNull ZMTextView deviceOs, @NonNull ImageView kickoutImage,
      @NonNull ZMTextView lastLoginTime, @NonNull ZMTextView loginLocation,
      @NonNull ZMTextView mSDKTextView) {
    this.rootView = rootView;
    this.deviceHardware = deviceHardware;
    this.deviceName = deviceName;
    this.deviceOs = deviceOs;
    this.kickoutImage = kickoutImage;
    this.lastLoginTime = lastLoginTime;
    this.loginLocation = loginLocation;
    this.mSDKTextView = mSDKTextView;
  }

  @NonNull
  public static ZmDeviceSessionItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is deviceHardware, deviceName, deviceOs, kickoutImage, lastLoginTime,
    // loginLocation, mSDKTextView. Each ID is written to id first, so an early break leaves the
    // first missing view's ID behind.
    missingId: {
      id = AppResources.ViewIds.deviceHardware;
      ZMTextView deviceHardware = ViewBindings.findChildViewById(rootView, id);
      if (deviceHardware == null) {
        break missingId;
      }

      id = AppResources.ViewIds.deviceName;
      ZMTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.deviceOs;
      ZMTextView deviceOs = ViewBindings.findChildViewById(rootView, id);
      if (deviceOs == null) {
        break missingId;
      }

      id = AppResources.ViewIds.kickoutImage;
      // kickoutImage is found as an ImageView, unlike the six text fields.
      ImageView kickoutImage = ViewBindings.findChildViewById(rootView, id);
      if (kickoutImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.lastLoginTime;
      ZMTextView lastLoginTime = ViewBindings.findChildViewById(rootView, id);
      if (lastLoginTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.loginLocation;
      ZMTextView loginLocation = ViewBindings.findChildViewById(rootView, id);
      if (loginLocation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.mSDKTextView;
      ZMTextView mSDKTextView = ViewBindings.findChildViewById(rootView, id);
      if (mSDKTextView == null) {
        break missingId;
      }

      // Reached only when all seven children were found. The root must still be a
      // ConstraintLayout, or this cast throws ClassCastException.
      return new ZmDeviceSessionItemBinding((ConstraintLayout) rootView, deviceHardware,
          deviceName, deviceOs, kickoutImage, lastLoginTime, loginLocation, mSDKTextView);
    }
    // The numeric ID is turned back into its resource name, so the message names the exact view
    // that is absent. The error is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
