/*
 * Binds the error tip layout's refresh Button, AppCompatImageView and TextView to typed fields.
 * Unlike a detached inflate, inflate here always adds the layout's content into the given parent
 * and then binds the parent itself. The binding's root is therefore the caller's container, not a
 * view created here. bind finds the three children by ID and throws a NullPointerException naming
 * the first one absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMeetingwbErrorTipLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final AppCompatImageView ivTip;

  @NonNull
  public final TextView tvErrorTip;

  private ZmMeetingwbErrorTipLayoutBinding(@NonNull View rootView, @NonNull Button btnRefresh,
      @NonNull AppCompatImageView ivTip, @NonNull TextView tvErrorTip) {
    this.rootView = rootView;
    this.btnRefresh = btnRefresh;
    this.ivTip = ivTip;
    this.tvErrorTip = tvErrorTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingwbErrorTipLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the inflated content is attached to it and it becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the result to that root.
    inflater.inflate(AppResources.layout.zm_meetingwb_error_tip_layout, parent);
    // Binding the parent means the ID searches cover the parent's descendants, which now include
    // the newly added views.
    return bind(parent);
  }

  @NonNull
  public static ZmMeetingwbErrorTipLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.btnRefresh;
      Button btnRefresh = ViewBindings.findChildViewById(rootView, id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = AppResources.ViewIds.ivTip;
      AppCompatImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvErrorTip;
      TextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any container type is accepted as the
      // root.
      return new ZmMeetingwbErrorTipLayoutBinding(rootView, btnRefresh, ivTip, tvErrorTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
