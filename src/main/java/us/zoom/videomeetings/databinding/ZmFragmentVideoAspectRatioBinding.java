/*
 * Binds the views of the zm_fragment_video_aspect_ratio layout to typed fields, so callers can
 * reach them without doing their own lookups. Both inflate overloads build the view tree and pass
 * its root to bind. bind finds thirteen child views by id in a fixed order and hands them, with
 * the root, to the private constructor. If any id is not found, bind throws a NullPointerException
 * naming the first missing one, so a binding that is returned has every field filled. Each call
 * makes a new, independent binding over the root it is given.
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

public final class ZmFragmentVideoAspectRatioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The public fields are final and assigned only in the constructor. bind calls the constructor
   * only after every lookup has returned non-null, so callers can read the fields without null
   * checks.
   */
  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ImageView imgOriginal;

  @NonNull
  public final ImageView imgScaleToFit;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final ZMSettingsCategory panelAutoConnectAudio;

  @NonNull
  public final ScrollView panelOptions;

  @NonNull
  public final LinearLayout panelOriginal;

  @NonNull
  public final LinearLayout panelScaleToFit;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView txtAutoSelectDescription;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final View viewRight;

  @NonNull
  public static ZmFragmentVideoAspectRatioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentVideoAspectRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, and bind runs on the root in both cases.
    View root = inflater.inflate(AppResources.layout.zm_fragment_video_aspect_ratio, parent, false);
    // When attachToParent is true, parent must be non-null, because it is used here without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws even though the root may already sit
    // inside parent.
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so bind is the only way to obtain an instance. It stores the views it is given
   * without checking them.
   */
  private ZmFragmentVideoAspectRatioBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnClose, @NonNull ImageView imgOriginal,
      @NonNull ImageView imgScaleToFit, @NonNull FrameLayout leftButton,
      @NonNull ZMSettingsCategory panelAutoConnectAudio, @NonNull ScrollView panelOptions,
      @NonNull LinearLayout panelOriginal, @NonNull LinearLayout panelScaleToFit,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMCommonTextView txtAutoSelectDescription, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.imgOriginal = imgOriginal;
    this.imgScaleToFit = imgScaleToFit;
    this.leftButton = leftButton;
    this.panelAutoConnectAudio = panelAutoConnectAudio;
    this.panelOptions = panelOptions;
    this.panelOriginal = panelOriginal;
    this.panelScaleToFit = panelScaleToFit;
    this.panelTitleBar = panelTitleBar;
    this.txtAutoSelectDescription = txtAutoSelectDescription;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @NonNull
  public static ZmFragmentVideoAspectRatioBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that a missing view can be named in the exception.
    int id;
    // Each failed lookup leaves this labeled block at once and falls through to the throw below.
    // Only a run that finds all thirteen views reaches the return.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      // findChildViewById searches the root's descendants, so a match on the root view itself is
      // not returned.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.img_original;
      ImageView imgOriginal = ViewBindings.findChildViewById(rootView, id);
      if (imgOriginal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.img_scale_to_fit;
      ImageView imgScaleToFit = ViewBindings.findChildViewById(rootView, id);
      if (imgScaleToFit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_auto_connect_audio;
      ZMSettingsCategory panelAutoConnectAudio = ViewBindings.findChildViewById(rootView, id);
      if (panelAutoConnectAudio == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_original;
      LinearLayout panelOriginal = ViewBindings.findChildViewById(rootView, id);
      if (panelOriginal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panel_scale_to_fit;
      LinearLayout panelScaleToFit = ViewBindings.findChildViewById(rootView, id);
      if (panelScaleToFit == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txt_auto_select_description;
      ZMCommonTextView txtAutoSelectDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtAutoSelectDescription == null) {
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

      // The cast assumes the layout root is a LinearLayout. A root of another type throws
      // ClassCastException here rather than the NullPointerException below.
      return new ZmFragmentVideoAspectRatioBinding((LinearLayout) rootView, btnBack, btnClose,
          imgOriginal, imgScaleToFit, leftButton, panelAutoConnectAudio, panelOptions, panelOriginal,
          panelScaleToFit, panelTitleBar, txtAutoSelectDescription, txtTitle, viewRight);
    }
    // id still holds the value from the lookup that failed. For example, if btnBack and btnClose
    // are found but img_original is not, the message names img_original. getResourceName turns the
    // numeric id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
