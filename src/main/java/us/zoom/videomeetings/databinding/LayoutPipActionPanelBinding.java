/*
 * Binds an action panel layout whose root is a ConstraintLayout with four required
 * AppCompatImageButton children. The inflate overloads build the tree and hand its root to bind.
 * bind resolves each button by id, stops at the first one absent, and reports that id's resource
 * name in a NullPointerException. A successful bind yields an immutable binding in which
 * clPipActionPanel and getRoot refer to the same root view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class LayoutPipActionPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnAudio;

  @NonNull
  public final AppCompatImageButton btnClose;

  @NonNull
  public final AppCompatImageButton btnLeaveMeeting;

  @NonNull
  public final AppCompatImageButton btnVideo;

  @NonNull
  public final ConstraintLayout clPipActionPanel;

  @NonNull
  public static LayoutPipActionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPipActionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the inflated view as the root passed to bind; a parent given with
    // attachToParent false still shapes the root's layout params, and attachToParent true needs a
    // non-null parent or addView throws.
    View root = inflater.inflate(AppResources.layout.layout_pip_action_panel, parent, false);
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

  private LayoutPipActionPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnAudio, @NonNull AppCompatImageButton btnClose,
      @NonNull AppCompatImageButton btnLeaveMeeting, @NonNull AppCompatImageButton btnVideo,
      @NonNull ConstraintLayout clPipActionPanel) {
    this.rootView = rootView;
    this.btnAudio = btnAudio;
    this.btnClose = btnClose;
    this.btnLeaveMeeting = btnLeaveMeeting;
    this.btnVideo = btnVideo;
    this.clPipActionPanel = clPipActionPanel;
  }

  @NonNull
  public static LayoutPipActionPanelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id holds the most recently tried id, so after a break it names the first missing button;
    // checks run audio, close, leave, video, and that order decides which id is reported when
    // several are absent.
    missingId: {
      id = AppResources.ViewIds.btn_audio;
      AppCompatImageButton btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_close;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_leave_meeting;
      AppCompatImageButton btnLeaveMeeting = ViewBindings.findChildViewById(rootView, id);
      if (btnLeaveMeeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btn_video;
      AppCompatImageButton btnVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnVideo == null) {
        break missingId;
      }

      // The panel field is the root itself, cast rather than looked up, so it can never be
      // reported missing; a root of another type throws ClassCastException here instead.
      ConstraintLayout clPipActionPanel = (ConstraintLayout) rootView;

      return new LayoutPipActionPanelBinding((ConstraintLayout) rootView, btnAudio, btnClose,
          btnLeaveMeeting, btnVideo, clPipActionPanel);
    }
    // For example, if btn_close and btn_video are both absent, the break happens at btn_close and
    // only its resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
