/*
 * Wraps a FrameLayout-rooted screen whose single required child is a ZMKeyboardDetector. inflate
 * builds the tree and passes its root to bind. bind looks the child up below the root and, if it
 * is absent, throws with its resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.AppResources;

public final class ZmMeetingInviteMainScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMKeyboardDetector keyboardDetector;

  @NonNull
  public static ZmMeetingInviteMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingInviteMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated FrameLayout as the return value; attaching, if asked for, happens
    // next and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_meeting_invite_main_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmMeetingInviteMainScreenBinding(@NonNull FrameLayout rootView,
      @NonNull ZMKeyboardDetector keyboardDetector) {
    this.rootView = rootView;
    this.keyboardDetector = keyboardDetector;
  }

  @NonNull
  public static ZmMeetingInviteMainScreenBinding bind(@NonNull View rootView) {
    int id;
    // With one child the labeled block has a single exit, reached only when keyboardDetector is
    // not found; id then holds its ID for the error message.
    missingId: {
      id = AppResources.ViewIds.keyboardDetector;
      ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
      if (keyboardDetector == null) {
        break missingId;
      }

      return new ZmMeetingInviteMainScreenBinding((FrameLayout) rootView, keyboardDetector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
