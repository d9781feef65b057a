/*
 * Binds a layout with a LinearLayout root to its inner panelConnecting panel and its txtConnecting
 * text view. Both inflate methods create the layout, optionally add it to a parent, and call bind,
 * which finds both views or throws a NullPointerException naming the first missing id.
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

public final class ZmVerifyingMeetingidBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout child separate from rootView, even though both share that type.
   */
  @NonNull
  public final LinearLayout panelConnecting;

  @NonNull
  public final TextView txtConnecting;

  @NonNull
  public static ZmVerifyingMeetingidBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, layout params for the root are not resolved and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmVerifyingMeetingidBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_verifying_meetingid, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmVerifyingMeetingidBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout panelConnecting, @NonNull TextView txtConnecting) {
    this.rootView = rootView;
    this.panelConnecting = panelConnecting;
    this.txtConnecting = txtConnecting;
  }

  @NonNull
  public static ZmVerifyingMeetingidBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so the error names the missing view.
    int id;
    // panelConnecting is checked first, so if both views are missing only panelConnecting is
    // reported.
    missingId: {
      id = AppResources.ViewIds.panelConnecting;
      LinearLayout panelConnecting = ViewBindings.findChildViewById(rootView, id);
      if (panelConnecting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtConnecting;
      TextView txtConnecting = ViewBindings.findChildViewById(rootView, id);
      if (txtConnecting == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ZmVerifyingMeetingidBinding((LinearLayout) rootView, panelConnecting,
          txtConnecting);
    }
    // Example: with panelConnecting found and txtConnecting absent, id holds the txtConnecting id
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
