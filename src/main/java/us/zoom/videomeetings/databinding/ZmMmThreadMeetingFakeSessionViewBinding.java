/*
 * Gives typed access to the views of one inflated layout, either by inflating the layout resource
 * or by wrapping a root view that already exists. Both `inflate` methods end in `bind`, which
 * looks up four required child views by ID and stores them, with the root, in final fields. An
 * instance therefore only exists when every child was found. The root must be a
 * `ZmTrackLinearLayout`, because `bind` casts it to that type.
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

import us.zoom.uicommon.widget.ZmTrackLinearLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmMmThreadMeetingFakeSessionViewBinding implements ViewBinding {
  @NonNull
  private final ZmTrackLinearLayout rootView;

  @NonNull
  public final TextView disableInputTxt;

  @NonNull
  public final View fakeLine;

  @NonNull
  public final LinearLayout fakeThreadsContainer;

  @NonNull
  public final TextView waitingTxt;

  @NonNull
  public static ZmMmThreadMeetingFakeSessionViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the inflater applies no parent layout params to the root, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmThreadMeetingFakeSessionViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // This passes false even when `attachToParent` is true, because `LayoutInflater` returns the
    // parent, not the layout's own root, when it attaches. The parent still supplies layout
    // params, and the add happens just below.
    View root = inflater.inflate(AppResources.layout.zm_mm_thread_meeting_fake_session_view, parent, false);
    if (attachToParent) {
      // `addView` runs before `bind`, so if `bind` throws for a missing view, the root stays
      // attached to `parent`.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZmTrackLinearLayout getRoot() {
    return rootView;
  }

  private ZmMmThreadMeetingFakeSessionViewBinding(@NonNull ZmTrackLinearLayout rootView,
      @NonNull TextView disableInputTxt, @NonNull View fakeLine,
      @NonNull LinearLayout fakeThreadsContainer, @NonNull TextView waitingTxt) {
    this.rootView = rootView;
    this.disableInputTxt = disableInputTxt;
    this.fakeLine = fakeLine;
    this.fakeThreadsContainer = fakeThreadsContainer;
    this.waitingTxt = waitingTxt;
  }

  @NonNull
  public static ZmMmThreadMeetingFakeSessionViewBinding bind(@NonNull View rootView) {
    // Resolve each required child view; stop at the first one that is missing.
    int id;
    // The block ends in a `return`. A `break` skips past it with `id` still holding the failed
    // lookup. For example, a missing `fakeLine` leaves `id` at `fakeLine`'s ID, so
    // `fakeThreadsContainer` and `waitingTxt` are never searched and the message names `fakeLine`.
    missingId: {
      id = AppResources.ViewIds.disableInputTxt;
      TextView disableInputTxt = ViewBindings.findChildViewById(rootView, id);
      if (disableInputTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fakeLine;
      View fakeLine = ViewBindings.findChildViewById(rootView, id);
      if (fakeLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fakeThreadsContainer;
      LinearLayout fakeThreadsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fakeThreadsContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.waitingTxt;
      TextView waitingTxt = ViewBindings.findChildViewById(rootView, id);
      if (waitingTxt == null) {
        break missingId;
      }

      // This cast is reached only after all four lookups succeed; a root of another type throws
      // `ClassCastException` here.
      return new ZmMmThreadMeetingFakeSessionViewBinding((ZmTrackLinearLayout) rootView, disableInputTxt,
          fakeLine, fakeThreadsContainer, waitingTxt);
    }
    // Turns the numeric ID into its resource name, so the exception message reads as a name, not a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
