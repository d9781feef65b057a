/*
 * Binds a transcript cell layout: a LinearLayout root with three text views, content, name and
 * time, plus a LinearLayout named title. inflate builds the tree and bind finds each child by id.
 * Callers get the views as public final fields, and bind throws a NullPointerException naming the
 * first view it cannot find.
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

public final class ZmPbxRecordingTranscriptCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  /**
   * Typed as LinearLayout, so the view declared under the title id must be a LinearLayout or
   * subclass, or bind's assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout title;

  /**
   * Private. Only bind builds instances, after checking all four children.
   */
  private ZmPbxRecordingTranscriptCellBinding(@NonNull LinearLayout rootView,
      @NonNull TextView content, @NonNull TextView name, @NonNull TextView time,
      @NonNull LinearLayout title) {
    this.rootView = rootView;
    this.content = content;
    this.name = name;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxRecordingTranscriptCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxRecordingTranscriptCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout parameters. When attachToParent is true, parent must be
    // non-null for the addView below.
    View root = inflater.inflate(AppResources.layout.zm_pbx_recording_transcript_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmPbxRecordingTranscriptCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checks run in field order, content then name, time and title. That order decides which id
      // the exception reports when several are absent.
      id = AppResources.ViewIds.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = AppResources.ViewIds.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = AppResources.ViewIds.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = AppResources.ViewIds.title;
      LinearLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new ZmPbxRecordingTranscriptCellBinding((LinearLayout) rootView, content, name, time,
          title);
    }
    // id holds the id that failed the lookup, since every later assignment is skipped by the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
