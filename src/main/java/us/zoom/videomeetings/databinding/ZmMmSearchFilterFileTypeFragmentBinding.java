/*
 * Binds the zm_mm_search_filter_file_type_fragment layout, a LinearLayout root with a back button,
 * a title bar and title, nine ImageView and LinearLayout pairs that share name suffixes, a
 * ZMSettingsLayout and a plain View. inflate builds the tree from that layout, and bind resolves
 * all 23 child views by id, in alphabetical field order, before constructing the instance. The
 * first absent id ends the lookups and raises a NullPointerException that names it, so a binding
 * is returned only with every field set. getRoot hands back the LinearLayout root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmMmSearchFilterFileTypeFragmentBinding implements ViewBinding {
  /**
   * No other field aliases the root; panelTitleBar and every other field is a descendant found by
   * lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  /**
   * The img fields pair by suffix with the panel LinearLayouts below. Each is looked up on its
   * own, so neither is derived from the other, and either one missing fails the bind.
   */
  @NonNull
  public final ImageView imgAllType;

  @NonNull
  public final ImageView imgDocs;

  @NonNull
  public final ImageView imgDocument;

  @NonNull
  public final ImageView imgImage;

  @NonNull
  public final ImageView imgOther;

  @NonNull
  public final ImageView imgPresentation;

  @NonNull
  public final ImageView imgSpreadSheet;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final ImageView imgWhiteboard;

  @NonNull
  public final LinearLayout panelAllType;

  @NonNull
  public final LinearLayout panelDocs;

  @NonNull
  public final LinearLayout panelDocument;

  @NonNull
  public final LinearLayout panelImage;

  @NonNull
  public final LinearLayout panelOther;

  @NonNull
  public final LinearLayout panelPresentation;

  @NonNull
  public final LinearLayout panelSpreadSheet;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  /**
   * Typed as ZMSettingsLayout, so a view with this id but of another class fails the typed
   * assignment in bind.
   */
  @NonNull
  public final ZMSettingsLayout panelTurnOnNotification;

  @NonNull
  public final LinearLayout panelVideo;

  @NonNull
  public final LinearLayout panelWhiteboard;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Declared as a plain View, so only its presence under this id is checked, not its class.
   */
  @NonNull
  public final View viewRight;

  /**
   * All 24 arguments are positional, and 19 of them are ImageView or LinearLayout. A swapped pair
   * in bind's call would still compile but would attach the wrong view to a field, so the argument
   * order there must match this list.
   */
  private ZmMmSearchFilterFileTypeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull ImageView imgAllType, @NonNull ImageView imgDocs,
      @NonNull ImageView imgDocument, @NonNull ImageView imgImage, @NonNull ImageView imgOther,
      @NonNull ImageView imgPresentation, @NonNull ImageView imgSpreadSheet,
      @NonNull ImageView imgVideo, @NonNull ImageView imgWhiteboard,
      @NonNull LinearLayout panelAllType, @NonNull LinearLayout panelDocs,
      @NonNull LinearLayout panelDocument, @NonNull LinearLayout panelImage,
      @NonNull LinearLayout panelOther, @NonNull LinearLayout panelPresentation,
      @NonNull LinearLayout panelSpreadSheet, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMSettingsLayout panelTurnOnNotification, @NonNull LinearLayout panelVideo,
      @NonNull LinearLayout panelWhiteboard, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull View viewRight) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.imgAllType = imgAllType;
    this.imgDocs = imgDocs;
    this.imgDocument = imgDocument;
    this.imgImage = imgImage;
    this.imgOther = imgOther;
    this.imgPresentation = imgPresentation;
    this.imgSpreadSheet = imgSpreadSheet;
    this.imgVideo = imgVideo;
    this.imgWhiteboard = imgWhiteboard;
    this.panelAllType = panelAllType;
    this.panelDocs = panelDocs;
    this.panelDocument = panelDocument;
    this.panelImage = panelImage;
    this.panelOther = panelOther;
    this.panelPresentation = panelPresentation;
    this.panelSpreadSheet = panelSpreadSheet;
    this.panelTitleBar = panelTitleBar;
    this.panelTurnOnNotification = panelTurnOnNotification;
    this.panelVideo = panelVideo;
    this.panelWhiteboard = panelWhiteboard;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmSearchFilterFileTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root has no parent-derived layout parameters until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSearchFilterFileTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, and parent only supplies layout parameters. When attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(AppResources.layout.zm_mm_search_filter_file_type_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmSearchFilterFileTypeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break carries the failing id out of the block. For example,
    // if panelOther is missing, the fourteen lookups before it (btnBack, the nine images and four
    // panels) have succeeded, and the eight after it never run. The exception then names
    // panelOther's id.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgAllType;
      ImageView imgAllType = ViewBindings.findChildViewById(rootView, id);
      if (imgAllType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgDocs;
      ImageView imgDocs = ViewBindings.findChildViewById(rootView, id);
      if (imgDocs == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgDocument;
      ImageView imgDocument = ViewBindings.findChildViewById(rootView, id);
      if (imgDocument == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgImage;
      ImageView imgImage = ViewBindings.findChildViewById(rootView, id);
      if (imgImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgOther;
      ImageView imgOther = ViewBindings.findChildViewById(rootView, id);
      if (imgOther == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgPresentation;
      ImageView imgPresentation = ViewBindings.findChildViewById(rootView, id);
      if (imgPresentation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgSpreadSheet;
      ImageView imgSpreadSheet = ViewBindings.findChildViewById(rootView, id);
      if (imgSpreadSheet == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgVideo;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgWhiteboard;
      ImageView imgWhiteboard = ViewBindings.findChildViewById(rootView, id);
      if (imgWhiteboard == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelAllType;
      LinearLayout panelAllType = ViewBindings.findChildViewById(rootView, id);
      if (panelAllType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelDocs;
      LinearLayout panelDocs = ViewBindings.findChildViewById(rootView, id);
      if (panelDocs == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelDocument;
      LinearLayout panelDocument = ViewBindings.findChildViewById(rootView, id);
      if (panelDocument == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelImage;
      LinearLayout panelImage = ViewBindings.findChildViewById(rootView, id);
      if (panelImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOther;
      LinearLayout panelOther = ViewBindings.findChildViewById(rootView, id);
      if (panelOther == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelPresentation;
      LinearLayout panelPresentation = ViewBindings.findChildViewById(rootView, id);
      if (panelPresentation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSpreadSheet;
      LinearLayout panelSpreadSheet = ViewBindings.findChildViewById(rootView, id);
      if (panelSpreadSheet == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTurnOnNotification;
      // findChildViewById is generic, so a view with this id but of a different class fails with
      // ClassCastException at this assignment rather than with the missing-view exception.
      ZMSettingsLayout panelTurnOnNotification = ViewBindings.findChildViewById(rootView, id);
      if (panelTurnOnNotification == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelVideo;
      LinearLayout panelVideo = ViewBindings.findChildViewById(rootView, id);
      if (panelVideo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelWhiteboard;
      LinearLayout panelWhiteboard = ViewBindings.findChildViewById(rootView, id);
      if (panelWhiteboard == null) {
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

      // The root is cast only after all 23 lookups, so a root that is not a LinearLayout throws
      // ClassCastException here.
      return new ZmMmSearchFilterFileTypeFragmentBinding((LinearLayout) rootView, btnBack, imgAllType,
          imgDocs, imgDocument, imgImage, imgOther, imgPresentation, imgSpreadSheet, imgVideo,
          imgWhiteboard, panelAllType, panelDocs, panelDocument, panelImage, panelOther,
          panelPresentation, panelSpreadSheet, panelTitleBar, panelTurnOnNotification, panelVideo,
          panelWhiteboard, txtTitle, viewRight);
    }
    // This line is reached only through a break. getResourceName converts the last id tried into
    // its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
