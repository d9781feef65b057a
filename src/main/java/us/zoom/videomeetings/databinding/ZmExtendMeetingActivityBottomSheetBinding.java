/*
 * Binds the extend-meeting bottom sheet layout to typed fields for its cancel and extend buttons,
 * description text, image, and two status text views. Either inflate builds the layout from its
 * resource and hands the root to bind. bind looks up the six required children in a fixed order
 * and passes them, with the root, to the private constructor. A binding therefore exists only when
 * every field is non-null. If a child is absent, bind throws instead, naming the first missing
 * resource.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmExtendMeetingActivityBottomSheetBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button zmMenuIconMoreCancelMeetingBtn;

  @NonNull
  public final Button zmMenuIconMoreExtendMeetingBtn;

  @NonNull
  public final TextView zmMenuIconMoreExtendMeetingDiscription;

  @NonNull
  public final ImageView zmMenuIconMoreExtendMeetingImg;

  @NonNull
  public final TextView zmShowAfterExtended;

  @NonNull
  public final TextView zmShowCountDown;

  @NonNull
  public static ZmExtendMeetingActivityBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated layout gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmExtendMeetingActivityBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This passes false even when attaching, because inflating with attach true would return the
    // parent instead of the new layout. Here the parent only supplies layout params, and attaching
    // is done by the next lines.
    View root = inflater.inflate(AppResources.layout.zm_extend_meeting_activity_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  private ZmExtendMeetingActivityBottomSheetBinding(@NonNull NestedScrollView rootView,
      @NonNull Button zmMenuIconMoreCancelMeetingBtn,
      @NonNull Button zmMenuIconMoreExtendMeetingBtn,
      @NonNull TextView zmMenuIconMoreExtendMeetingDiscription,
      @NonNull ImageView zmMenuIconMoreExtendMeetingImg, @NonNull TextView zmShowAfterExtended,
      @NonNull TextView zmShowCountDown) {
    this.rootView = rootView;
    this.zmMenuIconMoreCancelMeetingBtn = zmMenuIconMoreCancelMeetingBtn;
    this.zmMenuIconMoreExtendMeetingBtn = zmMenuIconMoreExtendMeetingBtn;
    this.zmMenuIconMoreExtendMeetingDiscription = zmMenuIconMoreExtendMeetingDiscription;
    this.zmMenuIconMoreExtendMeetingImg = zmMenuIconMoreExtendMeetingImg;
    this.zmShowAfterExtended = zmShowAfterExtended;
    this.zmShowCountDown = zmShowCountDown;
  }

  @NonNull
  public static ZmExtendMeetingActivityBottomSheetBinding bind(@NonNull View rootView) {
    // Look up each required child view; leave the block at the first one that is missing.
    int id;
    // id is declared outside the block, so after a break it still holds the id whose lookup
    // failed. For example, if zm_show_after_extended is missing, the message names it, and
    // zm_show_count_down is never searched.
    missingId: {
      id = AppResources.ViewIds.zm_menu_icon_more_cancel_meeting_btn;
      Button zmMenuIconMoreCancelMeetingBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmMenuIconMoreCancelMeetingBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_menu_icon_more_extend_meeting_btn;
      Button zmMenuIconMoreExtendMeetingBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmMenuIconMoreExtendMeetingBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_menu_icon_more_extend_meeting_discription;
      TextView zmMenuIconMoreExtendMeetingDiscription = ViewBindings.findChildViewById(rootView, id);
      if (zmMenuIconMoreExtendMeetingDiscription == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_menu_icon_more_extend_meeting_Img;
      ImageView zmMenuIconMoreExtendMeetingImg = ViewBindings.findChildViewById(rootView, id);
      if (zmMenuIconMoreExtendMeetingImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_show_after_extended;
      TextView zmShowAfterExtended = ViewBindings.findChildViewById(rootView, id);
      if (zmShowAfterExtended == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_show_count_down;
      TextView zmShowCountDown = ViewBindings.findChildViewById(rootView, id);
      if (zmShowCountDown == null) {
        break missingId;
      }

      // This line is reached only when all six lookups succeed. The cast throws
      // ClassCastException, not the missing-view error, if the root is not a NestedScrollView.
      return new ZmExtendMeetingActivityBottomSheetBinding((NestedScrollView) rootView,
          zmMenuIconMoreCancelMeetingBtn, zmMenuIconMoreExtendMeetingBtn,
          zmMenuIconMoreExtendMeetingDiscription, zmMenuIconMoreExtendMeetingImg,
          zmShowAfterExtended, zmShowCountDown);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
