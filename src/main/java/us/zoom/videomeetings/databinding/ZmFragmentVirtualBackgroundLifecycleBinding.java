/*
 * Binds the views of the zm_fragment_virtual_background_lifecycle layout to fourteen typed fields.
 * The layout has two option panels, each with an image, plus a title bar and description text.
 * inflate creates the tree from the layout and gives its root to bind. bind looks up each child id
 * in turn and passes the found views, with the root cast to LinearLayout, to the private
 * constructor. The first id that cannot be found stops the lookups and becomes the subject of a
 * NullPointerException, so no binding ever holds a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentVirtualBackgroundLifecycleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once in the constructor, from a view that bind has already
   * checked for null.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView imgAllMeetings;

  @NonNull
  public final ImageView imgCurrentMeeting;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final LinearLayout panelAllMeetings;

  @NonNull
  public final ZMSettingsCategory panelAutoConnectAudio;

  @NonNull
  public final LinearLayout panelCurrentMeeting;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtOptionDescription;

  @NonNull
  public final ZMCommonTextView txtSubTitle;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final View viewRight;

  @NonNull
  public static ZmFragmentVirtualBackgroundLifecycleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentVirtualBackgroundLifecycleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. parent only supplies layout params
    // here, and attaching happens in the step below.
    View root = inflater.inflate(AppResources.layout.zm_fragment_virtual_background_lifecycle,
        parent, false);
    // A true attachToParent with a null parent fails at addView, since parent is not checked.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached. A missing view therefore throws after the
    // root may already have been added to parent.
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private constructor: bind is the only caller, and it assigns the fields without further
   * checks.
   */
  private ZmFragmentVirtualBackgroundLifecycleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnClose, @NonNull ImageView imgAllMeetings,
      @NonNull ImageView imgCurrentMeeting, @NonNull FrameLayout leftButton,
      @NonNull LinearLayout panelAllMeetings, @NonNull ZMSettingsCategory panelAutoConnectAudio,
      @NonNull LinearLayout panelCurrentMeeting, @NonNull ScrollView panelOptions,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMCommonTextView txtOptionDescription, @NonNull ZMCommonTextView txtSubTitle,
      @NonNull ZMDynTextSizeTextView txtTitle, @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.imgAllMeetings = imgAllMeetings;
    this.imgCurrentMeeting = imgCurrentMeeting;
    this.leftButton = leftButton;
    this.panelAllMeetings = panelAllMeetings;
    this.panelAutoConnectAudio = panelAutoConnectAudio;
    this.panelCurrentMeeting = panelCurrentMeeting;
    this.panelOptions = panelOptions;
    this.panelTitleBar = panelTitleBar;
    this.txtOptionDescription = txtOptionDescription;
    this.txtSubTitle = txtSubTitle;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @NonNull
  public static ZmFragmentVirtualBackgroundLifecycleBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that a missing view can be named in the exception.
    int id;
    // Each lookup that returns null breaks out of this block to the code that builds the error.
    // The return inside is reached only when all fourteen views exist.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      // findChildViewById looks among the root's descendants, not at the root itself.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.img_all_meetings;
      ImageView imgAllMeetings = ViewBindings.findChildViewById(rootView, id);
      if (imgAllMeetings == null) {
        break missingId;
      }

      id = AppResources.ViewIds.img_current_meeting;
      ImageView imgCurrentMeeting = ViewBindings.findChildViewById(rootView, id);
      if (imgCurrentMeeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      // Lookups follow the field order. If both panel_all_meetings and panel_current_meeting are
      // missing, only panel_all_meetings appears in the error.
      id = AppResources.ViewIds.panel_all_meetings;
      LinearLayout panelAllMeetings = ViewBindings.findChildViewById(rootView, id);
      if (panelAllMeetings == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_auto_connect_audio;
      ZMSettingsCategory panelAutoConnectAudio = ViewBindings.findChildViewById(rootView, id);
      if (panelAutoConnectAudio == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_current_meeting;
      LinearLayout panelCurrentMeeting = ViewBindings.findChildViewById(rootView, id);
      if (panelCurrentMeeting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_option_description;
      ZMCommonTextView txtOptionDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionDescription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_sub_title;
      ZMCommonTextView txtSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSubTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      View viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // The cast expects a LinearLayout root. Any other root type throws ClassCastException here
      // before a binding is made.
      return new ZmFragmentVirtualBackgroundLifecycleBinding((LinearLayout) rootView, btnBack,
          btnClose, imgAllMeetings, imgCurrentMeeting, leftButton, panelAllMeetings,
          panelAutoConnectAudio, panelCurrentMeeting, panelOptions, panelTitleBar,
          txtOptionDescription, txtSubTitle, txtTitle, viewRight);
    }
    // Because id was set before each lookup, it still names the view that was not found.
    // getResourceName maps that numeric id to its package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
