/*
 * Binds the zm_recent_meeting layout, whose root must be a LinearLayout, to two typed fields. The
 * one-argument inflate delegates to the three-argument one, which inflates without attaching, adds
 * to the parent only on request, then calls bind. bind finds both children by ID and throws if
 * either is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmRecentMeetingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClearHistory;

  @NonNull
  public final LinearLayout panelMeetingNo;

  private ZmRecentMeetingBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClearHistory, @NonNull LinearLayout panelMeetingNo) {
    this.rootView = rootView;
    this.btnClearHistory = btnClearHistory;
    this.panelMeetingNo = panelMeetingNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmRecentMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmRecentMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only used for layout params here; when attachToParent is true it must be non-null,
    // or addView below throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.zm_recent_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmRecentMeetingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in the order btnClearHistory then panelMeetingNo; on a miss, id still holds the
    // failing ID, so the message names the first absent view.
    missingId: {
      id = AppResources.ViewIds.btnClearHistory;
      Button btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMeetingNo;
      LinearLayout panelMeetingNo = ViewBindings.findChildViewById(rootView, id);
      if (panelMeetingNo == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; otherwise it throws
      // ClassCastException.
      return new ZmRecentMeetingBinding((LinearLayout) rootView, btnClearHistory, panelMeetingNo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
