/*
 * Wraps the reminders empty layout, whose root is a ConstraintLayout holding two text views. bind
 * takes the root itself as the container, looks up the two text views by id, and throws
 * NullPointerException naming the first one that is absent. Both inflate overloads funnel into
 * bind.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.text.ZMPrismTextView;

public final class ZmMmRemindersEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind uses the root itself as this container instead of searching
   * for it.
   */
  @NonNull
  public final ConstraintLayout noItemContainer;

  @NonNull
  public final ZMPrismTextView noItemTextView;

  @NonNull
  public final ZMPrismTextView noItemTextViewTitle;

  private ZmMmRemindersEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout noItemContainer, @NonNull ZMPrismTextView noItemTextView,
      @NonNull ZMPrismTextView noItemTextViewTitle) {
    this.rootView = rootView;
    this.noItemContainer = noItemContainer;
    this.noItemTextView = noItemTextView;
    this.noItemTextViewTitle = noItemTextViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmMmRemindersEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmMmRemindersEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(us.zoom.videomeetings.R.layout.zm_mm_reminders_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmMmRemindersEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before either id is checked.
      ConstraintLayout noItemContainer = (ConstraintLayout) rootView;

      id = us.zoom.videomeetings.R.id.noItemTextView;
      ZMPrismTextView noItemTextView = ViewBindings.findChildViewById(rootView, id);
      if (noItemTextView == null) {
        break missingId;
      }

      id = us.zoom.videomeetings.R.id.noItemTextViewTitle;
      ZMPrismTextView noItemTextViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (noItemTextViewTitle == null) {
        break missingId;
      }

      return new ZmMmRemindersEmptyBinding((ConstraintLayout) rootView, noItemContainer,
          noItemTextView, noItemTextViewTitle);
    }
    // Every break follows an assignment to id, so id is definitely assigned here and names
    // whichever text view was not found, for example one ending in id/noItemTextViewTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
