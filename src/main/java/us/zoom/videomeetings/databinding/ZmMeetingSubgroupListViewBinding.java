/*
 * Wraps the subgroup list layout, whose root is a ConstraintLayout, and exposes nine views,
 * including the custom subgroup recycler view, as final fields. inflate creates the tree and
 * passes it to bind. bind verifies each required child before running the private constructor, so
 * a returned binding has no null fields. The linearLayout field is the root view itself, not a
 * child.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmeetingmsg.view.mm.MeetingSubgroupRecyclerView;

public final class ZmMeetingSubgroupListViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnCreateGroup;

  @NonNull
  public final AppCompatImageView btnShowAllGroups;

  @NonNull
  public final ConstraintLayout createGroup;

  /**
   * Typed as plain View, so a view of any class that carries this ID passes the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Despite its name this is a ConstraintLayout. It is the root view, the same object getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final TextView newChat;

  @NonNull
  public final ConstraintLayout showAllGroups;

  @NonNull
  public final MeetingSubgroupRecyclerView subgroupRecyclerView;

  @NonNull
  public final TextView txtShowAllGroups;

  private ZmMeetingSubgroupListViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnCreateGroup, @NonNull AppCompatImageView btnShowAllGroups,
      @NonNull ConstraintLayout createGroup, @NonNull View divider,
      @NonNull ConstraintLayout linearLayout, @NonNull TextView newChat,
      @NonNull ConstraintLayout showAllGroups, @NonNull MeetingSubgroupRecyclerView subgroupRecyclerView,
      @NonNull TextView txtShowAllGroups) {
    this.rootView = rootView;
    this.btnCreateGroup = btnCreateGroup;
    this.btnShowAllGroups = btnShowAllGroups;
    this.createGroup = createGroup;
    this.divider = divider;
    this.linearLayout = linearLayout;
    this.newChat = newChat;
    this.showAllGroups = showAllGroups;
    this.subgroupRecyclerView = subgroupRecyclerView;
    this.txtShowAllGroups = txtShowAllGroups;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingSubgroupListViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, leaving the root's XML layout parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingSubgroupListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes the call return the new root; the parent, if any, only
    // informs its layout parameters.
    View root = inflater.inflate(AppResources.layout.zm_meeting_subgroup_list_view, parent, false);
    // Requesting attachment with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingSubgroupListViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path with id set
    // to the missing view's ID. For example, if createGroup is missing, the two buttons before it
    // are found and the message then names createGroup. Any earlier miss takes precedence, since
    // the order of checks decides which ID is reported.
    missingId: {
      id = AppResources.ViewIds.btnCreateGroup;
      AppCompatImageView btnCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnShowAllGroups;
      AppCompatImageView btnShowAllGroups = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllGroups == null) {
        break missingId;
      }

      id = AppResources.ViewIds.createGroup;
      ConstraintLayout createGroup = ViewBindings.findChildViewById(rootView, id);
      if (createGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Taken by casting rather than searching, because the child lookup only examines descendants
      // and cannot return the root.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.newChat;
      TextView newChat = ViewBindings.findChildViewById(rootView, id);
      if (newChat == null) {
        break missingId;
      }

      id = AppResources.ViewIds.showAllGroups;
      ConstraintLayout showAllGroups = ViewBindings.findChildViewById(rootView, id);
      if (showAllGroups == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subgroupRecyclerView;
      MeetingSubgroupRecyclerView subgroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (subgroupRecyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtShowAllGroups;
      TextView txtShowAllGroups = ViewBindings.findChildViewById(rootView, id);
      if (txtShowAllGroups == null) {
        break missingId;
      }

      // Casts the root again for rootView. A root that is not a ConstraintLayout would already
      // have failed at the earlier cast.
      return new ZmMeetingSubgroupListViewBinding((ConstraintLayout) rootView, btnCreateGroup,
          btnShowAllGroups, createGroup, divider, linearLayout, newChat, showAllGroups,
          subgroupRecyclerView, txtShowAllGroups);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
