/*
 * Turns the layout zm_in_meeting_settings_allow_participants into a typed holder of its views, so
 * callers reach each checkbox, category row and label by field instead of searching by id. Either
 * inflate overload builds the view tree and hands its root to bind. bind looks up 41 child views
 * by resource id in a fixed order and passes them, with the root, to the private constructor. If
 * any lookup comes back empty, bind throws at once with the resource name of that id, so none of
 * the looked-up fields of a returned binding is null. The binding only stores references; reading
 * or changing checked state, text or visibility is left to callers.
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
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

/**
 * Implements ViewBinding, whose one required method getRoot returns the LinearLayout at the top of
 * the layout. Instances come only from bind, because the constructor is private.
 */
public final class ZmInMeetingSettingsAllowParticipantsBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed through getRoot. bind fills it with the
   * same object it receives, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The twelve ZMCheckedTextView fields from here through chkShareScreen are the toggles of the
   * layout. Each is found by its own id in bind, and this class never reads or sets their checked
   * state.
   */
  @NonNull
  public final ZMCheckedTextView checkBoxNotes;

  @NonNull
  public final ZMCheckedTextView chkAicPlus;

  @NonNull
  public final ZMCheckedTextView chkAllowPanelistCanEnterGRFreely;

  @NonNull
  public final ZMCheckedTextView chkAllowPanelistVideo;

  @NonNull
  public final ZMCheckedTextView chkAllowRename;

  @NonNull
  public final ZMCheckedTextView chkAllowUnmute;

  @NonNull
  public final ZMCheckedTextView chkLocalRecord;

  @NonNull
  public final ZMCheckedTextView chkRecordPermission;

  @NonNull
  public final ZMCheckedTextView chkRequestCloudRecording;

  @NonNull
  public final ZMCheckedTextView chkScreenCapture;

  @NonNull
  public final ZMCheckedTextView chkShareRtms;

  @NonNull
  public final ZMCheckedTextView chkShareScreen;

  /**
   * Not a separate child: bind assigns the root view itself here, so hostAllowParticipantsPanel
   * and getRoot() return the same LinearLayout instance.
   */
  @NonNull
  public final LinearLayout hostAllowParticipantsPanel;

  /**
   * Fourteen ZMSettingsCategory fields, from here through panelAllowParticipantsChatWith, hold the
   * row containers of the layout. Some rows, such as optionWhiteboards and
   * panelAllowParticipantsChatWith, have no matching checkbox field in this class.
   */
  @NonNull
  public final ZMSettingsCategory llShareNotes;

  @NonNull
  public final ZMSettingsCategory optionAicPlusSettingCategory;

  @NonNull
  public final ZMSettingsCategory optionAllowPanelistCanEnterGRFreely;

  @NonNull
  public final ZMSettingsCategory optionAllowPanelistVideo;

  @NonNull
  public final ZMSettingsCategory optionAllowRename;

  @NonNull
  public final ZMSettingsCategory optionAllowUnmute;

  @NonNull
  public final ZMSettingsCategory optionLocalRecord;

  @NonNull
  public final ZMSettingsCategory optionRecordPermission;

  @NonNull
  public final ZMSettingsCategory optionRequestCloudRecording;

  @NonNull
  public final ZMSettingsCategory optionScreenCapture;

  @NonNull
  public final ZMSettingsCategory optionShareRtmsSettingCategory;

  @NonNull
  public final ZMSettingsCategory optionShareScreen;

  @NonNull
  public final ZMSettingsCategory optionWhiteboards;

  @NonNull
  public final ZMSettingsCategory panelAllowParticipantsChatWith;

  /**
   * Fifteen label fields follow, through txtWhiteboards. Most are ZMCommonTextView, but
   * txtDesignatedLocalRecord and txtDesignatedRecordPermission are typed ZMTextView, and their
   * lookups in bind use that type too.
   */
  @NonNull
  public final ZMCommonTextView tvNotesTitle;

  @NonNull
  public final ZMCommonTextView txtAicPlus;

  @NonNull
  public final ZMCommonTextView txtAllowPanelistCanEnterGRFreely;

  @NonNull
  public final ZMCommonTextView txtAllowParticipants;

  @NonNull
  public final ZMCommonTextView txtAllowRename;

  @NonNull
  public final ZMCommonTextView txtAllowUnmute;

  @NonNull
  public final ZMCommonTextView txtCurParticipantsPrivildge;

  @NonNull
  public final ZMTextView txtDesignatedLocalRecord;

  @NonNull
  public final ZMTextView txtDesignatedRecordPermission;

  @NonNull
  public final ZMCommonTextView txtLocalRecord;

  @NonNull
  public final ZMCommonTextView txtParticipantsControlAccess;

  @NonNull
  public final ZMCommonTextView txtRecordPermission;

  @NonNull
  public final ZMCommonTextView txtRequestCloudRecording;

  @NonNull
  public final ZMCommonTextView txtShareRtms;

  @NonNull
  public final ZMCommonTextView txtWhiteboards;

  /**
   * Private; bind is its only caller and passes every view already checked non-null, in the same
   * order as the field declarations. The rootView and hostAllowParticipantsPanel parameters
   * receive the same object.
   */
  private ZmInMeetingSettingsAllowParticipantsBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCheckedTextView checkBoxNotes, @NonNull ZMCheckedTextView chkAicPlus,
      @NonNull ZMCheckedTextView chkAllowPanelistCanEnterGRFreely,
      @NonNull ZMCheckedTextView chkAllowPanelistVideo,
      @NonNull ZMCheckedTextView chkAllowRename, @NonNull ZMCheckedTextView chkAllowUnmute,
      @NonNull ZMCheckedTextView chkLocalRecord, @NonNull ZMCheckedTextView chkRecordPermission,
      @NonNull ZMCheckedTextView chkRequestCloudRecording,
      @NonNull ZMCheckedTextView chkScreenCapture, @NonNull ZMCheckedTextView chkShareRtms,
      @NonNull ZMCheckedTextView chkShareScreen, @NonNull LinearLayout hostAllowParticipantsPanel,
      @NonNull ZMSettingsCategory llShareNotes,
      @NonNull ZMSettingsCategory optionAicPlusSettingCategory,
      @NonNull ZMSettingsCategory optionAllowPanelistCanEnterGRFreely,
      @NonNull ZMSettingsCategory optionAllowPanelistVideo,
      @NonNull ZMSettingsCategory optionAllowRename, @NonNull ZMSettingsCategory optionAllowUnmute,
      @NonNull ZMSettingsCategory optionLocalRecord,
      @NonNull ZMSettingsCategory optionRecordPermission,
      @NonNull ZMSettingsCategory optionRequestCloudRecording,
      @NonNull ZMSettingsCategory optionScreenCapture,
      @NonNull ZMSettingsCategory optionShareRtmsSettingCategory,
      @NonNull ZMSettingsCategory optionShareScreen, @NonNull ZMSettingsCategory optionWhiteboards,
      @NonNull ZMSettingsCategory panelAllowParticipantsChatWith,
      @NonNull ZMCommonTextView tvNotesTitle, @NonNull ZMCommonTextView txtAicPlus,
      @NonNull ZMCommonTextView txtAllowPanelistCanEnterGRFreely,
      @NonNull ZMCommonTextView txtAllowParticipants, @NonNull ZMCommonTextView txtAllowRename,
      @NonNull ZMCommonTextView txtAllowUnmute,
      @NonNull ZMCommonTextView txtCurParticipantsPrivildge,
      @NonNull ZMTextView txtDesignatedLocalRecord,
      @NonNull ZMTextView txtDesignatedRecordPermission,
      @NonNull ZMCommonTextView txtLocalRecord,
      @NonNull ZMCommonTextView txtParticipantsControlAccess,
      @NonNull ZMCommonTextView txtRecordPermission,
      @NonNull ZMCommonTextView txtRequestCloudRecording,
      @NonNull ZMCommonTextView txtShareRtms, @NonNull ZMCommonTextView txtWhiteboards) {
    // Plain reference assignments with no checks of their own; all validation has already happened
    // in bind before this runs.
    this.rootView = rootView;
    this.checkBoxNotes = checkBoxNotes;
    this.chkAicPlus = chkAicPlus;
    this.chkAllowPanelistCanEnterGRFreely = chkAllowPanelistCanEnterGRFreely;
    this.chkAllowPanelistVideo = chkAllowPanelistVideo;
    this.chkAllowRename = chkAllowRename;
    this.chkAllowUnmute = chkAllowUnmute;
    this.chkLocalRecord = chkLocalRecord;
    this.chkRecordPermission = chkRecordPermission;
    this.chkRequestCloudRecording = chkRequestCloudRecording;
    this.chkScreenCapture = chkScreenCapture;
    this.chkShareRtms = chkShareRtms;
    this.chkShareScreen = chkShareScreen;
    this.hostAllowParticipantsPanel = hostAllowParticipantsPanel;
    this.llShareNotes = llShareNotes;
    this.optionAicPlusSettingCategory = optionAicPlusSettingCategory;
    this.optionAllowPanelistCanEnterGRFreely = optionAllowPanelistCanEnterGRFreely;
    this.optionAllowPanelistVideo = optionAllowPanelistVideo;
    this.optionAllowRename = optionAllowRename;
    this.optionAllowUnmute = optionAllowUnmute;
    this.optionLocalRecord = optionLocalRecord;
    this.optionRecordPermission = optionRecordPermission;
    this.optionRequestCloudRecording = optionRequestCloudRecording;
    this.optionScreenCapture = optionScreenCapture;
    this.optionShareRtmsSettingCategory = optionShareRtmsSettingCategory;
    this.optionShareScreen = optionShareScreen;
    this.optionWhiteboards = optionWhiteboards;
    this.panelAllowParticipantsChatWith = panelAllowParticipantsChatWith;
    this.tvNotesTitle = tvNotesTitle;
    this.txtAicPlus = txtAicPlus;
    this.txtAllowPanelistCanEnterGRFreely = txtAllowPanelistCanEnterGRFreely;
    this.txtAllowParticipants = txtAllowParticipants;
    this.txtAllowRename = txtAllowRename;
    this.txtAllowUnmute = txtAllowUnmute;
    this.txtCurParticipantsPrivildge = txtCurParticipantsPrivildge;
    this.txtDesignatedLocalRecord = txtDesignatedLocalRecord;
    this.txtDesignatedRecordPermission = txtDesignatedRecordPermission;
    this.txtLocalRecord = txtLocalRecord;
    this.txtParticipantsControlAccess = txtParticipantsControlAccess;
    this.txtRecordPermission = txtRecordPermission;
    this.txtRequestCloudRecording = txtRequestCloudRecording;
    this.txtShareRtms = txtShareRtms;
    this.txtWhiteboards = txtWhiteboards;
  }

  /**
   * Returns the same LinearLayout that bind received. Calling it repeatedly yields that one
   * instance and inflates nothing.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload that inflates without a parent. With no parent, LayoutInflater has
   * nothing to build layout params for the root from, so layout attributes on the root element are
   * not applied at inflation.
   */
  @NonNull
  public static ZmInMeetingSettingsAllowParticipantsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root has no parent and
    // the caller must add it somewhere to display it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInMeetingSettingsAllowParticipantsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach, so that inflate returns the layout's own root rather than
    // parent. When parent is given, it is still used to create the root's layout params.
    View root = inflater.inflate(AppResources.layout.zm_in_meeting_settings_allow_participants, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the root may already be inside
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Maps an already inflated view tree onto the fields. rootView must be a LinearLayout, since it
   * is cast twice, and must contain every required id; the first id not found ends the scan and is
   * reported by name.
   */
  @NonNull
  public static ZmInMeetingSettingsAllowParticipantsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. Each step assigns it before searching, so after a break it
    // still names the view that was missing.
    int id;
    // Labeled block: any failed lookup breaks out to the throw below, while full success returns
    // from inside. The code after the block therefore runs only on failure.
    missingId: {
      id = AppResources.ViewIds.check_box_notes;
      // findChildViewById searches under rootView and returns null when no view has this id. The
      // result is cast to the declared local type, so a view of another class under this id throws
      // ClassCastException instead of breaking out.
      ZMCheckedTextView checkBoxNotes = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxNotes == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chk_aic_plus;
      ZMCheckedTextView chkAicPlus = ViewBindings.findChildViewById(rootView, id);
      if (chkAicPlus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkAllowPanelistCanEnterGRFreely;
      ZMCheckedTextView chkAllowPanelistCanEnterGRFreely = ViewBindings.findChildViewById(rootView, id);
      if (chkAllowPanelistCanEnterGRFreely == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkAllowPanelistVideo;
      ZMCheckedTextView chkAllowPanelistVideo = ViewBindings.findChildViewById(rootView, id);
      if (chkAllowPanelistVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkAllowRename;
      ZMCheckedTextView chkAllowRename = ViewBindings.findChildViewById(rootView, id);
      if (chkAllowRename == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkAllowUnmute;
      ZMCheckedTextView chkAllowUnmute = ViewBindings.findChildViewById(rootView, id);
      if (chkAllowUnmute == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkLocalRecord;
      ZMCheckedTextView chkLocalRecord = ViewBindings.findChildViewById(rootView, id);
      if (chkLocalRecord == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkRecordPermission;
      ZMCheckedTextView chkRecordPermission = ViewBindings.findChildViewById(rootView, id);
      if (chkRecordPermission == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkRequestCloudRecording;
      ZMCheckedTextView chkRequestCloudRecording = ViewBindings.findChildViewById(rootView, id);
      if (chkRequestCloudRecording == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkScreenCapture;
      ZMCheckedTextView chkScreenCapture = ViewBindings.findChildViewById(rootView, id);
      if (chkScreenCapture == null) {
        break missingId;
      }

      // For example, if the first eleven lookups succeed but chk_share_rtms is absent, id holds
      // that id at the break, and the message ends with the full resource name of chk_share_rtms.
      id = AppResources.ViewIds.chk_share_rtms;
      ZMCheckedTextView chkShareRtms = ViewBindings.findChildViewById(rootView, id);
      if (chkShareRtms == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkShareScreen;
      ZMCheckedTextView chkShareScreen = ViewBindings.findChildViewById(rootView, id);
      if (chkShareScreen == null) {
        break missingId;
      }

      // No lookup here: the root itself is this panel, cast to LinearLayout. A root of any other
      // class throws ClassCastException at this step, after the earlier checkboxes were already
      // found.
      LinearLayout hostAllowParticipantsPanel = (LinearLayout) rootView;

      id = AppResources.ViewIds.ll_share_notes;
      ZMSettingsCategory llShareNotes = ViewBindings.findChildViewById(rootView, id);
      if (llShareNotes == null) {
        break missingId;
      }

      id = AppResources.ViewIds.option_aic_plus_setting_category;
      ZMSettingsCategory optionAicPlusSettingCategory = ViewBindings.findChildViewById(rootView, id);
      if (optionAicPlusSettingCategory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionAllowPanelistCanEnterGRFreely;
      ZMSettingsCategory optionAllowPanelistCanEnterGRFreely = ViewBindings.findChildViewById(rootView, id);
      if (optionAllowPanelistCanEnterGRFreely == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionAllowPanelistVideo;
      ZMSettingsCategory optionAllowPanelistVideo = ViewBindings.findChildViewById(rootView, id);
      if (optionAllowPanelistVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionAllowRename;
      ZMSettingsCategory optionAllowRename = ViewBindings.findChildViewById(rootView, id);
      if (optionAllowRename == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionAllowUnmute;
      ZMSettingsCategory optionAllowUnmute = ViewBindings.findChildViewById(rootView, id);
      if (optionAllowUnmute == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionLocalRecord;
      ZMSettingsCategory optionLocalRecord = ViewBindings.findChildViewById(rootView, id);
      if (optionLocalRecord == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionRecordPermission;
      ZMSettingsCategory optionRecordPermission = ViewBindings.findChildViewById(rootView, id);
      if (optionRecordPermission == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionRequestCloudRecording;
      ZMSettingsCategory optionRequestCloudRecording = ViewBindings.findChildViewById(rootView, id);
      if (optionRequestCloudRecording == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionScreenCapture;
      ZMSettingsCategory optionScreenCapture = ViewBindings.findChildViewById(rootView, id);
      if (optionScreenCapture == null) {
        break missingId;
      }

      id = AppResources.ViewIds.option_share_rtms_setting_category;
      ZMSettingsCategory optionShareRtmsSettingCategory = ViewBindings.findChildViewById(rootView, id);
      if (optionShareRtmsSettingCategory == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionShareScreen;
      ZMSettingsCategory optionShareScreen = ViewBindings.findChildViewById(rootView, id);
      if (optionShareScreen == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionWhiteboards;
      ZMSettingsCategory optionWhiteboards = ViewBindings.findChildViewById(rootView, id);
      if (optionWhiteboards == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAllowParticipantsChatWith;
      ZMSettingsCategory panelAllowParticipantsChatWith = ViewBindings.findChildViewById(rootView, id);
      if (panelAllowParticipantsChatWith == null) {
        break missingId;
      }

      // Label lookups start here and run after all row lookups, so a layout missing both a row and
      // a label reports the row.
      id = AppResources.ViewIds.tv_notes_title;
      ZMCommonTextView tvNotesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNotesTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_aic_plus;
      ZMCommonTextView txtAicPlus = ViewBindings.findChildViewById(rootView, id);
      if (txtAicPlus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAllowPanelistCanEnterGRFreely;
      ZMCommonTextView txtAllowPanelistCanEnterGRFreely = ViewBindings.findChildViewById(rootView, id);
      if (txtAllowPanelistCanEnterGRFreely == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAllowParticipants;
      ZMCommonTextView txtAllowParticipants = ViewBindings.findChildViewById(rootView, id);
      if (txtAllowParticipants == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAllowRename;
      ZMCommonTextView txtAllowRename = ViewBindings.findChildViewById(rootView, id);
      if (txtAllowRename == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAllowUnmute;
      ZMCommonTextView txtAllowUnmute = ViewBindings.findChildViewById(rootView, id);
      if (txtAllowUnmute == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCurParticipantsPrivildge;
      ZMCommonTextView txtCurParticipantsPrivildge = ViewBindings.findChildViewById(rootView, id);
      if (txtCurParticipantsPrivildge == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDesignatedLocalRecord;
      ZMTextView txtDesignatedLocalRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtDesignatedLocalRecord == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDesignatedRecordPermission;
      ZMTextView txtDesignatedRecordPermission = ViewBindings.findChildViewById(rootView, id);
      if (txtDesignatedRecordPermission == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLocalRecord;
      ZMCommonTextView txtLocalRecord = ViewBindings.findChildViewById(rootView, id);
      if (txtLocalRecord == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtParticipantsControlAccess;
      ZMCommonTextView txtParticipantsControlAccess = ViewBindings.findChildViewById(rootView, id);
      if (txtParticipantsControlAccess == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRecordPermission;
      ZMCommonTextView txtRecordPermission = ViewBindings.findChildViewById(rootView, id);
      if (txtRecordPermission == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRequestCloudRecording;
      ZMCommonTextView txtRequestCloudRecording = ViewBindings.findChildViewById(rootView, id);
      if (txtRequestCloudRecording == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_share_rtms;
      ZMCommonTextView txtShareRtms = ViewBindings.findChildViewById(rootView, id);
      if (txtShareRtms == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtWhiteboards;
      ZMCommonTextView txtWhiteboards = ViewBindings.findChildViewById(rootView, id);
      if (txtWhiteboards == null) {
        break missingId;
      }

      // Reached only when all 41 lookups succeeded. Arguments follow the constructor's parameter
      // order, and rootView is cast again for the root field.
      return new ZmInMeetingSettingsAllowParticipantsBinding((LinearLayout) rootView, checkBoxNotes,
          chkAicPlus, chkAllowPanelistCanEnterGRFreely, chkAllowPanelistVideo, chkAllowRename,
          chkAllowUnmute, chkLocalRecord, chkRecordPermission, chkRequestCloudRecording,
          chkScreenCapture, chkShareRtms, chkShareScreen, hostAllowParticipantsPanel, llShareNotes,
          optionAicPlusSettingCategory, optionAllowPanelistCanEnterGRFreely, optionAllowPanelistVideo,
          optionAllowRename, optionAllowUnmute, optionLocalRecord, optionRecordPermission,
          optionRequestCloudRecording, optionScreenCapture, optionShareRtmsSettingCategory,
          optionShareScreen, optionWhiteboards, panelAllowParticipantsChatWith, tvNotesTitle,
          txtAicPlus, txtAllowPanelistCanEnterGRFreely, txtAllowParticipants, txtAllowRename,
          txtAllowUnmute, txtCurParticipantsPrivildge, txtDesignatedLocalRecord,
          txtDesignatedRecordPermission, txtLocalRecord, txtParticipantsControlAccess,
          txtRecordPermission, txtRequestCloudRecording, txtShareRtms, txtWhiteboards);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name for the message, and throws Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull return of bind, and of both inflate
    // overloads, true on every path that returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
