/*
 * Binds a layout whose root is a FrameLayout wrapping one CardView. inflate creates the tree and
 * passes it to bind, which finds the card by id and either returns a binding holding root and card
 * or throws a NullPointerException naming the id.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmClinicalNotesFloatingWindowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardview;

  private ZmClinicalNotesFloatingWindowBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cardview) {
    this.rootView = rootView;
    this.cardview = cardview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmClinicalNotesFloatingWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmClinicalNotesFloatingWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the root is attached by addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_clinical_notes_floating_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmClinicalNotesFloatingWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed; the card may be any descendant,
      // not only a direct child.
      return new ZmClinicalNotesFloatingWindowBinding((FrameLayout) rootView, cardview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
