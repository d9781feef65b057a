/*
 * Binds a calendar item layout whose root is itself a ZMPrismTextView, so there are no child views
 * to resolve and the binding holds only the root, reached through getRoot.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmScheduleMeetingAddCalendarItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismTextView rootView;

  @NonNull
  public static ZmScheduleMeetingAddCalendarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmScheduleMeetingAddCalendarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_schedule_meeting_add_calendar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismTextView getRoot() {
    return rootView;
  }

  private ZmScheduleMeetingAddCalendarItemBinding(@NonNull ZMPrismTextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ZmScheduleMeetingAddCalendarItemBinding bind(@NonNull View rootView) {
    // Because no child lookup would otherwise touch rootView, this explicit check is what turns a
    // null root into a NullPointerException with the message rootView, before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed in is not a ZMPrismTextView.
    return new ZmScheduleMeetingAddCalendarItemBinding((ZMPrismTextView) rootView);
  }
}
