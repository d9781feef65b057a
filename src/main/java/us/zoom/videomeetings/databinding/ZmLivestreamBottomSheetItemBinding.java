/*
 * Binds a livestream row on a ConstraintLayout root: a Barrier, a stop button image and two text
 * views. The root is inflated unattached, optionally added to the parent, and then passed to bind.
 * bind resolves the four children in order and builds the holder only when all of them are found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmLivestreamBottomSheetItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout helper that bind still requires, so removing it from the layout makes bind
   * throw.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Typed as AppCompatImageView; the view declared under btn_stop_livestream must be that class or
   * a subclass, or the generic assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView btnStopLivestream;

  @NonNull
  public final TextView livestreamOn;

  @NonNull
  public final TextView livestreamUser;

  @NonNull
  public static ZmLivestreamBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLivestreamBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_livestream_bottom_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmLivestreamBottomSheetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull AppCompatImageView btnStopLivestream,
      @NonNull TextView livestreamOn, @NonNull TextView livestreamUser) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnStopLivestream = btnStopLivestream;
    this.livestreamOn = livestreamOn;
    this.livestreamUser = livestreamUser;
  }

  @NonNull
  public static ZmLivestreamBottomSheetItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one aborts with its resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The underscore ids here map to camel-case fields, so search the layout for
      // btn_stop_livestream, livestream_on and livestream_user rather than the field names.
      id = AppResources.ViewIds.btn_stop_livestream;
      AppCompatImageView btnStopLivestream = ViewBindings.findChildViewById(rootView, id);
      if (btnStopLivestream == null) {
        break missingId;
      }

      id = AppResources.ViewIds.livestream_on;
      TextView livestreamOn = ViewBindings.findChildViewById(rootView, id);
      if (livestreamOn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.livestream_user;
      TextView livestreamUser = ViewBindings.findChildViewById(rootView, id);
      if (livestreamUser == null) {
        break missingId;
      }

      return new ZmLivestreamBottomSheetItemBinding((ConstraintLayout) rootView, barrier,
          btnStopLivestream, livestreamOn, livestreamUser);
    }
    // id is the value from the last assignment before the break. For example, it is
    // livestream_on's id when the barrier and stop button resolve but that text view does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
