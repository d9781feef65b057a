/*
 * Binds the zm_call_connecting_titlebar layout to typed fields for its two text views; its root
 * LinearLayout also serves as panelTitleCenter. Both inflate overloads end in bind, which resolves
 * the children in a fixed order and throws on the first one missing. Callers therefore get a
 * complete binding or an exception.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmCallConnectingTitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout panelTitleCenter;

  @NonNull
  public final TextView txtMsgCalling;

  @NonNull
  public final TextView txtScreenName;

  @NonNull
  public static ZmCallConnectingTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, and parent only shapes layout parameters. A true
   * attachToParent with a null parent throws at addView.
   */
  @NonNull
  public static ZmCallConnectingTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_call_connecting_titlebar, parent, false);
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

  private ZmCallConnectingTitlebarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout panelTitleCenter, @NonNull TextView txtMsgCalling,
      @NonNull TextView txtScreenName) {
    this.rootView = rootView;
    this.panelTitleCenter = panelTitleCenter;
    this.txtMsgCalling = txtMsgCalling;
    this.txtScreenName = txtScreenName;
  }

  @NonNull
  public static ZmCallConnectingTitlebarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    missingId: {
      // There is no lookup here: panelTitleCenter is the root cast to LinearLayout, so it and
      // getRoot() return the same object. A different root type throws ClassCastException before
      // any child is checked.
      LinearLayout panelTitleCenter = (LinearLayout) rootView;

      id = AppResources.id.txtMsgCalling;
      TextView txtMsgCalling = ViewBindings.findChildViewById(rootView, id);
      if (txtMsgCalling == null) {
        break missingId;
      }

      id = AppResources.id.txtScreenName;
      TextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      return new ZmCallConnectingTitlebarBinding((LinearLayout) rootView, panelTitleCenter,
          txtMsgCalling, txtScreenName);
    }
    // If txtMsgCalling is missing, txtScreenName is never checked and the message names
    // txtMsgCalling's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
