/*
 * Binds a layout rooted in a RelativeLayout with two required children, an image and a message
 * text. inflate creates the layout detached, optionally adds it to a parent, and passes the new
 * root to bind. bind looks up both IDs in order and either returns the binding or throws naming
 * the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMessageRemoveHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView timeChatPop;

  @NonNull
  public final TextView txtMessage;

  private ZmMessageRemoveHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView timeChatPop, @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.timeChatPop = timeChatPop;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageRemoveHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params to inflate; attachToRoot is false. Attachment is the
   * separate addView step, which requires parent to be non-null when attachToParent is true.
   */
  @NonNull
  public static ZmMessageRemoveHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_message_remove_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMessageRemoveHistoryBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it identifies the missing view. If
    // timeChatPop is absent, txtMessage is never checked and the message names timeChatPop.
    int id;
    missingId: {
      id = AppResources.ViewIds.timeChatPop;
      ImageView timeChatPop = ViewBindings.findChildViewById(rootView, id);
      if (timeChatPop == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout; a root of any other type throws ClassCastException.
      return new ZmMessageRemoveHistoryBinding((RelativeLayout) rootView, timeChatPop, txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
