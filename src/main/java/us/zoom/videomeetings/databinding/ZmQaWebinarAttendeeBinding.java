/*
 * Holds typed references to the views of the zm_qa_webinar_attendee layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout and pass the result to bind. bind
 * looks up each required child by id in a fixed order and builds the binding only when all ten are
 * found. The first lookup that returns null ends the search and becomes a NullPointerException
 * naming that resource, so a constructed binding never holds a null view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.AppResources;

public final class ZmQaWebinarAttendeeBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final QuickSearchListView attendeesListView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnLowerHandAll;

  @NonNull
  public final LinearLayout edtSearchDummyContainer;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final FrameLayout panelForBtnLowerHandAllOnTitleBar;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMTipLayer tipLayer;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * the layout.
   */
  private ZmQaWebinarAttendeeBinding(@NonNull ConstraintLayout rootView,
      @NonNull QuickSearchListView attendeesListView, @NonNull Button btnCancel,
      @NonNull Button btnLowerHandAll, @NonNull LinearLayout edtSearchDummyContainer,
      @NonNull FrameLayout flContainer, @NonNull FrameLayout listContainer,
      @NonNull FrameLayout panelForBtnLowerHandAllOnTitleBar,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMTipLayer tipLayer,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.attendeesListView = attendeesListView;
    this.btnCancel = btnCancel;
    this.btnLowerHandAll = btnLowerHandAll;
    this.edtSearchDummyContainer = edtSearchDummyContainer;
    this.flContainer = flContainer;
    this.listContainer = listContainer;
    this.panelForBtnLowerHandAllOnTitleBar = panelForBtnLowerHandAllOnTitleBar;
    this.panelTitleBar = panelTitleBar;
    this.tipLayer = tipLayer;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no layout params from a container and is
   * returned detached for the caller to place.
   */
  @NonNull
  public static ZmQaWebinarAttendeeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmQaWebinarAttendeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root, which bind
    // needs. Passing true would return the parent instead. The parent, when given, only supplies
    // layout params, and any attaching happens below.
    View root = inflater.inflate(AppResources.layout.zm_qa_webinar_attendee, parent, false);
    // parent is dereferenced here, so passing attachToParent as true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmQaWebinarAttendeeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Every break skips the constructor and lands on the throw below; the block ends normally only
    // by returning.
    missingId: {
      id = AppResources.ViewIds.attendeesListView;
      QuickSearchListView attendeesListView = ViewBindings.findChildViewById(rootView, id);
      if (attendeesListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnLowerHandAll;
      Button btnLowerHandAll = ViewBindings.findChildViewById(rootView, id);
      if (btnLowerHandAll == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtSearchDummyContainer;
      LinearLayout edtSearchDummyContainer = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchDummyContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelForBtnLowerHandAllOnTitleBar;
      FrameLayout panelForBtnLowerHandAllOnTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelForBtnLowerHandAllOnTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tipLayer;
      ZMTipLayer tipLayer = ViewBindings.findChildViewById(rootView, id);
      if (tipLayer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; a root of another type fails with
      // ClassCastException rather than the NullPointerException below.
      return new ZmQaWebinarAttendeeBinding((ConstraintLayout) rootView, attendeesListView, btnCancel,
          btnLowerHandAll, edtSearchDummyContainer, flContainer, listContainer,
          panelForBtnLowerHandAllOnTitleBar, panelTitleBar, tipLayer, txtTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so a layout missing
    // btnCancel reports that name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
