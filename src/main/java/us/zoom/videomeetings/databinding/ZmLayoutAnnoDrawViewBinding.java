/*
 * Binds an annotation drawing layout whose views are inflated straight into a parent supplied by
 * the caller, and exposes the render container, legal notice panel, annotate panel, text box and
 * toolbar as typed fields. inflate adds the layout's content to parent and then calls bind on
 * parent itself, so the binding's root is that container rather than a view of its own. bind finds
 * each of the five views by ID and throws a NullPointerException naming the first one absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.component.businessline.meeting.feature.annotatetextbox.AnnoTextBox;
import us.zoom.feature.annotate.core.view.AnnoRenderViewContainer;
import us.zoom.feature.annotate.legal.AnnoLegalNoticePanelView;
import us.zoom.feature.annotate.toolbar.toolbar.AnnoToolbarContainer;
import us.zoom.videomeetings.AppResources;

public final class ZmLayoutAnnoDrawViewBinding implements ViewBinding {
  /**
   * Typed as a plain View with no cast, since the root is whatever container the content was
   * inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AnnoRenderViewContainer annoCoreViewContainer;

  @NonNull
  public final AnnoLegalNoticePanelView annotateLegalNotice;

  @NonNull
  public final ConstraintLayout annotatePanel;

  @NonNull
  public final AnnoTextBox annotateTextBox;

  @NonNull
  public final AnnoToolbarContainer annotateToolbar;

  private ZmLayoutAnnoDrawViewBinding(@NonNull View rootView,
      @NonNull AnnoRenderViewContainer annoCoreViewContainer,
      @NonNull AnnoLegalNoticePanelView annotateLegalNotice,
      @NonNull ConstraintLayout annotatePanel, @NonNull AnnoTextBox annotateTextBox,
      @NonNull AnnoToolbarContainer annotateToolbar) {
    this.rootView = rootView;
    this.annoCoreViewContainer = annoCoreViewContainer;
    this.annotateLegalNotice = annotateLegalNotice;
    this.annotatePanel = annotatePanel;
    this.annotateTextBox = annotateTextBox;
    this.annotateToolbar = annotateToolbar;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the other bindings here, there is no attachToParent choice and no overload without a
   * parent, so inflation always attaches to parent.
   */
  @NonNull
  public static ZmLayoutAnnoDrawViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at run time, so this check fails fast with a message
    // naming the argument before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(AppResources.layout.zm_layout_anno_draw_view, parent);
    // bind gets parent, not the inflated result, so these views must sit inside parent, which
    // holds because the line above just added them.
    return bind(parent);
  }

  @NonNull
  public static ZmLayoutAnnoDrawViewBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be named in the exception.
    int id;
    // The checks run annoCoreViewContainer, annotateLegalNotice, annotatePanel, annotateTextBox,
    // annotateToolbar, and the first missing one ends the search.
    missingId: {
      id = AppResources.ViewIds.annoCoreViewContainer;
      AnnoRenderViewContainer annoCoreViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (annoCoreViewContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.annotateLegalNotice;
      AnnoLegalNoticePanelView annotateLegalNotice = ViewBindings.findChildViewById(rootView, id);
      if (annotateLegalNotice == null) {
        break missingId;
      }

      id = AppResources.ViewIds.annotatePanel;
      ConstraintLayout annotatePanel = ViewBindings.findChildViewById(rootView, id);
      if (annotatePanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.annotateTextBox;
      AnnoTextBox annotateTextBox = ViewBindings.findChildViewById(rootView, id);
      if (annotateTextBox == null) {
        break missingId;
      }

      id = AppResources.ViewIds.annotateToolbar;
      AnnoToolbarContainer annotateToolbar = ViewBindings.findChildViewById(rootView, id);
      if (annotateToolbar == null) {
        break missingId;
      }

      return new ZmLayoutAnnoDrawViewBinding(rootView, annoCoreViewContainer, annotateLegalNotice,
          annotatePanel, annotateTextBox, annotateToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
