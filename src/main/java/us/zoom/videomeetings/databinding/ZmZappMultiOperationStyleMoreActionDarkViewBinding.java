/*
 * Binds a layout of three image buttons (aic, more and send) to typed fields, either from a view
 * that already holds them or by inflating the layout straight into a required parent. The inflate
 * path adds the layout's views to the parent and then binds against that parent, so getRoot
 * returns the caller's own container rather than a new view. bind looks the buttons up in a fixed
 * order and stops at the first one that is absent.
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

public final class ZmZappMultiOperationStyleMoreActionDarkViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ZMImageButton zmZappAicButton;

  @NonNull
  public final ZMImageButton zmZappMoreButton;

  @NonNull
  public final ZMImageButton zmZappSendButton;

  private ZmZappMultiOperationStyleMoreActionDarkViewBinding(@NonNull View rootView,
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
  public static ZmZappMultiOperationStyleMoreActionDarkViewBinding bind(@NonNull View rootView) {
    int id;
    // The id variable keeps the id last searched, so breaking out of this block leaves the absent
    // view's id behind. For example, if the more button is missing, the send button is never
    // looked up and the error names zm_zapp_more_button.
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

      return new ZmZappMultiOperationStyleMoreActionDarkViewBinding(rootView, zmZappAicButton,
          zmZappMoreButton, zmZappSendButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ZmZappMultiOperationStyleMoreActionDarkViewBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent fails here with a plain message rather
    // than deeper inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources.layout.zm_zapp_multi_operation_style_more_action_dark_view, parent);
    return bind(parent);
  }
}
