/*
 * Binds the zm_common_alert_view layout: a LinearLayout root with three ImageViews, two nested
 * LinearLayouts and a TextView, all required. Both inflate overloads end in bind, which looks the
 * six children up in declaration order. It builds the binding only when every one is found;
 * otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 * The public fields are how callers reach these views.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmCommonAlertViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAlert;

  @NonNull
  public final ImageView imgAlertClose;

  @NonNull
  public final ImageView imgDivider;

  /**
   * linActions and linAlert are LinearLayouts found beneath the root; the root itself is what
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout linActions;

  @NonNull
  public final LinearLayout linAlert;

  @NonNull
  public final TextView txtAlert;

  @NonNull
  public static ZmCommonAlertViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCommonAlertViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. Attaching happens below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(AppResources.layout.zm_common_alert_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmCommonAlertViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgAlert,
      @NonNull ImageView imgAlertClose, @NonNull ImageView imgDivider,
      @NonNull LinearLayout linActions, @NonNull LinearLayout linAlert, @NonNull TextView txtAlert) {
    this.rootView = rootView;
    this.imgAlert = imgAlert;
    this.imgAlertClose = imgAlertClose;
    this.imgDivider = imgDivider;
    this.linActions = linActions;
    this.linAlert = linAlert;
    this.txtAlert = txtAlert;
  }

  @NonNull
  public static ZmCommonAlertViewBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Every break jumps past the return to the code after this block, so reaching that code always
    // means one lookup returned null.
    missingId: {
      id = AppResources.ViewIds.imgAlert;
      ImageView imgAlert = ViewBindings.findChildViewById(rootView, id);
      if (imgAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgAlertClose;
      ImageView imgAlertClose = ViewBindings.findChildViewById(rootView, id);
      if (imgAlertClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgDivider;
      ImageView imgDivider = ViewBindings.findChildViewById(rootView, id);
      if (imgDivider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.linActions;
      LinearLayout linActions = ViewBindings.findChildViewById(rootView, id);
      if (linActions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.linAlert;
      LinearLayout linAlert = ViewBindings.findChildViewById(rootView, id);
      if (linAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAlert;
      TextView txtAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtAlert == null) {
        break missingId;
      }

      // All six children were found. Casting the root means a root that is not a LinearLayout
      // throws ClassCastException instead.
      return new ZmCommonAlertViewBinding((LinearLayout) rootView, imgAlert, imgAlertClose,
          imgDivider, linActions, linAlert, txtAlert);
    }
    // With imgAlert and imgAlertClose found but imgDivider absent, id holds imgDivider's value
    // here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
