/*
 * Wraps the layout viewstub_subgroup_invite_list_view, whose root is a
 * SubgroupInviteBuddyListView, and returns that root with its concrete type. The single-argument
 * inflate delegates to the three-argument one, which inflates and then calls bind. bind does
 * nothing beyond a null check and a cast, because no child views are looked up.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmeetingmsg.view.SubgroupInviteBuddyListView;

public final class ViewstubSubgroupInviteListViewBinding implements ViewBinding {
  @NonNull
  private final SubgroupInviteBuddyListView rootView;

  private ViewstubSubgroupInviteListViewBinding(@NonNull SubgroupInviteBuddyListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SubgroupInviteBuddyListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubSubgroupInviteListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubSubgroupInviteListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only shapes layout params. Attachment is done
    // by hand below, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(AppResources.layout.viewstub_subgroup_invite_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubSubgroupInviteListViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a SubgroupInviteBuddyListView makes this cast throw ClassCastException.
    return new ViewstubSubgroupInviteListViewBinding((SubgroupInviteBuddyListView) rootView);
  }
}
