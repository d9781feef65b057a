/*
 * Binds a FrameLayout root that holds one required tip layer child. inflate builds the tree and
 * attaches it to parent by hand only when asked. bind then finds the tip layer beneath the root
 * before casting the root to FrameLayout. A missing tip layer gives a NullPointerException naming
 * its resource.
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

import us.zoom.uicommon.widget.view.ZMTipLayer;
import us.zoom.videomeetings.AppResources;

public final class ZmMmImTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ZMTipLayer tipLayer;

  private ZmMmImTipsBinding(@NonNull FrameLayout rootView, @NonNull ZMTipLayer tipLayer) {
    this.rootView = rootView;
    this.tipLayer = tipLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmImTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmImTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets parent's layout params apply to the root;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.zm_mm_im_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmImTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.tipLayer;
      ZMTipLayer tipLayer = ViewBindings.findChildViewById(rootView, id);
      if (tipLayer == null) {
        break missingId;
      }

      // Reached only when the tip layer was found. The cast fails with ClassCastException if the
      // root is not a FrameLayout.
      return new ZmMmImTipsBinding((FrameLayout) rootView, tipLayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
