/*
 * Binds the in-meeting general settings layout to 24 typed view references. inflate loads the
 * layout resource and passes its root to bind, which looks up 22 descendant views by id in a fixed
 * order and treats the root itself as the general panel. Only when every lookup succeeds does bind
 * call the private constructor, whose final public fields callers then read directly; getRoot
 * returns the same root. A single absent view makes bind throw a NullPointerException naming that
 * view's resource, so a layout change that drops or renames an id fails at bind time instead of
 * later.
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

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmInMeetingSettingsGeneralBinding implements ViewBinding {
  /**
   * Private counterpart of nonHostGeneralPanel: bind passes the same root object to both, and
   * getRoot exposes it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The eight checkbox fields each share a suffix with an option field, chkLocalTime with
   * optionLocalTime and so on. bind finds each by its own id, so both of a pair must be present.
   */
  @NonNull
  public final ZMCheckedTextView chkLocalTime;

  @NonNull
  public final ZMCheckedTextView chkMeetingControls;

  @NonNull
  public final ZMCheckedTextView chkPlayMessageRaiseHandChime;

  @NonNull
  public final ZMCheckedTextView chkPortraitLighting;

  @NonNull
  public final ZMCheckedTextView chkShowJoinLeaveTip;

  @NonNull
  public final ZMCheckedTextView chkShowMyVideo;

  @NonNull
  public final ZMCheckedTextView chkShowNoVideo;

  @NonNull
  public final ZMCheckedTextView chkStopIncomingVideo;

  /**
   * Not found by id: bind assigns the cast root view here.
   */
  @NonNull
  public final LinearLayout nonHostGeneralPanel;

  @NonNull
  public final ZMSettingsCategory optionLocalTime;

  @NonNull
  public final ZMSettingsCategory optionMeetingControls;

  /**
   * The only option field with no chk counterpart; txtNonEditMeetingTopic shares its suffix.
   */
  @NonNull
  public final ZMSettingsCategory optionNonEditMeetingTopic;

  @NonNull
  public final ZMSettingsCategory optionPlayMessageRaiseHandChime;

  @NonNull
  public final ZMSettingsCategory optionPortraitLighting;

  @NonNull
  public final ZMSettingsCategory optionShowJoinLeaveTip;

  @NonNull
  public final ZMSettingsCategory optionShowMyVideo;

  @NonNull
  public final ZMSettingsCategory optionShowNoVideo;

  @NonNull
  public final ZMSettingsCategory optionStopIncomingVideo;

  /**
   * Unlike nonHostGeneralPanel, this LinearLayout is a descendant located by its own id.
   */
  @NonNull
  public final LinearLayout panelShowJoinLeaveTip;

  @NonNull
  public final ZMCommonTextView txtGeneral;

  @NonNull
  public final ZMCommonTextView txtNonEditMeetingTopic;

  @NonNull
  public final ZMCommonTextView txtShowJoinLeaveTip;

  @NonNull
  public final ZMCommonTextView txtShowNoVideo;

  /**
   * Private and reached only through bind after all lookups succeed, so no field is ever null. The
   * 24 parameters follow field order. Adding or removing a view means changing the fields, this
   * list, the assignments and the call in bind together.
   */
  private ZmInMeetingSettingsGeneralBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCheckedTextView chkLocalTime, @NonNull ZMCheckedTextView chkMeetingControls,
      @NonNull ZMCheckedTextView chkPlayMessageRaiseHandChime,
      @NonNull ZMCheckedTextView chkPortraitLighting,
      @NonNull ZMCheckedTextView chkShowJoinLeaveTip,
      @NonNull ZMCheckedTextView chkShowMyVideo, @NonNull ZMCheckedTextView chkShowNoVideo,
      @NonNull ZMCheckedTextView chkStopIncomingVideo, @NonNull LinearLayout nonHostGeneralPanel,
      @NonNull ZMSettingsCategory optionLocalTime,
      @NonNull ZMSettingsCategory optionMeetingControls,
      @NonNull ZMSettingsCategory optionNonEditMeetingTopic,
      @NonNull ZMSettingsCategory optionPlayMessageRaiseHandChime,
      @NonNull ZMSettingsCategory optionPortraitLighting,
      @NonNull ZMSettingsCategory optionShowJoinLeaveTip,
      @NonNull ZMSettingsCategory optionShowMyVideo,
      @NonNull ZMSettingsCategory optionShowNoVideo,
      @NonNull ZMSettingsCategory optionStopIncomingVideo,
      @NonNull LinearLayout panelShowJoinLeaveTip, @NonNull ZMCommonTextView txtGeneral,
      @NonNull ZMCommonTextView txtNonEditMeetingTopic,
      @NonNull ZMCommonTextView txtShowJoinLeaveTip, @NonNull ZMCommonTextView txtShowNoVideo) {
    // Plain assignments in declaration order; each reference is fixed for the binding's lifetime.
    this.rootView = rootView;
    this.chkLocalTime = chkLocalTime;
    this.chkMeetingControls = chkMeetingControls;
    this.chkPlayMessageRaiseHandChime = chkPlayMessageRaiseHandChime;
    this.chkPortraitLighting = chkPortraitLighting;
    this.chkShowJoinLeaveTip = chkShowJoinLeaveTip;
    this.chkShowMyVideo = chkShowMyVideo;
    this.chkShowNoVideo = chkShowNoVideo;
    this.chkStopIncomingVideo = chkStopIncomingVideo;
    this.nonHostGeneralPanel = nonHostGeneralPanel;
    this.optionLocalTime = optionLocalTime;
    this.optionMeetingControls = optionMeetingControls;
    this.optionNonEditMeetingTopic = optionNonEditMeetingTopic;
    this.optionPlayMessageRaiseHandChime = optionPlayMessageRaiseHandChime;
    this.optionPortraitLighting = optionPortraitLighting;
    this.optionShowJoinLeaveTip = optionShowJoinLeaveTip;
    this.optionShowMyVideo = optionShowMyVideo;
    this.optionShowNoVideo = optionShowNoVideo;
    this.optionStopIncomingVideo = optionStopIncomingVideo;
    this.panelShowJoinLeaveTip = panelShowJoinLeaveTip;
    this.txtGeneral = txtGeneral;
    this.txtNonEditMeetingTopic = txtNonEditMeetingTopic;
    this.txtShowJoinLeaveTip = txtShowJoinLeaveTip;
    this.txtShowNoVideo = txtShowNoVideo;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmInMeetingSettingsGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no container layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInMeetingSettingsGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, even when attachToParent is true. With attach on,
    // LayoutInflater returns the parent rather than the inflated root, and bind would then search
    // and cast the wrong view. The parent still supplies layout params.
    View root = inflater.inflate(AppResources.layout.zm_in_meeting_settings_general, parent, false);
    // Needs a non-null parent when attachToParent is true; a null parent here throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmInMeetingSettingsGeneralBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup and never after a failure. A break from this labeled
    // block therefore leaves it holding the id that came back null and skips the return below.
    missingId: {
      // Lookups run in source order and stop at the first miss: if chkLocalTime and
      // chkMeetingControls are both absent, only chkLocalTime is reported.
      id = AppResources.ViewIds.chkLocalTime;
      ZMCheckedTextView chkLocalTime = ViewBindings.findChildViewById(rootView, id);
      if (chkLocalTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkMeetingControls;
      ZMCheckedTextView chkMeetingControls = ViewBindings.findChildViewById(rootView, id);
      if (chkMeetingControls == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkPlayMessageRaiseHandChime;
      ZMCheckedTextView chkPlayMessageRaiseHandChime = ViewBindings.findChildViewById(rootView, id);
      if (chkPlayMessageRaiseHandChime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkPortraitLighting;
      ZMCheckedTextView chkPortraitLighting = ViewBindings.findChildViewById(rootView, id);
      if (chkPortraitLighting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkShowJoinLeaveTip;
      ZMCheckedTextView chkShowJoinLeaveTip = ViewBindings.findChildViewById(rootView, id);
      if (chkShowJoinLeaveTip == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkShowMyVideo;
      ZMCheckedTextView chkShowMyVideo = ViewBindings.findChildViewById(rootView, id);
      if (chkShowMyVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkShowNoVideo;
      ZMCheckedTextView chkShowNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (chkShowNoVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkStopIncomingVideo;
      ZMCheckedTextView chkStopIncomingVideo = ViewBindings.findChildViewById(rootView, id);
      if (chkStopIncomingVideo == null) {
        break missingId;
      }

      // The root stands in for this panel without a lookup. A root that is not a LinearLayout
      // fails this cast with ClassCastException before the remaining views are checked.
      LinearLayout nonHostGeneralPanel = (LinearLayout) rootView;

      id = AppResources.ViewIds.optionLocalTime;
      ZMSettingsCategory optionLocalTime = ViewBindings.findChildViewById(rootView, id);
      if (optionLocalTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionMeetingControls;
      ZMSettingsCategory optionMeetingControls = ViewBindings.findChildViewById(rootView, id);
      if (optionMeetingControls == null) {
        break missingId;
      }

      // Required like the rest even though no checkbox is looked up alongside it.
      id = AppResources.ViewIds.optionNonEditMeetingTopic;
      ZMSettingsCategory optionNonEditMeetingTopic = ViewBindings.findChildViewById(rootView, id);
      if (optionNonEditMeetingTopic == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionPlayMessageRaiseHandChime;
      ZMSettingsCategory optionPlayMessageRaiseHandChime = ViewBindings.findChildViewById(rootView, id);
      if (optionPlayMessageRaiseHandChime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionPortraitLighting;
      ZMSettingsCategory optionPortraitLighting = ViewBindings.findChildViewById(rootView, id);
      if (optionPortraitLighting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionShowJoinLeaveTip;
      ZMSettingsCategory optionShowJoinLeaveTip = ViewBindings.findChildViewById(rootView, id);
      if (optionShowJoinLeaveTip == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionShowMyVideo;
      ZMSettingsCategory optionShowMyVideo = ViewBindings.findChildViewById(rootView, id);
      if (optionShowMyVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionShowNoVideo;
      ZMSettingsCategory optionShowNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (optionShowNoVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionStopIncomingVideo;
      ZMSettingsCategory optionStopIncomingVideo = ViewBindings.findChildViewById(rootView, id);
      if (optionStopIncomingVideo == null) {
        break missingId;
      }

      // Found through the same generic helper, so the view under this id must be a LinearLayout or
      // the assignment fails with ClassCastException.
      id = AppResources.ViewIds.panelShowJoinLeaveTip;
      LinearLayout panelShowJoinLeaveTip = ViewBindings.findChildViewById(rootView, id);
      if (panelShowJoinLeaveTip == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtGeneral;
      ZMCommonTextView txtGeneral = ViewBindings.findChildViewById(rootView, id);
      if (txtGeneral == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtNonEditMeetingTopic;
      ZMCommonTextView txtNonEditMeetingTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtNonEditMeetingTopic == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtShowJoinLeaveTip;
      ZMCommonTextView txtShowJoinLeaveTip = ViewBindings.findChildViewById(rootView, id);
      if (txtShowJoinLeaveTip == null) {
        break missingId;
      }

      // Last lookup; a miss here still reports txtShowNoVideo, since id was set just above.
      id = AppResources.ViewIds.txtShowNoVideo;
      ZMCommonTextView txtShowNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (txtShowNoVideo == null) {
        break missingId;
      }

      // Reached only after all 22 lookups returned non-null. The root is cast again for rootView,
      // matching the earlier nonHostGeneralPanel cast.
      return new ZmInMeetingSettingsGeneralBinding((LinearLayout) rootView, chkLocalTime,
          chkMeetingControls, chkPlayMessageRaiseHandChime, chkPortraitLighting, chkShowJoinLeaveTip,
          chkShowMyVideo, chkShowNoVideo, chkStopIncomingVideo, nonHostGeneralPanel,
          optionLocalTime, optionMeetingControls, optionNonEditMeetingTopic,
          optionPlayMessageRaiseHandChime, optionPortraitLighting, optionShowJoinLeaveTip,
          optionShowMyVideo, optionShowNoVideo, optionStopIncomingVideo, panelShowJoinLeaveTip,
          txtGeneral, txtNonEditMeetingTopic, txtShowJoinLeaveTip, txtShowNoVideo);
    }
    // getResourceName turns the saved numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
