package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.bar.ZmCircleProgressbar;
import us.zoom.videomeetings.AppResources;

/**
 * Binds an inflated layout with a LinearLayout root to its single circle progress bar child. Both
 * inflate overloads end in bind, which builds the instance only if that child is found and
 * otherwise throws a NullPointerException naming its ID.
 */
public final class ZmWaitingLeaveGrDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZmCircleProgressbar circleProgressBar;

  /**
   * Only bind constructs this, after the progress bar lookup returned non-null.
   */
  private ZmWaitingLeaveGrDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ZmCircleProgressbar circleProgressBar) {
    this.rootView = rootView;
    this.circleProgressBar = circleProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmWaitingLeaveGrDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without a parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmWaitingLeaveGrDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return this layout's root rather than parent;
    // attaching follows separately.
    View root = inflater.inflate(AppResources.layout.zm_waiting_leave_gr_dialog, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmWaitingLeaveGrDialogBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = AppResources.id.circleProgressBar;
      ZmCircleProgressbar circleProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circleProgressBar == null) {
        break missingId;
      }

      // The root has to be a LinearLayout or this cast throws ClassCastException.
      return new ZmWaitingLeaveGrDialogBinding((LinearLayout) rootView, circleProgressBar);
    }
    // With only one lookup, reaching here always means circleProgressBar was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
