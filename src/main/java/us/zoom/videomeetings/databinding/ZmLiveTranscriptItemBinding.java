/*
 * Binds one transcript entry row: a LinearLayout root with an avatar, a screen-name label, a time
 * label and the message text. inflate creates the row view, optionally attaches it to a parent and
 * passes it to bind. bind resolves the four children in turn and constructs the holder only when
 * none is missing; otherwise it throws with the missing id's resource name.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.AvatarView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmLiveTranscriptItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AvatarView avatarView;

  /**
   * Typed as ZMTextView while the two label fields use ZMCommonTextView, so the view declared for
   * this id must be assignable to ZMTextView or the generic assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final ZMTextView txtMessage;

  @NonNull
  public final ZMCommonTextView txtScreenName;

  @NonNull
  public final ZMCommonTextView txtTime;

  @NonNull
  public static ZmLiveTranscriptItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLiveTranscriptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return the parent rather than
    // the new layout, and bind needs the layout root.
    View root = inflater.inflate(AppResources.layout.zm_live_transcript_item, parent, false);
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

  private ZmLiveTranscriptItemBinding(@NonNull LinearLayout rootView,
      @NonNull AvatarView avatarView, @NonNull ZMTextView txtMessage,
      @NonNull ZMCommonTextView txtScreenName, @NonNull ZMCommonTextView txtTime) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.txtMessage = txtMessage;
    this.txtScreenName = txtScreenName;
    this.txtTime = txtTime;
  }

  @NonNull
  public static ZmLiveTranscriptItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one aborts with its resource name.
    int id;
    missingId: {
      id = AppResources.ViewIds.avatarView;
      AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage;
      ZMTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtScreenName;
      ZMCommonTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTime;
      ZMCommonTextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      return new ZmLiveTranscriptItemBinding((LinearLayout) rootView, avatarView, txtMessage,
          txtScreenName, txtTime);
    }
    // Only reached through a break, when id holds the resource id of the first child that could
    // not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
