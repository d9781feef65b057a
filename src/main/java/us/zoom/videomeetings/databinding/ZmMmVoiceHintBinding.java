/*
 * Gives typed access to three child views of the zm_mm_voice_hint layout, whose root is a
 * LinearLayout: an ImageView, a ProgressBar and a TextView. inflate builds the tree and passes its
 * root to bind. bind finds each child by id and throws a NullPointerException naming the first id
 * it cannot find.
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

public final class ZmMmVoiceHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgVoiceRcdHint;

  @NonNull
  public final ProgressBar progressBarStartingRecording;

  @NonNull
  public final TextView txtRcdHintText;

  private ZmMmVoiceHintBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgVoiceRcdHint,
      @NonNull ProgressBar progressBarStartingRecording, @NonNull TextView txtRcdHintText) {
    this.rootView = rootView;
    this.imgVoiceRcdHint = imgVoiceRcdHint;
    this.progressBarStartingRecording = progressBarStartingRecording;
    this.txtRcdHintText = txtRcdHintText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmVoiceHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmVoiceHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params. If attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(AppResources.layout.zm_mm_voice_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmVoiceHintBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the error path below can report the missing view. Lookups
    // run in field order, and the first failure ends the search.
    int id;
    missingId: {
      id = AppResources.ViewIds.imgVoiceRcdHint;
      ImageView imgVoiceRcdHint = ViewBindings.findChildViewById(rootView, id);
      if (imgVoiceRcdHint == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBarStartingRecording;
      ProgressBar progressBarStartingRecording = ViewBindings.findChildViewById(rootView, id);
      if (progressBarStartingRecording == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtRcdHintText;
      TextView txtRcdHintText = ViewBindings.findChildViewById(rootView, id);
      if (txtRcdHintText == null) {
        break missingId;
      }

      // Reached only when all three views were found. rootView must be a LinearLayout, or this
      // cast throws ClassCastException.
      return new ZmMmVoiceHintBinding((LinearLayout) rootView, imgVoiceRcdHint,
          progressBarStartingRecording, txtRcdHintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
