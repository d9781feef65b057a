/*
 * Inflates or wraps the presence state layout and holds its root LinearLayout, an ImageView and a
 * TextView. Both inflate overloads hand the root to bind, the sole caller of the private
 * constructor, so the two children are always set. A child that cannot be found makes bind throw
 * with that view's resource name.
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
import us.zoom.videomeetings.AppResources.ViewIds;

public final class ZmMmPresenceStateViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgPresences;

  @NonNull
  public final TextView txtDeviceType;

  @NonNull
  public static ZmMmPresenceStateViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmPresenceStateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so the inflater returns this layout's root; attaching is done
    // below only on request and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_mm_presence_state_view, parent, false);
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

  private ZmMmPresenceStateViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgPresences, @NonNull TextView txtDeviceType) {
    this.rootView = rootView;
    this.imgPresences = imgPresences;
    this.txtDeviceType = txtDeviceType;
  }

  @NonNull
  public static ZmMmPresenceStateViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      // imgPresences is checked first, so if both children are missing the message names
      // imgPresences.
      id = ViewIds.imgPresences;
      ImageView imgPresences = ViewBindings.findChildViewById(rootView, id);
      if (imgPresences == null) {
        break missingId;
      }

      id = ViewIds.txtDeviceType;
      TextView txtDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceType == null) {
        break missingId;
      }

      return new ZmMmPresenceStateViewBinding((LinearLayout) rootView, imgPresences, txtDeviceType);
    }
    // Reached only by a break from the block above, with id on the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
