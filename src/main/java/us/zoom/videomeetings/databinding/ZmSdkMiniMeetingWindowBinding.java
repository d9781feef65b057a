/*
 * Binds the mini meeting window layout: a RelativeLayout root with a MinMeetingView, bigVideoView,
 * and a TextView, txtWaitingTitle. The inflate overloads inflate the layout and pass the root to
 * bind, which resolves both children in order and builds the binding only if neither is missing.
 * The fields are final and set once in the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.sdk.MinMeetingView;
import us.zoom.videomeetings.AppResources;

public final class ZmSdkMiniMeetingWindowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MinMeetingView bigVideoView;

  @NonNull
  public final TextView txtWaitingTitle;

  @NonNull
  public static ZmSdkMiniMeetingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSdkMiniMeetingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; parent only supplies layout parameters, and attaching
    // happens below when requested, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_sdk_mini_meeting_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ZmSdkMiniMeetingWindowBinding(@NonNull RelativeLayout rootView,
      @NonNull MinMeetingView bigVideoView, @NonNull TextView txtWaitingTitle) {
    this.rootView = rootView;
    this.bigVideoView = bigVideoView;
    this.txtWaitingTitle = txtWaitingTitle;
  }

  @NonNull
  public static ZmSdkMiniMeetingWindowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found; if
    // bigVideoView is present but txtWaitingTitle is not, the exception reports txtWaitingTitle's
    // resource name.
    missingId: {
      id = AppResources.ViewIds.bigVideoView;
      MinMeetingView bigVideoView = ViewBindings.findChildViewById(rootView, id);
      if (bigVideoView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtWaitingTitle;
      TextView txtWaitingTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtWaitingTitle == null) {
        break missingId;
      }

      return new ZmSdkMiniMeetingWindowBinding((RelativeLayout) rootView, bigVideoView,
          txtWaitingTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
