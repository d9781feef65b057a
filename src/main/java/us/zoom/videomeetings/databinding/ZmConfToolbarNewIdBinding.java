/*
 * Binds a toolbar layout with a LinearLayout root to 25 ToolbarRecycleButton children, each
 * exposed as a public final field. Both inflate methods create the view from one layout resource
 * and pass it to bind. bind looks up every button by id in a fixed order inside a labeled block.
 * The first lookup that returns null breaks out of the block, and the id left in the shared local
 * becomes a resource name in the thrown exception. Only when all 25 are found is the binding
 * constructed.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.btrecycle.ToolbarRecycleButton;

import us.zoom.videomeetings.AppResources;

/**
 * Instances come only from bind, through the private constructor, so every held button was found
 * under the root when the binding was made. The binding never looks them up again, so later
 * changes to the view tree do not reach these fields.
 */
public final class ZmConfToolbarNewIdBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot. It is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each button field is set once from bind's lookups and is never null after construction,
   * because bind refuses to build the binding if any lookup fails. The layout must therefore
   * contain every one of these ids.
   */
  @NonNull
  public final ToolbarRecycleButton confRecycleAIButton;

  @NonNull
  public final ToolbarRecycleButton confRecycleAIInterpreterButton;

  @NonNull
  public final ToolbarRecycleButton confRecycleAudioButton;

  @NonNull
  public final ToolbarRecycleButton confRecycleAvSettingsButton;

  @NonNull
  public final ToolbarRecycleButton confRecycleChatButton;

  @NonNull
  public final ToolbarRecycleButton confRecycleEnterGRButton;

  @NonNull
  public final ToolbarRecycleButton confRecycleEnterWebinarButton;

  @NonNull
  public final ToolbarRecycleButton confRecycleMoreButton;

  @NonNull
  public final ToolbarRecycleButton confRecyclePlistButton;

  @NonNull
  public final ToolbarRecycleButton confRecycleQAButton;

  @NonNull
  public final ToolbarRecycleButton confRecycleRaiseHandButton;

  @NonNull
  public final ToolbarRecycleButton confRecycleReactionButton;

  @NonNull
  public final ToolbarRecycleButton confRecycleRecordButton;

  @NonNull
  public final ToolbarRecycleButton confRecycleShareButton;

  @NonNull
  public final ToolbarRecycleButton confRecycleSpeakerButton;

  @NonNull
  public final ToolbarRecycleButton confRecycleSummaryButton;

  @NonNull
  public final ToolbarRecycleButton confRecycleTranslationButton;

  @NonNull
  public final ToolbarRecycleButton confRecycleUnRaiseHandButton;

  @NonNull
  public final ToolbarRecycleButton confRecycleUnShareButton;

  @NonNull
  public final ToolbarRecycleButton confRecycleVideoButton;

  @NonNull
  public final ToolbarRecycleButton confRecycleWhiteboardButton;

  @NonNull
  public final ToolbarRecycleButton confRecycleZRCButton;

  @NonNull
  public final ToolbarRecycleButton confRecycleZapp;

  @NonNull
  public final ToolbarRecycleButton confRecycleZoomDocsButton;

  @NonNull
  public final ToolbarRecycleButton confRecycleZoomNotesButton;

  /**
   * Takes the root and the 25 buttons in the order the fields are declared and bind passes them.
   * The constructor is private so the not-null guarantee rests on bind's checks. All buttons share
   * one type, so swapping two arguments would still compile; keep the order when editing.
   */
  private ZmConfToolbarNewIdBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarRecycleButton confRecycleAIButton,
      @NonNull ToolbarRecycleButton confRecycleAIInterpreterButton,
      @NonNull ToolbarRecycleButton confRecycleAudioButton,
      @NonNull ToolbarRecycleButton confRecycleAvSettingsButton,
      @NonNull ToolbarRecycleButton confRecycleChatButton,
      @NonNull ToolbarRecycleButton confRecycleEnterGRButton,
      @NonNull ToolbarRecycleButton confRecycleEnterWebinarButton,
      @NonNull ToolbarRecycleButton confRecycleMoreButton,
      @NonNull ToolbarRecycleButton confRecyclePlistButton,
      @NonNull ToolbarRecycleButton confRecycleQAButton,
      @NonNull ToolbarRecycleButton confRecycleRaiseHandButton,
      @NonNull ToolbarRecycleButton confRecycleReactionButton,
      @NonNull ToolbarRecycleButton confRecycleRecordButton,
      @NonNull ToolbarRecycleButton confRecycleShareButton,
      @NonNull ToolbarRecycleButton confRecycleSpeakerButton,
      @NonNull ToolbarRecycleButton confRecycleSummaryButton,
      @NonNull ToolbarRecycleButton confRecycleTranslationButton,
      @NonNull ToolbarRecycleButton confRecycleUnRaiseHandButton,
      @NonNull ToolbarRecycleButton confRecycleUnShareButton,
      @NonNull ToolbarRecycleButton confRecycleVideoButton,
      @NonNull ToolbarRecycleButton confRecycleWhiteboardButton,
      @NonNull ToolbarRecycleButton confRecycleZRCButton,
      @NonNull ToolbarRecycleButton confRecycleZapp,
      @NonNull ToolbarRecycleButton confRecycleZoomDocsButton,
      @NonNull ToolbarRecycleButton confRecycleZoomNotesButton) {
    this.rootView = rootView;
    this.confRecycleAIButton = confRecycleAIButton;
    this.confRecycleAIInterpreterButton = confRecycleAIInterpreterButton;
    this.confRecycleAudioButton = confRecycleAudioButton;
    this.confRecycleAvSettingsButton = confRecycleAvSettingsButton;
    this.confRecycleChatButton = confRecycleChatButton;
    this.confRecycleEnterGRButton = confRecycleEnterGRButton;
    this.confRecycleEnterWebinarButton = confRecycleEnterWebinarButton;
    this.confRecycleMoreButton = confRecycleMoreButton;
    this.confRecyclePlistButton = confRecyclePlistButton;
    this.confRecycleQAButton = confRecycleQAButton;
    this.confRecycleRaiseHandButton = confRecycleRaiseHandButton;
    this.confRecycleReactionButton = confRecycleReactionButton;
    this.confRecycleRecordButton = confRecycleRecordButton;
    this.confRecycleShareButton = confRecycleShareButton;
    this.confRecycleSpeakerButton = confRecycleSpeakerButton;
    this.confRecycleSummaryButton = confRecycleSummaryButton;
    this.confRecycleTranslationButton = confRecycleTranslationButton;
    this.confRecycleUnRaiseHandButton = confRecycleUnRaiseHandButton;
    this.confRecycleUnShareButton = confRecycleUnShareButton;
    this.confRecycleVideoButton = confRecycleVideoButton;
    this.confRecycleWhiteboardButton = confRecycleWhiteboardButton;
    this.confRecycleZRCButton = confRecycleZRCButton;
    this.confRecycleZapp = confRecycleZapp;
    this.confRecycleZoomDocsButton = confRecycleZoomDocsButton;
    this.confRecycleZoomNotesButton = confRecycleZoomNotesButton;
  }

  /**
   * Returns the LinearLayout root, narrowing the View return type of ViewBinding so callers need
   * no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the view gets no layout params from a container and stays detached until the
   * caller adds it.
   */
  @NonNull
  public static ZmConfToolbarNewIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmConfToolbarNewIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView separately keeps the parent's layout
    // params on the root. It also lets bind run on the new root rather than on the parent, which
    // is what inflate returns when asked to attach. When attachToParent is true the parent must
    // not be null, since addView is called on it without a check.
    View root = inflater.inflate(AppResources.layout.zm_conf_toolbar_new_id, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmConfToolbarNewIdBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after a break, it still holds the id of
    // the lookup that failed and can be named in the exception.
    int id;
    // The label shares its name with the String local below. Java keeps labels and variables in
    // separate namespaces, so the two do not clash. break missingId skips the return and falls
    // through to the exception code.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if several ids are absent
      // only the first in this sequence is reported. Assigning id before each lookup is what keeps
      // that report accurate.
      id = AppResources.ViewIds.confRecycleAIButton;
      // findChildViewById searches the views under rootView and returns null when none has the id.
      // Its generic result is inferred as ToolbarRecycleButton, so a view of another class with
      // this id fails here with ClassCastException rather than with the missing-view message.
      ToolbarRecycleButton confRecycleAIButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleAIButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confRecycleAIInterpreterButton;
      ToolbarRecycleButton confRecycleAIInterpreterButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleAIInterpreterButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confRecycleAudioButton;
      ToolbarRecycleButton confRecycleAudioButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleAudioButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confRecycleAvSettingsButton;
      ToolbarRecycleButton confRecycleAvSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleAvSettingsButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confRecycleChatButton;
      ToolbarRecycleButton confRecycleChatButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleChatButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confRecycleEnterGRButton;
      ToolbarRecycleButton confRecycleEnterGRButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleEnterGRButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confRecycleEnterWebinarButton;
      ToolbarRecycleButton confRecycleEnterWebinarButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleEnterWebinarButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confRecycleMoreButton;
      ToolbarRecycleButton confRecycleMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleMoreButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confRecyclePlistButton;
      ToolbarRecycleButton confRecyclePlistButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecyclePlistButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confRecycleQAButton;
      ToolbarRecycleButton confRecycleQAButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleQAButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confRecycleRaiseHandButton;
      ToolbarRecycleButton confRecycleRaiseHandButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleRaiseHandButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confRecycleReactionButton;
      ToolbarRecycleButton confRecycleReactionButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleReactionButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confRecycleRecordButton;
      ToolbarRecycleButton confRecycleRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleRecordButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confRecycleShareButton;
      ToolbarRecycleButton confRecycleShareButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleShareButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confRecycleSpeakerButton;
      ToolbarRecycleButton confRecycleSpeakerButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleSpeakerButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confRecycleSummaryButton;
      ToolbarRecycleButton confRecycleSummaryButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleSummaryButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confRecycleTranslationButton;
      ToolbarRecycleButton confRecycleTranslationButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleTranslationButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confRecycleUnRaiseHandButton;
      ToolbarRecycleButton confRecycleUnRaiseHandButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleUnRaiseHandButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confRecycleUnShareButton;
      ToolbarRecycleButton confRecycleUnShareButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleUnShareButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confRecycleVideoButton;
      ToolbarRecycleButton confRecycleVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleVideoButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confRecycleWhiteboardButton;
      ToolbarRecycleButton confRecycleWhiteboardButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleWhiteboardButton == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confRecycleZRCButton;
      ToolbarRecycleButton confRecycleZRCButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleZRCButton == null) {
        break missingId;
      }

      // This field lacks the Button suffix the others carry but is looked up and required the same
      // way.
      id = AppResources.ViewIds.confRecycleZapp;
      ToolbarRecycleButton confRecycleZapp = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleZapp == null) {
        break missingId;
      }

      id = AppResources.ViewIds.confRecycleZoomDocsButton;
      ToolbarRecycleButton confRecycleZoomDocsButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleZoomDocsButton == null) {
        break missingId;
      }

      // Last required button; reaching the return below means all 25 lookups succeeded.
      id = AppResources.ViewIds.confRecycleZoomNotesButton;
      ToolbarRecycleButton confRecycleZoomNotesButton = ViewBindings.findChildViewById(rootView, id);
      if (confRecycleZoomNotesButton == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // even though every button was found. Arguments follow the constructor's order.
      return new ZmConfToolbarNewIdBinding((LinearLayout) rootView, confRecycleAIButton,
          confRecycleAIInterpreterButton, confRecycleAudioButton, confRecycleAvSettingsButton,
          confRecycleChatButton, confRecycleEnterGRButton, confRecycleEnterWebinarButton,
          confRecycleMoreButton, confRecyclePlistButton, confRecycleQAButton,
          confRecycleRaiseHandButton, confRecycleReactionButton, confRecycleRecordButton,
          confRecycleShareButton, confRecycleSpeakerButton, confRecycleSummaryButton,
          confRecycleTranslationButton, confRecycleUnRaiseHandButton, confRecycleUnShareButton,
          confRecycleVideoButton, confRecycleWhiteboardButton, confRecycleZRCButton,
          confRecycleZapp, confRecycleZoomDocsButton, confRecycleZoomNotesButton);
    }
    // getResourceName turns the numeric id into its package:type/entry form for a readable
    // message. It throws Resources.NotFoundException instead if the id is not a valid resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers of bind and inflate never receive a
    // partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
