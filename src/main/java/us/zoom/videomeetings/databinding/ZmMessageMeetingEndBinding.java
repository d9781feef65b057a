/*
 * Binds the meeting end message layout, whose root is a RelativeLayout holding a single looked-up
 * label. inflate creates the layout unattached and optionally adds it to a parent. bind then finds
 * the label and reuses the root as panelMsgLayout.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmMessageMeetingEndBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView lable;

  /**
   * Same object as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final RelativeLayout panelMsgLayout;

  private ZmMessageMeetingEndBinding(@NonNull RelativeLayout rootView, @NonNull TextView lable,
      @NonNull RelativeLayout panelMsgLayout) {
    this.rootView = rootView;
    this.lable = lable;
    this.panelMsgLayout = panelMsgLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMessageMeetingEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMessageMeetingEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_message_meeting_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMessageMeetingEndBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = AppResources.ViewIds.lable;
      TextView lable = ViewBindings.findChildViewById(rootView, id);
      if (lable == null) {
        break missingId;
      }

      // The root itself is the panel, so this cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout panelMsgLayout = (RelativeLayout) rootView;

      return new ZmMessageMeetingEndBinding((RelativeLayout) rootView, lable, panelMsgLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
