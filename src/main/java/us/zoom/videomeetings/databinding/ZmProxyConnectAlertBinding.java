/*
 * Holds typed references to the six children of the zm_proxy_connect_alert layout (a retry button,
 * a container, an icon and three text views), along with its LinearLayout root. inflate creates
 * the layout and delegates to bind, and bind can also wrap a view that was inflated elsewhere.
 * bind checks each child in declaration order and throws NullPointerException naming the first
 * missing id, so a binding is never built with a null field.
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

public final class ZmProxyConnectAlertBinding implements ViewBinding {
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

  /**
   * Called only by bind, after it has confirmed that each view exists.
   */
  private ZmProxyConnectAlertBinding(@NonNull LinearLayout rootView, @NonNull Button btnRetry,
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
  public static ZmProxyConnectAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmProxyConnectAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // parent. The view is attached in the next step only when attachToParent asks for it.
    View root = inflater.inflate(AppResources.layout.zm_proxy_connect_alert, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmProxyConnectAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported when several views are absent. For
      // example, if both btn_retry and tv_title are missing, only btn_retry is named.
      id = AppResources.ViewIds.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = AppResources.ViewIds.container;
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

      // The cast throws ClassCastException if the layout's top element is of some other type than
      // LinearLayout.
      return new ZmProxyConnectAlertBinding((LinearLayout) rootView, btnRetry, container, ivIcon,
          tvBody, tvLink, tvTitle);
    }
    // The resource name makes the message readable, and the loop-free block guarantees that only
    // one missing id is reported per failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
