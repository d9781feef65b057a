/*
 * Binds the four required children of the zm_avaya_merge_select_callers_dialog layout to final
 * fields, following the same path as the other binding. Inflate builds the tree and may attach it,
 * and bind looks up each child and throws, naming the first one it cannot find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmAvayaMergeSelectCallersDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton closeBtn;

  @NonNull
  public final RecyclerView list;

  /**
   * Typed as plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View placeHolder;

  @NonNull
  public final ZMCommonTextView title;

  private ZmAvayaMergeSelectCallersDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismButton closeBtn, @NonNull RecyclerView list, @NonNull View placeHolder,
      @NonNull ZMCommonTextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.list = list;
    this.placeHolder = placeHolder;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAvayaMergeSelectCallersDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAvayaMergeSelectCallersDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attaching is requested, it happens after inflation, and parent must then be non-null. It
    // also happens before bind, so a failed bind still leaves root added to parent.
    View root = inflater.inflate(AppResources.layout.zm_avaya_merge_select_callers_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks closeBtn, list, placeHolder and title in that order, and the first absent view is the
   * one reported.
   */
  @NonNull
  public static ZmAvayaMergeSelectCallersDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The field is closeBtn but the resource id is close_btn. A failure message shows the id's
      // resource name, not the field name.
      id = AppResources.ViewIds.close_btn;
      ZMPrismButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = AppResources.ViewIds.placeHolder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      ZMCommonTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to plain ConstraintLayout, so a root of any ConstraintLayout subclass
      // also passes.
      return new ZmAvayaMergeSelectCallersDialogBinding((ConstraintLayout) rootView, closeBtn, list,
          placeHolder, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
