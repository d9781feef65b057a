/*
 * Binds the audio output dialog item layout to typed fields for a RelativeLayout, an icon, a
 * progress bar and a label under a LinearLayout root. inflate builds the view tree from the layout
 * and delegates to bind, which resolves the four children by ID in declaration order. bind
 * constructs the binding only if all four are found; otherwise it throws a NullPointerException
 * naming the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmItemDialogAudioOutputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout frLeft;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ZMCommonTextView txtLabel;

  @NonNull
  public static ZmItemDialogAudioOutputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmItemDialogAudioOutputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_item_dialog_audio_output, parent, false);
    if (attachToParent) {
      // Runs after inflation with attachToRoot false, so the returned binding still wraps the
      // inflated row rather than the parent. A true attachToParent therefore needs a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ZmItemDialogAudioOutputBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout frLeft, @NonNull ImageView imgIcon, @NonNull ProgressBar progressBar,
      @NonNull ZMCommonTextView txtLabel) {
    this.rootView = rootView;
    this.frLeft = frLeft;
    this.imgIcon = imgIcon;
    this.progressBar = progressBar;
    this.txtLabel = txtLabel;
  }

  @NonNull
  public static ZmItemDialogAudioOutputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The layout ID is fr_left, while the field holding the view is named frLeft.
      id = AppResources.ViewIds.fr_left;
      RelativeLayout frLeft = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (frLeft == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgIcon;
      ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtLabel;
      ZMCommonTextView txtLabel = (ZMCommonTextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout and throws
      // ClassCastException otherwise.
      return new ZmItemDialogAudioOutputBinding((LinearLayout) rootView, frLeft, imgIcon,
          progressBar, txtLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
