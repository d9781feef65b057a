/*
 * Gives typed references to the views of the voice-recorder start screen: a button, an image, two
 * text views and a nested container. inflate builds the layout and delegates to bind. bind
 * requires all five children by id and returns a binding, or throws naming the first child it
 * could not find. The binding stores references only and holds no other state.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentStartVoiceRecorderBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot and cast to ConstraintLayout in bind once all children
   * are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ZMPrismButton continueBtn;

  /**
   * A ConstraintLayout found by id, separate from rootView. findChildViewById searches only below
   * the root, so this id has to sit on a descendant, not on the root itself.
   */
  @NonNull
  public final ConstraintLayout top;

  @NonNull
  public final TextView vrContent;

  @NonNull
  public final ZMPrismImageView vrImage;

  @NonNull
  public final TextView vrTitle;

  private ZmFragmentStartVoiceRecorderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ZMPrismButton continueBtn, @NonNull ConstraintLayout top,
      @NonNull TextView vrContent, @NonNull ZMPrismImageView vrImage, @NonNull TextView vrTitle) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.top = top;
    this.vrContent = vrContent;
    this.vrImage = vrImage;
    this.vrTitle = vrTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentStartVoiceRecorderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentStartVoiceRecorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params without adding
    // it. addView below then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.zm_fragment_start_voice_recorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentStartVoiceRecorderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.continueBtn;
      ZMPrismButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = AppResources.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = AppResources.id.vrContent;
      TextView vrContent = ViewBindings.findChildViewById(rootView, id);
      if (vrContent == null) {
        break missingId;
      }

      id = AppResources.id.vrImage;
      ZMPrismImageView vrImage = ViewBindings.findChildViewById(rootView, id);
      if (vrImage == null) {
        break missingId;
      }

      id = AppResources.id.vrTitle;
      TextView vrTitle = ViewBindings.findChildViewById(rootView, id);
      if (vrTitle == null) {
        break missingId;
      }

      return new ZmFragmentStartVoiceRecorderBinding((ConstraintLayout) rootView, continueBtn, top,
          vrContent, vrImage, vrTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
