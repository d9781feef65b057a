package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Binds an inflated layout with a FrameLayout root to its single prompt text view. Every inflate
 * path goes through bind, which either returns a fully populated instance or throws a
 * NullPointerException naming the missing child's ID.
 */
public final class ZmWaitingRoomStatusChangeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMCommonTextView txtPrompt;

  /**
   * Private, so construction happens only in bind after txtPrompt was found.
   */
  private ZmWaitingRoomStatusChangeBinding(@NonNull FrameLayout rootView,
      @NonNull ZMCommonTextView txtPrompt) {
    this.rootView = rootView;
    this.txtPrompt = txtPrompt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmWaitingRoomStatusChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmWaitingRoomStatusChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false here returns this layout's root, not parent; attaching, when asked, happens
    // next.
    View root = inflater.inflate(AppResources.layout.zm_waiting_room_status_change, parent, false);
    if (attachToParent) {
      // parent cannot be null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmWaitingRoomStatusChangeBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by its ID.
    int id;
    missingId: {
      id = AppResources.id.txtPrompt;
      ZMCommonTextView txtPrompt = ViewBindings.findChildViewById(rootView, id);
      if (txtPrompt == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException for any other type.
      return new ZmWaitingRoomStatusChangeBinding((FrameLayout) rootView, txtPrompt);
    }
    // Only a missing txtPrompt leads here, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
