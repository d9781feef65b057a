/*
 * Binds the scan-QR container layout to nine typed child fields. Its root is a LinearLayout, and
 * its children include two ImageButtons, a top bar, a FrameLayout, a LinearLayout holding the
 * error icon and message, and a LinearLayout used under a button name. The inflate overloads build
 * the tree and delegate to bind. bind checks the children in a fixed order and throws naming the
 * first absent id, so a returned binding always has every field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class FragmentScanQrCodeContainerBinding implements ViewBinding {
  /**
   * Declared as a LinearLayout, so getRoot's return type and the cast in bind both require this
   * layout's root to be a LinearLayout, unlike the ConstraintLayout roots of the sibling bindings.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a LinearLayout rather than a Button; the binding sets no listeners, so any click
   * handling must be attached by the caller.
   */
  @NonNull
  public final LinearLayout btnMyQrCode;

  @NonNull
  public final ImageButton btnOpenGallery;

  @NonNull
  public final ImageButton btnToggleFlashlight;

  /**
   * A LinearLayout within this view tree, not a separate window; it is looked up like every other
   * child and must exist in the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout errorDialog;

  @NonNull
  public final ImageView imgErrorIcon;

  /**
   * Bound as a FrameLayout, so the layout must declare this id on a FrameLayout or one of its
   * subclasses, or the lookup's assignment throws a ClassCastException.
   */
  @NonNull
  public final FrameLayout layoutScanQrCodeContainer;

  @NonNull
  public final TextView myQrCodeButtonTextView;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final TextView txtErrorMsg;

  private FragmentScanQrCodeContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnMyQrCode, @NonNull ImageButton btnOpenGallery,
      @NonNull ImageButton btnToggleFlashlight, @NonNull LinearLayout errorDialog,
      @NonNull ImageView imgErrorIcon, @NonNull FrameLayout layoutScanQrCodeContainer,
      @NonNull TextView myQrCodeButtonTextView, @NonNull ZMPrismDefaultTopBar topBar,
      @NonNull TextView txtErrorMsg) {
    this.rootView = rootView;
    this.btnMyQrCode = btnMyQrCode;
    this.btnOpenGallery = btnOpenGallery;
    this.btnToggleFlashlight = btnToggleFlashlight;
    this.errorDialog = errorDialog;
    this.imgErrorIcon = imgErrorIcon;
    this.layoutScanQrCodeContainer = layoutScanQrCodeContainer;
    this.myQrCodeButtonTextView = myQrCodeButtonTextView;
    this.topBar = topBar;
    this.txtErrorMsg = txtErrorMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanQrCodeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanQrCodeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the LinearLayout root itself, which bind casts;
    // parent, when given, only provides LayoutParams unless attached below.
    View root = inflater.inflate(AppResources.layout.fragment_scan_qr_code_container, parent, false);
    // A true flag dereferences parent, so parent must be non-null; the root is appended after
    // parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanQrCodeContainerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Nine lookups run from btn_my_qr_code to txtErrorMsg. If, for example, btn_open_gallery is
    // missing, id holds that id when the break exits, btn_toggle_flashlight and later ids are
    // never looked up, and the message names btn_open_gallery.
    missingId: {
      id = AppResources.ViewIds.btn_my_qr_code;
      LinearLayout btnMyQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnMyQrCode == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_open_gallery;
      ImageButton btnOpenGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenGallery == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_toggle_flashlight;
      ImageButton btnToggleFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleFlashlight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.error_dialog;
      LinearLayout errorDialog = ViewBindings.findChildViewById(rootView, id);
      if (errorDialog == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgErrorIcon;
      ImageView imgErrorIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgErrorIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layout_scan_qr_code_container;
      FrameLayout layoutScanQrCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutScanQrCodeContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.my_qr_code_button_text_view;
      TextView myQrCodeButtonTextView = ViewBindings.findChildViewById(rootView, id);
      if (myQrCodeButtonTextView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtErrorMsg;
      TextView txtErrorMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtErrorMsg == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the bound root is not a LinearLayout, even after
      // all nine children were found.
      return new FragmentScanQrCodeContainerBinding((LinearLayout) rootView, btnMyQrCode,
          btnOpenGallery, btnToggleFlashlight, errorDialog, imgErrorIcon, layoutScanQrCodeContainer,
          myQrCodeButtonTextView, topBar, txtErrorMsg);
    }
    // getResourceName maps the failed id to package:type/name, and throws
    // Resources.NotFoundException for an id with no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
