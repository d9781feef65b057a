/*
 * Binds the invite main screen layout to typed view references. inflate builds the view tree and
 * hands its root to bind, which looks up the single required keyboardDetector child and pairs it
 * with the FrameLayout root. A missing child stops construction with an exception naming the
 * absent ID, so a partial binding is never returned.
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

public final class ZmInviteMainScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMKeyboardDetector keyboardDetector;

  @NonNull
  public static ZmInviteMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInviteMainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so that bind receives the layout root itself rather
    // than the parent, and attaches by hand below; when attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(AppResources.layout.zm_invite_main_screen, parent, false);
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

  private ZmInviteMainScreenBinding(@NonNull FrameLayout rootView,
      @NonNull ZMKeyboardDetector keyboardDetector) {
    this.rootView = rootView;
    this.keyboardDetector = keyboardDetector;
  }

  @NonNull
  public static ZmInviteMainScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.keyboardDetector;
      ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
      if (keyboardDetector == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ZmInviteMainScreenBinding((FrameLayout) rootView, keyboardDetector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
