/*
 * Holds typed references to twelve views of the call-in information layout plus its LinearLayout
 * root, so callers read fields instead of looking views up by id. Both inflate overloads build the
 * layout and pass its root to bind. bind finds every required view under that root and either
 * returns a complete binding or throws. The private constructor is reached only from bind, so each
 * field is set once, before the object escapes, and is never null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmCallinInfoBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the same LinearLayout that bind searched for the
   * child views.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final ZMSettingsCategory dialNumberList;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final ZMSettingsCategory panelMeetingInfo;

  @NonNull
  public final LinearLayout panelTeleConfInfo;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final LinearLayout panelUseOwnPhoneTip;

  @NonNull
  public final TextView txtCountryName;

  @NonNull
  public final TextView txtDialNumberTitle;

  @NonNull
  public final TextView txtUseOwnPhoneNum;

  @NonNull
  public final TextView txtUseOwnPhoneTip;

  @NonNull
  public final View viewRight;

  @NonNull
  public static ZmCallinInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCallinInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters for it. Passing false stops the
    // inflater from attaching, because attaching through it would return parent instead of the
    // layout's own root, and bind needs that root.
    View root = inflater.inflate(AppResources.layout.zm_callin_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after the root is added, so if a required view is missing, the exception is thrown
    // with the root already inside parent.
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmCallinInfoBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull ZMSettingsCategory dialNumberList, @NonNull LinearLayout llTitle,
      @NonNull ZMSettingsCategory panelMeetingInfo, @NonNull LinearLayout panelTeleConfInfo,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull LinearLayout panelUseOwnPhoneTip,
      @NonNull TextView txtCountryName, @NonNull TextView txtDialNumberTitle,
      @NonNull TextView txtUseOwnPhoneNum, @NonNull TextView txtUseOwnPhoneTip,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.dialNumberList = dialNumberList;
    this.llTitle = llTitle;
    this.panelMeetingInfo = panelMeetingInfo;
    this.panelTeleConfInfo = panelTeleConfInfo;
    this.panelTitleBar = panelTitleBar;
    this.panelUseOwnPhoneTip = panelUseOwnPhoneTip;
    this.txtCountryName = txtCountryName;
    this.txtDialNumberTitle = txtDialNumberTitle;
    this.txtUseOwnPhoneNum = txtUseOwnPhoneNum;
    this.txtUseOwnPhoneTip = txtUseOwnPhoneTip;
    this.viewRight = viewRight;
  }

  @NonNull
  public static ZmCallinInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is stored before its search, so after a break it still names the view that failed.
    // Searches run in field order and stop at the first miss. For example, if both dialNumberList
    // and viewRight are absent, only dialNumberList is reported.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.dialNumberList;
      ZMSettingsCategory dialNumberList = ViewBindings.findChildViewById(rootView, id);
      if (dialNumberList == null) {
        break missingId;
      }

      id = AppResources.ViewIds.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMeetingInfo;
      ZMSettingsCategory panelMeetingInfo = ViewBindings.findChildViewById(rootView, id);
      if (panelMeetingInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTeleConfInfo;
      LinearLayout panelTeleConfInfo = ViewBindings.findChildViewById(rootView, id);
      if (panelTeleConfInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelUseOwnPhoneTip;
      LinearLayout panelUseOwnPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (panelUseOwnPhoneTip == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCountryName;
      TextView txtCountryName = ViewBindings.findChildViewById(rootView, id);
      if (txtCountryName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDialNumberTitle;
      TextView txtDialNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtDialNumberTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtUseOwnPhoneNum;
      TextView txtUseOwnPhoneNum = ViewBindings.findChildViewById(rootView, id);
      if (txtUseOwnPhoneNum == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtUseOwnPhoneTip;
      TextView txtUseOwnPhoneTip = ViewBindings.findChildViewById(rootView, id);
      if (txtUseOwnPhoneTip == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout. Any other root type fails
      // here with ClassCastException, after all twelve lookups have already passed.
      return new ZmCallinInfoBinding((LinearLayout) rootView, btnBack, dialNumberList, llTitle,
          panelMeetingInfo, panelTeleConfInfo, panelTitleBar, panelUseOwnPhoneTip, txtCountryName,
          txtDialNumberTitle, txtUseOwnPhoneNum, txtUseOwnPhoneTip, viewRight);
    }
    // getResourceName turns the numeric id into its package:type/name form, which makes the error
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here reports a bad layout when bind is called, not later when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
