/*
 * Binds a single upcoming-meeting item: a start Button and four ZMCommonTextView fields under a
 * LinearLayout root. It shares the start button, meeting-ID, time and topic IDs used by the other
 * meeting item, and adds a required host-ID view. inflate builds the view and passes it to bind.
 * bind requires all five children, checked in order, and throws for the first one absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmItemSigleLatestUpcomingMeetingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final ZMCommonTextView txtHostId;

  @NonNull
  public final ZMCommonTextView txtMeetingId;

  @NonNull
  public final ZMCommonTextView txtTime;

  @NonNull
  public final ZMCommonTextView txtTopic;

  @NonNull
  public static ZmItemSigleLatestUpcomingMeetingItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row is inflated on its own and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemSigleLatestUpcomingMeetingItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so the returned view is the item root. The optional attach is done
    // afterwards on the parent.
    View root = inflater.inflate(AppResources.layout.zm_item_sigle_latest_upcoming_meeting_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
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

  private ZmItemSigleLatestUpcomingMeetingItemBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnStart, @NonNull ZMCommonTextView txtHostId,
      @NonNull ZMCommonTextView txtMeetingId, @NonNull ZMCommonTextView txtTime,
      @NonNull ZMCommonTextView txtTopic) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.txtHostId = txtHostId;
    this.txtMeetingId = txtMeetingId;
    this.txtTime = txtTime;
    this.txtTopic = txtTopic;
  }

  @NonNull
  public static ZmItemSigleLatestUpcomingMeetingItemBinding bind(@NonNull View rootView) {
    int id;
    // Five lookups share one exit. The ID last assigned before a break is the one reported, so
    // check order decides which missing view appears in the message.
    missingId: {
      id = AppResources.ViewIds.btnStart;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      // Required here, unlike the other meeting item layout, so a layout without a host-ID view
      // fails at this step.
      id = AppResources.ViewIds.txtHostId;
      ZMCommonTextView txtHostId = ViewBindings.findChildViewById(rootView, id);
      if (txtHostId == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMeetingId;
      ZMCommonTextView txtMeetingId = ViewBindings.findChildViewById(rootView, id);
      if (txtMeetingId == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTime;
      ZMCommonTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTopic;
      ZMCommonTextView txtTopic = ViewBindings.findChildViewById(rootView, id);
      if (txtTopic == null) {
        break missingId;
      }

      // Built only after all five lookups succeed; a non-LinearLayout root throws
      // ClassCastException at the cast.
      return new ZmItemSigleLatestUpcomingMeetingItemBinding((LinearLayout) rootView, btnStart,
          txtHostId, txtMeetingId, txtTime, txtTopic);
    }
    // Resolves the integer ID to its resource name so the exception states which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
