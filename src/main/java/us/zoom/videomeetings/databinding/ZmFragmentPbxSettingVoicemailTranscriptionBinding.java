/*
 * Binds the voicemail transcription settings layout to typed fields for its language radio group
 * and top bar. Both inflate overloads end in bind. bind checks the two ids in order and either
 * throws with the first missing one's resource name or wraps the root, cast to LinearLayout,
 * together with both views. It uses the same id names, rgLanguages and topBar, as the
 * translation-language binding, but resolves them under its own layout's root.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxSettingVoicemailTranscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioGroup rgLanguages;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  private ZmFragmentPbxSettingVoicemailTranscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull RadioGroup rgLanguages, @NonNull ZMPrismDefaultTopBar topBar) {
    this.rootView = rootView;
    this.rgLanguages = rgLanguages;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxSettingVoicemailTranscriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxSettingVoicemailTranscriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is consulted only for layout params here. Attaching happens on the next line,
    // which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_setting_voicemail_transcription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxSettingVoicemailTranscriptionBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this block to the throw, so the constructor runs only with
    // both views present.
    missingId: {
      id = AppResources.ViewIds.rgLanguages;
      RadioGroup rgLanguages = ViewBindings.findChildViewById(rootView, id);
      if (rgLanguages == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when both lookups returned a view. A root that is not a LinearLayout fails
      // the cast with a ClassCastException.
      return new ZmFragmentPbxSettingVoicemailTranscriptionBinding((LinearLayout) rootView, rgLanguages,
          topBar);
    }
    // For example, if topBar is absent, id still equals AppResources.ViewIds.topBar, and its full
    // resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
