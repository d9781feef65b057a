/*
 * Binds the remove-user bottom sheet layout, whose root is a NestedScrollView, exposing three
 * buttons, an item container, and title and description texts. Either inflate overload creates the
 * tree and passes its root to bind. bind looks up the six children in order and either returns an
 * immutable holder or throws naming the first id it could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmRemoveUserBottomSheetBinding implements ViewBinding {
  /**
   * Kept private; getRoot returns it typed as NestedScrollView so callers need no cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnRemove;

  @NonNull
  public final Button btnRemoveAndReport;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final ZMCommonTextView txtExpelDescription;

  @NonNull
  public final ZMCommonTextView txtExpelTitle;

  /**
   * Shorthand for inflate with a null parent and no attach, leaving the view detached.
   */
  @NonNull
  public static ZmRemoveUserBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches by addView, so bind gets the inflated root rather than the
   * parent; a true attachToParent requires a non-null parent.
   */
  @NonNull
  public static ZmRemoveUserBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_remove_user_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  private ZmRemoveUserBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull Button btnCancel, @NonNull Button btnRemove, @NonNull Button btnRemoveAndReport,
      @NonNull LinearLayout itemContainer, @NonNull ZMCommonTextView txtExpelDescription,
      @NonNull ZMCommonTextView txtExpelTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRemove = btnRemove;
    this.btnRemoveAndReport = btnRemoveAndReport;
    this.itemContainer = itemContainer;
    this.txtExpelDescription = txtExpelDescription;
    this.txtExpelTitle = txtExpelTitle;
  }

  @NonNull
  public static ZmRemoveUserBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run btnCancel, btnRemove, btnRemoveAndReport, itemContainer, txtExpelDescription,
    // txtExpelTitle. If btnRemove and the title are both absent, the error names btnRemove,
    // because buttons are tried first.
    missingId: {
      id = AppResources.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.id.btnRemove;
      Button btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      id = AppResources.id.btnRemoveAndReport;
      Button btnRemoveAndReport = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveAndReport == null) {
        break missingId;
      }

      id = AppResources.id.itemContainer;
      LinearLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = AppResources.id.txtExpelDescription;
      ZMCommonTextView txtExpelDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtExpelDescription == null) {
        break missingId;
      }

      id = AppResources.id.txtExpelTitle;
      ZMCommonTextView txtExpelTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtExpelTitle == null) {
        break missingId;
      }

      // The NestedScrollView cast runs last, so a wrong root type only shows up as
      // ClassCastException once every child has been found.
      return new ZmRemoveUserBottomSheetBinding((NestedScrollView) rootView, btnCancel, btnRemove,
          btnRemoveAndReport, itemContainer, txtExpelDescription, txtExpelTitle);
    }
    // Reached only by a break, when id still holds the lookup that returned null, so the message
    // names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
