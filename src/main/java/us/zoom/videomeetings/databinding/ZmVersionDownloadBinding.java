/*
 * Binds a layout with a LinearLayout root to its single progress bar, downPre. The inflate methods
 * create the layout and call bind, which throws a NullPointerException naming the id if the
 * progress bar is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmVersionDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar downPre;

  @NonNull
  public static ZmVersionDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout params unresolved and the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmVersionDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_version_download, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmVersionDownloadBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar downPre) {
    this.rootView = rootView;
    this.downPre = downPre;
  }

  @NonNull
  public static ZmVersionDownloadBinding bind(@NonNull View rootView) {
    // With only one child to find, no labeled block is needed; the missing case is handled inline.
    int id = AppResources.ViewIds.down_pre;
    ProgressBar downPre = ViewBindings.findChildViewById(rootView, id);
    if (downPre == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ZmVersionDownloadBinding((LinearLayout) rootView, downPre);
  }
}
