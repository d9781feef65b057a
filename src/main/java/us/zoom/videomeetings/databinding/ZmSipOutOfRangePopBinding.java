/*
 * Binds the zm_sip_out_of_range_pop layout, a LinearLayout root with tips and title TextViews, to
 * typed fields. inflate creates the view unattached, optionally adds it to the parent, then calls
 * bind. bind checks both children and throws, naming the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmSipOutOfRangePopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  private ZmSipOutOfRangePopBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTips,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmSipOutOfRangePopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmSipOutOfRangePopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; with true, inflate would
    // return the parent.
    View root = inflater.inflate(AppResources.layout.zm_sip_out_of_range_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmSipOutOfRangePopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_tips is checked before tv_title, so if both are absent, only tv_tips is named in the
      // exception.
      id = AppResources.ViewIds.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both children were found; the cast requires the root to be a LinearLayout.
      return new ZmSipOutOfRangePopBinding((LinearLayout) rootView, tvTips, tvTitle);
    }
    // getResourceName maps the failed int ID back to its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
