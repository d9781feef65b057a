/*
 * Binds the room-system call-out layout under a ZMSettingsLayout root and exposes eleven children:
 * call and cancel Buttons, a dropdown ImageButton, a RoomDeviceAutoCompleteTextView, two
 * ImageViews, a RelativeLayout, two LinearLayouts and two TextViews. Both inflate overloads funnel
 * into bind. bind resolves each ID in declaration order and throws a NullPointerException naming
 * the first one absent. Only after every lookup succeeds does bind cast the root and call the
 * private constructor, so the public final fields are set together and never change afterwards.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.RoomDeviceAutoCompleteTextView;

import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmRoomSystemCallOutViewBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot. Unlike the children, it is not looked up by ID but
   * taken as the view passed to bind.
   */
  @NonNull
  private final ZMSettingsLayout rootView;

  @NonNull
  public final Button btnCall;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageButton btnRoomDeviceDropdown;

  /**
   * A custom view type. The lookup in bind succeeds only if the view with the edtRoomDevice ID is
   * this class or a subclass; otherwise the assignment throws ClassCastException.
   */
  @NonNull
  public final RoomDeviceAutoCompleteTextView edtRoomDevice;

  @NonNull
  public final ImageView imgH323;

  @NonNull
  public final ImageView imgSip;

  @NonNull
  public final RelativeLayout panelConfNumber;

  @NonNull
  public final LinearLayout panelH323;

  @NonNull
  public final LinearLayout panelSip;

  @NonNull
  public final TextView txtAddressPromt;

  @NonNull
  public final TextView txtNotification;

  /**
   * Inflates detached with no parent, so the caller must add getRoot() to a container before it is
   * shown.
   */
  @NonNull
  public static ZmRoomSystemCallOutViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches, because attachToRoot is false; the parent only supplies layout
   * params, and addView attaches when asked. A null parent with attachToParent true fails at
   * addView.
   */
  @NonNull
  public static ZmRoomSystemCallOutViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_room_system_call_out_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMSettingsLayout getRoot() {
    return rootView;
  }

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null.
   */
  private ZmRoomSystemCallOutViewBinding(@NonNull ZMSettingsLayout rootView,
      @NonNull Button btnCall, @NonNull Button btnCancel,
      @NonNull ImageButton btnRoomDeviceDropdown,
      @NonNull RoomDeviceAutoCompleteTextView edtRoomDevice, @NonNull ImageView imgH323,
      @NonNull ImageView imgSip, @NonNull RelativeLayout panelConfNumber,
      @NonNull LinearLayout panelH323, @NonNull LinearLayout panelSip,
      @NonNull TextView txtAddressPromt, @NonNull TextView txtNotification) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnCancel = btnCancel;
    this.btnRoomDeviceDropdown = btnRoomDeviceDropdown;
    this.edtRoomDevice = edtRoomDevice;
    this.imgH323 = imgH323;
    this.imgSip = imgSip;
    this.panelConfNumber = panelConfNumber;
    this.panelH323 = panelH323;
    this.panelSip = panelSip;
    this.txtAddressPromt = txtAddressPromt;
    this.txtNotification = txtNotification;
  }

  /**
   * Each step sets id, looks the view up under rootView, and on null turns the ID into its
   * resource name for the message. The checks stop at the first failure, so a layout that lacks
   * both imgSip and panelSip reports only imgSip.
   */
  @NonNull
  public static ZmRoomSystemCallOutViewBinding bind(@NonNull View rootView) {
    @NonNull String missingId;
    @NonNull int id;
    id = AppResources.ViewIds.btnCall;
    Button btnCall = ViewBindings.findChildViewById(rootView, id);
    if (btnCall == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = AppResources.ViewIds.btnCancel;
    Button btnCancel = ViewBindings.findChildViewById(rootView, id);
    if (btnCancel == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = AppResources.ViewIds.btnRoomDeviceDropdown;
    ImageButton btnRoomDeviceDropdown = ViewBindings.findChildViewById(rootView, id);
    if (btnRoomDeviceDropdown == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = AppResources.ViewIds.edtRoomDevice;
    RoomDeviceAutoCompleteTextView edtRoomDevice = ViewBindings.findChildViewById(rootView, id);
    if (edtRoomDevice == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = AppResources.ViewIds.imgH323;
    ImageView imgH323 = ViewBindings.findChildViewById(rootView, id);
    if (imgH323 == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = AppResources.ViewIds.imgSip;
    ImageView imgSip = ViewBindings.findChildViewById(rootView, id);
    if (imgSip == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // panelConfNumber must be a RelativeLayout, while panelH323 and panelSip must be
    // LinearLayouts. If the layout changes a container's type, bind throws ClassCastException
    // here, not a missing-ID error.
    id = AppResources.ViewIds.panelConfNumber;
    RelativeLayout panelConfNumber = ViewBindings.findChildViewById(rootView, id);
    if (panelConfNumber == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = AppResources.ViewIds.panelH323;
    LinearLayout panelH323 = ViewBindings.findChildViewById(rootView, id);
    if (panelH323 == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = AppResources.ViewIds.panelSip;
    LinearLayout panelSip = ViewBindings.findChildViewById(rootView, id);
    if (panelSip == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = AppResources.ViewIds.txtAddressPromt;
    TextView txtAddressPromt = ViewBindings.findChildViewById(rootView, id);
    if (txtAddressPromt == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    id = AppResources.ViewIds.txtNotification;
    TextView txtNotification = ViewBindings.findChildViewById(rootView, id);
    if (txtNotification == null) {
      missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root cast comes last, so a wrong root type is reported only once all eleven children
    // have been found.
    return new ZmRoomSystemCallOutViewBinding((ZMSettingsLayout) rootView, btnCall, btnCancel,
        btnRoomDeviceDropdown, edtRoomDevice, imgH323, imgSip, panelConfNumber, panelH323,
        panelSip, txtAddressPromt, txtNotification);
  }
}
