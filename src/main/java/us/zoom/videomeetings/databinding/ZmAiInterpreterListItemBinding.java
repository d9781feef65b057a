/*
 * Binds one row of a language list: a text view for the language name and an image view shown for
 * the selected row, inside a ZMPrismLinearLayout root. Both inflate overloads inflate the layout
 * and pass the root to bind. bind finds the two views by id and returns a binding only when both
 * exist; otherwise it throws with the missing view's resource name. getRoot returns the row's root
 * view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmAiInterpreterListItemBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismTextView zmAiInterpreterLanguageName;

  @NonNull
  public final ZMPrismImageView zmAiInterpreterListSelected;

  private ZmAiInterpreterListItemBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismTextView zmAiInterpreterLanguageName,
      @NonNull ZMPrismImageView zmAiInterpreterListSelected) {
    this.rootView = rootView;
    this.zmAiInterpreterLanguageName = zmAiInterpreterLanguageName;
    this.zmAiInterpreterListSelected = zmAiInterpreterListSelected;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAiInterpreterListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAiInterpreterListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the row's own root; when attachToParent is true,
    // parent must be non-null for the addView call that follows.
    View root = inflater.inflate(AppResources.layout.zm_ai_interpreter_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAiInterpreterListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view; the language
    // name is checked first, so if both views are absent, only it is reported.
    missingId: {
      id = AppResources.ViewIds.zm_ai_interpreter_language_name;
      ZMPrismTextView zmAiInterpreterLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (zmAiInterpreterLanguageName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_ai_interpreter_list_selected;
      ZMPrismImageView zmAiInterpreterListSelected = ViewBindings.findChildViewById(rootView, id);
      if (zmAiInterpreterListSelected == null) {
        break missingId;
      }

      // Runs only when both lookups succeeded; the root must be a ZMPrismLinearLayout, or the cast
      // throws ClassCastException.
      return new ZmAiInterpreterListItemBinding((ZMPrismLinearLayout) rootView,
          zmAiInterpreterLanguageName, zmAiInterpreterListSelected);
    }
    // Turns the kept id into its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
