/*
 * Holds typed references to the views of a dial-in-country selection layout whose root is a
 * LinearLayout. Callers either call an inflate overload, which inflates the layout and then
 * delegates to bind, or pass an already inflated tree straight to bind. bind resolves ten required
 * descendant views by id in a fixed order. It builds an instance only when every lookup succeeds,
 * and otherwise throws an error naming the first id it could not find. All fields are final and
 * set once, so an instance always refers to one view tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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

public final class ZmNewSelectDialinCountryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCancel;

  @NonNull
  public final Button btnOK;

  @NonNull
  public final LinearLayout edtSearchDummy;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final LinearLayout panelSelect;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final QuickSearchListView phoneNumberListView;

  @NonNull
  public final TextView txtBtnClear;

  @NonNull
  public final TextView txtBtnSelect;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  private ZmNewSelectDialinCountryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCancel, @NonNull Button btnOK, @NonNull LinearLayout edtSearchDummy,
      @NonNull FrameLayout listContainer, @NonNull LinearLayout panelSelect,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull QuickSearchListView phoneNumberListView, @NonNull TextView txtBtnClear,
      @NonNull TextView txtBtnSelect, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOK = btnOK;
    this.edtSearchDummy = edtSearchDummy;
    this.listContainer = listContainer;
    this.panelSelect = panelSelect;
    this.panelTitleBar = panelTitleBar;
    this.phoneNumberListView = phoneNumberListView;
    this.txtBtnClear = txtBtnClear;
    this.txtBtnSelect = txtBtnSelect;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmNewSelectDialinCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewSelectDialinCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching. The parent still supplies layout
    // params, but the call returns the layout's own root rather than the parent, which bind then
    // casts to LinearLayout.
    View root = inflater.inflate(AppResources.layout.zm_new_select_dialin_country, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmNewSelectDialinCountryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in this order, which decides the reported id when several views are absent.
    // For example, if both btnOK and txtTitle are missing, the loop breaks at btnOK and the
    // message names btnOK.
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      ImageButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnOK;
      Button btnOK = ViewBindings.findChildViewById(rootView, id);
      if (btnOK == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtSearchDummy;
      LinearLayout edtSearchDummy = ViewBindings.findChildViewById(rootView, id);
      if (edtSearchDummy == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelSelect;
      LinearLayout panelSelect = ViewBindings.findChildViewById(rootView, id);
      if (panelSelect == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      ZMIOSStyleTitlebarLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.phoneNumberListView;
      QuickSearchListView phoneNumberListView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberListView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtBtnClear;
      TextView txtBtnClear = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnClear == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtBtnSelect;
      TextView txtBtnSelect = ViewBindings.findChildViewById(rootView, id);
      if (txtBtnSelect == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after every lookup has already succeeded.
      return new ZmNewSelectDialinCountryBinding((LinearLayout) rootView, btnCancel, btnOK,
          edtSearchDummy, listContainer, panelSelect, panelTitleBar, phoneNumberListView,
          txtBtnClear, txtBtnSelect, txtTitle);
    }
    // Converts the numeric id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
