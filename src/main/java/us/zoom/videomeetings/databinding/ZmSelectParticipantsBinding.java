/*
 * Gives callers typed, non-null references to the views of layout zm_select_participants so they
 * need no lookups of their own. Both inflate overloads create the layout's root view and pass it
 * to bind. bind finds each of the twelve required child views by id and builds the instance
 * through the private constructor. If any view is missing, binding stops with a
 * NullPointerException that names it, so an instance exists only when every field holds a view.
 * The root is exposed through getRoot and must be a LinearLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmSelectParticipantsBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. bind casts the given root to LinearLayout, so a root of
   * any other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final QuickSearchListView attendeesListView;

  @NonNull
  public final ImageView btnClearSearchView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnTopRight;

  @NonNull
  public final EditText edtSearch;

  /**
   * This is a ViewStub. Once ViewStub.inflate() runs, the stub removes itself from the hierarchy,
   * so this field keeps pointing at the detached stub and not at the view inflated in its place.
   */
  @NonNull
  public final ViewStub footerViewPlaceholder;

  /**
   * Same ViewStub rule as footerViewPlaceholder. Keep the view returned by inflate() if the header
   * content is needed later.
   */
  @NonNull
  public final ViewStub headerViewPlaceholder;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final LinearLayout panelSearch;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMCommonTextView tipNoParticipants;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * The constructor itself stores the references without checking them.
   */
  private ZmSelectParticipantsBinding(@NonNull LinearLayout rootView,
      @NonNull QuickSearchListView attendeesListView, @NonNull ImageView btnClearSearchView,
      @NonNull Button btnClose, @NonNull Button btnTopRight, @NonNull EditText edtSearch,
      @NonNull ViewStub footerViewPlaceholder, @NonNull ViewStub headerViewPlaceholder,
      @NonNull FrameLayout listContainer, @NonNull LinearLayout panelSearch,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMCommonTextView tipNoParticipants,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.attendeesListView = attendeesListView;
    this.btnClearSearchView = btnClearSearchView;
    this.btnClose = btnClose;
    this.btnTopRight = btnTopRight;
    this.edtSearch = edtSearch;
    this.footerViewPlaceholder = footerViewPlaceholder;
    this.headerViewPlaceholder = headerViewPlaceholder;
    this.listContainer = listContainer;
    this.panelSearch = panelSearch;
    this.panelTitleBar = panelTitleBar;
    this.tipNoParticipants = tipNoParticipants;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSelectParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached. The caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSelectParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so parent only supplies layout params during inflation
    // and the attach happens through addView below. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(AppResources.layout.zm_select_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSelectParticipantsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // The lookups run in this fixed order. For example, if attendeesListView and
      // btnClearSearchView are found but btnClose is not, id still holds btnClose's id when the
      // block is left, and the error names btnClose.
      id = AppResources.ViewIds.attendeesListView;
      QuickSearchListView attendeesListView = ViewBindings.findChildViewById(rootView, id);
      if (attendeesListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClearSearchView;
      ImageView btnClearSearchView = ViewBindings.findChildViewById(rootView, id);
      if (btnClearSearchView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnTopRight;
      Button btnTopRight = ViewBindings.findChildViewById(rootView, id);
      if (btnTopRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtSearch;
      EditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.footerViewPlaceholder;
      ViewStub footerViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (footerViewPlaceholder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.headerViewPlaceholder;
      ViewStub headerViewPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (headerViewPlaceholder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSearch;
      LinearLayout panelSearch = ViewBindings.findChildViewById(rootView, id);
      if (panelSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tipNoParticipants;
      ZMCommonTextView tipNoParticipants = ViewBindings.findChildViewById(rootView, id);
      if (tipNoParticipants == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed. The cast requires the root itself to be a
      // LinearLayout.
      return new ZmSelectParticipantsBinding((LinearLayout) rootView, attendeesListView,
          btnClearSearchView, btnClose, btnTopRight, edtSearch, footerViewPlaceholder,
          headerViewPlaceholder, listContainer, panelSearch, panelTitleBar, tipNoParticipants,
          txtTitle);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    // If the id has no resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
