/*
 * Gives typed access to fifteen views of one inflated layout, the root included: back, cancel,
 * close and right buttons, a title bar and title text, two search bars, an edit text, several
 * container panels and a settings list. The inflate overloads build the tree and delegate to bind.
 * bind looks up fourteen children in a fixed order and throws on the first one absent, so it never
 * returns a partly filled binding. All fields are final and set once in the private constructor,
 * which ties the binding to one tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMSearchBar;
import com.belrozo.videobox.view.mm.MMNotificationExceptionGroupSettingsListView;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmNotificationExceptionGroupsSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnRight;

  @NonNull
  public final ZMSearchBar edtSearch;

  @NonNull
  public final EditText edtUnVisible;

  @NonNull
  public final FrameLayout leftButton;

  @NonNull
  public final MMNotificationExceptionGroupSettingsListView listView;

  @NonNull
  public final FrameLayout panelListView;

  @NonNull
  public final RelativeLayout panelSearch;

  @NonNull
  public final RelativeLayout panelSearchBar;

  @NonNull
  public final ZMSearchBar panelSearchBarReal;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public static ZmNotificationExceptionGroupsSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout attributes are not resolved against any
    // container and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNotificationExceptionGroupsSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can give the root layout parameters for it; the add
    // below does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_notification_exception_groups_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmNotificationExceptionGroupsSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBack, @NonNull Button btnCancel, @NonNull Button btnClose,
      @NonNull Button btnRight, @NonNull ZMSearchBar edtSearch, @NonNull EditText edtUnVisible,
      @NonNull FrameLayout leftButton,
      @NonNull MMNotificationExceptionGroupSettingsListView listView,
      @NonNull FrameLayout panelListView, @NonNull RelativeLayout panelSearch,
      @NonNull RelativeLayout panelSearchBar, @NonNull ZMSearchBar panelSearchBarReal,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle) {
    // The constructor does no checks of its own; it relies on bind having rejected every null
    // lookup, which is what backs the @NonNull fields.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
    this.btnRight = btnRight;
    this.edtSearch = edtSearch;
    this.edtUnVisible = edtUnVisible;
    this.leftButton = leftButton;
    this.listView = listView;
    this.panelListView = panelListView;
    this.panelSearch = panelSearch;
    this.panelSearchBar = panelSearchBar;
    this.panelSearchBarReal = panelSearchBarReal;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static ZmNotificationExceptionGroupsSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves this block with id set to the failed lookup and skips the constructor
    // call; if panelSearch is missing, for instance, id is ViewIds.panelSearch and the nine views
    // found before it are discarded.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      // findChildViewById is generic, so its result is cast to ImageButton at this assignment; a
      // view with this id of another class throws a ClassCastException instead of taking the
      // missing-id path.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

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

      id = AppResources.ViewIds.btnRight;
      Button btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtSearch;
      ZMSearchBar edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtUnVisible;
      EditText edtUnVisible = ViewBindings.findChildViewById(rootView, id);
      if (edtUnVisible == null) {
        break missingId;
      }

      id = AppResources.ViewIds.leftButton;
      FrameLayout leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listView;
      MMNotificationExceptionGroupSettingsListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelListView;
      FrameLayout panelListView = ViewBindings.findChildViewById(rootView, id);
      if (panelListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSearch;
      RelativeLayout panelSearch = ViewBindings.findChildViewById(rootView, id);
      if (panelSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSearchBar;
      RelativeLayout panelSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSearchBarReal;
      ZMSearchBar panelSearchBarReal = ViewBindings.findChildViewById(rootView, id);
      if (panelSearchBarReal == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Arguments are matched by position and several share a type (three Buttons, two
      // FrameLayouts, two RelativeLayouts, two ZMSearchBars), so a reordering still compiles but
      // binds the wrong views; the root cast throws if the root is not a LinearLayout.
      return new ZmNotificationExceptionGroupsSettingsBinding((LinearLayout) rootView, btnBack,
          btnCancel, btnClose, btnRight, edtSearch, edtUnVisible, leftButton, listView,
          panelListView, panelSearch, panelSearchBar, panelSearchBarReal, panelTitleBar, txtTitle);
    }
    // Turns the numeric id into its resource name, so the message names the first missing view in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
