/*
 * Binds a connection-alert layout with a LinearLayout root: a retry button, an inner LinearLayout
 * container, an icon, and title, body and link text views. inflate loads the layout, attaching it
 * only on request, and always returns bind's result. bind resolves six children in a fixed order,
 * throws on the first one absent, and otherwise stores them all in final fields.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class LayoutImConnectAlertNewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final TextView tvTitle;

  private LayoutImConnectAlertNewBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry,
      @NonNull LinearLayout container, @NonNull ImageView ivIcon, @NonNull TextView tvBody,
      @NonNull TextView tvLink, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.container = container;
    this.ivIcon = ivIcon;
    this.tvBody = tvBody;
    this.tvLink = tvLink;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImConnectAlertNewBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent-less form leaves the alert detached, for callers that add it to a hierarchy
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImConnectAlertNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the parent, if any, only shapes layout parameters. The explicit
    // addView below attaches the alert itself, so bind gets the alert and not the parent.
    View root = inflater.inflate(AppResources.layout.layout_im_connect_alert_new, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImConnectAlertNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so its resource name can be reported.
    int id;
    missingId: {
      // Checks follow field order from btn_retry to tv_title, so when several views are missing
      // only the earliest in this order is reported.
      id = AppResources.ViewIds.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = AppResources.ViewIds.container;
      // container is matched among the root's descendants, so it is a separate LinearLayout from
      // the root.
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_body;
      TextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new LayoutImConnectAlertNewBinding((LinearLayout) rootView, btnRetry, container, ivIcon,
          tvBody, tvLink, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
