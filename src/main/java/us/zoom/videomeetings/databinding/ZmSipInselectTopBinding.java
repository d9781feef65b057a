/*
 * Wraps a LinearLayout-rooted top layout with one required btnDone Button. inflate builds the view
 * and hands it to bind, which throws a NullPointerException naming the id if btnDone is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSipInselectTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public static ZmSipInselectTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipInselectTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, since attaching through the inflater would return the parent rather than
    // the root that bind needs. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(AppResources.layout.zm_sip_inselect_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmSipInselectTopBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone) {
    this.rootView = rootView;
    this.btnDone = btnDone;
  }

  @NonNull
  public static ZmSipInselectTopBinding bind(@NonNull View rootView) {
    Button btnDone = ViewBindings.findChildViewById(rootView, AppResources.id.btnDone);
    if (btnDone == null) {
      String missingId =
          rootView.getResources().getResourceName(AppResources.id.btnDone);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast comes after the lookup, so a non-LinearLayout root with a btnDone child passes
    // the check and then throws ClassCastException.
    return new ZmSipInselectTopBinding((LinearLayout) rootView, btnDone);
  }
}
