/*
 * Gives typed, non-null access to the six child views of one inflated layout: a cancel button, a
 * next control, an empty-state text, a quick-search list, a title bar and its title. inflate
 * builds the tree from the layout resource and gives its root to bind; bind also accepts a tree
 * that is already inflated. Every view is looked up by ID in declaration order, and the binding is
 * built only if all are found. The first missing ID ends binding with an exception that names it.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmSelectCustomGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Declared as a LinearLayout, not a Button. bind assigns the lookup result to a LinearLayout
   * variable, so a view of another type under this ID fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout btnNext;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final QuickSearchListView listCustomGroups;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Called only from bind, once all six views are known to be non-null.
   */
  private ZmSelectCustomGroupBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout btnNext, @NonNull TextView emptyView,
      @NonNull QuickSearchListView listCustomGroups, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.emptyView = emptyView;
    this.listCustomGroups = listCustomGroups;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSelectCustomGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSelectCustomGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. The parent, when given,
    // only provides layout parameters.
    View root = inflater.inflate(AppResources.layout.zm_select_custom_group, parent, false);
    // parent must not be null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSelectCustomGroupBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Any null lookup breaks out with id naming that view, so later views are never looked up.
    // With btnCancel missing, for instance, the error names btnCancel and nothing else is
    // searched.
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnNext;
      LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = AppResources.ViewIds.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listCustomGroups;
      QuickSearchListView listCustomGroups = ViewBindings.findChildViewById(rootView, id);
      if (listCustomGroups == null) {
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

      // Reached only when none of the six lookups broke out. The cast requires the root to be a
      // LinearLayout.
      return new ZmSelectCustomGroupBinding((LinearLayout) rootView, btnCancel, btnNext, emptyView,
          listCustomGroups, panelTitleBar, txtTitle);
    }
    // The resource name gives the missing ID in package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
