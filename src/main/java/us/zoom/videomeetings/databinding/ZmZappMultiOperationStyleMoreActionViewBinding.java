/*
 * Exposes the aic, more and send image buttons of a layout as fields. The layout is not given a
 * root of its own: inflate merges it into a caller-supplied parent and binds against that parent.
 * getRoot therefore hands back the parent passed to inflate, or whatever view was passed to bind.
 * Buttons are resolved aic, then more, then send, and the first one missing aborts with an
 * exception naming it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMImageButton;
import us.zoom.videomeetings.AppResources;

public final class ZmZappMultiOperationStyleMoreActionViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMImageButton zmZappAicButton;

  @NonNull
  public final ZMImageButton zmZappMoreButton;

  @NonNull
  public final ZMImageButton zmZappSendButton;

  private ZmZappMultiOperationStyleMoreActionViewBinding(@NonNull View rootView,
      @NonNull ZMImageButton zmZappAicButton, @NonNull ZMImageButton zmZappMoreButton,
      @NonNull ZMImageButton zmZappSendButton) {
    this.rootView = rootView;
    this.zmZappAicButton = zmZappAicButton;
    this.zmZappMoreButton = zmZappMoreButton;
    this.zmZappSendButton = zmZappSendButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmZappMultiOperationStyleMoreActionViewBinding bind(@NonNull View rootView) {
    int id;
    // On any break, id equals the lookup that failed; a missing aic button is reported even if the
    // other two are also absent.
    missingId: {
      id = AppResources.ViewIds.zm_zapp_aic_button;
      ZMImageButton zmZappAicButton = ViewBindings.findChildViewById(rootView, id);
      if (zmZappAicButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_zapp_more_button;
      ZMImageButton zmZappMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (zmZappMoreButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_zapp_send_button;
      ZMImageButton zmZappSendButton = ViewBindings.findChildViewById(rootView, id);
      if (zmZappSendButton == null) {
        break missingId;
      }

      return new ZmZappMultiOperationStyleMoreActionViewBinding(rootView, zmZappAicButton,
          zmZappMoreButton, zmZappSendButton);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmZappMultiOperationStyleMoreActionViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it, so the
    // returned view is ignored and parent is searched instead.
    inflater.inflate(AppResources.layout.zm_zapp_multi_operation_style_more_action_view, parent);
    return bind(parent);
  }
}
