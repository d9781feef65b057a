/*
 * Gives typed, non-null access to the 28 named views of the zm_captions_setting_fragment layout,
 * whose root is a ZMPrismLinearLayout. inflate loads the layout and passes its root to bind, which
 * can also be used on a root inflated elsewhere. bind searches for the views one at a time, in the
 * same order as the fields, and builds the object only when every search succeeds. The first
 * failed search stops the rest and is reported as a NullPointerException carrying that view's
 * resource name. Nothing here reads or changes view state; callers work on the public fields
 * directly.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.videomeetings.AppResources;

@SuppressWarnings("CheckResult")
public final class ZmCaptionsSettingFragmentBinding implements ViewBinding {
  /**
   * Held as the layout root and returned by getRoot; it is the same view that every lookup in bind
   * searched under.
   */
  @NonNull
  private final ZMPrismLinearLayout rootView;

  /**
   * Looked up first in bind, so if it is absent the exception names it, whatever else is missing.
   */
  @NonNull
  public final ZMCheckedTextView OriginalAndTranslatedChx;

  @NonNull
  public final TextView OriginalAndTranslatedTxt;

  /**
   * Uses the same AppResources.ViewIds.btnClose id as the display fragment binding. Each bind
   * searches only under the root it is given, so the two lookups stay separate.
   */
  @NonNull
  public final ImageButton btnClose;

  /**
   * Typed as ZMPrismLinearLayout, the same class as the root. The seven option fields and two
   * other panels besides this one share that type.
   */
  @NonNull
  public final ZMPrismLinearLayout captionLanguagePanel;

  /**
   * Its name and the id constant bind uses, AppResources.ViewIds.captionlanguageArrow, are both
   * spelled with a lowercase l. It is the only ImageView field.
   */
  @NonNull
  public final ImageView captionlanguageArrow;

  @NonNull
  public final ZMPrismLinearLayout optionCaptionLanguage;

  @NonNull
  public final ZMPrismLinearLayout optionHostControlCaptionSetting;

  @NonNull
  public final ZMPrismLinearLayout optionOriginalAndTranslated;

  @NonNull
  public final ZMPrismLinearLayout optionSimuliveLanguage;

  @NonNull
  public final ZMPrismLinearLayout optionSpeakingLanguage;

  @NonNull
  public final ZMPrismLinearLayout optionTranslation;

  @NonNull
  public final ZMPrismLinearLayout optionViewFullTranslation;

  /**
   * saveBtn is a ZMCommonTextView, the same type as txtTitle, unlike btnClose, which is an
   * ImageButton.
   */
  @NonNull
  public final ZMCommonTextView saveBtn;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final ZMCheckedTextView translationChx;

  @NonNull
  public final ZMPrismLinearLayout translationOptionPanel;

  @NonNull
  public final TextView translationTxt;

  @NonNull
  public final TextView txtCaptionLanguage;

  @NonNull
  public final TextView txtCaptionLanguageDes;

  @NonNull
  public final ZMCommonTextView txtCurrentCaptionLanguage;

  @NonNull
  public final ZMCommonTextView txtCurrentSimuliveLanguage;

  @NonNull
  public final ZMCommonTextView txtCurrentSpeakingLanguage;

  @NonNull
  public final TextView txtSimuliveLanguage;

  @NonNull
  public final TextView txtSpeakingLanguage;

  @NonNull
  public final TextView txtSpeakingLanguageDes;

  /**
   * Despite the txt prefix, this field is a ZMPrismLinearLayout container, so it cannot be used as
   * a TextView.
   */
  @NonNull
  public final ZMPrismLinearLayout txtSpeakingLanguageDesPanel;

  @NonNull
  public final ZMCommonTextView txtTitle;

  @NonNull
  public final TextView txtViewFullTranslation;

  /**
   * Parameters follow the field order. A call that swaps two arguments of the same type, such as
   * two TextViews, still compiles, so keep bind's argument list aligned with this signature.
   */
  private ZmCaptionsSettingFragmentBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMCheckedTextView OriginalAndTranslatedChx,
      @NonNull TextView OriginalAndTranslatedTxt, @NonNull ImageButton btnClose,
      @NonNull ZMPrismLinearLayout captionLanguagePanel, @NonNull ImageView captionlanguageArrow,
      @NonNull ZMPrismLinearLayout optionCaptionLanguage,
      @NonNull ZMPrismLinearLayout optionHostControlCaptionSetting,
      @NonNull ZMPrismLinearLayout optionOriginalAndTranslated,
      @NonNull ZMPrismLinearLayout optionSimuliveLanguage,
      @NonNull ZMPrismLinearLayout optionSpeakingLanguage,
      @NonNull ZMPrismLinearLayout optionTranslation,
      @NonNull ZMPrismLinearLayout optionViewFullTranslation, @NonNull ZMCommonTextView saveBtn,
      @NonNull ConstraintLayout titleBar, @NonNull ZMCheckedTextView translationChx,
      @NonNull ZMPrismLinearLayout translationOptionPanel, @NonNull TextView translationTxt,
      @NonNull TextView txtCaptionLanguage, @NonNull TextView txtCaptionLanguageDes,
      @NonNull ZMCommonTextView txtCurrentCaptionLanguage,
      @NonNull ZMCommonTextView txtCurrentSimuliveLanguage,
      @NonNull ZMCommonTextView txtCurrentSpeakingLanguage,
      @NonNull TextView txtSimuliveLanguage, @NonNull TextView txtSpeakingLanguage,
      @NonNull TextView txtSpeakingLanguageDes,
      @NonNull ZMPrismLinearLayout txtSpeakingLanguageDesPanel, @NonNull ZMCommonTextView txtTitle,
      @NonNull TextView txtViewFullTranslation) {
    // Each assignment copies one reference; no view is created, inflated or changed here.
    this.rootView = rootView;
    this.OriginalAndTranslatedChx = OriginalAndTranslatedChx;
    this.OriginalAndTranslatedTxt = OriginalAndTranslatedTxt;
    this.btnClose = btnClose;
    this.captionLanguagePanel = captionLanguagePanel;
    this.captionlanguageArrow = captionlanguageArrow;
    this.optionCaptionLanguage = optionCaptionLanguage;
    this.optionHostControlCaptionSetting = optionHostControlCaptionSetting;
    this.optionOriginalAndTranslated = optionOriginalAndTranslated;
    this.optionSimuliveLanguage = optionSimuliveLanguage;
    this.optionSpeakingLanguage = optionSpeakingLanguage;
    this.optionTranslation = optionTranslation;
    this.optionViewFullTranslation = optionViewFullTranslation;
    this.saveBtn = saveBtn;
    this.titleBar = titleBar;
    this.translationChx = translationChx;
    this.translationOptionPanel = translationOptionPanel;
    this.translationTxt = translationTxt;
    this.txtCaptionLanguage = txtCaptionLanguage;
    this.txtCaptionLanguageDes = txtCaptionLanguageDes;
    this.txtCurrentCaptionLanguage = txtCurrentCaptionLanguage;
    this.txtCurrentSimuliveLanguage = txtCurrentSimuliveLanguage;
    this.txtCurrentSpeakingLanguage = txtCurrentSpeakingLanguage;
    this.txtSimuliveLanguage = txtSimuliveLanguage;
    this.txtSpeakingLanguage = txtSpeakingLanguage;
    this.txtSpeakingLanguageDes = txtSpeakingLanguageDes;
    this.txtSpeakingLanguageDesPanel = txtSpeakingLanguageDesPanel;
    this.txtTitle = txtTitle;
    this.txtViewFullTranslation = txtViewFullTranslation;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmCaptionsSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until it is
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmCaptionsSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the call returns the layout root. With true it would
    // return parent, and bind would search and cast the wrong view.
    View root = inflater.inflate(AppResources.layout.zm_captions_setting_fragment, parent, false);
    // Attaching by hand after inflation needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmCaptionsSettingFragmentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its
    // resource name.
    int id;
    // The order of these lookups fixes which id is reported. If saveBtn and txtTitle are both
    // absent, id holds AppResources.ViewIds.saveBtn when the block is left, because saveBtn is
    // searched earlier.
    missingId: {
      // findChildViewById returns the type of the variable it is assigned to without a check. A
      // view with this id but another class therefore fails with ClassCastException rather than
      // with the missing-view error.
      id = AppResources.ViewIds.OriginalAndTranslatedChx;
      ZMCheckedTextView OriginalAndTranslatedChx = ViewBindings.findChildViewById(rootView, id);
      if (OriginalAndTranslatedChx == null) {
        break missingId;
      }

      id = AppResources.ViewIds.OriginalAndTranslatedTxt;
      TextView OriginalAndTranslatedTxt = ViewBindings.findChildViewById(rootView, id);
      if (OriginalAndTranslatedTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.captionLanguagePanel;
      ZMPrismLinearLayout captionLanguagePanel = ViewBindings.findChildViewById(rootView, id);
      if (captionLanguagePanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.captionlanguageArrow;
      ImageView captionlanguageArrow = ViewBindings.findChildViewById(rootView, id);
      if (captionlanguageArrow == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionCaptionLanguage;
      ZMPrismLinearLayout optionCaptionLanguage = ViewBindings.findChildViewById(rootView, id);
      if (optionCaptionLanguage == null) {
        break missingId;
      }

      // Every lookup follows the same three steps: set id, search, and break on null. A new view
      // needs all three, plus a field, a constructor parameter and an argument in the final call.
      id = AppResources.ViewIds.optionHostControlCaptionSetting;
      ZMPrismLinearLayout optionHostControlCaptionSetting = ViewBindings.findChildViewById(rootView, id);
      if (optionHostControlCaptionSetting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionOriginalAndTranslated;
      ZMPrismLinearLayout optionOriginalAndTranslated = ViewBindings.findChildViewById(rootView, id);
      if (optionOriginalAndTranslated == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionSimuliveLanguage;
      ZMPrismLinearLayout optionSimuliveLanguage = ViewBindings.findChildViewById(rootView, id);
      if (optionSimuliveLanguage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionSpeakingLanguage;
      ZMPrismLinearLayout optionSpeakingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (optionSpeakingLanguage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionTranslation;
      ZMPrismLinearLayout optionTranslation = ViewBindings.findChildViewById(rootView, id);
      if (optionTranslation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionViewFullTranslation;
      ZMPrismLinearLayout optionViewFullTranslation = ViewBindings.findChildViewById(rootView, id);
      if (optionViewFullTranslation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.saveBtn;
      ZMCommonTextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // Only the children of rootView are searched, so views with the same id elsewhere in the
      // window, such as another titleBar, are not picked up here.
      id = AppResources.ViewIds.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The second ZMCheckedTextView. Like OriginalAndTranslatedChx, it is looked up by its exact
      // id, so the two cannot be swapped even though their types match.
      id = AppResources.ViewIds.translationChx;
      ZMCheckedTextView translationChx = ViewBindings.findChildViewById(rootView, id);
      if (translationChx == null) {
        break missingId;
      }

      id = AppResources.ViewIds.translationOptionPanel;
      ZMPrismLinearLayout translationOptionPanel = ViewBindings.findChildViewById(rootView, id);
      if (translationOptionPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.translationTxt;
      TextView translationTxt = ViewBindings.findChildViewById(rootView, id);
      if (translationTxt == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCaptionLanguage;
      TextView txtCaptionLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtCaptionLanguage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCaptionLanguageDes;
      TextView txtCaptionLanguageDes = ViewBindings.findChildViewById(rootView, id);
      if (txtCaptionLanguageDes == null) {
        break missingId;
      }

      // The three txtCurrent views are ZMCommonTextView, while the plain labels such as
      // txtCaptionLanguage are TextView. Each variable type here must match its field type.
      id = AppResources.ViewIds.txtCurrentCaptionLanguage;
      ZMCommonTextView txtCurrentCaptionLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentCaptionLanguage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCurrentSimuliveLanguage;
      ZMCommonTextView txtCurrentSimuliveLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentSimuliveLanguage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtCurrentSpeakingLanguage;
      ZMCommonTextView txtCurrentSpeakingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentSpeakingLanguage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSimuliveLanguage;
      TextView txtSimuliveLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtSimuliveLanguage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSpeakingLanguage;
      TextView txtSpeakingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeakingLanguage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSpeakingLanguageDes;
      TextView txtSpeakingLanguageDes = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeakingLanguageDes == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtSpeakingLanguageDesPanel;
      ZMPrismLinearLayout txtSpeakingLanguageDesPanel = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeakingLanguageDesPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Last of the 28 lookups; reaching the next statement means every required view was found.
      id = AppResources.ViewIds.txtViewFullTranslation;
      TextView txtViewFullTranslation = ViewBindings.findChildViewById(rootView, id);
      if (txtViewFullTranslation == null) {
        break missingId;
      }

      // The cast to ZMPrismLinearLayout happens only after all children were found, so a wrong
      // root type surfaces as ClassCastException, not as a missing-view error.
      return new ZmCaptionsSettingFragmentBinding((ZMPrismLinearLayout) rootView,
          OriginalAndTranslatedChx, OriginalAndTranslatedTxt, btnClose, captionLanguagePanel,
          captionlanguageArrow, optionCaptionLanguage, optionHostControlCaptionSetting,
          optionOriginalAndTranslated, optionSimuliveLanguage, optionSpeakingLanguage,
          optionTranslation, optionViewFullTranslation, saveBtn, titleBar, translationChx,
          translationOptionPanel, translationTxt, txtCaptionLanguage, txtCaptionLanguageDes,
          txtCurrentCaptionLanguage, txtCurrentSimuliveLanguage, txtCurrentSpeakingLanguage,
          txtSimuliveLanguage, txtSpeakingLanguage, txtSpeakingLanguageDes,
          txtSpeakingLanguageDesPanel, txtTitle, txtViewFullTranslation);
    }
    // getResourceName maps the saved id to its full name, of the form package:id/saveBtn. It
    // throws Resources.NotFoundException instead if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
