/*
 * Binds the emergency call location item layout to a FrameLayout root and one required TextView
 * child. inflate creates the row and bind looks up tvName. bind can also be called on a row that
 * is already inflated.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmItemEmergencyCallSelectLocBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public static ZmItemEmergencyCallSelectLocBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemEmergencyCallSelectLocBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. When attachToParent is true it is added to parent
    // afterwards, at the end of the child list, because addView is called without an index.
    View root = inflater.inflate(AppResources.layout.zm_item_emergency_call_select_loc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmItemEmergencyCallSelectLocBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @NonNull
  public static ZmItemEmergencyCallSelectLocBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With only one required child, any failed lookup reports tvName in the exception message.
      id = AppResources.ViewIds.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ZmItemEmergencyCallSelectLocBinding((FrameLayout) rootView, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
