/*
 * Binds a layout whose root is a LinearLayout holding one required TextView, tvDate. Either
 * inflate overload builds the view tree and passes it to bind, which looks up tvDate, fails with
 * its resource name if absent, and wraps root and child in an immutable binding; callers that
 * already have the views can call bind directly.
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

public final class LayoutItemMsgListDateMarkerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public static LayoutItemMsgListDateMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root element's layout attributes into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemMsgListDateMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never attached here, so bind always receives the inflated root; attachToParent
    // true needs a non-null parent for addView.
    View root = inflater.inflate(AppResources.layout.layout_item_msg_list_date_marker, parent, false);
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

  private LayoutItemMsgListDateMarkerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.tvDate = tvDate;
  }

  @NonNull
  public static LayoutItemMsgListDateMarkerBinding bind(@NonNull View rootView) {
    int id;
    id = AppResources.ViewIds.tvDate;
    TextView tvDate = ViewBindings.findChildViewById(rootView, id);
    if (tvDate == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LayoutItemMsgListDateMarkerBinding((LinearLayout) rootView, tvDate);
  }
}
