/*
 * Binds the home layout, whose ConstraintLayout root holds three guidelines, a meeting toolbar and
 * an upcoming-meetings view. bind casts the root once for the constraintLayout field, then finds
 * the five children in order. The first absent child ends the block and is named in the thrown
 * exception. The result exposes the root twice, through getRoot and through constraintLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.fragment.tablet.home.ZmHomeUpcomingMeetingView;
import com.belrozo.videobox.view.meetinglist.ZmTabletMeetingToolbar;

import us.zoom.videomeetings.AppResources;

public final class ZmFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guidlineMiddle;

  @NonNull
  public final ZmTabletMeetingToolbar meetingTools;

  @NonNull
  public final ZmHomeUpcomingMeetingView upCommingMeetings;

  private ZmFragmentHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guidlineMiddle,
      @NonNull ZmTabletMeetingToolbar meetingTools,
      @NonNull ZmHomeUpcomingMeetingView upCommingMeetings) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guidlineMiddle = guidlineMiddle;
    this.meetingTools = meetingTools;
    this.upCommingMeetings = upCommingMeetings;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. A true attachToParent with a null parent
    // fails on addView.
    View root = inflater.inflate(AppResources.layout.zm_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a ConstraintLayout throws ClassCastException
      // before any child id is checked.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.guidlineMiddle;
      Guideline guidlineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (guidlineMiddle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.meetingTools;
      ZmTabletMeetingToolbar meetingTools = ViewBindings.findChildViewById(rootView, id);
      if (meetingTools == null) {
        break missingId;
      }

      id = AppResources.ViewIds.upCommingMeetings;
      ZmHomeUpcomingMeetingView upCommingMeetings = ViewBindings.findChildViewById(rootView, id);
      if (upCommingMeetings == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as constraintLayout, and both point to one
      // object.
      return new ZmFragmentHomeBinding((ConstraintLayout) rootView, constraintLayout, guideline1,
          guideline2, guidlineMiddle, meetingTools, upCommingMeetings);
    }
    // id still holds the failing lookup. With guideline2 and meetingTools both missing, guideline2
    // is reported because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
