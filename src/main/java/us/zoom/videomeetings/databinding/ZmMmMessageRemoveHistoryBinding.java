/*
 * Holds typed references to the remove-history message layout: a RelativeLayout root with the
 * timeChatPop image and the txtMessage text. The inflate overloads build the layout and hand its
 * root to bind. bind finds both children by id and throws, naming the missing view, if either is
 * absent.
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

public final class ZmMmMessageRemoveHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView timeChatPop;

  @NonNull
  public final TextView txtMessage;

  private ZmMmMessageRemoveHistoryBinding(@NonNull RelativeLayout rootView,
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
  public static ZmMmMessageRemoveHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root; it has no parent layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmMessageRemoveHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here because attachToRoot is false. attachToParent set to
    // true requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_mm_message_remove_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmMessageRemoveHistoryBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view is named in the exception.
    int id;
    // If timeChatPop is missing, the break leaves its id set, and the message names it without
    // txtMessage being looked up.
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

      // The RelativeLayout cast comes after both lookups, so a missing child is reported before
      // any root-type mismatch.
      return new ZmMmMessageRemoveHistoryBinding((RelativeLayout) rootView, timeChatPop,
          txtMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
