/*
 * Wraps the inflated share-session buddy list layout, with a LinearLayout root and eighteen
 * required child views held in final fields. Both inflate overloads end in bind. bind resolves the
 * eighteen ids one after another in field order and builds the instance only if all are present;
 * otherwise it throws a NullPointerException naming the first absent id. The binding keeps no
 * state beyond these references, and callers work with the views through the public fields after
 * construction.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zimmsg.chats.session.MMSelectSessionAndBuddyListView;
import us.zoom.zimmsg.chats.session.MMShareInputView;
import us.zoom.zimmsg.view.IMMMConnectAlertView;

/**
 * Every instance comes from bind, so all fields point at descendants of the root that getRoot
 * returns.
 */
public final class ZmMmShareSessionBuddyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnClose;

  /**
   * Same ZMSearchBar type as searchBar but bound to a different id, so the two fields refer to
   * separate views.
   */
  @NonNull
  public final ZMSearchBar edtSearchDummy;

  @NonNull
  public final EditText edtUnVisible;

  @NonNull
  public final LinearLayout emptyLinear;

  /**
   * Typed FrameLayout, so only FrameLayout members are reachable through this field without a
   * cast.
   */
  @NonNull
  public final FrameLayout list;

  @NonNull
  public final ConstraintLayout listContainer;

  @NonNull
  public final IMMMConnectAlertView panelConnectionAlert;

  @NonNull
  public final RelativeLayout panelSearchBar;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ZMSearchBar searchBar;

  /**
   * Typed as plain View, so bind accepts any view type at this id.
   */
  @NonNull
  public final View searchBarDivideLine;

  @NonNull
  public final MMSelectSessionAndBuddyListView sessionsListView;

  @NonNull
  public final MMShareInputView shareInputView;

  @NonNull
  public final TextView txtEmptyView;

  @NonNull
  public final TextView txtIBTipsCenter;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Argument order matches the field order and the lookup order in bind. Several parameters share
   * a type, such as btnCancel and btnClose or txtEmptyView and txtIBTipsCenter, and swapping two
   * of them still compiles. The call in bind must therefore keep positions aligned.
   */
  private ZmMmShareSessionBuddyListBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnClose, @NonNull ZMSearchBar edtSearchDummy,
      @NonNull EditText edtUnVisible, @NonNull LinearLayout emptyLinear,
      @NonNull FrameLayout list, @NonNull ConstraintLayout listContainer,
      @NonNull IMMMConnectAlertView panelConnectionAlert, @NonNull RelativeLayout panelSearchBar,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ProgressBar progressBar,
      @NonNull ZMSearchBar searchBar, @NonNull View searchBarDivideLine,
      @NonNull MMSelectSessionAndBuddyListView sessionsListView,
      @NonNull MMShareInputView shareInputView, @NonNull TextView txtEmptyView,
      @NonNull TextView txtIBTipsCenter, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.edtSearchDummy = edtSearchDummy;
    this.edtUnVisible = edtUnVisible;
    this.emptyLinear = emptyLinear;
    this.list = list;
    this.listContainer = listContainer;
    this.panelConnectionAlert = panelConnectionAlert;
    this.panelSearchBar = panelSearchBar;
    this.panelTitleBar = panelTitleBar;
    this.progressBar = progressBar;
    this.searchBar = searchBar;
    this.searchBarDivideLine = searchBarDivideLine;
    this.sessionsListView = sessionsListView;
    this.shareInputView = shareInputView;
    this.txtEmptyView = txtEmptyView;
    this.txtIBTipsCenter = txtIBTipsCenter;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmShareSessionBuddyListBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmShareSessionBuddyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent is used only so the root receives
    // LayoutParams suited to that parent type.
    View root = inflater.inflate(AppResources.layout.zm_mm_share_session_buddy_list, parent, false);
    // Attaching is done by hand and adds the root as the parent's last child; a true flag with a
    // null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmShareSessionBuddyListBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing id is reported.
    int id;
    // A break jumps past the return to the throw, with id holding the id that failed. Example: if
    // sessionsListView is missing, thirteen lookups succeed and id is set on the fourteenth. The
    // exception names sessionsListView, and the last four views are skipped.
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The result is cast at this assignment, so a view of another type at this id fails with
      // ClassCastException rather than the missing-view exception; the same holds for every lookup
      // here.
      id = AppResources.ViewIds.edtSearchDummy;
      ZMSearchBar edtSearchDummy = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchDummy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtUnVisible;
      EditText edtUnVisible = ViewBindings.findChildViewById(rootView, id);
      if (edtUnVisible == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emptyLinear;
      LinearLayout emptyLinear = ViewBindings.findChildViewById(rootView, id);
      if (emptyLinear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.list;
      FrameLayout list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listContainer;
      ConstraintLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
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

      id = AppResources.ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.searchBar;
      ZMSearchBar searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.searchBarDivideLine;
      // Any View subclass satisfies this lookup because the variable is typed View.
      View searchBarDivideLine = ViewBindings.findChildViewById(rootView, id);
      if (searchBarDivideLine == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sessionsListView;
      MMSelectSessionAndBuddyListView sessionsListView = ViewBindings.findChildViewById(rootView, id);
      if (sessionsListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.shareInputView;
      MMShareInputView shareInputView = ViewBindings.findChildViewById(rootView, id);
      if (shareInputView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtEmptyView;
      TextView txtEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtIBTipsCenter;
      TextView txtIBTipsCenter = ViewBindings.findChildViewById(rootView, id);
      if (txtIBTipsCenter == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned non-null; the cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new ZmMmShareSessionBuddyListBinding((LinearLayout) rootView, btnCancel, btnClose,
          edtSearchDummy, edtUnVisible, emptyLinear, list, listContainer, panelConnectionAlert,
          panelSearchBar, panelTitleBar, progressBar, searchBar, searchBarDivideLine,
          sessionsListView, shareInputView, txtEmptyView, txtIBTipsCenter, txtTitle);
    }
    // getResourceName gives the failed id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
