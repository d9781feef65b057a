/*
 * Wraps the subgroup item layout, whose root is a ConstraintLayout, and exposes seven views as
 * final fields. inflate builds the view tree and passes it to bind, the only caller of the private
 * constructor. bind looks up each child in turn and throws a NullPointerException naming the first
 * missing ID. The subgroupItemView field is the root view itself, so it and getRoot() return the
 * same object.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.videomeetings.AppResources;

public final class ZmMeetingSubgroupItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView DMgroupAvatar;

  @NonNull
  public final LinearLayout groupAvatar;

  @NonNull
  public final AppCompatImageView groupSelected;

  @NonNull
  public final AppCompatImageView normalGroupAvatar;

  /**
   * Same object as rootView. bind takes it by casting the root, because the child search never
   * examines the root.
   */
  @NonNull
  public final ConstraintLayout subgroupItemView;

  @NonNull
  public final TextView txtGroupName;

  @NonNull
  public final TextView unreadMsgCount;

  private ZmMeetingSubgroupItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView DMgroupAvatar, @NonNull LinearLayout groupAvatar,
      @NonNull AppCompatImageView groupSelected, @NonNull AppCompatImageView normalGroupAvatar,
      @NonNull ConstraintLayout subgroupItemView, @NonNull TextView txtGroupName,
      @NonNull TextView unreadMsgCount) {
    this.rootView = rootView;
    this.DMgroupAvatar = DMgroupAvatar;
    this.groupAvatar = groupAvatar;
    this.groupSelected = groupSelected;
    this.normalGroupAvatar = normalGroupAvatar;
    this.subgroupItemView = subgroupItemView;
    this.txtGroupName = txtGroupName;
    this.unreadMsgCount = unreadMsgCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMeetingSubgroupItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's XML layout parameters are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingSubgroupItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns the new root; a non-null parent only shapes
    // its layout parameters. With attachToParent true and parent null, the addView below throws a
    // NullPointerException.
    View root = inflater.inflate(AppResources.layout.zm_meeting_subgroup_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMeetingSubgroupItemViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Checks run in field order and stop at the first null, with id still holding that view's ID.
    // For example, a missing groupSelected leaves id at its ID, and the name lookup below puts it
    // into the exception message.
    missingId: {
      id = AppResources.ViewIds.DMgroupAvatar;
      AvatarView DMgroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (DMgroupAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.groupAvatar;
      LinearLayout groupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupAvatar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.groupSelected;
      AppCompatImageView groupSelected = ViewBindings.findChildViewById(rootView, id);
      if (groupSelected == null) {
        break missingId;
      }

      id = AppResources.ViewIds.normalGroupAvatar;
      AppCompatImageView normalGroupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (normalGroupAvatar == null) {
        break missingId;
      }

      // Not searched for, because ViewBindings.findChildViewById looks only at descendants and
      // would never match the root's own ID. The cast throws ClassCastException if the root is not
      // a ConstraintLayout.
      ConstraintLayout subgroupItemView = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.txtGroupName;
      TextView txtGroupName = ViewBindings.findChildViewById(rootView, id);
      if (txtGroupName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.unreadMsgCount;
      TextView unreadMsgCount = ViewBindings.findChildViewById(rootView, id);
      if (unreadMsgCount == null) {
        break missingId;
      }

      return new ZmMeetingSubgroupItemViewBinding((ConstraintLayout) rootView, DMgroupAvatar,
          groupAvatar, groupSelected, normalGroupAvatar, subgroupItemView, txtGroupName,
          unreadMsgCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
