/*
 * Binds the conference participant row layout: inflate builds the view tree and passes its root to
 * bind, which resolves a divider and two text views by id and stores them in final fields. bind
 * throws a NullPointerException naming the first id it cannot find, so a returned binding always
 * holds all three views.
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

public final class ZmPbxConferenceParticipantItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so bind accepts any view class at this id.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ZMCommonTextView participantCallerId;

  @NonNull
  public final ZMCommonTextView participantName;

  private ZmPbxConferenceParticipantItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull ZMCommonTextView participantCallerId,
      @NonNull ZMCommonTextView participantName) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.participantCallerId = participantCallerId;
    this.participantName = participantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxConferenceParticipantItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxConferenceParticipantItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params while attaching is forced off here; the explicit addView below
    // does the attaching when asked.
    View root = inflater.inflate(AppResources.layout.zm_pbx_conference_participant_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout because of the cast on construction; a different root type
   * throws ClassCastException, but only after all lookups succeed.
   */
  @NonNull
  public static ZmPbxConferenceParticipantItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run divider, caller id, then name; a missing divider is the one reported even if
      // the text views are missing too.
      id = AppResources.ViewIds.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = AppResources.ViewIds.participant_caller_id;
      ZMCommonTextView participantCallerId = ViewBindings.findChildViewById(rootView, id);
      if (participantCallerId == null) {
        break missingId;
      }

      id = AppResources.ViewIds.participant_name;
      ZMCommonTextView participantName = ViewBindings.findChildViewById(rootView, id);
      if (participantName == null) {
        break missingId;
      }

      return new ZmPbxConferenceParticipantItemBinding((ConstraintLayout) rootView, bottomDivider,
          participantCallerId, participantName);
    }
    // id still holds the value set just before the failed lookup, which is why it is declared
    // outside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
