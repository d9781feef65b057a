/*
 * Inflates or wraps the AI interpreter settings layout and exposes its ZMPrismLinearLayout root
 * plus eleven required children: three text views, four ZMPrismListLinearLayout rows, two
 * ZMPrismLinearLayout panels, one ZMPrismToggle and one ZMPrismSlider. inflate builds the tree and
 * passes its root to bind; bind looks up each child by id from the root, in a fixed order, and
 * only constructs the binding once all eleven are found. The first missing id stops the lookups
 * and becomes a NullPointerException naming that id's resource name. Fields are public and final,
 * so holders can read views directly but cannot swap them after construction.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.layout.ZMPrismListLinearLayout;
import us.zoom.prism.prismswitch.ZMPrismToggle;
import us.zoom.prism.slider.ZMPrismSlider;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmAiInterpreterSettingsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same view that bind received.
   */
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismTextView zmAiInterpreterCurrentLanguage;

  @NonNull
  public final ZMPrismTextView zmAiInterpreterCurrentSpeakingLanguage;

  @NonNull
  public final ZMPrismTextView zmAiInterpreterCurrentVoice;

  @NonNull
  public final ZMPrismListLinearLayout zmAiInterpreterEnableAiInterpreterSetting;

  /**
   * Found by its own id from the root, separately from zmAiInterpreterEnableAiInterpreterSetting;
   * bind does not check whether the toggle sits inside that row.
   */
  @NonNull
  public final ZMPrismToggle zmAiInterpreterEnableToggle;

  @NonNull
  public final ZMPrismLinearLayout zmAiInterpreterLanguagePanel;

  @NonNull
  public final ZMPrismListLinearLayout zmAiInterpreterLanguageSetting;

  @NonNull
  public final ZMPrismLinearLayout zmAiInterpreterSpeakingLanguagePanel;

  @NonNull
  public final ZMPrismListLinearLayout zmAiInterpreterSpeakingLanguageSetting;

  @NonNull
  public final ZMPrismListLinearLayout zmAiInterpreterVoiceSetting;

  /**
   * Typed as ZMPrismSlider, so the view carrying this id in the layout must be of that type or a
   * subtype for the lookup result to be assignable.
   */
  @NonNull
  public final ZMPrismSlider zmAiInterpreterVoiceSlider;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null before calling here.
   */
  private ZmAiInterpreterSettingsBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismTextView zmAiInterpreterCurrentLanguage,
      @NonNull ZMPrismTextView zmAiInterpreterCurrentSpeakingLanguage,
      @NonNull ZMPrismTextView zmAiInterpreterCurrentVoice,
      @NonNull ZMPrismListLinearLayout zmAiInterpreterEnableAiInterpreterSetting,
      @NonNull ZMPrismToggle zmAiInterpreterEnableToggle,
      @NonNull ZMPrismLinearLayout zmAiInterpreterLanguagePanel,
      @NonNull ZMPrismListLinearLayout zmAiInterpreterLanguageSetting,
      @NonNull ZMPrismLinearLayout zmAiInterpreterSpeakingLanguagePanel,
      @NonNull ZMPrismListLinearLayout zmAiInterpreterSpeakingLanguageSetting,
      @NonNull ZMPrismListLinearLayout zmAiInterpreterVoiceSetting,
      @NonNull ZMPrismSlider zmAiInterpreterVoiceSlider) {
    this.rootView = rootView;
    this.zmAiInterpreterCurrentLanguage = zmAiInterpreterCurrentLanguage;
    this.zmAiInterpreterCurrentSpeakingLanguage = zmAiInterpreterCurrentSpeakingLanguage;
    this.zmAiInterpreterCurrentVoice = zmAiInterpreterCurrentVoice;
    this.zmAiInterpreterEnableAiInterpreterSetting = zmAiInterpreterEnableAiInterpreterSetting;
    this.zmAiInterpreterEnableToggle = zmAiInterpreterEnableToggle;
    this.zmAiInterpreterLanguagePanel = zmAiInterpreterLanguagePanel;
    this.zmAiInterpreterLanguageSetting = zmAiInterpreterLanguageSetting;
    this.zmAiInterpreterSpeakingLanguagePanel = zmAiInterpreterSpeakingLanguagePanel;
    this.zmAiInterpreterSpeakingLanguageSetting = zmAiInterpreterSpeakingLanguageSetting;
    this.zmAiInterpreterVoiceSetting = zmAiInterpreterVoiceSetting;
    this.zmAiInterpreterVoiceSlider = zmAiInterpreterVoiceSlider;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAiInterpreterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root's layout_
    // attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAiInterpreterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the settings root, not parent; parent, if
    // given, only supplies layout params for that root.
    View root = inflater.inflate(AppResources.layout.zm_ai_interpreter_settings, parent, false);
    // A true attachToParent with a null parent would make the addView call below fail, so callers
    // must pair true with a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child is reported only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ZmAiInterpreterSettingsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // Each id is written just before its lookup so that, when a break fires, id still names the
      // view that was not found.
      id = AppResources.ViewIds.zm_ai_interpreter_current_language;
      ZMPrismTextView zmAiInterpreterCurrentLanguage = ViewBindings.findChildViewById(rootView, id);
      if (zmAiInterpreterCurrentLanguage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_ai_interpreter_current_speaking_language;
      ZMPrismTextView zmAiInterpreterCurrentSpeakingLanguage = ViewBindings.findChildViewById(rootView, id);
      if (zmAiInterpreterCurrentSpeakingLanguage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_ai_interpreter_current_voice;
      ZMPrismTextView zmAiInterpreterCurrentVoice = ViewBindings.findChildViewById(rootView, id);
      if (zmAiInterpreterCurrentVoice == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_ai_interpreter_enable_ai_interpreter_setting;
      ZMPrismListLinearLayout zmAiInterpreterEnableAiInterpreterSetting = ViewBindings.findChildViewById(rootView, id);
      if (zmAiInterpreterEnableAiInterpreterSetting == null) {
        break missingId;
      }

      // Example: if both the toggle id and the slider id are absent, the three text views and the
      // enable row pass, the block stops here at the toggle, and the message names only the
      // toggle's id.
      id = AppResources.ViewIds.zm_ai_interpreter_enable_toggle;
      ZMPrismToggle zmAiInterpreterEnableToggle = ViewBindings.findChildViewById(rootView, id);
      if (zmAiInterpreterEnableToggle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_ai_interpreter_language_panel;
      ZMPrismLinearLayout zmAiInterpreterLanguagePanel = ViewBindings.findChildViewById(rootView, id);
      if (zmAiInterpreterLanguagePanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_ai_interpreter_language_setting;
      ZMPrismListLinearLayout zmAiInterpreterLanguageSetting = ViewBindings.findChildViewById(rootView, id);
      if (zmAiInterpreterLanguageSetting == null) {
        break missingId;
      }

      // The two panels and the two language rows are separate lookups; any one of them missing is
      // enough to abort the whole bind.
      id = AppResources.ViewIds.zm_ai_interpreter_speaking_language_panel;
      ZMPrismLinearLayout zmAiInterpreterSpeakingLanguagePanel = ViewBindings.findChildViewById(rootView, id);
      if (zmAiInterpreterSpeakingLanguagePanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_ai_interpreter_speaking_language_setting;
      ZMPrismListLinearLayout zmAiInterpreterSpeakingLanguageSetting = ViewBindings.findChildViewById(rootView, id);
      if (zmAiInterpreterSpeakingLanguageSetting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_ai_interpreter_voice_setting;
      ZMPrismListLinearLayout zmAiInterpreterVoiceSetting = ViewBindings.findChildViewById(rootView, id);
      if (zmAiInterpreterVoiceSetting == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_ai_interpreter_voice_slider;
      ZMPrismSlider zmAiInterpreterVoiceSlider = ViewBindings.findChildViewById(rootView, id);
      if (zmAiInterpreterVoiceSlider == null) {
        break missingId;
      }

      // The root cast happens only after all eleven lookups succeed, so a wrong root type surfaces
      // as ClassCastException instead of the missing-view message.
      return new ZmAiInterpreterSettingsBinding((ZMPrismLinearLayout) rootView,
          zmAiInterpreterCurrentLanguage, zmAiInterpreterCurrentSpeakingLanguage,
          zmAiInterpreterCurrentVoice, zmAiInterpreterEnableAiInterpreterSetting,
          zmAiInterpreterEnableToggle, zmAiInterpreterLanguagePanel, zmAiInterpreterLanguageSetting,
          zmAiInterpreterSpeakingLanguagePanel, zmAiInterpreterSpeakingLanguageSetting,
          zmAiInterpreterVoiceSetting, zmAiInterpreterVoiceSlider);
    }
    // Reached only through a break; getResourceName converts id into a package:type/name string
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
