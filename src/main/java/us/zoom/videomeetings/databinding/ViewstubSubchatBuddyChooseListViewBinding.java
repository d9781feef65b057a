/*
 * Provides a typed handle on the layout viewstub_subchat_buddy_choose_list_view, whose root is a
 * ConfMeetingSubChatBuddyListView. Both inflate overloads end in bind. bind makes no child
 * lookups; it checks the view for null and casts it, so the binding exposes only its root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belrozo.videobox.view.ConfMeetingSubChatBuddyListView;

import us.zoom.videomeetings.AppResources;

public final class ViewstubSubchatBuddyChooseListViewBinding implements ViewBinding {
  @NonNull
  private final ConfMeetingSubChatBuddyListView rootView;

  private ViewstubSubchatBuddyChooseListViewBinding(
      @NonNull ConfMeetingSubChatBuddyListView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConfMeetingSubChatBuddyListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubSubchatBuddyChooseListViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubSubchatBuddyChooseListViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view while still using parent for layout params.
    // The addView below does the attaching and requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.viewstub_subchat_buddy_choose_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubSubchatBuddyChooseListViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when rootView is not a ConfMeetingSubChatBuddyListView.
    return new ViewstubSubchatBuddyChooseListViewBinding((ConfMeetingSubChatBuddyListView) rootView);
  }
}
