/*
 * Binds the room system invite view: a LinearLayout root holding a close button, a title bar, a
 * TabHost with its TabWidget and FrameLayout content area, and a plain View. bind finds the six
 * children by ID, mixing app IDs with the platform IDs android.R.id.tabhost, tabs and tabcontent,
 * and throws with the resource name of the first one it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmInviteRoomSystemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final FrameLayout tabcontent;

  @NonNull
  public final TabHost tabhost;

  @NonNull
  public final TabWidget tabs;

  /**
   * Typed as plain View, so callers need a cast to use any subtype behaviour.
   */
  @NonNull
  public final View viewRight;

  @NonNull
  public static ZmInviteRoomSystemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInviteRoomSystemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the layout root; the optional attach follows and needs a
    // non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_invite_room_system_view, parent, false);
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

  private ZmInviteRoomSystemViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull FrameLayout tabcontent,
      @NonNull TabHost tabhost, @NonNull TabWidget tabs, @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.panelTitleBar = panelTitleBar;
    this.tabcontent = tabcontent;
    this.tabhost = tabhost;
    this.tabs = tabs;
    this.viewRight = viewRight;
  }

  @NonNull
  public static ZmInviteRoomSystemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      // Platform IDs are used here because TabHost locates its TabWidget and content FrameLayout
      // by android.R.id.tabs and android.R.id.tabcontent; the layout has to keep these IDs for the
      // tab host to set up.
      id = android.R.id.tabcontent;
      FrameLayout tabcontent = ViewBindings.findChildViewById(rootView, id);
      if (tabcontent == null) {
        break missingId;
      }

      id = android.R.id.tabhost;
      TabHost tabhost = ViewBindings.findChildViewById(rootView, id);
      if (tabhost == null) {
        break missingId;
      }

      id = android.R.id.tabs;
      TabWidget tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root cast requires a LinearLayout.
      return new ZmInviteRoomSystemViewBinding((LinearLayout) rootView, btnClose, panelTitleBar,
          tabcontent, tabhost, tabs, viewRight);
    }
    // A platform ID that fails resolves to an android:id/ name here, while an app ID resolves
    // under the app's package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
