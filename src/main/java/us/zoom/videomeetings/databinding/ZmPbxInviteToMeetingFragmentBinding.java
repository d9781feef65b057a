/*
 * Binds the zm_pbx_invite_to_meeting_fragment layout to typed fields: buttons, text views, an
 * EditText, a nested LinearLayout and a RecyclerView under a LinearLayout root. Both inflate
 * overloads create the view tree and pass its root to bind. bind resolves each required child by
 * id and returns a binding only when all eight are found, and otherwise throws. The fields are
 * final, so a binding keeps referring to the views of the one tree it was built from.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmPbxInviteToMeetingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView invalidUrlText;

  @NonNull
  public final Button inviteButton;

  @NonNull
  public final TextView inviteHintText;

  @NonNull
  public final EditText meetingLinkEditText;

  @NonNull
  public final TextView noScheduledMeetingText;

  @NonNull
  public final LinearLayout scheduledMeetingsLayout;

  @NonNull
  public final RecyclerView upComingListView;

  @NonNull
  public static ZmPbxInviteToMeetingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflater gives the root no container layout params
    // and the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxInviteToMeetingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which bind needs, instead of
    // parent. The addView call then attaches it, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_pbx_invite_to_meeting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmPbxInviteToMeetingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnClose, @NonNull TextView invalidUrlText, @NonNull Button inviteButton,
      @NonNull TextView inviteHintText, @NonNull EditText meetingLinkEditText,
      @NonNull TextView noScheduledMeetingText, @NonNull LinearLayout scheduledMeetingsLayout,
      @NonNull RecyclerView upComingListView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.invalidUrlText = invalidUrlText;
    this.inviteButton = inviteButton;
    this.inviteHintText = inviteHintText;
    this.meetingLinkEditText = meetingLinkEditText;
    this.noScheduledMeetingText = noScheduledMeetingText;
    this.scheduledMeetingsLayout = scheduledMeetingsLayout;
    this.upComingListView = upComingListView;
  }

  @NonNull
  public static ZmPbxInviteToMeetingFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block and assigned before every lookup, so after any break it
    // still holds the id of the view that was not found.
    int id;
    missingId: {
      // Lookups run in the order written and stop at the first miss.
      // ViewBindings.findChildViewById searches the children of rootView and returns null when
      // none of them has the id.
      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.invalidUrlText;
      TextView invalidUrlText = ViewBindings.findChildViewById(rootView, id);
      if (invalidUrlText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.inviteButton;
      Button inviteButton = ViewBindings.findChildViewById(rootView, id);
      if (inviteButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.inviteHintText;
      TextView inviteHintText = ViewBindings.findChildViewById(rootView, id);
      if (inviteHintText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.meetingLinkEditText;
      EditText meetingLinkEditText = ViewBindings.findChildViewById(rootView, id);
      if (meetingLinkEditText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.noScheduledMeetingText;
      TextView noScheduledMeetingText = ViewBindings.findChildViewById(rootView, id);
      if (noScheduledMeetingText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.scheduledMeetingsLayout;
      LinearLayout scheduledMeetingsLayout = ViewBindings.findChildViewById(rootView, id);
      if (scheduledMeetingsLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.upComingListView;
      RecyclerView upComingListView = ViewBindings.findChildViewById(rootView, id);
      if (upComingListView == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded. The cast assumes the layout's root is a
      // LinearLayout and throws ClassCastException otherwise.
      return new ZmPbxInviteToMeetingFragmentBinding((LinearLayout) rootView, btnClose,
          invalidUrlText, inviteButton, inviteHintText, meetingLinkEditText,
          noScheduledMeetingText, scheduledMeetingsLayout, upComingListView);
    }
    // Example: btnClose and invalidUrlText resolve but inviteButton does not. id still holds the
    // inviteButton id, and getResourceName turns it into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
