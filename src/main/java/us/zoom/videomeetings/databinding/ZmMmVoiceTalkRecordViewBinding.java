/*
 * Binds the zm_mm_voice_talk_record_view layout by inflating its views directly into a parent the
 * caller provides. It then locates four views beneath that parent: a TextView, an ImageButton, a
 * ProgressBar and a VoiceTalkRecordProgressBar. The parent becomes the binding root, so the same
 * ViewGroup is both the container the caller owns and the value getRoot returns.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.VoiceTalkRecordProgressBar;

public final class ZmMmVoiceTalkRecordViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView chronometer;

  @NonNull
  public final ImageButton playImg;

  @NonNull
  public final ProgressBar playProgressBar;

  @NonNull
  public final VoiceTalkRecordProgressBar processBar;

  private ZmMmVoiceTalkRecordViewBinding(@NonNull View rootView, @NonNull TextView chronometer,
      @NonNull ImageButton playImg, @NonNull ProgressBar playProgressBar,
      @NonNull VoiceTalkRecordProgressBar processBar) {
    this.rootView = rootView;
    this.chronometer = chronometer;
    this.playImg = playImg;
    this.playProgressBar = playProgressBar;
    this.processBar = processBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmVoiceTalkRecordViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Runs before inflating, so a null parent fails with the message parent before any view is
    // created.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate overload attaches the layout's views to parent, and
    // binding parent afterwards finds them among its descendants.
    inflater.inflate(AppResources.layout.zm_mm_voice_talk_record_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ZmMmVoiceTalkRecordViewBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup. A break sends control past the return with id naming the
    // first absent view, checked in the order chronometer, play_img, play_progress_bar,
    // processBar.
    int id;
    missingId: {
      id = AppResources.ViewIds.chronometer;
      TextView chronometer = ViewBindings.findChildViewById(rootView, id);
      if (chronometer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_img;
      ImageButton playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.play_progress_bar;
      ProgressBar playProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (playProgressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.processBar;
      VoiceTalkRecordProgressBar processBar = ViewBindings.findChildViewById(rootView, id);
      if (processBar == null) {
        break missingId;
      }

      // No cast is needed because the root field is a plain View, so any parent that contains all
      // four views can be bound.
      return new ZmMmVoiceTalkRecordViewBinding(rootView, chronometer, playImg, playProgressBar,
          processBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
