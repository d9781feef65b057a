/*
 * Binds the views of the text-to-voice settings layout to typed, non-null fields so callers can
 * reach them without repeated lookups. Callers get an instance from one of the two inflate
 * methods, which inflate the layout and pass its root to bind, or they call bind directly on a
 * root that is already inflated. bind looks up fifteen child ids in a fixed order. It stops at the
 * first id it cannot find and throws with that id's resource name; otherwise it hands every view
 * and the root to the private constructor. An instance holds no state beyond these final
 * references into one view tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.prism.button.ZMPrismLoadingButton;
import us.zoom.prism.image.ZMPrismImageButton;
import us.zoom.prism.layout.ZMPrismLinearLayout;
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.prism.text.textfield.ZMPrismTextField;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentPbxSettingTextToVoiceBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reached only through getRoot, so callers attach
   * or inspect the whole tree through the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field below is final and is set once by the constructor from a view that bind has
   * already checked for null. A fragment can therefore read these fields without null checks for
   * as long as it keeps this binding.
   */
  @NonNull
  public final ZMSettingsCategory catTextToPlay;

  @NonNull
  public final ZMPrismLoadingButton iconToPlay;

  @NonNull
  public final LinearLayout messagePlayLayout;

  @NonNull
  public final TextView messageToPlayTitle;

  @NonNull
  public final ZMPrismLinearLayout optionLanguageChooseItem;

  @NonNull
  public final ZMPrismLinearLayout optionVoiceChooseItem;

  @NonNull
  public final ZMPrismTextView playStatusTips;

  /**
   * Declared as a ZMPrismTextField and bound from the id of the same name. If the view at that id
   * in the layout has another type, the assignment in bind fails with a ClassCastException rather
   * than yielding null.
   */
  @NonNull
  public final ZMPrismTextField textAreaToVoice;

  @NonNull
  public final ZMPrismTextView txtDisconnectGreetingContent;

  @NonNull
  public final ZMPrismTextView txtDisconnectGreetingTag;

  @NonNull
  public final ZMPrismTextView txtVoiceContent;

  @NonNull
  public final ZMPrismTextView txtVoiceTag;

  @NonNull
  public final ZMPrismImageButton voiceDelete;

  @NonNull
  public final ZMPrismImageButton voiceDown;

  @NonNull
  public final ZMPrismImageButton voiceUp;

  /**
   * Private so that instances come only from bind, which guarantees that no argument is null. The
   * constructor only stores the references and does no lookups of its own.
   */
  private ZmFragmentPbxSettingTextToVoiceBinding(@NonNull LinearLayout rootView,
      @NonNull ZMSettingsCategory catTextToPlay, @NonNull ZMPrismLoadingButton iconToPlay,
      @NonNull LinearLayout messagePlayLayout, @NonNull TextView messageToPlayTitle,
      @NonNull ZMPrismLinearLayout optionLanguageChooseItem,
      @NonNull ZMPrismLinearLayout optionVoiceChooseItem, @NonNull ZMPrismTextView playStatusTips,
      @NonNull ZMPrismTextField textAreaToVoice,
      @NonNull ZMPrismTextView txtDisconnectGreetingContent,
      @NonNull ZMPrismTextView txtDisconnectGreetingTag, @NonNull ZMPrismTextView txtVoiceContent,
      @NonNull ZMPrismTextView txtVoiceTag, @NonNull ZMPrismImageButton voiceDelete,
      @NonNull ZMPrismImageButton voiceDown, @NonNull ZMPrismImageButton voiceUp) {
    this.rootView = rootView;
    this.catTextToPlay = catTextToPlay;
    this.iconToPlay = iconToPlay;
    this.messagePlayLayout = messagePlayLayout;
    this.messageToPlayTitle = messageToPlayTitle;
    this.optionLanguageChooseItem = optionLanguageChooseItem;
    this.optionVoiceChooseItem = optionVoiceChooseItem;
    this.playStatusTips = playStatusTips;
    this.textAreaToVoice = textAreaToVoice;
    this.txtDisconnectGreetingContent = txtDisconnectGreetingContent;
    this.txtDisconnectGreetingTag = txtDisconnectGreetingTag;
    this.txtVoiceContent = txtVoiceContent;
    this.txtVoiceTag = txtVoiceTag;
    this.voiceDelete = voiceDelete;
    this.voiceDown = voiceDown;
    this.voiceUp = voiceUp;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, which matches the cast made in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. Because no parent is given, layout
   * attributes on the layout's root are not turned into layout params.
   */
  @NonNull
  public static ZmFragmentPbxSettingTextToVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot set to false even when attaching, so the parent is used only to
   * build layout params; the root is then added to the parent here. When attachToParent is true,
   * parent must be non-null, or parent.addView throws a NullPointerException.
   */
  @NonNull
  public static ZmFragmentPbxSettingTextToVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.zm_fragment_pbx_setting_text_to_voice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Returns a fully populated binding or throws; it never returns a partial one.
   */
  @NonNull
  public static ZmFragmentPbxSettingTextToVoiceBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names exactly the view that was
    // not found.
    int id;
    // The labeled block lets each of the fifteen failed-lookup branches jump to the shared error
    // path below instead of repeating the throw.
    missingId: {
      id = AppResources.ViewIds.catTextToPlay;
      // findChildViewById searches below rootView. The lookups run in field order, so only the
      // first missing id is reported even if several are absent.
      ZMSettingsCategory catTextToPlay = ViewBindings.findChildViewById(rootView, id);
      if (catTextToPlay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.iconToPlay;
      ZMPrismLoadingButton iconToPlay = ViewBindings.findChildViewById(rootView, id);
      if (iconToPlay == null) {
        break missingId;
      }

      id = AppResources.ViewIds.messagePlayLayout;
      LinearLayout messagePlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (messagePlayLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.messageToPlayTitle;
      TextView messageToPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (messageToPlayTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionLanguageChooseItem;
      ZMPrismLinearLayout optionLanguageChooseItem = ViewBindings.findChildViewById(rootView, id);
      if (optionLanguageChooseItem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionVoiceChooseItem;
      ZMPrismLinearLayout optionVoiceChooseItem = ViewBindings.findChildViewById(rootView, id);
      if (optionVoiceChooseItem == null) {
        break missingId;
      }

      id = AppResources.ViewIds.playStatusTips;
      ZMPrismTextView playStatusTips = ViewBindings.findChildViewById(rootView, id);
      if (playStatusTips == null) {
        break missingId;
      }

      id = AppResources.ViewIds.textAreaToVoice;
      ZMPrismTextField textAreaToVoice = ViewBindings.findChildViewById(rootView, id);
      if (textAreaToVoice == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDisconnectGreetingContent;
      ZMPrismTextView txtDisconnectGreetingContent = ViewBindings.findChildViewById(rootView, id);
      if (txtDisconnectGreetingContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDisconnectGreetingTag;
      ZMPrismTextView txtDisconnectGreetingTag = ViewBindings.findChildViewById(rootView, id);
      if (txtDisconnectGreetingTag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtVoiceContent;
      ZMPrismTextView txtVoiceContent = ViewBindings.findChildViewById(rootView, id);
      if (txtVoiceContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtVoiceTag;
      ZMPrismTextView txtVoiceTag = ViewBindings.findChildViewById(rootView, id);
      if (txtVoiceTag == null) {
        break missingId;
      }

      id = AppResources.ViewIds.voiceDelete;
      ZMPrismImageButton voiceDelete = ViewBindings.findChildViewById(rootView, id);
      if (voiceDelete == null) {
        break missingId;
      }

      id = AppResources.ViewIds.voiceDown;
      ZMPrismImageButton voiceDown = ViewBindings.findChildViewById(rootView, id);
      if (voiceDown == null) {
        break missingId;
      }

      // Example: if voiceUp is the only view absent, the fourteen lookups before it succeed, id is
      // left at AppResources.ViewIds.voiceUp, and the break sends control to the throw with that
      // id's name.
      id = AppResources.ViewIds.voiceUp;
      ZMPrismImageButton voiceUp = ViewBindings.findChildViewById(rootView, id);
      if (voiceUp == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws a
      // ClassCastException here, after all children were found.
      return new ZmFragmentPbxSettingTextToVoiceBinding((LinearLayout) rootView, catTextToPlay,
          iconToPlay, messagePlayLayout, messageToPlayTitle, optionLanguageChooseItem,
          optionVoiceChooseItem, playStatusTips, textAreaToVoice, txtDisconnectGreetingContent,
          txtDisconnectGreetingTag, txtVoiceContent, txtVoiceTag, voiceDelete, voiceDown, voiceUp);
    }
    // getResourceName returns the full package:type/entry name for the id. If the id is unknown to
    // these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying the resource name, so the message shows which
    // required view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
