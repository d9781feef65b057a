/*
 * Binds a label layout whose LinearLayout root holds a Lottie animation, five ImageViews, an inner
 * LinearLayout and three ZMCommonTextViews. bind resolves all ten children in a fixed order and
 * fails on the first one absent, so any layout variant must contain every ID to bind at all.
 * ZmLayoutVideoUnitBottomBinding reaches this class through bind on its included label view, while
 * the inflate overloads serve standalone use.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmLayoutVideoUnitLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animAudioConnectStatus;

  @NonNull
  public final ImageView imgAudio;

  @NonNull
  public final ImageView imgAudioConnectStatus;

  @NonNull
  public final ImageView imgNetwork;

  @NonNull
  public final ImageView imgPin;

  @NonNull
  public final ImageView imgSpotlight;

  @NonNull
  public final LinearLayout smartNameTagCountStatus;

  @NonNull
  public final ZMCommonTextView sntCountText;

  @NonNull
  public final ZMCommonTextView txtAudioConnectStatus;

  @NonNull
  public final ZMCommonTextView txtName;

  /**
   * Called only from bind, after every argument has been found non-null.
   */
  private ZmLayoutVideoUnitLabelBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animAudioConnectStatus, @NonNull ImageView imgAudio,
      @NonNull ImageView imgAudioConnectStatus, @NonNull ImageView imgNetwork,
      @NonNull ImageView imgPin, @NonNull ImageView imgSpotlight,
      @NonNull LinearLayout smartNameTagCountStatus, @NonNull ZMCommonTextView sntCountText,
      @NonNull ZMCommonTextView txtAudioConnectStatus, @NonNull ZMCommonTextView txtName) {
    this.rootView = rootView;
    this.animAudioConnectStatus = animAudioConnectStatus;
    this.imgAudio = imgAudio;
    this.imgAudioConnectStatus = imgAudioConnectStatus;
    this.imgNetwork = imgNetwork;
    this.imgPin = imgPin;
    this.imgSpotlight = imgSpotlight;
    this.smartNameTagCountStatus = smartNameTagCountStatus;
    this.sntCountText = sntCountText;
    this.txtAudioConnectStatus = txtAudioConnectStatus;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmLayoutVideoUnitLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, because
    // there is no parent to create them from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmLayoutVideoUnitLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach the view. Attaching happens below and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_layout_video_unit_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmLayoutVideoUnitLabelBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, so breaking out leaves the ID of the first view not found. For
    // example, if imgNetwork alone is absent, the animation and the first two images are found, id
    // becomes imgNetwork, and the message ends in id/imgNetwork.
    missingId: {
      id = AppResources.ViewIds.animAudioConnectStatus;
      // findChildViewById is generic and infers the target type, so a view with this ID but of
      // another class fails with ClassCastException, not with the missing-view error. It searches
      // below rootView, never rootView itself.
      LottieAnimationView animAudioConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (animAudioConnectStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgAudio;
      ImageView imgAudio = ViewBindings.findChildViewById(rootView, id);
      if (imgAudio == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgAudioConnectStatus;
      ImageView imgAudioConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgAudioConnectStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgNetwork;
      ImageView imgNetwork = ViewBindings.findChildViewById(rootView, id);
      if (imgNetwork == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgPin;
      ImageView imgPin = ViewBindings.findChildViewById(rootView, id);
      if (imgPin == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgSpotlight;
      ImageView imgSpotlight = ViewBindings.findChildViewById(rootView, id);
      if (imgSpotlight == null) {
        break missingId;
      }

      id = AppResources.ViewIds.smartNameTagCountStatus;
      LinearLayout smartNameTagCountStatus = ViewBindings.findChildViewById(rootView, id);
      if (smartNameTagCountStatus == null) {
        break missingId;
      }

      // The resource entry is snt_count_text while the field is sntCountText. An error for this
      // view shows the resource spelling.
      id = AppResources.ViewIds.snt_count_text;
      ZMCommonTextView sntCountText = ViewBindings.findChildViewById(rootView, id);
      if (sntCountText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAudioConnectStatus;
      ZMCommonTextView txtAudioConnectStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtAudioConnectStatus == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtName;
      ZMCommonTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws after all ten lookups have succeeded.
      return new ZmLayoutVideoUnitLabelBinding((LinearLayout) rootView, animAudioConnectStatus, imgAudio, imgAudioConnectStatus, imgNetwork, imgPin, imgSpotlight, smartNameTagCountStatus, sntCountText, txtAudioConnectStatus, txtName);
    }
    // Reached only through a break. id then holds a real ID, so getResourceName can resolve it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
