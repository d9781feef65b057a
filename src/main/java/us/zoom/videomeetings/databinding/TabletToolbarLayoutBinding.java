/*
 * Binds a toolbar layout whose LinearLayout root holds a single custom bottom control view,
 * exposed as a final field of that custom type. inflate builds the root and calls bind. bind finds
 * the one child by ID and throws with its resource name if it is missing.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.conference.ui.view.ZmTabletMeetingBottomControlLayout;

import us.zoom.videomeetings.AppResources;

public final class TabletToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZmTabletMeetingBottomControlLayout tabletToolbarLayout;

  @NonNull
  public static TabletToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabletToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, not the parent, and
    // attaching is done separately below.
    View root = inflater.inflate(AppResources.layout.tablet_toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private TabletToolbarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ZmTabletMeetingBottomControlLayout tabletToolbarLayout) {
    this.rootView = rootView;
    this.tabletToolbarLayout = tabletToolbarLayout;
  }

  @NonNull
  public static TabletToolbarLayoutBinding bind(@NonNull View rootView) {

    int id;
    missingId: {
      id = AppResources.ViewIds.tabletToolbarLayout;
      // The generic lookup returns the child as the custom control type; if the view with this ID
      // is another class, the assignment throws ClassCastException instead of reaching the
      // missing-ID path.
      ZmTabletMeetingBottomControlLayout tabletToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabletToolbarLayout == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a root that is not a LinearLayout fails here
      // with ClassCastException.
      return new TabletToolbarLayoutBinding((LinearLayout) rootView, tabletToolbarLayout);
    }
    // With only one lookup, id can only name this toolbar control when the block is left by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
