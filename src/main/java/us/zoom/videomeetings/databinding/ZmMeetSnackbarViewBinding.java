/*
 * Wraps a layout whose root is a ZMMeetSnackbarView. The binding's root and its zmSnackbarView
 * field are the same instance, so no child lookup happens. inflate creates the view, optionally
 * adds it to a parent, and then bind checks and casts it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmeetingmsg.view.ZMMeetSnackbarView;

@SuppressWarnings("UnusedDeclaration")
public final class ZmMeetSnackbarViewBinding implements ViewBinding {
  @NonNull
  private final ZMMeetSnackbarView rootView;

  @NonNull
  public final ZMMeetSnackbarView zmSnackbarView;

  @NonNull
  public static ZmMeetSnackbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetSnackbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_meet_snackbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMMeetSnackbarView getRoot() {
    return rootView;
  }

  private ZmMeetSnackbarViewBinding(@NonNull ZMMeetSnackbarView rootView,
      @NonNull ZMMeetSnackbarView zmSnackbarView) {
    this.rootView = rootView;
    this.zmSnackbarView = zmSnackbarView;
  }

  @NonNull
  public static ZmMeetSnackbarViewBinding bind(@NonNull View rootView) {
    // This is a runtime guard, because @NonNull alone does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root type fails here with ClassCastException, not with a missing-id error.
    ZMMeetSnackbarView zmSnackbarView = (ZMMeetSnackbarView) rootView;

    return new ZmMeetSnackbarViewBinding((ZMMeetSnackbarView) rootView, zmSnackbarView);
  }
}
