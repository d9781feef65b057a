/*
 * Holds typed references to the nine child views of the invite-by-phone audio popup layout under a
 * ConstraintLayout root, so callers reach each view without repeated lookups. Both inflate
 * overloads end in bind, which resolves every child by ID in a fixed order and passes them all to
 * the private constructor. If any child is absent, the constructor is never reached and an
 * exception names the first missing ID, so a built binding has every field set.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmInviteMeetingByPhoneAudioPopBinding implements ViewBinding {
  /**
   * Root of the inflated layout; it stays private and is exposed only through getRoot from the
   * ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView checkedIconDisconnect;

  @NonNull
  public final ImageView checkedIconStay;

  @NonNull
  public final RelativeLayout disconnectLayout;

  @NonNull
  public final ImageView phoneIconDisconnect;

  @NonNull
  public final ImageView phoneIconStay;

  @NonNull
  public final RelativeLayout stayLayout;

  @NonNull
  public final TextView titleDisconnect;

  @NonNull
  public final TextView titleStay;

  @NonNull
  public static ZmInviteMeetingByPhoneAudioPopBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with a null parent and no attach, so the root gets no layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInviteMeetingByPhoneAudioPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned view is the layout root that bind expects;
    // passing the parent still lets the inflater apply its layout params.
    View root = inflater.inflate(AppResources.layout.zm_invite_meeting_by_phone_audio_pop, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws NullPointerException,
      // so callers asking to attach must pass a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmInviteMeetingByPhoneAudioPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ImageView checkedIconDisconnect,
      @NonNull ImageView checkedIconStay, @NonNull RelativeLayout disconnectLayout,
      @NonNull ImageView phoneIconDisconnect, @NonNull ImageView phoneIconStay,
      @NonNull RelativeLayout stayLayout, @NonNull TextView titleDisconnect,
      @NonNull TextView titleStay) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.checkedIconDisconnect = checkedIconDisconnect;
    this.checkedIconStay = checkedIconStay;
    this.disconnectLayout = disconnectLayout;
    this.phoneIconDisconnect = phoneIconDisconnect;
    this.phoneIconStay = phoneIconStay;
    this.stayLayout = stayLayout;
    this.titleDisconnect = titleDisconnect;
    this.titleStay = titleStay;
  }

  @NonNull
  public static ZmInviteMeetingByPhoneAudioPopBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after a break, it still holds the ID that
    // failed; for example, if barrier is found but checked_icon_disconnect is not, id equals
    // checked_icon_disconnect when control leaves the block.
    int id;
    missingId: {
      id = AppResources.ViewIds.barrier;
      // findChildViewById returns null when no descendant of rootView carries the ID, and that
      // null is the signal to abandon binding.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = AppResources.ViewIds.checked_icon_disconnect;
      ImageView checkedIconDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (checkedIconDisconnect == null) {
        break missingId;
      }

      id = AppResources.ViewIds.checked_icon_stay;
      ImageView checkedIconStay = ViewBindings.findChildViewById(rootView, id);
      if (checkedIconStay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.disconnect_layout;
      RelativeLayout disconnectLayout = ViewBindings.findChildViewById(rootView, id);
      if (disconnectLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.phone_icon_disconnect;
      ImageView phoneIconDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (phoneIconDisconnect == null) {
        break missingId;
      }

      id = AppResources.ViewIds.phone_icon_stay;
      ImageView phoneIconStay = ViewBindings.findChildViewById(rootView, id);
      if (phoneIconStay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.stay_layout;
      RelativeLayout stayLayout = ViewBindings.findChildViewById(rootView, id);
      if (stayLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title_disconnect;
      TextView titleDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (titleDisconnect == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title_stay;
      TextView titleStay = ViewBindings.findChildViewById(rootView, id);
      if (titleStay == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the root must be a ConstraintLayout,
      // otherwise the cast throws ClassCastException.
      return new ZmInviteMeetingByPhoneAudioPopBinding((ConstraintLayout) rootView, barrier,
          checkedIconDisconnect, checkedIconStay, disconnectLayout, phoneIconDisconnect,
          phoneIconStay, stayLayout, titleDisconnect, titleStay);
    }
    // getResourceName turns the numeric ID into its readable package:type/entry name for the
    // message; an ID unknown to the resources makes this call throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
