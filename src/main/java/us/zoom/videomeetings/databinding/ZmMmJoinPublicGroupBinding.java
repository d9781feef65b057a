/*
 * Binds a layout with a RelativeLayout root to thirteen typed final fields: buttons, two search
 * bars, a group list view, containers, panels and text views. inflate creates the tree and
 * delegates to bind. bind resolves each child by ID in a fixed order and either returns a full
 * holder or throws for the first absent ID, so no holder is built with a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.mm.MMJoinPublicGroupListView;

/**
 * Instances come only from bind because the constructor is private; callers reach the views
 * through the public fields and reach the root through getRoot.
 */
public final class ZmMmJoinPublicGroupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnClose;

  /**
   * Has the same type as panelSearchBar, but bind looks the two up under separate IDs, so the
   * layout must define both.
   */
  @NonNull
  public final ZMSearchBar edtSearchDummy;

  /**
   * Typed as MMJoinPublicGroupListView. If the layout puts a different class under this ID, bind
   * throws ClassCastException instead of treating the view as absent.
   */
  @NonNull
  public final MMJoinPublicGroupListView groupListView;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final LinearLayout panelNoItemMsg;

  @NonNull
  public final LinearLayout panelRight;

  @NonNull
  public final RelativeLayout panelSearch;

  @NonNull
  public final ZMSearchBar panelSearchBar;

  @NonNull
  public final FrameLayout panelTitle;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final TextView txtNoItemMsg;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  private ZmMmJoinPublicGroupBinding(@NonNull RelativeLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnClose, @NonNull ZMSearchBar edtSearchDummy,
      @NonNull MMJoinPublicGroupListView groupListView, @NonNull FrameLayout listContainer,
      @NonNull LinearLayout panelNoItemMsg, @NonNull LinearLayout panelRight,
      @NonNull RelativeLayout panelSearch, @NonNull ZMSearchBar panelSearchBar,
      @NonNull FrameLayout panelTitle, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull TextView txtNoItemMsg, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.edtSearchDummy = edtSearchDummy;
    this.groupListView = groupListView;
    this.listContainer = listContainer;
    this.panelNoItemMsg = panelNoItemMsg;
    this.panelRight = panelRight;
    this.panelSearch = panelSearch;
    this.panelSearchBar = panelSearchBar;
    this.panelTitle = panelTitle;
    this.panelTitleBar = panelTitleBar;
    this.txtNoItemMsg = txtNoItemMsg;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmJoinPublicGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root takes no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmJoinPublicGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater apply the parent's layout params
    // while still returning the layout root, which is the view bind needs.
    View root = inflater.inflate(AppResources.layout.zm_mm_join_public_group, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException. The
    // root is added before bind checks its children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmJoinPublicGroupBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required child that is missing and reports its ID.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      // Lookups run in field order, and that order decides which ID the error names when several
      // children are absent.
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtSearchDummy;
      ZMSearchBar edtSearchDummy = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchDummy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.groupListView;
      // The view type is inferred from the local variable, and the found view is cast to it on
      // assignment.
      MMJoinPublicGroupListView groupListView = ViewBindings.findChildViewById(rootView, id);
      if (groupListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNoItemMsg;
      LinearLayout panelNoItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (panelNoItemMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelRight;
      LinearLayout panelRight = ViewBindings.findChildViewById(rootView, id);
      if (panelRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSearch;
      RelativeLayout panelSearch = ViewBindings.findChildViewById(rootView, id);
      if (panelSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSearchBar;
      ZMSearchBar panelSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitle;
      FrameLayout panelTitle = ViewBindings.findChildViewById(rootView, id);
      if (panelTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtNoItemMsg;
      TextView txtNoItemMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtNoItemMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; a root of another class passes every lookup and
      // then throws ClassCastException.
      return new ZmMmJoinPublicGroupBinding((RelativeLayout) rootView, btnCancel, btnClose,
          edtSearchDummy, groupListView, listContainer, panelNoItemMsg, panelRight, panelSearch,
          panelSearchBar, panelTitle, panelTitleBar, txtNoItemMsg, txtTitle);
    }
    // id still holds the ID assigned just before the failing lookup. For example, if btnCancel
    // through listContainer are found but panelNoItemMsg is not, the message ends with
    // panelNoItemMsg's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
