/*
 * Gives callers typed references to the six required views of layout zm_select_phone_number.
 * Either inflate overload creates the root and hands it to bind, which finds the views in a fixed
 * order and passes them to the private constructor. The first id that is not found ends binding
 * with a NullPointerException naming that view, so a returned instance never holds a null field.
 * getRoot returns the root, which must be a LinearLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.listview.QuickSearchListView;
import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmSelectPhoneNumberBinding implements ViewBinding {
  /**
   * The top view of the inflated layout. bind casts the root to LinearLayout, so any other root
   * type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final QuickSearchListView phoneNumberListView;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final LinearLayout viewRight;

  /**
   * Reached only from bind, after every view has been found. The constructor stores the references
   * without checking them.
   */
  private ZmSelectPhoneNumberBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull FrameLayout listContainer, @NonNull ZMIOSStyleTitlebarLayout panelTitleBar,
      @NonNull QuickSearchListView phoneNumberListView, @NonNull ZMDynTextSizeTextView txtTitle,
      @NonNull LinearLayout viewRight) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.listContainer = listContainer;
    this.panelTitleBar = panelTitleBar;
    this.phoneNumberListView = phoneNumberListView;
    this.txtTitle = txtTitle;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSelectPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and is not attached anywhere. The
    // caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSelectPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent only supplies layout params. The attach is done by
    // addView below, which throws NullPointerException if attachToParent is true and parent is
    // null.
    View root = inflater.inflate(AppResources.layout.zm_select_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSelectPhoneNumberBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      // Views are checked in this order. For example, if btnCancel and listContainer exist but
      // panelTitleBar does not, the block is left with panelTitleBar's id and the later views are
      // never looked up.
      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.listContainer;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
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

      id = AppResources.ViewIds.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewRight;
      LinearLayout viewRight = ViewBindings.findChildViewById(rootView, id);
      if (viewRight == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded.
      return new ZmSelectPhoneNumberBinding((LinearLayout) rootView, btnCancel, listContainer,
          panelTitleBar, phoneNumberListView, txtTitle, viewRight);
    }
    // Builds the message from the full resource name of the first missing id. An id with no
    // resource makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
