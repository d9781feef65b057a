/*
 * Binds the zm_mm_rename_contact_group layout, whose root is a LinearLayout that holds a title
 * bar, a title text, a name input and two buttons. inflate creates the tree, and bind resolves the
 * five children by id in declaration order. bind throws a NullPointerException that names the
 * first id not found, so an instance is returned only with every field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMIOSStyleTitlebarLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmMmRenameContactGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText edtName;

  /**
   * Unlike the root in the reminders header binding, this title bar is a descendant found by id,
   * so it is a separate view from getRoot.
   */
  @NonNull
  public final ZMIOSStyleTitlebarLayout panelTitleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * btnCancel and btnNext are both Buttons passed by position, so their order in bind's call
   * decides which field gets which view.
   */
  private ZmMmRenameContactGroupBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnNext, @NonNull EditText edtName,
      @NonNull ZMIOSStyleTitlebarLayout panelTitleBar, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.edtName = edtName;
    this.panelTitleBar = panelTitleBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmRenameContactGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmRenameContactGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching happens below only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_mm_rename_contact_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmRenameContactGroupBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block leaves id set to the view just searched for, and every later
    // lookup is skipped.
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = AppResources.ViewIds.edtName;
      EditText edtName = ViewBindings.findChildViewById(rootView, id);
      if (edtName == null) {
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

      // The root is cast only here, after all five lookups. A root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view exception.
      return new ZmMmRenameContactGroupBinding((LinearLayout) rootView, btnCancel, btnNext, edtName,
          panelTitleBar, txtTitle);
    }
    // getResourceName turns the failing numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
