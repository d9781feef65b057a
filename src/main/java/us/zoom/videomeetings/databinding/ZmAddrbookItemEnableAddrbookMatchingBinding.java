/*
 * Wraps one inflated layout whose LinearLayout root holds a Button and two TextViews, exposing
 * each as a final field so callers skip repeated view lookups. Both inflate overloads funnel into
 * bind, which resolves every required child by id before the private constructor runs, so an
 * instance never holds a missing view. The only state is the four references captured at
 * construction.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmAddrbookItemEnableAddrbookMatchingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnEnable;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  private ZmAddrbookItemEnableAddrbookMatchingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnEnable, @NonNull TextView txtMessage, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnEnable = btnEnable;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAddrbookItemEnableAddrbookMatchingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAddrbookItemEnableAddrbookMatchingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, while parent
    // still supplies layout parameters; attaching is done by hand below so bind always receives
    // that root.
    View root = inflater.inflate(AppResources.layout.zm_addrbook_item_enable_addrbook_matching, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAddrbookItemEnableAddrbookMatchingBinding bind(@NonNull View rootView) {
    // id holds the first child id that could not be found, for the error message.
    int id;
    // Lookups run in the order button, message, title, and a break skips the return to land on the
    // throw, so if both text views are missing the error names txtMessage.
    missingId: {
      id = AppResources.ids.btnEnable;
      Button btnEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnEnable == null) {
        break missingId;
      }

      id = AppResources.ids.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = AppResources.ids.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException.
      return new ZmAddrbookItemEnableAddrbookMatchingBinding((LinearLayout) rootView, btnEnable,
          txtMessage, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
