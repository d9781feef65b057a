/*
 * Wraps one inflated member list row, pairing its LinearLayout root with typed references to an
 * avatar view, a presence-state ViewStub and two text views. Both inflate overloads lead into
 * bind, which resolves the four children once so callers can use the public fields instead of
 * repeated lookups. If a child is absent, bind fails at once with the resource name of the first
 * one it could not find, and no binding is built.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmSessionScheduleMeetingMembersListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismAvatarView avatarView;

  /**
   * Holds the ViewStub itself, not the view it later inflates. Once ViewStub.inflate runs, the
   * stub leaves the hierarchy, so the inflated view must be taken from that call's return value.
   * For the same reason, bind only finds this stub while it has not yet been inflated.
   */
  @NonNull
  public final ViewStub subPresenceStateView;

  @NonNull
  public final ZMCommonTextView txtCustomMessage;

  @NonNull
  public final ZMCommonTextView txtScreenName;

  private ZmSessionScheduleMeetingMembersListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismAvatarView avatarView, @NonNull ViewStub subPresenceStateView,
      @NonNull ZMCommonTextView txtCustomMessage, @NonNull ZMCommonTextView txtScreenName) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.subPresenceStateView = subPresenceStateView;
    this.txtCustomMessage = txtCustomMessage;
    this.txtScreenName = txtScreenName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSessionScheduleMeetingMembersListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout params, then adds the row
   * itself when asked. Passing attachToParent as true therefore needs a non-null parent, because
   * addView is called on it directly.
   */
  @NonNull
  public static ZmSessionScheduleMeetingMembersListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_session_schedule_meeting_members_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSessionScheduleMeetingMembersListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    // Breaking out of this labeled block skips the return and lands on the throw, with id still
    // holding the ID whose lookup came back null.
    missingId: {
      id = AppResources.ViewIds.avatarView;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null when rootView is not a ViewGroup.
      ZMPrismAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.subPresenceStateView;
      ViewStub subPresenceStateView = ViewBindings.findChildViewById(rootView, id);
      if (subPresenceStateView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCustomMessage;
      ZMCommonTextView txtCustomMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtCustomMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtScreenName;
      ZMCommonTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here, after all four lookups have already succeeded.
      return new ZmSessionScheduleMeetingMembersListItemBinding((LinearLayout) rootView, avatarView,
          subPresenceStateView, txtCustomMessage, txtScreenName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
