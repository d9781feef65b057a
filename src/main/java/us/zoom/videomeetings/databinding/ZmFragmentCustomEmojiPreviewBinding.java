/*
 * Gives typed access to the custom emoji preview layout under a FrameLayout root, covering its
 * images, text labels, input field, buttons, scroll view and keyboard detector. Both inflate
 * overloads end in bind, which looks up every child by id in one fixed order and throws on the
 * first one missing. The private constructor runs only after all fifteen lookups succeed, so a
 * returned binding never carries a null view.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMDynTextSizeTextView;
import us.zoom.uicommon.widget.view.ZMKeyboardDetector;
import us.zoom.videomeetings.AppResources;

public final class ZmFragmentCustomEmojiPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView blackImage;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final TextView fileNameText;

  @NonNull
  public final TextView fileSizeWarningText;

  @NonNull
  public final EditText inputText;

  @NonNull
  public final TextView inputTipsText;

  /**
   * The keyboard detector is found by id like any other child, so the layout must contain a
   * ZMKeyboardDetector under keyboardDetector for bind to succeed.
   */
  @NonNull
  public final ZMKeyboardDetector keyboardDetector;

  @NonNull
  public final ImageView lightImage;

  @NonNull
  public final FrameLayout panelTitleBar;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView sizeLimitText;

  @NonNull
  public final ZMDynTextSizeTextView txtAction;

  /**
   * This field is typed as TextView, so the lookup accepts any TextView subclass, Button included,
   * under the updateButton id.
   */
  @NonNull
  public final TextView updateButton;

  @NonNull
  public final TextView warningText;

  @NonNull
  public static ZmFragmentCustomEmojiPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFragmentCustomEmojiPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes the inflater return the FrameLayout root instead of the parent,
    // so bind sees the right view. Attaching afterwards requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_fragment_custom_emoji_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Six parameters are TextView, and the ImageView, Button and FrameLayout ones come in pairs.
   * Arguments swapped between same-typed positions still compile, so the argument order in bind
   * must match this list exactly.
   */
  private ZmFragmentCustomEmojiPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView blackImage, @NonNull Button btnClose, @NonNull TextView fileNameText,
      @NonNull TextView fileSizeWarningText, @NonNull EditText inputText,
      @NonNull TextView inputTipsText, @NonNull ZMKeyboardDetector keyboardDetector,
      @NonNull ImageView lightImage, @NonNull FrameLayout panelTitleBar, @NonNull Button saveButton,
      @NonNull ScrollView scrollView, @NonNull TextView sizeLimitText,
      @NonNull ZMDynTextSizeTextView txtAction, @NonNull TextView updateButton,
      @NonNull TextView warningText) {
    this.rootView = rootView;
    this.blackImage = blackImage;
    this.btnClose = btnClose;
    this.fileNameText = fileNameText;
    this.fileSizeWarningText = fileSizeWarningText;
    this.inputText = inputText;
    this.inputTipsText = inputTipsText;
    this.keyboardDetector = keyboardDetector;
    this.lightImage = lightImage;
    this.panelTitleBar = panelTitleBar;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.sizeLimitText = sizeLimitText;
    this.txtAction = txtAction;
    this.updateButton = updateButton;
    this.warningText = warningText;
  }

  @NonNull
  public static ZmFragmentCustomEmojiPreviewBinding bind(@NonNull View rootView) {
    // Lookups follow field order, so when several views are missing only the first is reported.
    // With blackImage present and btnClose absent, id stays at btnClose; once that is fixed, a
    // later run may stop at the next missing id.
    int id;
    missingId: {
      id = AppResources.ViewIds.blackImage;
      ImageView blackImage = ViewBindings.findChildViewById(rootView, id);
      if (blackImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fileNameText;
      TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
      if (fileNameText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fileSizeWarningText;
      TextView fileSizeWarningText = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeWarningText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.inputText;
      EditText inputText = ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.inputTipsText;
      TextView inputTipsText = ViewBindings.findChildViewById(rootView, id);
      if (inputTipsText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.keyboardDetector;
      ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
      if (keyboardDetector == null) {
        break missingId;
      }

      id = AppResources.ViewIds.lightImage;
      ImageView lightImage = ViewBindings.findChildViewById(rootView, id);
      if (lightImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTitleBar;
      FrameLayout panelTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (panelTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.sizeLimitText;
      TextView sizeLimitText = ViewBindings.findChildViewById(rootView, id);
      if (sizeLimitText == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtAction;
      ZMDynTextSizeTextView txtAction = ViewBindings.findChildViewById(rootView, id);
      if (txtAction == null) {
        break missingId;
      }

      id = AppResources.ViewIds.updateButton;
      TextView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.warningText;
      TextView warningText = ViewBindings.findChildViewById(rootView, id);
      if (warningText == null) {
        break missingId;
      }

      // The cast to FrameLayout comes last, so a root of another type throws ClassCastException
      // only after all fifteen children were found.
      return new ZmFragmentCustomEmojiPreviewBinding((FrameLayout) rootView, blackImage, btnClose,
          fileNameText, fileSizeWarningText, inputText, inputTipsText, keyboardDetector, lightImage,
          panelTitleBar, saveButton, scrollView, sizeLimitText, txtAction, updateButton, warningText);
    }
    // The message joins the fixed prefix with the full resource name of id, which includes its
    // package and type. For example, if only warningText is missing, the message ends with that
    // entry's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
