/*
 * Gives typed access to the in-meeting settings layout's back button, title bar, title text and
 * right-side view. inflate builds the view tree and passes its root to bind; bind, also callable
 * directly on an existing tree, looks each child up by id and builds the binding only when every
 * lookup succeeds. The first absent view ends binding with a NullPointerException carrying its
 * resource name.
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

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentInMeetingSettingsBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts the root it receives without checking.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public final View viewRight;

  @NonNull
  public static ZmFragmentInMeetingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached; the caller is responsible for adding getRoot() to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentInMeetingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded; the inflater gets parent only for LayoutParams, and
    // attaching happens in the next step if asked.
    View root = inflater.inflate(AppResources.layout.zm_fragment_in_meeting_settings, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmFragmentInMeetingSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBack, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMCommonTextView txtTitle, @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @NonNull
  public static ZmFragmentInMeetingSettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id keeps the last one tried for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      return new ZmFragmentInMeetingSettingsBinding((LinearLayout) rootView, btnBack, panelTitleBar,
          txtTitle, viewRight);
    }
    // Lookups run in the order btnBack, panelTitleBar, txtTitle, viewRight; if txtTitle were
    // absent, id would hold txtTitle's id here even if viewRight were also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
