/*
 * Binds the zm_other_setting_about_version layout: a LinearLayout root with
 * imgIndicatorNewVersion, progressBarCheckingUpdate and two text views, txtVersion and
 * txtVersionName. inflate produces the root and routes it through bind, which resolves the four
 * children by id in a fixed order. The first missing child stops the lookup and is reported by
 * name, so no instance is ever built with a null field.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmOtherSettingAboutVersionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgIndicatorNewVersion;

  @NonNull
  public final ProgressBar progressBarCheckingUpdate;

  @NonNull
  public final TextView txtVersion;

  @NonNull
  public final TextView txtVersionName;

  @NonNull
  public static ZmOtherSettingAboutVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmOtherSettingAboutVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so inflate returns the layout root; attaching happens through addView only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(
        AppResources.layout.zm_other_setting_about_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmOtherSettingAboutVersionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIndicatorNewVersion,
      @NonNull ProgressBar progressBarCheckingUpdate, @NonNull TextView txtVersion,
      @NonNull TextView txtVersionName) {
    this.rootView = rootView;
    this.imgIndicatorNewVersion = imgIndicatorNewVersion;
    this.progressBarCheckingUpdate = progressBarCheckingUpdate;
    this.txtVersion = txtVersion;
    this.txtVersionName = txtVersionName;
  }

  @NonNull
  public static ZmOtherSettingAboutVersionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each overwrites id first. If, say, the image and progress bar
    // are found but txtVersion is not, the break leaves id at txtVersion's id and the message
    // names that view, while txtVersionName is never looked up.
    missingId: {
      id = AppResources.ViewIds.imgIndicatorNewVersion;
      ImageView imgIndicatorNewVersion = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIndicatorNewVersion == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBarCheckingUpdate;
      ProgressBar progressBarCheckingUpdate = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarCheckingUpdate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtVersion;
      TextView txtVersion = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtVersionName;
      TextView txtVersionName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVersionName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; otherwise ClassCastException is thrown
      // even though all four children were found.
      return new ZmOtherSettingAboutVersionBinding((LinearLayout) rootView, imgIndicatorNewVersion,
          progressBarCheckingUpdate, txtVersion, txtVersionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
