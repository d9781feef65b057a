/*
 * Binds the zm_pbx_live_transcript_prompt_item layout, exposing its one TextView over a
 * ConstraintLayout root. inflate creates the view, and bind resolves the text by id. bind returns
 * the binding, or throws a NullPointerException with the resource name when the text is absent.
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

import us.zoom.videomeetings.AppResources;

public final class ZmPbxLiveTranscriptPromptItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public static ZmPbxLiveTranscriptPromptItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxLiveTranscriptPromptItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the item's root, not parent, is what reaches bind.
    View root = inflater.inflate(AppResources.layout.zm_pbx_live_transcript_prompt_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ZmPbxLiveTranscriptPromptItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvPrompt) {
    this.rootView = rootView;
    this.tvPrompt = tvPrompt;
  }

  @NonNull
  public static ZmPbxLiveTranscriptPromptItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource id is tv_prompt while the field is tvPrompt. A renamed id in the layout must
      // be matched here, or bind throws.
      id = AppResources.ViewIds.tv_prompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      // Reached only if tv_prompt was found. The root must be a ConstraintLayout for this cast to
      // succeed.
      return new ZmPbxLiveTranscriptPromptItemBinding((ConstraintLayout) rootView, tvPrompt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
