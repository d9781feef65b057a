/*
 * Binds the translation-language item, whose root is a ConstraintLayout holding a selection image
 * and a text view. inflate builds the tree and passes it to bind, which looks up the two children
 * by id and throws for the first one missing. The languageLayout field is the root itself, not a
 * separate child.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

public final class ZmTranslationLanguageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, so using languageLayout is the same as using getRoot().
   */
  @NonNull
  public final ConstraintLayout languageLayout;

  @NonNull
  public final ImageView selectedLanguage;

  @NonNull
  public final TextView translationText;

  private ZmTranslationLanguageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout languageLayout, @NonNull ImageView selectedLanguage,
      @NonNull TextView translationText) {
    this.rootView = rootView;
    this.languageLayout = languageLayout;
    this.selectedLanguage = selectedLanguage;
    this.translationText = translationText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmTranslationLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTranslationLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent; attaching happens below, and a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.zm_translation_language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmTranslationLanguageItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // The cast is done before any id lookup, so a non-ConstraintLayout root throws
      // ClassCastException before either child is checked.
      ConstraintLayout languageLayout = (ConstraintLayout) rootView;

      id = AppResources.ViewIds.selected_language;
      ImageView selectedLanguage = ViewBindings.findChildViewById(rootView, id);
      if (selectedLanguage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.translation_text;
      TextView translationText = ViewBindings.findChildViewById(rootView, id);
      if (translationText == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so both fields hold the same reference.
      return new ZmTranslationLanguageItemBinding((ConstraintLayout) rootView, languageLayout,
          selectedLanguage, translationText);
    }
    // id is assigned before every break, so this name is always the child whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
