/*
 * Binds the scheduled-message list screen, a ConstraintLayout root, to typed references to a title
 * bar, back button and title, a sort button, a swipe-to-refresh container, a RecyclerView, and the
 * content and empty layouts. A caller either inflates the layout or passes an existing root.
 * Either way, bind resolves all eight children by ID before the private constructor stores them,
 * so no field of a returned binding is null. Lookups happen once, and because the fields are
 * final, the binding does not pick up views that replace these later.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMButton;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmPbxSmsFragmentScheduleMsgListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final ZMButton sortButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public static ZmPbxSmsFragmentScheduleMsgListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching, so the caller must add getRoot() to a
    // view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxSmsFragmentScheduleMsgListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params
    // while leaving insertion to the explicit addView below. After that, bind runs on the same
    // root either way.
    View root = inflater.inflate(AppResources.layout.zm_pbx_sms_fragment_schedule_msg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmPbxSmsFragmentScheduleMsgListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnBack, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout emptyLayout, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull RecyclerView recyclerview, @NonNull ZMButton sortButton,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.panelTitleBar = panelTitleBar;
    this.recyclerview = recyclerview;
    this.sortButton = sortButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmPbxSmsFragmentScheduleMsgListBinding bind(@NonNull View rootView) {
    int id;
    // Each check stores the ID before searching, so a break leaves id naming the failed view. With
    // eight views checked in a fixed order, a layout lacking both sort_button and txtTitle reports
    // sort_button, because it is searched sixth and txtTitle eighth.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sort_button;
      ZMButton sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new ZmPbxSmsFragmentScheduleMsgListBinding((ConstraintLayout) rootView, btnBack,
          contentLayout, emptyLayout, panelTitleBar, recyclerview, sortButton, swipeRefreshLayout,
          txtTitle);
    }
    // getResourceName turns the ID into its package:type/name form for the message. This path is
    // reached only through a break, never after the constructor call returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
