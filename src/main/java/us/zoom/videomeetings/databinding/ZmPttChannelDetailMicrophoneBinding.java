/*
 * Binds the zm_ptt_channel_detail_microphone layout, holding its root constraint layout and five
 * required children. inflate inflates the layout and hands the root to bind, which returns an
 * instance only when every child is present, so callers get non-null fields or an exception naming
 * the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmPttChannelDetailMicrophoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bkg1 and bkg2 are typed as plain View, so their lookups accept any view class, while the typed
   * fields fail with ClassCastException on a mismatched class.
   */
  @NonNull
  public final View bkg1;

  @NonNull
  public final View bkg2;

  @NonNull
  public final AppCompatImageView micButton;

  @NonNull
  public final FrameLayout micButtonLayout;

  @NonNull
  public final TextView micTxt;

  /**
   * Private; bind is the only caller and passes only views it has checked for null.
   */
  private ZmPttChannelDetailMicrophoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bkg1, @NonNull View bkg2, @NonNull AppCompatImageView micButton,
      @NonNull FrameLayout micButtonLayout, @NonNull TextView micTxt) {
    this.rootView = rootView;
    this.bkg1 = bkg1;
    this.bkg2 = bkg2;
    this.micButton = micButton;
    this.micButtonLayout = micButtonLayout;
    this.micTxt = micTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPttChannelDetailMicrophoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPttChannelDetailMicrophoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind needs; any
    // parent given only supplies layout params.
    View root = inflater.inflate(AppResources.layout.zm_ptt_channel_detail_microphone, parent, false);
    // Requires a non-null parent when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPttChannelDetailMicrophoneBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // Each break leaves id holding the ID that was not found, and the lookups after it are
    // skipped.
    missingId: {
      id = AppResources.ViewIds.bkg1;
      View bkg1 = ViewBindings.findChildViewById(rootView, id);
      if (bkg1 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.bkg2;
      View bkg2 = ViewBindings.findChildViewById(rootView, id);
      if (bkg2 == null) {
        break missingId;
      }

      id = AppResources.ViewIds.micButton;
      AppCompatImageView micButton = ViewBindings.findChildViewById(rootView, id);
      if (micButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.micButtonLayout;
      FrameLayout micButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (micButtonLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.micTxt;
      TextView micTxt = ViewBindings.findChildViewById(rootView, id);
      if (micTxt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ZmPttChannelDetailMicrophoneBinding((ConstraintLayout) rootView, bkg1, bkg2,
          micButton, micButtonLayout, micTxt);
    }
    // Example: if micTxt is absent, the first four lookups pass, id is micTxt's ID, and the
    // message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
