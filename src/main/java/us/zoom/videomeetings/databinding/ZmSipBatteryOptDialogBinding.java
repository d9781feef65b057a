/*
 * Binds three text views of the zm_sip_battery_opt_dialog layout, whose root is a LinearLayout.
 * inflate produces the view tree and bind resolves tv1, tv2 and tvMessage by id in that order.
 * bind builds the holder only if all three are found, and otherwise throws naming the first
 * missing id.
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

public final class ZmSipBatteryOptDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public static ZmSipBatteryOptDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipBatteryOptDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater. attachToParent true with a
    // null parent throws there.
    View root = inflater.inflate(AppResources.layout.zm_sip_battery_opt_dialog, parent, false);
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

  private ZmSipBatteryOptDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvMessage = tvMessage;
  }

  @NonNull
  public static ZmSipBatteryOptDialogBinding bind(@NonNull View rootView) {
    // Records the id being resolved, so the exception after a break can name that view.
    int id;
    missingId: {
      id = AppResources.ViewIds.tv1;
      // The lookup returns null when no descendant has the id. A non-TextView with the id fails
      // with ClassCastException.
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ZmSipBatteryOptDialogBinding((LinearLayout) rootView, tv1, tv2, tvMessage);
    }
    // Reached only through a break. Because tv1 is checked first, a layout lacking both tv1 and
    // tvMessage reports tv1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
