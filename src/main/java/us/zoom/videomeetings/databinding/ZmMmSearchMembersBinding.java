/*
 * Binds the views of the zm_mm_search_members layout to typed, final fields. inflate inflates the
 * layout without attaching it, optionally adds it to the given parent, then calls bind. bind looks
 * up each of the thirteen required children by id in field order and passes them to the private
 * constructor. The first lookup that returns null ends the walk with a NullPointerException naming
 * that id, so every returned binding has all fields set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.view.IMMMConnectAlertView;

public final class ZmMmSearchMembersBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the view it receives to
   * LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ZMSearchBar edtSearch;

  @NonNull
  public final ZMSearchBar edtSearchDummy;

  @NonNull
  public final LinearLayout emptyLinear;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final RecyclerView membersRecyclerView;

  @NonNull
  public final IMMMConnectAlertView panelConnectionAlert;

  @NonNull
  public final RelativeLayout panelSearchBar;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final LinearLayout processLinear;

  @NonNull
  public final TextView txtEmptyView;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Called only from bind after all lookups succeeded; it copies the references without further
   * checks.
   */
  private ZmMmSearchMembersBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnCancel, @NonNull ZMSearchBar edtSearch, @NonNull ZMSearchBar edtSearchDummy,
      @NonNull LinearLayout emptyLinear, @NonNull FrameLayout listContainer,
      @NonNull RecyclerView membersRecyclerView, @NonNull IMMMConnectAlertView panelConnectionAlert,
      @NonNull RelativeLayout panelSearchBar, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull LinearLayout processLinear, @NonNull TextView txtEmptyView,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.edtSearch = edtSearch;
    this.edtSearchDummy = edtSearchDummy;
    this.emptyLinear = emptyLinear;
    this.listContainer = listContainer;
    this.membersRecyclerView = membersRecyclerView;
    this.panelConnectionAlert = panelConnectionAlert;
    this.panelSearchBar = panelSearchBar;
    this.panelTitleBar = panelTitleBar;
    this.processLinear = processLinear;
    this.txtEmptyView = txtEmptyView;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach, so the root gets no layout params from a container.
   */
  @NonNull
  public static ZmMmSearchMembersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmSearchMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than
    // parent; parent, when given, only supplies layout params until the manual addView below.
    View root = inflater.inflate(AppResources.layout.zm_mm_search_members, parent, false);
    // parent must be non-null when attachToParent is true, or addView is called on null and throws
    // a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose descendants include every id looked up below.
   */
  @NonNull
  public static ZmMmSearchMembersBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Any null lookup breaks out of this block, so the constructor call is skipped and the throw
    // below reports the id of the first missing view; for instance, if members_recycler_view were
    // absent, the lookups from panelConnectionAlert onward would not run.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtSearch;
      ZMSearchBar edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtSearchDummy;
      ZMSearchBar edtSearchDummy = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchDummy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emptyLinear;
      LinearLayout emptyLinear = ViewBindings.findChildViewById(rootView, id);
      if (emptyLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      // The field is membersRecyclerView but the resource id is members_recycler_view, so a
      // renamed id in the layout must be matched here rather than by the field name.
      id = AppResources.ViewIds.members_recycler_view;
      RecyclerView membersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (membersRecyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelConnectionAlert;
      IMMMConnectAlertView panelConnectionAlert = ViewBindings.findChildViewById(rootView, id);
      if (panelConnectionAlert == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSearchBar;
      RelativeLayout panelSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.processLinear;
      LinearLayout processLinear = ViewBindings.findChildViewById(rootView, id);
      if (processLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEmptyView;
      TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned views; the root is cast rather than
      // looked up.
      return new ZmMmSearchMembersBinding((LinearLayout) rootView, btnBack, btnCancel, edtSearch,
          edtSearchDummy, emptyLinear, listContainer, membersRecyclerView, panelConnectionAlert,
          panelSearchBar, panelTitleBar, processLinear, txtEmptyView, txtTitle);
    }
    // The numeric id is converted to its package:type/entry resource name so the exception message
    // names the view, for example one ending in id/txtEmptyView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
