/*
 * Binds the zm_simple_activity layout: a FrameLayout root holding a ZMIgnoreKeyboardLayout and a
 * ZMKeyboardDetector. inflate inflates the layout and hands it to bind, and bind looks up both
 * children and throws a NullPointerException naming the first one absent, so both public fields
 * are always non-null.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMIgnoreKeyboardLayout;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.AppResources;

public final class ZmSimpleActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMIgnoreKeyboardLayout fragmentContent;

  @NonNull
  public final ZMKeyboardDetector keyboardDetector;

  private ZmSimpleActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ZMIgnoreKeyboardLayout fragmentContent,
      @NonNull ZMKeyboardDetector keyboardDetector) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
    this.keyboardDetector = keyboardDetector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSimpleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSimpleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; attaching happens below if asked, and then
    // parent must not be null.
    View root = inflater.inflate(AppResources.layout.zm_simple_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSimpleActivityBinding bind(@NonNull View rootView) {
    int id;
    // fragmentContent is looked up first, so when both views are missing only its id is reported.
    missingId: {
      id = AppResources.ViewIds.fragmentContent;
      ZMIgnoreKeyboardLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.keyboardDetector;
      ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
      if (keyboardDetector == null) {
        break missingId;
      }

      // The root has to be a FrameLayout, or this cast throws a ClassCastException.
      return new ZmSimpleActivityBinding((FrameLayout) rootView, fragmentContent, keyboardDetector);
    }
    // id still holds the id whose lookup failed, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
