/*
 * Wraps the layout viewstub_subgroup_remove_list_view, whose root is a SubgroupMemberInfoListView.
 * Inflation always flows through the three-argument inflate into bind. bind validates the root as
 * non-null and casts it to that type; no children are bound, so the root is the only view the
 * binding holds.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmeetingmsg.view.SubgroupMemberInfoListView;

public final class ViewstubSubgroupRemoveListViewBinding implements ViewBinding {
  @NonNull
  private final SubgroupMemberInfoListView rootView;

  private ViewstubSubgroupRemoveListViewBinding(@NonNull SubgroupMemberInfoListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SubgroupMemberInfoListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubSubgroupRemoveListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubSubgroupRemoveListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent provide layout params only. The addView below
    // attaches the view on request and needs a non-null parent when the flag is true.
    View root = inflater.inflate(AppResources.layout.viewstub_subgroup_remove_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubSubgroupRemoveListViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other view type here throws ClassCastException.
    return new ViewstubSubgroupRemoveListViewBinding((SubgroupMemberInfoListView) rootView);
  }
}
