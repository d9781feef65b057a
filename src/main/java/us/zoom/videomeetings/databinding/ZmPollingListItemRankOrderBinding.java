/*
 * Ties the views of the zm_polling_list_item_rank_order layout to typed fields, including a nested
 * holder for a dropdown subtree. inflate builds the tree and delegates to bind. bind checks the
 * divider, then finds the popupList child and passes it to ZmPollingDropdownBinding.bind, then
 * finds the question text. A missing view stops the checks and is reported by its resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmPollingListItemRankOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Holds the holder object for the dropdown subtree, not a view. Views inside that subtree are
   * reached through this object.
   */
  @NonNull
  public final ZmPollingDropdownBinding popupList;

  @NonNull
  public final ZMCommonTextView questionContent;

  @NonNull
  public static ZmPollingListItemRankOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPollingListItemRankOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout parameters come from the parent here. With attachToParent set to true, a null
    // parent fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_polling_list_item_rank_order, parent, false);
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

  private ZmPollingListItemRankOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ZmPollingDropdownBinding popupList,
      @NonNull ZMCommonTextView questionContent) {
    this.rootView = rootView;
    this.divider = divider;
    this.popupList = popupList;
    this.questionContent = questionContent;
  }

  @NonNull
  public static ZmPollingListItemRankOrderBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the exception below.
    int id;
    missingId: {
      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.popupList;
      // The child is fetched as a plain View because it is handed to the nested bind call rather
      // than stored directly.
      View popupList = ViewBindings.findChildViewById(rootView, id);
      if (popupList == null) {
        break missingId;
      }
      // This runs before questionContent is looked up. Any exception from the nested bind
      // therefore surfaces before a missing questionContent could be reported.
      ZmPollingDropdownBinding binding_popupList = ZmPollingDropdownBinding.bind(popupList);

      id = AppResources.ViewIds.questionContent;
      ZMCommonTextView questionContent = ViewBindings.findChildViewById(rootView, id);
      if (questionContent == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ZmPollingListItemRankOrderBinding((ConstraintLayout) rootView, divider,
          binding_popupList, questionContent);
    }
    // id still holds the last ID set, which is the first of the three top-level lookups that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
