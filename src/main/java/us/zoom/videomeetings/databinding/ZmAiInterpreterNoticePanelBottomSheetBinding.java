/*
 * Inflates or wraps the AI interpreter notice bottom-sheet layout and exposes its root
 * ZMPrismLinearLayout plus four required ZMPrismTextView children as final fields. Callers either
 * use inflate, which builds the view tree and then hands it to bind, or call bind directly on a
 * tree they already hold. bind resolves every child before it constructs the object, so a returned
 * binding never carries a null field, and a layout lacking any of the four ids fails at bind time
 * instead of later at first use.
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
import us.zoom.prism.text.ZMPrismTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmAiInterpreterNoticePanelBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ZMPrismLinearLayout rootView;

  @NonNull
  public final ZMPrismTextView zmAiInterpreterDescInfo;

  @NonNull
  public final ZMPrismTextView zmAiInterpreterTitleInfo;

  @NonNull
  public final ZMPrismTextView zmStartVoiceTranslatorBtn;

  @NonNull
  public final ZMPrismTextView zmStopVoiceTranslatorBtn;

  private ZmAiInterpreterNoticePanelBottomSheetBinding(@NonNull ZMPrismLinearLayout rootView,
      @NonNull ZMPrismTextView zmAiInterpreterDescInfo,
      @NonNull ZMPrismTextView zmAiInterpreterTitleInfo,
      @NonNull ZMPrismTextView zmStartVoiceTranslatorBtn,
      @NonNull ZMPrismTextView zmStopVoiceTranslatorBtn) {
    this.rootView = rootView;
    this.zmAiInterpreterDescInfo = zmAiInterpreterDescInfo;
    this.zmAiInterpreterTitleInfo = zmAiInterpreterTitleInfo;
    this.zmStartVoiceTranslatorBtn = zmStartVoiceTranslatorBtn;
    this.zmStopVoiceTranslatorBtn = zmStopVoiceTranslatorBtn;
  }

  @Override
  @NonNull
  public ZMPrismLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmAiInterpreterNoticePanelBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's own layout_ attributes get no parent to turn them into
    // layout params; use the three-argument form when the target container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmAiInterpreterNoticePanelBottomSheetBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root itself rather
    // than parent, and parent only supplies layout params; attaching happens separately below so
    // that bind always receives the layout root.
    View root = inflater.inflate(AppResources.layout.zm_ai_interpreter_notice_panel_bottom_sheet, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmAiInterpreterNoticePanelBottomSheetBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first null ends the block, so only that one id is
      // reported even if later ids are also missing.
      id = AppResources.ViewIds.zm_ai_interpreter_desc_info;
      ZMPrismTextView zmAiInterpreterDescInfo = ViewBindings.findChildViewById(rootView, id);
      if (zmAiInterpreterDescInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_ai_interpreter_title_info;
      ZMPrismTextView zmAiInterpreterTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (zmAiInterpreterTitleInfo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_start_voice_translator_btn;
      ZMPrismTextView zmStartVoiceTranslatorBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmStartVoiceTranslatorBtn == null) {
        break missingId;
      }

      id = AppResources.ViewIds.zm_stop_voice_translator_btn;
      ZMPrismTextView zmStopVoiceTranslatorBtn = ViewBindings.findChildViewById(rootView, id);
      if (zmStopVoiceTranslatorBtn == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a ZMPrismLinearLayout but has all
      // four children fails here with ClassCastException, not with the missing-view error.
      return new ZmAiInterpreterNoticePanelBottomSheetBinding((ZMPrismLinearLayout) rootView,
          zmAiInterpreterDescInfo, zmAiInterpreterTitleInfo, zmStartVoiceTranslatorBtn,
          zmStopVoiceTranslatorBtn);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
