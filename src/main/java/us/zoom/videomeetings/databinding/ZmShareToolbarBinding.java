/*
 * Exposes the children of one inflated toolbar layout as typed final fields, so callers reach each
 * view without doing their own id lookups. Both inflate overloads inflate the layout detached from
 * any parent, optionally add it to a parent, and then pass the root to bind. bind looks up 24
 * required children in a fixed order and creates the instance through the private constructor. The
 * first missing child stops binding with a NullPointerException that names its resource, so no
 * instance is ever built with a missing view. The root must be a ToolbarDragView, and getRoot
 * returns it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.feature.annotate.toolbar.icon.ShapeIconView;
import com.belrozo.videobox.view.ToolbarButton;
import com.belrozo.videobox.view.ToolbarDragView;
import com.belrozo.videobox.view.panel.ZmLegalNoticeAnnotationShareScreenPanel;

import us.zoom.videomeetings.AppResources;

public final class ZmShareToolbarBinding implements ViewBinding {
  /**
   * This is the inflated layout root, kept private and reached only through getRoot. bind fills it
   * by casting the view it receives to ToolbarDragView.
   */
  @NonNull
  private final ToolbarDragView rootView;

  @NonNull
  public final ToolbarButton btnAdjustAudioVolume;

  @NonNull
  public final ToolbarButton btnAnnotation;

  @NonNull
  public final ToolbarButton btnAutoLine;

  @NonNull
  public final ToolbarButton btnClear;

  /**
   * Despite its prefix, this field is a RelativeLayout container and not a ToolbarButton, so only
   * ViewGroup methods are available on it. colorImage is found by its own separate lookup.
   */
  @NonNull
  public final RelativeLayout btnColorIndicator;

  @NonNull
  public final ToolbarButton btnHighlight;

  @NonNull
  public final ToolbarButton btnOval;

  @NonNull
  public final ToolbarButton btnPen;

  @NonNull
  public final ToolbarButton btnRectangle;

  @NonNull
  public final ToolbarButton btnRedo;

  @NonNull
  public final ToolbarButton btnShareAudio;

  @NonNull
  public final ToolbarButton btnSpotlight;

  @NonNull
  public final ToolbarButton btnStopShare;

  /**
   * btnToggleToolbarArrow and btnToggleToolbarBg are each found by their own search from the root,
   * so this binding does not show whether they sit inside this frame.
   */
  @NonNull
  public final FrameLayout btnToggleToolbar;

  @NonNull
  public final ImageView btnToggleToolbarArrow;

  @NonNull
  public final View btnToggleToolbarBg;

  @NonNull
  public final ToolbarButton btnUndo;

  @NonNull
  public final ShapeIconView colorImage;

  @NonNull
  public final ImageView imgeVolumebar;

  @NonNull
  public final ZmLegalNoticeAnnotationShareScreenPanel panelScreenAnnotationLegelNotice;

  /**
   * This field is filled from the view with id tool_bar, and toolbarBg is filled from toolbar_bg.
   * To find them in the layout, search by those resource names, not by the field names.
   */
  @NonNull
  public final LinearLayout toolBar;

  @NonNull
  public final View toolbarBg;

  @NonNull
  public final LinearLayout volumeBar;

  @NonNull
  public final SeekBar volumeSeekBar;

  /**
   * The constructor is private, so instances come only from bind, which passes each view only
   * after its lookup returned non-null. The constructor just stores the references and runs no
   * checks of its own.
   */
  private ZmShareToolbarBinding(@NonNull ToolbarDragView rootView,
      @NonNull ToolbarButton btnAdjustAudioVolume, @NonNull ToolbarButton btnAnnotation,
      @NonNull ToolbarButton btnAutoLine, @NonNull ToolbarButton btnClear,
      @NonNull RelativeLayout btnColorIndicator, @NonNull ToolbarButton btnHighlight,
      @NonNull ToolbarButton btnOval, @NonNull ToolbarButton btnPen, @NonNull ToolbarButton btnRectangle,
      @NonNull ToolbarButton btnRedo, @NonNull ToolbarButton btnShareAudio,
      @NonNull ToolbarButton btnSpotlight, @NonNull ToolbarButton btnStopShare,
      @NonNull FrameLayout btnToggleToolbar, @NonNull ImageView btnToggleToolbarArrow,
      @NonNull View btnToggleToolbarBg, @NonNull ToolbarButton btnUndo,
      @NonNull ShapeIconView colorImage, @NonNull ImageView imgeVolumebar,
      @NonNull ZmLegalNoticeAnnotationShareScreenPanel panelScreenAnnotationLegelNotice,
      @NonNull LinearLayout toolBar, @NonNull View toolbarBg, @NonNull LinearLayout volumeBar,
      @NonNull SeekBar volumeSeekBar) {
    this.rootView = rootView;
    this.btnAdjustAudioVolume = btnAdjustAudioVolume;
    this.btnAnnotation = btnAnnotation;
    this.btnAutoLine = btnAutoLine;
    this.btnClear = btnClear;
    this.btnColorIndicator = btnColorIndicator;
    this.btnHighlight = btnHighlight;
    this.btnOval = btnOval;
    this.btnPen = btnPen;
    this.btnRectangle = btnRectangle;
    this.btnRedo = btnRedo;
    this.btnShareAudio = btnShareAudio;
    this.btnSpotlight = btnSpotlight;
    this.btnStopShare = btnStopShare;
    this.btnToggleToolbar = btnToggleToolbar;
    this.btnToggleToolbarArrow = btnToggleToolbarArrow;
    this.btnToggleToolbarBg = btnToggleToolbarBg;
    this.btnUndo = btnUndo;
    this.colorImage = colorImage;
    this.imgeVolumebar = imgeVolumebar;
    this.panelScreenAnnotationLegelNotice = panelScreenAnnotationLegelNotice;
    this.toolBar = toolBar;
    this.toolbarBg = toolbarBg;
    this.volumeBar = volumeBar;
    this.volumeSeekBar = volumeSeekBar;
  }

  /**
   * The return type is narrowed to ToolbarDragView, so callers get the drag view's own methods
   * without casting. The ViewBinding interface only requires a View.
   */
  @Override
  @NonNull
  public ToolbarDragView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmShareToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's own
    // layout attributes are not applied until some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmShareToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand below keeps root pointing at the layout's own root.
    // With true, the inflater would return the parent instead, and bind would search the wrong
    // tree and cast the wrong view. A non-null parent still supplies the layout params type for
    // the root.
    View root = inflater.inflate(AppResources.layout.zm_share_toolbar, parent, false);
    // attachToParent set to true requires a non-null parent, because parent.addView is called
    // directly. If parent is null, this line throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attach happens before bind, so if a child is missing, the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ZmShareToolbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in the same order as the fields. For example, if both btnClear (checked fourth)
    // and btnUndo (checked seventeenth) are missing, the message names only btnClear.
    missingId: {
      id = AppResources.ViewIds.btnAdjustAudioVolume;
      // findChildViewById searches the views under rootView, not rootView itself. The result is
      // cast to the local variable's type, so a view with this id but a different class fails here
      // with a ClassCastException, not with the NullPointerException below.
      ToolbarButton btnAdjustAudioVolume = ViewBindings.findChildViewById(rootView, id);
      if (btnAdjustAudioVolume == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnAnnotation;
      ToolbarButton btnAnnotation = ViewBindings.findChildViewById(rootView, id);
      if (btnAnnotation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnAutoLine;
      ToolbarButton btnAutoLine = ViewBindings.findChildViewById(rootView, id);
      if (btnAutoLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClear;
      ToolbarButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnColorIndicator;
      RelativeLayout btnColorIndicator = ViewBindings.findChildViewById(rootView, id);
      if (btnColorIndicator == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnHighlight;
      ToolbarButton btnHighlight = ViewBindings.findChildViewById(rootView, id);
      if (btnHighlight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnOval;
      ToolbarButton btnOval = ViewBindings.findChildViewById(rootView, id);
      if (btnOval == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnPen;
      ToolbarButton btnPen = ViewBindings.findChildViewById(rootView, id);
      if (btnPen == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnRectangle;
      ToolbarButton btnRectangle = ViewBindings.findChildViewById(rootView, id);
      if (btnRectangle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnRedo;
      ToolbarButton btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnShareAudio;
      ToolbarButton btnShareAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnShareAudio == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSpotlight;
      ToolbarButton btnSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (btnSpotlight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnStopShare;
      ToolbarButton btnStopShare = ViewBindings.findChildViewById(rootView, id);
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

      id = AppResources.ViewIds.btnToggleToolbarBg;
      View btnToggleToolbarBg = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleToolbarBg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnUndo;
      ToolbarButton btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.colorImage;
      ShapeIconView colorImage = ViewBindings.findChildViewById(rootView, id);
      if (colorImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgeVolumebar;
      ImageView imgeVolumebar = ViewBindings.findChildViewById(rootView, id);
      if (imgeVolumebar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelScreenAnnotationLegelNotice;
      ZmLegalNoticeAnnotationShareScreenPanel panelScreenAnnotationLegelNotice = ViewBindings.findChildViewById(rootView, id);
      if (panelScreenAnnotationLegelNotice == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tool_bar;
      LinearLayout toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.toolbar_bg;
      View toolbarBg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBg == null) {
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

      // This line is reached only when all 24 lookups returned non-null. The cast to
      // ToolbarDragView happens last, so a root of another type fails here after every search has
      // already run.
      return new ZmShareToolbarBinding((ToolbarDragView) rootView, btnAdjustAudioVolume, btnAnnotation,
          btnAutoLine, btnClear, btnColorIndicator, btnHighlight, btnOval, btnPen, btnRectangle,
          btnRedo, btnShareAudio, btnSpotlight, btnStopShare, btnToggleToolbar,
          btnToggleToolbarArrow, btnToggleToolbarBg, btnUndo, colorImage, imgeVolumebar,
          panelScreenAnnotationLegelNotice, toolBar, toolbarBg, volumeBar, volumeSeekBar);
    }
    // id still holds the value assigned just before the lookup that failed. getResourceName turns
    // it into the full package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
