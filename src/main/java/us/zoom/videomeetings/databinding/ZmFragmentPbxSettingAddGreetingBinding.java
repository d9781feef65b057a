/*
 * Gives typed, non-null access to the LinearLayout root of the
 * zm_fragment_pbx_setting_add_greeting layout and nineteen of its descendant views. These include
 * settings layouts and categories, a radio group, three radio buttons, a text field, a top bar and
 * a loading button. Both inflate overloads end in bind, which walks all nineteen ids in a fixed
 * order and builds the binding through the private constructor only when every lookup succeeds.
 * The first lookup that returns null stops the walk, and bind throws with that view's resource
 * name, so a partly filled binding is never produced.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismButton;
import us.zoom.prism.button.ZMPrismLoadingButton;
import us.zoom.prism.image.ZMPrismImageView;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.text.textfield.ZMPrismTextField;
import us.zoom.prism.topbar.ZMPrismDefaultTopBar;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.uicommon.widget.view.ZMSettingsLayout;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxSettingAddGreetingBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the view it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * catAddGreetTitle and catVoiceMessageGroup are ZMSettingsLayout, while the other three cat
   * fields are ZMSettingsCategory. Each field's type must match the view declared under its id in
   * the layout; a mismatch surfaces as a ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final ZMSettingsLayout catAddGreetTitle;

  @NonNull
  public final ZMSettingsCategory catAddGreetTypeGroup;

  @NonNull
  public final ZMSettingsCategory catAddMessageItem;

  @NonNull
  public final ZMSettingsLayout catVoiceMessageGroup;

  @NonNull
  public final ZMSettingsCategory catVoicePreviewGroup;

  @NonNull
  public final ZMPrismImageView messageAddIcon;

  @NonNull
  public final ZMPrismTextView messageContent;

  @NonNull
  public final ZMPrismLinearLayout optionAddMessageItem;

  @NonNull
  public final LinearLayout optionVoiceLayout;

  @NonNull
  public final ScrollView panelOptions;

  /**
   * The radio group and the three radio buttons are separate fields, each found by its own id.
   * bind does not check that the buttons sit inside the group.
   */
  @NonNull
  public final RadioGroup radioGroupCallOutType;

  @NonNull
  public final RadioButton radioRecordDevice;

  @NonNull
  public final RadioButton radioTextToSpeech;

  @NonNull
  public final RadioButton radioUploadFile;

  @NonNull
  public final ZMPrismButton saveBtn;

  @NonNull
  public final ZMPrismTextField textAreaToVoiceName;

  @NonNull
  public final ZMPrismDefaultTopBar topBar;

  @NonNull
  public final ZMPrismTextView voiceDuring;

  @NonNull
  public final ZMPrismLoadingButton voicePlayIcon;

  /**
   * Takes the twenty views in the order bind finds them, root first. It performs no null checks
   * and relies on bind having done them.
   */
  private ZmFragmentPbxSettingAddGreetingBinding(@NonNull LinearLayout rootView,
      @NonNull ZMSettingsLayout catAddGreetTitle,
      @NonNull ZMSettingsCategory catAddGreetTypeGroup,
      @NonNull ZMSettingsCategory catAddMessageItem,
      @NonNull ZMSettingsLayout catVoiceMessageGroup,
      @NonNull ZMSettingsCategory catVoicePreviewGroup,
      @NonNull ZMPrismImageView messageAddIcon, @NonNull ZMPrismTextView messageContent,
      @NonNull ZMPrismLinearLayout optionAddMessageItem,
      @NonNull LinearLayout optionVoiceLayout, @NonNull ScrollView panelOptions,
      @NonNull RadioGroup radioGroupCallOutType, @NonNull RadioButton radioRecordDevice,
      @NonNull RadioButton radioTextToSpeech, @NonNull RadioButton radioUploadFile,
      @NonNull ZMPrismButton saveBtn, @NonNull ZMPrismTextField textAreaToVoiceName,
      @NonNull ZMPrismDefaultTopBar topBar, @NonNull ZMPrismTextView voiceDuring,
      @NonNull ZMPrismLoadingButton voicePlayIcon) {
    this.rootView = rootView;
    this.catAddGreetTitle = catAddGreetTitle;
    this.catAddGreetTypeGroup = catAddGreetTypeGroup;
    this.catAddMessageItem = catAddMessageItem;
    this.catVoiceMessageGroup = catVoiceMessageGroup;
    this.catVoicePreviewGroup = catVoicePreviewGroup;
    this.messageAddIcon = messageAddIcon;
    this.messageContent = messageContent;
    this.optionAddMessageItem = optionAddMessageItem;
    this.optionVoiceLayout = optionVoiceLayout;
    this.panelOptions = panelOptions;
    this.radioGroupCallOutType = radioGroupCallOutType;
    this.radioRecordDevice = radioRecordDevice;
    this.radioTextToSpeech = radioTextToSpeech;
    this.radioUploadFile = radioUploadFile;
    this.saveBtn = saveBtn;
    this.textAreaToVoiceName = textAreaToVoiceName;
    this.topBar = topBar;
    this.voiceDuring = voiceDuring;
    this.voicePlayIcon = voicePlayIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFragmentPbxSettingAddGreetingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentPbxSettingAddGreetingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching happens through addView below, so bind
    // receives the inflated root, not the parent.
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_setting_add_greeting, parent, false);
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFragmentPbxSettingAddGreetingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Nineteen lookups run in order, and each null result breaks out of this block so the
    // constructor is skipped. Example: if radioTextToSpeech is missing, the first twelve views are
    // found, id holds radioTextToSpeech's id, and radioUploadFile through voicePlayIcon are never
    // looked up.
    missingId: {
      id = AppResources.ViewIds.catAddGreetTitle;
      ZMSettingsLayout catAddGreetTitle = ViewBindings.findChildViewById(rootView, id);
      if (catAddGreetTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catAddGreetTypeGroup;
      ZMSettingsCategory catAddGreetTypeGroup = ViewBindings.findChildViewById(rootView, id);
      if (catAddGreetTypeGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catAddMessageItem;
      ZMSettingsCategory catAddMessageItem = ViewBindings.findChildViewById(rootView, id);
      if (catAddMessageItem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catVoiceMessageGroup;
      ZMSettingsLayout catVoiceMessageGroup = ViewBindings.findChildViewById(rootView, id);
      if (catVoiceMessageGroup == null) {
        break missingId;
      }

      id = AppResources.ViewIds.catVoicePreviewGroup;
      ZMSettingsCategory catVoicePreviewGroup = ViewBindings.findChildViewById(rootView, id);
      if (catVoicePreviewGroup == null) {
        break missingId;
      }

      // These two lookups use snake-case ids, while the fields they fill use camel-case names. The
      // id constant must be used exactly as written.
      id = AppResources.ViewIds.message_add_icon;
      ZMPrismImageView messageAddIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageAddIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.message_content;
      ZMPrismTextView messageContent = ViewBindings.findChildViewById(rootView, id);
      if (messageContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionAddMessageItem;
      ZMPrismLinearLayout optionAddMessageItem = ViewBindings.findChildViewById(rootView, id);
      if (optionAddMessageItem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionVoiceLayout;
      LinearLayout optionVoiceLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionVoiceLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelOptions;
      ScrollView panelOptions = ViewBindings.findChildViewById(rootView, id);
      if (panelOptions == null) {
        break missingId;
      }

      id = AppResources.ViewIds.radioGroupCallOutType;
      RadioGroup radioGroupCallOutType = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupCallOutType == null) {
        break missingId;
      }

      id = AppResources.ViewIds.radioRecordDevice;
      RadioButton radioRecordDevice = ViewBindings.findChildViewById(rootView, id);
      if (radioRecordDevice == null) {
        break missingId;
      }

      id = AppResources.ViewIds.radioTextToSpeech;
      RadioButton radioTextToSpeech = ViewBindings.findChildViewById(rootView, id);
      if (radioTextToSpeech == null) {
        break missingId;
      }

      id = AppResources.ViewIds.radioUploadFile;
      RadioButton radioUploadFile = ViewBindings.findChildViewById(rootView, id);
      if (radioUploadFile == null) {
        break missingId;
      }

      id = AppResources.ViewIds.saveBtn;
      ZMPrismButton saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.textAreaToVoiceName;
      ZMPrismTextField textAreaToVoiceName = ViewBindings.findChildViewById(rootView, id);
      if (textAreaToVoiceName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.topBar;
      ZMPrismDefaultTopBar topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.voiceDuring;
      ZMPrismTextView voiceDuring = ViewBindings.findChildViewById(rootView, id);
      if (voiceDuring == null) {
        break missingId;
      }

      id = AppResources.ViewIds.voicePlayIcon;
      ZMPrismLoadingButton voicePlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (voicePlayIcon == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast requires the view given to bind
      // to be a LinearLayout; otherwise a ClassCastException is thrown here instead of the
      // missing-view exception.
      return new ZmFragmentPbxSettingAddGreetingBinding((LinearLayout) rootView, catAddGreetTitle,
          catAddGreetTypeGroup, catAddMessageItem, catVoiceMessageGroup, catVoicePreviewGroup,
          messageAddIcon, messageContent, optionAddMessageItem, optionVoiceLayout, panelOptions,
          radioGroupCallOutType, radioRecordDevice, radioTextToSpeech, radioUploadFile, saveBtn,
          textAreaToVoiceName, topBar, voiceDuring, voicePlayIcon);
    }
    // id still holds the id of the lookup that broke out. The message therefore names exactly one
    // view, the first missing one in lookup order, even if later views are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
