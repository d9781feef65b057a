/*
 * Wraps the zm_forwarded_more_messages layout, whose root ZMTextView is itself the only bound
 * view, so bind does no child lookups and stores that one object in both rootView and
 * zmForwardedMoreMessagesText.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.uicommon.widget.view.ZMTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmForwardedMoreMessagesBinding implements ViewBinding {
  @NonNull
  private final ZMTextView rootView;

  @NonNull
  public final ZMTextView zmForwardedMoreMessagesText;

  private ZmForwardedMoreMessagesBinding(@NonNull ZMTextView rootView,
      @NonNull ZMTextView zmForwardedMoreMessagesText) {
    this.rootView = rootView;
    this.zmForwardedMoreMessagesText = zmForwardedMoreMessagesText;
  }

  @Override
  @NonNull
  public ZMTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmForwardedMoreMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmForwardedMoreMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the root comes back directly; attaching, if asked, happens on the
    // next line and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_forwarded_more_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmForwardedMoreMessagesBinding bind(@NonNull View rootView) {
    // A null argument gets an explicit exception naming the parameter, since there is no id lookup
    // to report.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the root is not a ZMTextView.
    ZMTextView zmForwardedMoreMessagesText = (ZMTextView) rootView;

    return new ZmForwardedMoreMessagesBinding((ZMTextView) rootView, zmForwardedMoreMessagesText);
  }
}
