/*
 * Binds the views of the cloud contacts fragment layout into typed final fields, so callers reach
 * each child without looking it up again. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each of the eight children by ID and stops at the first one it
 * cannot find. When all are present it hands them to the private constructor, so an instance
 * exists only when every view was found.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmMmCloudContactsFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the ViewBinding contract returns the outer
   * ConstraintLayout rather than one of the named children.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final RecyclerView cloudContactsRecyclerview;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final SwipeRefreshLayout refreshContactsLayout;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Only bind calls this, and only after every lookup has returned a view. It just stores the
   * references and does no checks of its own.
   */
  private ZmMmCloudContactsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnClose,
      @NonNull RecyclerView cloudContactsRecyclerview, @NonNull TextView emptyView,
      @NonNull FrameLayout leftButton, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull SwipeRefreshLayout refreshContactsLayout, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.cloudContactsRecyclerview = cloudContactsRecyclerview;
    this.emptyView = emptyView;
    this.leftButton = leftButton;
    this.panelTitleBar = panelTitleBar;
    this.refreshContactsLayout = refreshContactsLayout;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmCloudContactsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root gets no layout parameters from a parent and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmCloudContactsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters from it. Attach is false here
    // and the view is added by hand below, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(AppResources.layout.zm_mm_cloud_contacts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmCloudContactsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks straight to the error path below the block. id is set before each
    // lookup, so after a break it holds the first ID that was missing. Example: if btnBack and
    // btnClose are found but cloud_contacts_recyclerview is not, id keeps that recyclerview ID and
    // the five later lookups never run.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.cloud_contacts_recyclerview;
      RecyclerView cloudContactsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (cloudContactsRecyclerview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.refresh_contacts_layout;
      SwipeRefreshLayout refreshContactsLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshContactsLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast requires rootView to be the
      // ConstraintLayout at the top of this layout; any other view type throws ClassCastException
      // here.
      return new ZmMmCloudContactsFragmentBinding((ConstraintLayout) rootView, btnBack, btnClose,
          cloudContactsRecyclerview, emptyView, leftButton, panelTitleBar, refreshContactsLayout,
          txtTitle);
    }
    // getResourceName turns the int into its package:type/entry name, so the message names the
    // missing view's ID instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
