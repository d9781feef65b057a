/*
 * Binds a LinearLayout-rooted panel that holds a ZMCommonTextView (sendto) and a Button
 * (txtCurrentItem). The chatBuddyPanel field is taken by casting the root rather than by id, so
 * getRoot and chatBuddyPanel return the same LinearLayout. bind then looks up the two children in
 * order and throws on the first one that is absent.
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

@SuppressWarnings("UnusedDeclaration")
public final class ZmMeetingChannelBuddyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout chatBuddyPanel;

  @NonNull
  public final ZMCommonTextView sendto;

  @NonNull
  public final Button txtCurrentItem;

  @NonNull
  public static ZmMeetingChannelBuddyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMeetingChannelBuddyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the layout's own root; the optional attach
    // happens afterwards.
    View root = inflater.inflate(AppResources.layout.zm_meeting_channel_buddy, parent, false);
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

  private ZmMeetingChannelBuddyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout chatBuddyPanel, @NonNull ZMCommonTextView sendto,
      @NonNull Button txtCurrentItem) {
    this.rootView = rootView;
    this.chatBuddyPanel = chatBuddyPanel;
    this.sendto = sendto;
    this.txtCurrentItem = txtCurrentItem;
  }

  @NonNull
  public static ZmMeetingChannelBuddyBinding bind(@NonNull View rootView) {
    String missingId;
    int id;

    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any id is checked.
    missingId: {
      // the root view itself is the chat buddy panel
      LinearLayout chatBuddyPanel = (LinearLayout) rootView;

      // Order decides the error: if both children are missing, only sendto is named in the
      // exception.
      id = AppResources.ViewIds.sendto;
      ZMCommonTextView sendto = ViewBindings.findChildViewById(rootView, id);
      if (sendto == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }

      id = AppResources.ViewIds.txtCurrentItem;
      Button txtCurrentItem = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentItem == null) {
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }

      return new ZmMeetingChannelBuddyBinding((LinearLayout) rootView, chatBuddyPanel, sendto,
          txtCurrentItem);
    }
    // Reached only through a break, after missingId holds the resource name of the first absent
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
