/*
 * Binds the share-to-meeting layout, which holds an avatar view used as the icon and a text label
 * under a LinearLayout root. inflate builds the view unattached, adds it to the given parent if
 * asked, then calls bind. bind looks up the icon and then the label by ID and builds the binding
 * only when both are found. Otherwise it throws a NullPointerException carrying the missing ID's
 * resource name.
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

import us.zoom.prism.avatar.ZMPrismAvatarView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmShareToMeetingViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismAvatarView zmShareToMeetingIcon;

  @NonNull
  public final ZMCommonTextView zmShareToMeetingLabel;

  @NonNull
  public static ZmShareToMeetingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmShareToMeetingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred so inflate returns the layout root rather than the parent. With
    // attachToParent true, the parent must not be null.
    View root = inflater.inflate(AppResources.layout.zm_share_to_meeting_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmShareToMeetingViewBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismAvatarView zmShareToMeetingIcon,
      @NonNull ZMCommonTextView zmShareToMeetingLabel) {
    this.rootView = rootView;
    this.zmShareToMeetingIcon = zmShareToMeetingIcon;
    this.zmShareToMeetingLabel = zmShareToMeetingLabel;
  }

  @NonNull
  public static ZmShareToMeetingViewBinding bind(@NonNull View rootView) {
    int id;
    // A null result breaks out of the labeled block with id still on the ID searched. For example,
    // a missing label leaves id on zm_share_to_meeting_label.
    missingId: {
      id = AppResources.ViewIds.zm_share_to_meeting_icon;
      ZMPrismAvatarView zmShareToMeetingIcon = ViewBindings.findChildViewById(rootView, id);
      if (zmShareToMeetingIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_share_to_meeting_label;
      ZMCommonTextView zmShareToMeetingLabel = ViewBindings.findChildViewById(rootView, id);
      if (zmShareToMeetingLabel == null) {
        break missingId;
      }

      // Reached only with both children present; the root must be a LinearLayout for the cast to
      // succeed.
      return new ZmShareToMeetingViewBinding((LinearLayout) rootView, zmShareToMeetingIcon,
          zmShareToMeetingLabel);
    }
    // getResourceName gives the package:type/name form of the missing ID for the message, and
    // throws if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
