/*
 * Binds a personal-note layout with a LinearLayout root holding an ImageFilterButton and an
 * emoji-capable text view for the note. Both inflate overloads pass the inflated root to bind.
 * bind looks up the two children and either builds the binding or throws naming the first id it
 * could not find.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.emoji.CommonEmojiTextView;

public final class LayoutImPersonalNoteViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterButton btnMore;

  @NonNull
  public final CommonEmojiTextView tvPersonalNote;

  private LayoutImPersonalNoteViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterButton btnMore, @NonNull CommonEmojiTextView tvPersonalNote) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.tvPersonalNote = tvPersonalNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutImPersonalNoteViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the note view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutImPersonalNoteViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; the view is added below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.layout_im_personal_note_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutImPersonalNoteViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id so its resource name can be reported.
    int id;
    missingId: {
      // The button is checked first, so if both views are absent the message names btn_more.
      id = AppResources.ViewIds.btn_more;
      ImageFilterButton btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = AppResources.ViewIds.tv_personalNote;
      CommonEmojiTextView tvPersonalNote = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalNote == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutImPersonalNoteViewBinding((LinearLayout) rootView, btnMore, tvPersonalNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
