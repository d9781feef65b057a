/*
 * Binds the zm_sip_no_emergency_call_warning_pop layout, a FrameLayout root with a single title
 * TextView, to typed fields. inflate builds the view and passes it to bind. bind fails with a
 * NullPointerException naming tv_title if that child is absent.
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

public final class ZmSipNoEmergencyCallWarningPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvTitle;

  private ZmSipNoEmergencyCallWarningPopBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipNoEmergencyCallWarningPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipNoEmergencyCallWarningPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the FrameLayout root even when a parent is given.
    View root = inflater.inflate(AppResources.layout.zm_sip_no_emergency_call_warning_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipNoEmergencyCallWarningPopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The field is named tvTitle, but the lookup uses the tv_title resource ID.
      id = AppResources.ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ZmSipNoEmergencyCallWarningPopBinding((FrameLayout) rootView, tvTitle);
    }
    // Reached only after the break, when id still holds tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
