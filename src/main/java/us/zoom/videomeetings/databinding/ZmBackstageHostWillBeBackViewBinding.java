/*
 * Wraps the zm_backstage_host_will_be_back_view layout, exposing its root as constraintContent
 * together with a LinearLayout and two notice views. inflate creates the tree and delegates to
 * bind. bind requires all three children and throws a NullPointerException naming the first one
 * that is missing. Because the root is kept as a plain View and never cast, any root type is
 * accepted.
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

import us.zoom.videomeetings.AppResources;

public final class ZmBackstageHostWillBeBackViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * This is the same object as rootView; bind passes the root for both constructor arguments.
   */
  @NonNull
  public final View constraintContent;

  @NonNull
  public final LinearLayout dynamicLL;

  @NonNull
  public final View tvNotice;

  @NonNull
  public final View tvNoticePip;

  private ZmBackstageHostWillBeBackViewBinding(@NonNull View rootView,
      @NonNull View constraintContent, @NonNull LinearLayout dynamicLL, @NonNull View tvNotice,
      @NonNull View tvNoticePip) {
    this.rootView = rootView;
    this.constraintContent = constraintContent;
    this.dynamicLL = dynamicLL;
    this.tvNotice = tvNotice;
    this.tvNoticePip = tvNoticePip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmBackstageHostWillBeBackViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmBackstageHostWillBeBackViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the call returns the layout root, not parent. If
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(AppResources.layout.zm_backstage_host_will_be_back_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmBackstageHostWillBeBackViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.ViewIds.dynamicLL;
      LinearLayout dynamicLL = ViewBindings.findChildViewById(rootView, id);
      if (dynamicLL == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tvNotice;
      View tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      // This lookup runs last, so when tvNoticePip is missing, id names it in the exception
      // message.
      id = AppResources.ViewIds.tvNoticePip;
      View tvNoticePip = ViewBindings.findChildViewById(rootView, id);
      if (tvNoticePip == null) {
        break missingId;
      }

      // The root is passed twice because findChildViewById never matches the root itself, so
      // constraintContent cannot be obtained by lookup.
      return new ZmBackstageHostWillBeBackViewBinding(rootView, rootView, dynamicLL, tvNotice,
          tvNoticePip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
