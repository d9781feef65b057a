/*
 * Binds the layout AppResources.layout.zm_in_meeting_settings_host_controls to typed final fields,
 * so callers reach its views without their own lookups. Either inflate overload builds the view
 * tree and passes its root to bind. bind looks up each required child by id in a fixed order and
 * builds the binding only if all of them are found. Otherwise it throws with the resource name of
 * the first id it could not find. The fields are plain references into the live view tree, so
 * changes made through them show in the layout.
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

/**
 * Instances come only from bind, because the constructor is private, so every field of a built
 * binding is non-null.
 */
public final class ZmInMeetingSettingsHostControlsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCheckedTextView chkEnableWebinarReactions;

  @NonNull
  public final ZMCheckedTextView chkMuteOnEntry;

  @NonNull
  public final ZMCheckedTextView chkPlayEnterExitChime;

  /**
   * Same object as the root view: bind fills it by casting rootView, not by an id lookup.
   */
  @NonNull
  public final LinearLayout hostHostControlPanel;

  @NonNull
  public final ZMSettingsCategory optionEnableWebinarReactions;

  @NonNull
  public final ZMSettingsCategory optionMuteOnEntry;

  @NonNull
  public final LinearLayout optionPlayEnterExitChime;

  @NonNull
  public final ZMSettingsCategory panelMeetingTopic;

  @NonNull
  public final ZMCommonTextView txtHostControls;

  @NonNull
  public final ZMCommonTextView txtMeetingTopic;

  @NonNull
  public final ZMCommonTextView txtMeetingTopicTitle;

  private ZmInMeetingSettingsHostControlsBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCheckedTextView chkEnableWebinarReactions,
      @NonNull ZMCheckedTextView chkMuteOnEntry, @NonNull ZMCheckedTextView chkPlayEnterExitChime,
      @NonNull LinearLayout hostHostControlPanel,
      @NonNull ZMSettingsCategory optionEnableWebinarReactions,
      @NonNull ZMSettingsCategory optionMuteOnEntry, @NonNull LinearLayout optionPlayEnterExitChime,
      @NonNull ZMSettingsCategory panelMeetingTopic, @NonNull ZMCommonTextView txtHostControls,
      @NonNull ZMCommonTextView txtMeetingTopic, @NonNull ZMCommonTextView txtMeetingTopicTitle) {
    // Stores each argument as given and does no checking of its own, since bind has already
    // rejected any missing view.
    this.rootView = rootView;
    this.chkEnableWebinarReactions = chkEnableWebinarReactions;
    this.chkMuteOnEntry = chkMuteOnEntry;
    this.chkPlayEnterExitChime = chkPlayEnterExitChime;
    this.hostHostControlPanel = hostHostControlPanel;
    this.optionEnableWebinarReactions = optionEnableWebinarReactions;
    this.optionMuteOnEntry = optionMuteOnEntry;
    this.optionPlayEnterExitChime = optionPlayEnterExitChime;
    this.panelMeetingTopic = panelMeetingTopic;
    this.txtHostControls = txtHostControls;
    this.txtMeetingTopic = txtMeetingTopic;
    this.txtMeetingTopicTitle = txtMeetingTopicTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed into bind, which after inflate is the freshly inflated layout.
    return rootView;
  }

  @NonNull
  public static ZmInMeetingSettingsHostControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container
    // and the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInMeetingSettingsHostControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach false so the inflater can derive the root's layout params
    // from it, while the actual adding, if asked, happens on the next lines.
    View root = inflater.inflate(AppResources.layout.zm_in_meeting_settings_host_controls, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmInMeetingSettingsHostControlsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; a failed lookup breaks out with this value still
    // set, so the code after the block knows which view was missing.
    int id;
    // Each break below leaves this block at the first missing view, skipping every later lookup
    // and the constructor call.
    missingId: {
      id = AppResources.ViewIds.chkEnableWebinarReactions;
      ZMCheckedTextView chkEnableWebinarReactions = ViewBindings.findChildViewById(rootView, id);
      if (chkEnableWebinarReactions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkMuteOnEntry;
      ZMCheckedTextView chkMuteOnEntry = ViewBindings.findChildViewById(rootView, id);
      if (chkMuteOnEntry == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkPlayEnterExitChime;
      ZMCheckedTextView chkPlayEnterExitChime = ViewBindings.findChildViewById(rootView, id);
      if (chkPlayEnterExitChime == null) {
        break missingId;
      }

      // The root is cast instead of looked up; a root that is not a LinearLayout throws
      // ClassCastException here, but only after the three lookups above have succeeded.
      LinearLayout hostHostControlPanel = (LinearLayout) rootView;

      id = AppResources.ViewIds.optionEnableWebinarReactions;
      ZMSettingsCategory optionEnableWebinarReactions = ViewBindings.findChildViewById(rootView, id);
      if (optionEnableWebinarReactions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionMuteOnEntry;
      ZMSettingsCategory optionMuteOnEntry = ViewBindings.findChildViewById(rootView, id);
      if (optionMuteOnEntry == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionPlayEnterExitChime;
      LinearLayout optionPlayEnterExitChime = ViewBindings.findChildViewById(rootView, id);
      if (optionPlayEnterExitChime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMeetingTopic;
      ZMSettingsCategory panelMeetingTopic = ViewBindings.findChildViewById(rootView, id);
      if (panelMeetingTopic == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtHostControls;
      ZMCommonTextView txtHostControls = ViewBindings.findChildViewById(rootView, id);
      if (txtHostControls == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingTopic;
      ZMCommonTextView txtMeetingTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTopic == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingTopicTitle;
      ZMCommonTextView txtMeetingTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingTopicTitle == null) {
        break missingId;
      }

      // Reached only when all ten id lookups returned views; the same root is cast again for
      // rootView, so rootView and hostHostControlPanel are one object.
      return new ZmInMeetingSettingsHostControlsBinding((LinearLayout) rootView,
          chkEnableWebinarReactions, chkMuteOnEntry, chkPlayEnterExitChime, hostHostControlPanel,
          optionEnableWebinarReactions, optionMuteOnEntry, optionPlayEnterExitChime,
          panelMeetingTopic, txtHostControls, txtMeetingTopic, txtMeetingTopicTitle);
    }
    // Turns the numeric id into its resource name, so a missing txtMeetingTopic view is reported
    // by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
