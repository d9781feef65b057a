/*
 * Wraps the in-meeting security settings layout, exposing its back button, title bar, title text,
 * right-side view and two ZMSettingsCategory panels as final fields. Callers either inflate, which
 * builds the layout and hands its root to bind, or call bind on a view tree they already have.
 * bind checks the six required children in a fixed order and constructs the binding only when none
 * is missing; otherwise it throws a NullPointerException that names the first absent view.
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
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentInMeetingSettingsSecurityBinding implements ViewBinding {
  /**
   * Held for getRoot; the cast in bind means the layout must have a LinearLayout at its top.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ZMSettingsCategory panelRemove;

  @NonNull
  public final ZMSettingsCategory panelSuspend;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public final View viewRight;

  @NonNull
  public static ZmFragmentInMeetingSettingsSecurityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentInMeetingSettingsSecurityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the root receives matching LayoutParams; attaching is left to
    // the addView step.
    View root = inflater.inflate(AppResources.layout.zm_fragment_in_meeting_settings_security, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmFragmentInMeetingSettingsSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBack, @NonNull ZMSettingsCategory panelRemove,
      @NonNull ZMSettingsCategory panelSuspend,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMCommonTextView txtTitle,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.panelRemove = panelRemove;
    this.panelSuspend = panelSuspend;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @NonNull
  public static ZmFragmentInMeetingSettingsSecurityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; id keeps the last one tried for the error message.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelRemove;
      ZMSettingsCategory panelRemove = ViewBindings.findChildViewById(rootView, id);
      if (panelRemove == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSuspend;
      ZMSettingsCategory panelSuspend = ViewBindings.findChildViewById(rootView, id);
      if (panelSuspend == null) {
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

      // Arguments are positional; panelRemove and panelSuspend have the same type, so their order
      // here must match the constructor's parameter order or the two fields are silently crossed.
      return new ZmFragmentInMeetingSettingsSecurityBinding((LinearLayout) rootView, btnBack,
          panelRemove, panelSuspend, panelTitleBar, txtTitle, viewRight);
    }
    // Example: with btnBack and panelRemove present but panelSuspend missing, the block breaks at
    // the third check and the message names panelSuspend, whatever the state of the later three
    // views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
