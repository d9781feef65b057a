/*
 * Gives typed, non-null access to the six child views of one inflated layout: back and OK buttons,
 * a search field, a custom list view, a title bar and its title. inflate creates the tree from the
 * layout resource and forwards its root to bind, which may also be called on a tree built
 * elsewhere. bind resolves each view by ID in the order the fields are declared. It constructs the
 * binding once all six are found and otherwise throws with the name of the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMEditText;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.MMSelectCustomListView;

public final class ZmSelectCustomBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is set from bind's argument, cast to LinearLayout after every lookup
   * has passed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final ZMEditText edtSearch;

  @NonNull
  public final MMSelectCustomListView listView;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Private, so instances exist only through bind and never hold a null view.
   */
  private ZmSelectCustomBinding(@NonNull LinearLayout rootView, @NonNull Button btnBack,
      @NonNull Button btnOK, @NonNull ZMEditText edtSearch, @NonNull MMSelectCustomListView listView,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnOK = btnOK;
    this.edtSearch = edtSearch;
    this.listView = listView;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSelectCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSelectCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case, so the returned view is the layout root and not
    // the parent, which is what bind expects.
    View root = inflater.inflate(AppResources.layout.zm_select_custom, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSelectCustomBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // On a null lookup the break leaves id at the failing ID. For example, if only edtSearch is
    // absent, btnBack and btnOK are found first and id ends as edtSearch's ID.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtSearch;
      ZMEditText edtSearch = ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listView;
      MMSelectCustomListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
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

      // A root that is not a LinearLayout fails at this cast with ClassCastException, after all
      // six lookups.
      return new ZmSelectCustomBinding((LinearLayout) rootView, btnBack, btnOK, edtSearch, listView,
          panelTitleBar, txtTitle);
    }
    // Converts the numeric ID into its readable package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
