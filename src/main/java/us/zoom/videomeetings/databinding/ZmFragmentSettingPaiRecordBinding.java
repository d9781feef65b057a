/*
 * Wraps the recording-settings layout so callers get typed, final references to its root
 * LinearLayout and four required children. Both inflate overloads end in bind, which resolves each
 * child by id once. A layout missing any of the four fails at bind time instead of at first use.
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

import com.belrozo.videobox.view.RoundedPrismLinearLayout;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentSettingPaiRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMPrismButton btnRecording;

  @NonNull
  public final RoundedPrismLinearLayout catAudioProfile;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  private ZmFragmentSettingPaiRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ZMPrismButton btnRecording, @NonNull RoundedPrismLinearLayout catAudioProfile,
      @NonNull ProgressBar progressBar, @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.btnRecording = btnRecording;
    this.catAudioProfile = catAudioProfile;
    this.progressBar = progressBar;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentSettingPaiRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentSettingPaiRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params built for it. attachToRoot stays
    // false, so inflate returns the layout's own root and attaching happens below.
    View root = inflater.inflate(AppResources.layout.zm_fragment_setting_pai_record, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentSettingPaiRecordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each break leaves id holding the id just tried. If btnRecording is found but catAudioProfile
    // is not, the message names catAudioProfile, and progressBar and topBar are never looked up.
    missingId: {
      id = AppResources.ViewIds.btnRecording;
      ZMPrismButton btnRecording = ViewBindings.findChildViewById(rootView, id);
      if (btnRecording == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catAudioProfile;
      RoundedPrismLinearLayout catAudioProfile = ViewBindings.findChildViewById(rootView, id);
      if (catAudioProfile == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // This assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ZmFragmentSettingPaiRecordBinding((LinearLayout) rootView, btnRecording,
          catAudioProfile, progressBar, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
