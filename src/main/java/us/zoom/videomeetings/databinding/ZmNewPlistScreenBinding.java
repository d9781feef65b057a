/*
 * Binds the zm_new_plist_screen layout, rooted in a FrameLayout, to a ZMIgnoreKeyboardLayout, a
 * ZMKeyboardDetector, a ZMTipLayer and an included layout that is bound in turn through
 * NewCohostTipBinding. inflate creates the tree and hands its root to bind. bind resolves the four
 * children in order and builds the binding only when all are found.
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
import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.AppResources;

public final class ZmNewPlistScreenBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMIgnoreKeyboardLayout fragmentContent;

  @NonNull
  public final ZMKeyboardDetector keyboardDetector;

  /**
   * Holds a nested binding, not a view; its root is the view found under new_cohost_tip.
   */
  @NonNull
  public final NewCohostTipBinding newCohostTip;

  @NonNull
  public final ZMTipLayer tipLayer;

  @NonNull
  public static ZmNewPlistScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmNewPlistScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching is done by hand below so bind always gets the
    // inflated root.
    View root = inflater.inflate(AppResources.layout.zm_new_plist_screen, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ZmNewPlistScreenBinding(@NonNull FrameLayout rootView,
      @NonNull ZMIgnoreKeyboardLayout fragmentContent, @NonNull ZMKeyboardDetector keyboardDetector,
      @NonNull NewCohostTipBinding newCohostTip, @NonNull ZMTipLayer tipLayer) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
    this.keyboardDetector = keyboardDetector;
    this.newCohostTip = newCohostTip;
    this.tipLayer = tipLayer;
  }

  @NonNull
  public static ZmNewPlistScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; its id is reported after the block.
    int id;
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

      id = AppResources.ViewIds.new_cohost_tip;
      // Looked up as a plain View because it is only the root handed to NewCohostTipBinding.bind
      // below.
      View newCohostTip = ViewBindings.findChildViewById(rootView, id);
      if (newCohostTip == null) {
        break missingId;
      }
      // The nested binding is built before tipLayer is looked up, so it is created even when bind
      // later fails on a missing tipLayer; id is not changed during this call.
      NewCohostTipBinding binding_newCohostTip = NewCohostTipBinding.bind(newCohostTip);

      id = AppResources.ViewIds.tipLayer;
      ZMTipLayer tipLayer = ViewBindings.findChildViewById(rootView, id);
      if (tipLayer == null) {
        break missingId;
      }

      // rootView must be a FrameLayout, or this cast throws ClassCastException.
      return new ZmNewPlistScreenBinding((FrameLayout) rootView, fragmentContent, keyboardDetector,
          binding_newCohostTip, tipLayer);
    }
    // Names the id left in id by the failing lookup; for example, it names
    // AppResources.ViewIds.keyboardDetector if only fragmentContent was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
