/*
 * Ties the views of the zm_polling_list_item_single_choice layout to typed fields. inflate builds
 * the tree and hands its root to bind. bind looks up six required children in a fixed order:
 * divider, the two images, the left and right barriers, and the content text. Lookups stop at the
 * first missing view, whose ID goes into the exception message. The holder is built only when all
 * six are found and the root is a ConstraintLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPollingListItemSingleChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final ImageView imgCorrect;

  /**
   * The barriers are ConstraintLayout helpers found by ID like any other child, so a layout
   * without them fails in bind.
   */
  @NonNull
  public final Barrier leftBarrier;

  @NonNull
  public final Barrier rightBarrier;

  @NonNull
  public final ZMCommonTextView txtContent;

  @NonNull
  public static ZmPollingListItemSingleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPollingListItemSingleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching happens below. Passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_polling_list_item_single_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmPollingListItemSingleChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ImageView imgCheck, @NonNull ImageView imgCorrect,
      @NonNull Barrier leftBarrier, @NonNull Barrier rightBarrier,
      @NonNull ZMCommonTextView txtContent) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgCheck = imgCheck;
    this.imgCorrect = imgCorrect;
    this.leftBarrier = leftBarrier;
    this.rightBarrier = rightBarrier;
    this.txtContent = txtContent;
  }

  @NonNull
  public static ZmPollingListItemSingleChoiceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      // Each step overwrites id before its search, so id always names the view whose lookup
      // failed.
      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgCheck;
      ImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgCorrect;
      ImageView imgCorrect = ViewBindings.findChildViewById(rootView, id);
      if (imgCorrect == null) {
        break missingId;
      }

      // Barrier is a View subclass, so the same child lookup finds it by its ID.
      id = AppResources.ViewIds.leftBarrier;
      Barrier leftBarrier = ViewBindings.findChildViewById(rootView, id);
      if (leftBarrier == null) {
        break missingId;
      }

      id = AppResources.ViewIds.rightBarrier;
      Barrier rightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (rightBarrier == null) {
        break missingId;
      }

      // txtContent is checked last, so it is reported missing only when all five earlier views are
      // present.
      id = AppResources.ViewIds.txtContent;
      ZMCommonTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      // The ConstraintLayout cast throws ClassCastException for any other root type. The arguments
      // follow the constructor's parameter order.
      return new ZmPollingListItemSingleChoiceBinding((ConstraintLayout) rootView, divider,
          imgCheck, imgCorrect, leftBarrier, rightBarrier, txtContent);
    }
    // Example: if leftBarrier and txtContent are both missing, the checks stop at leftBarrier, the
    // fourth lookup. The message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
