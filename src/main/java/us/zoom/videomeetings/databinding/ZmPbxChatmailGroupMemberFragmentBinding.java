/*
 * Wraps a layout rooted in a ZMPrismLinearLayout and exposes its four required children as typed
 * fields. The inflate overloads create the view tree and delegate to bind, which finds each child
 * by id. If a child is missing, bind throws naming it; otherwise it passes all four to the private
 * constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.recyclerview.ZMPrismRecyclerView;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.prism.topbar.ZMPrismSearchTopBar;
import us.zoom.videomeetings.AppResources;

/**
 * A view binding for the {@code zm_pbx_chatmail_group_member_fragment} layout.
 */
public final class ZmPbxChatmailGroupMemberFragmentBinding implements ViewBinding {
  /**
   * Its class matches the cast in bind, so the view given to bind must be a ZMPrismLinearLayout.
   */
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismRecyclerView listView;

  /**
   * searchBar shares its class with the root but is a separate descendant found by id, not the
   * root view itself.
   */
  @NonNull
  public final ZMPrismLinearLayout searchBar;

  @NonNull
  public final ZMPrismSearchTopBar searchTopBar;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public static ZmPbxChatmailGroupMemberFragmentBinding inflate(
      @NonNull final LayoutInflater layoutInflater) {
    return inflate(layoutInflater, null, false);
  }

  @NonNull
  public static ZmPbxChatmailGroupMemberFragmentBinding inflate(
      @NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    // Inflated with attachToRoot false so the inflater returns the layout root rather than parent;
    // attaching happens afterwards by addView when requested, which needs a non-null parent.
    final View root = layoutInflater
        .inflate(AppResources.layout.zm_pbx_chatmail_group_member_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  private ZmPbxChatmailGroupMemberFragmentBinding(@NonNull final ZMPrismLinearLayout rootView,
      @NonNull final ZMPrismRecyclerView listView, @NonNull final ZMPrismLinearLayout searchBar,
      @NonNull final ZMPrismSearchTopBar searchTopBar,
      @NonNull final ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.listView = listView;
    this.searchBar = searchBar;
    this.searchTopBar = searchTopBar;
    this.topBar = topBar;
  }

  @NonNull
  public static ZmPbxChatmailGroupMemberFragmentBinding bind(@NonNull final View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Lookups run listView, searchBar, searchTopBar, topBar; the first null one breaks out with id
    // left at its value, so if both searchBar and topBar are missing, only searchBar is named.
    missingId: {
      id = AppResources.ViewIds.listView;
      final ZMPrismRecyclerView listView =
          (ZMPrismRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.searchBar;
      final ZMPrismLinearLayout searchBar =
          (ZMPrismLinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.searchTopBar;
      final ZMPrismSearchTopBar searchTopBar =
          (ZMPrismSearchTopBar) ViewBindings.findChildViewById(rootView, id);
      if (searchTopBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      final ZMPrismDefaultTopBar topBar =
          (ZMPrismDefaultTopBar) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the root is cast here, after its
      // children have been checked.
      return new ZmPbxChatmailGroupMemberFragmentBinding((ZMPrismLinearLayout) rootView, listView,
          searchBar, searchTopBar, topBar);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
