/*
 * Binds the leave-meeting layout, a ScrollView holding two buttons. bind looks up both buttons and
 * throws with the id of the first one missing. It reuses the root itself as leaveGrContainer, so
 * that field and getRoot return the same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmFragmentGrLeaveMeetingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnBackStage;

  @NonNull
  public final Button btnGRLeaveMeeting;

  /**
   * Same object as rootView; it is set from the root, not found by id.
   */
  @NonNull
  public final ScrollView leaveGrContainer;

  private ZmFragmentGrLeaveMeetingBinding(@NonNull ScrollView rootView,
      @NonNull Button btnBackStage, @NonNull Button btnGRLeaveMeeting,
      @NonNull ScrollView leaveGrContainer) {
    this.rootView = rootView;
    this.btnBackStage = btnBackStage;
    this.btnGRLeaveMeeting = btnGRLeaveMeeting;
    this.leaveGrContainer = leaveGrContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentGrLeaveMeetingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentGrLeaveMeetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must not be null, because addView is called on it.
    View root = inflater.inflate(AppResources.layout.zm_fragment_gr_leave_meeting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentGrLeaveMeetingBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id still in "id".
    int id;
    missingId: {
      id = AppResources.ViewIds.btnBackStage;
      Button btnBackStage = ViewBindings.findChildViewById(rootView, id);
      if (btnBackStage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnGRLeaveMeeting;
      Button btnGRLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnGRLeaveMeeting == null) {
        break missingId;
      }

      // The root is taken directly instead of searched for, because the child lookup only looks
      // below the root. A root that is not a ScrollView throws ClassCastException here.
      ScrollView leaveGrContainer = (ScrollView) rootView;

      return new ZmFragmentGrLeaveMeetingBinding((ScrollView) rootView, btnBackStage,
          btnGRLeaveMeeting, leaveGrContainer);
    }
    // Only btnBackStage or btnGRLeaveMeeting can end up here, since the container needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
