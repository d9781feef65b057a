/*
 * Binds the zm_sip_pop_up layout, a FrameLayout root with one required TextView, tvMsg. inflate
 * delegates to bind, which throws NullPointerException naming the resource if tvMsg is absent.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSipPopUpBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvMsg;

  private ZmSipPopUpBinding(@NonNull FrameLayout rootView, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipPopUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. The root is inflated detached and then added
   * by hand, so bind receives the layout's own root.
   */
  @NonNull
  public static ZmSipPopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_sip_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipPopUpBinding bind(@NonNull View rootView) {
    // With a single view there is no labeled block; a missing tvMsg throws right away.
    int id = AppResources.ViewIds.tvMsg;
    TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
    if (tvMsg == null) {
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new ZmSipPopUpBinding((FrameLayout) rootView, tvMsg);
  }
}
