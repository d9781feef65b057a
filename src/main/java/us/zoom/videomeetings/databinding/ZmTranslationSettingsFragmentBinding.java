/*
 * Binds the translation settings screen, a LinearLayout root with a title bar, close and save
 * controls, speaking- and translation-language option rows, and their hint and current-value
 * texts. inflate creates the tree and hands it to bind. bind resolves twelve required children by
 * id in the same order as the constructor's parameters, throws for the first one absent, and
 * otherwise builds an instance. Every field is public, final and set only by the private
 * constructor. Callers therefore read the views directly and cannot swap them out.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmTranslationSettingsFragmentBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout; a root of another type throws
   * ClassCastException once all twelve lookups have succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as ZMCommonTextView, so the close control is a text view in this layout, not a Button.
   */
  @NonNull
  public final ZMCommonTextView btnClose;

  @NonNull
  public final ZMCommonTextView btnSave;

  @NonNull
  public final ZMCommonTextView captionLangHint;

  /**
   * One of two LinearLayout rows; the other, optionTranslateLanguage, uses the same type. A view
   * of another type under either id fails at the assignment in bind rather than being reported
   * missing.
   */
  @NonNull
  public final LinearLayout optionSpeakingLanguage;

  @NonNull
  public final LinearLayout optionTranslateLanguage;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ZMCommonTextView translationLangHint;

  @NonNull
  public final ZMCommonTextView txtCurrentSpeakingLanguage;

  @NonNull
  public final ZMCommonTextView txtCurrentTranslationLanguage;

  @NonNull
  public final TextView txtSpeakingLanguage;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public final TextView txtTranslationLanguage;

  /**
   * Private, so instances come only from bind, after every argument has passed its null check.
   */
  private ZmTranslationSettingsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCommonTextView btnClose, @NonNull ZMCommonTextView btnSave,
      @NonNull ZMCommonTextView captionLangHint, @NonNull LinearLayout optionSpeakingLanguage,
      @NonNull LinearLayout optionTranslateLanguage, @NonNull ConstraintLayout titleBar,
      @NonNull ZMCommonTextView translationLangHint,
      @NonNull ZMCommonTextView txtCurrentSpeakingLanguage,
      @NonNull ZMCommonTextView txtCurrentTranslationLanguage,
      @NonNull TextView txtSpeakingLanguage, @NonNull ZMCommonTextView txtTitle,
      @NonNull TextView txtTranslationLanguage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSave = btnSave;
    this.captionLangHint = captionLangHint;
    this.optionSpeakingLanguage = optionSpeakingLanguage;
    this.optionTranslateLanguage = optionTranslateLanguage;
    this.titleBar = titleBar;
    this.translationLangHint = translationLangHint;
    this.txtCurrentSpeakingLanguage = txtCurrentSpeakingLanguage;
    this.txtCurrentTranslationLanguage = txtCurrentTranslationLanguage;
    this.txtSpeakingLanguage = txtSpeakingLanguage;
    this.txtTitle = txtTitle;
    this.txtTranslationLanguage = txtTranslationLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmTranslationSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent layout params; the caller must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmTranslationSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. The view returned is the layout root, which is what
    // bind expects to receive.
    View root = inflater.inflate(AppResources.layout.zm_translation_settings_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmTranslationSettingsFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // Lookups run from btnClose to txtTranslationLanguage. When several children are missing, the
    // exception names only the earliest one in that sequence, for example btnSave ahead of
    // titleBar.
    missingId: {
      id = AppResources.ViewIds.btnClose;
      ZMCommonTextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnSave;
      ZMCommonTextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = AppResources.ViewIds.captionLangHint;
      ZMCommonTextView captionLangHint = ViewBindings.findChildViewById(rootView, id);
      if (captionLangHint == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionSpeakingLanguage;
      LinearLayout optionSpeakingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (optionSpeakingLanguage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionTranslateLanguage;
      LinearLayout optionTranslateLanguage = ViewBindings.findChildViewById(rootView, id);
      if (optionTranslateLanguage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.titleBar;
      // Expects a ConstraintLayout. A view of another type under titleBar makes this assignment
      // throw ClassCastException before the null check.
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.translationLangHint;
      ZMCommonTextView translationLangHint = ViewBindings.findChildViewById(rootView, id);
      if (translationLangHint == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCurrentSpeakingLanguage;
      ZMCommonTextView txtCurrentSpeakingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentSpeakingLanguage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCurrentTranslationLanguage;
      ZMCommonTextView txtCurrentTranslationLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentTranslationLanguage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSpeakingLanguage;
      TextView txtSpeakingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeakingLanguage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTranslationLanguage;
      TextView txtTranslationLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtTranslationLanguage == null) {
        break missingId;
      }

      // Reached only after all twelve lookups return non-null, so the new binding never holds a
      // null field.
      return new ZmTranslationSettingsFragmentBinding((LinearLayout) rootView, btnClose, btnSave,
          captionLangHint, optionSpeakingLanguage, optionTranslateLanguage, titleBar,
          translationLangHint, txtCurrentSpeakingLanguage, txtCurrentTranslationLanguage,
          txtSpeakingLanguage, txtTitle, txtTranslationLanguage);
    }
    // Converts the last id tried into its resource name; an id with no name makes getResourceName
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
