/*
 * Binds a function bar layout with a ConstraintLayout root that holds several
 * ShareScreenFuncBgView buttons, toolbar and volume controls, an annotation container, a legal
 * notice panel and a constraint Barrier. inflate either leaves the root unattached or adds it to
 * the given parent, then calls bind. bind resolves all thirteen children by id in a fixed order
 * and builds the binding only when every one is found. A missing child stops the search at once
 * and raises a NullPointerException naming that child's resource, so callers can use every public
 * field without null checks.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.component.businessline.meeting.feature.sharescreen.view.item.ShareScreenFuncBgView;
import us.zoom.feature.annotate.legal.ShareScreenLegalNoticePanelView;
import us.zoom.videomeetings.AppResources;

public final class ZmLayoutShareScreenFuncBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout annotateContainer;

  @NonNull
  public final ShareScreenFuncBgView btnAdjustAudioVolume;

  @NonNull
  public final ShareScreenFuncBgView btnAnnotation;

  @NonNull
  public final ShareScreenFuncBgView btnShareAudio;

  @NonNull
  public final ShareScreenFuncBgView btnStopShare;

  @NonNull
  public final FrameLayout btnToggleToolbar;

  @NonNull
  public final ImageView btnToggleToolbarArrow;

  @NonNull
  public final ImageView imgeVolumebar;

  @NonNull
  public final ShareScreenLegalNoticePanelView panelScreenAnnotationLegelNotice;

  @NonNull
  public final LinearLayout toolBar;

  /**
   * A ConstraintLayout helper rather than a drawn view. It is still a required child, so bind
   * fails if the layout omits it.
   */
  @NonNull
  public final Barrier topBarrier;

  @NonNull
  public final LinearLayout volumeBar;

  @NonNull
  public final SeekBar volumeSeekBar;

  @NonNull
  public static ZmLayoutShareScreenFuncBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutShareScreenFuncBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets the inflater build layout params from it without
    // adding the root. The add below is the only attach, so the view is never added twice.
    View root = inflater.inflate(AppResources.layout.zm_layout_share_screen_func_bar, parent, false);
    // attachToParent true with a null parent throws NullPointerException on addView; the no-parent
    // overload always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the cast root kept at construction, so no further lookup happens on access.
    return rootView;
  }

  private ZmLayoutShareScreenFuncBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout annotateContainer,
      @NonNull ShareScreenFuncBgView btnAdjustAudioVolume,
      @NonNull ShareScreenFuncBgView btnAnnotation,
      @NonNull ShareScreenFuncBgView btnShareAudio,
      @NonNull ShareScreenFuncBgView btnStopShare,
      @NonNull FrameLayout btnToggleToolbar, @NonNull ImageView btnToggleToolbarArrow,
      @NonNull ImageView imgeVolumebar,
      @NonNull ShareScreenLegalNoticePanelView panelScreenAnnotationLegelNotice,
      @NonNull LinearLayout toolBar, @NonNull Barrier topBarrier,
      @NonNull LinearLayout volumeBar, @NonNull SeekBar volumeSeekBar) {
    this.rootView = rootView;
    this.annotateContainer = annotateContainer;
    this.btnAdjustAudioVolume = btnAdjustAudioVolume;
    this.btnAnnotation = btnAnnotation;
    this.btnShareAudio = btnShareAudio;
    this.btnStopShare = btnStopShare;
    this.btnToggleToolbar = btnToggleToolbar;
    this.btnToggleToolbarArrow = btnToggleToolbarArrow;
    this.imgeVolumebar = imgeVolumebar;
    this.panelScreenAnnotationLegelNotice = panelScreenAnnotationLegelNotice;
    this.toolBar = toolBar;
    this.topBarrier = topBarrier;
    this.volumeBar = volumeBar;
    this.volumeSeekBar = volumeSeekBar;
  }

  @NonNull
  public static ZmLayoutShareScreenFuncBarBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id and then looks the view up, breaking out on the first null. The label
    // block lets all thirteen checks share one failure path below.
    missingId: {
      id = AppResources.ViewIds.annotateContainer;
      FrameLayout annotateContainer = ViewBindings.findChildViewById(rootView, id);
      if (annotateContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnAdjustAudioVolume;
      ShareScreenFuncBgView btnAdjustAudioVolume = ViewBindings.findChildViewById(rootView, id);
      if (btnAdjustAudioVolume == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnAnnotation;
      ShareScreenFuncBgView btnAnnotation = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnotation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnShareAudio;
      ShareScreenFuncBgView btnShareAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnShareAudio == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnStopShare;
      ShareScreenFuncBgView btnStopShare = ViewBindings.findChildViewById(rootView, id);
      if (btnStopShare == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnToggleToolbar;
      FrameLayout btnToggleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleToolbar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnToggleToolbarArrow;
      ImageView btnToggleToolbarArrow = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleToolbarArrow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgeVolumebar;
      ImageView imgeVolumebar = ViewBindings.findChildViewById(rootView, id);
      if (imgeVolumebar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelScreenAnnotationLegelNotice;
      ShareScreenLegalNoticePanelView panelScreenAnnotationLegelNotice = ViewBindings.findChildViewById(rootView, id);
      if (panelScreenAnnotationLegelNotice == null) {
        break missingId;
      }

      // The field toolBar is read from the id tool_bar, so the field name and the id spelling
      // differ; searching the code for one will not find the other.
      id = AppResources.ViewIds.tool_bar;
      LinearLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBarrier;
      Barrier topBarrier = ViewBindings.findChildViewById(rootView, id);
      if (topBarrier == null) {
        break missingId;
      }

      id = AppResources.ViewIds.volumeBar;
      LinearLayout volumeBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.volumeSeekBar;
      SeekBar volumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (volumeSeekBar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The root cast means a layout whose root is
      // not a ConstraintLayout throws ClassCastException here.
      return new ZmLayoutShareScreenFuncBarBinding((ConstraintLayout) rootView, annotateContainer,
          btnAdjustAudioVolume, btnAnnotation, btnShareAudio, btnStopShare, btnToggleToolbar,
          btnToggleToolbarArrow, imgeVolumebar, panelScreenAnnotationLegelNotice, toolBar, topBarrier,
          volumeBar, volumeSeekBar);
    }
    // Worked case: if the first four views exist but btnStopShare does not, id was last set to
    // btnStopShare. The message names that resource, and the eight later lookups are never made.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
