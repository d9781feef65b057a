package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

/**
 * Binds an inflated layout with a LinearLayout root to five children: an icon, an image button, an
 * inner LinearLayout panel and two text views. Callers either inflate, which routes through bind,
 * or call bind on an existing view. The instance is created only when every child lookup succeeds.
 * The first failed lookup ends binding with a NullPointerException carrying that child's resource
 * name.
 */
public final class ZmVoiceRecorderAiCompanionNoticeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgAiIcon;

  @NonNull
  public final ImageButton imgOpenUrl;

  /**
   * A separate LinearLayout found under the root by its own ID, distinct from rootView.
   */
  @NonNull
  public final LinearLayout panelAiNotice;

  @NonNull
  public final TextView txtAiNoticeName;

  @NonNull
  public final TextView txtAiNoticeService;

  /**
   * Only bind calls this, and only after all five lookups return non-null views.
   */
  private ZmVoiceRecorderAiCompanionNoticeItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgAiIcon, @NonNull ImageButton imgOpenUrl,
      @NonNull LinearLayout panelAiNotice, @NonNull TextView txtAiNoticeName,
      @NonNull TextView txtAiNoticeService) {
    this.rootView = rootView;
    this.imgAiIcon = imgAiIcon;
    this.imgOpenUrl = imgOpenUrl;
    this.panelAiNotice = panelAiNotice;
    this.txtAiNoticeName = txtAiNoticeName;
    this.txtAiNoticeService = txtAiNoticeService;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmVoiceRecorderAiCompanionNoticeItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no layout params derived from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmVoiceRecorderAiCompanionNoticeItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's root. parent, when present,
    // is used only for layout params; attaching to it is handled by the next lines.
    View root = inflater.inflate(AppResources.layout.zm_voice_recorder_ai_companion_notice_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; with attachToParent true and parent null, this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmVoiceRecorderAiCompanionNoticeItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = AppResources.id.imgAiIcon;
      AppCompatImageView imgAiIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAiIcon == null) {
        break missingId;
      }

      id = AppResources.id.imgOpenUrl;
      ImageButton imgOpenUrl = ViewBindings.findChildViewById(rootView, id);
      if (imgOpenUrl == null) {
        break missingId;
      }

      id = AppResources.id.panelAiNotice;
      LinearLayout panelAiNotice = ViewBindings.findChildViewById(rootView, id);
      if (panelAiNotice == null) {
        break missingId;
      }

      id = AppResources.id.txtAiNoticeName;
      TextView txtAiNoticeName = ViewBindings.findChildViewById(rootView, id);
      if (txtAiNoticeName == null) {
        break missingId;
      }

      id = AppResources.id.txtAiNoticeService;
      TextView txtAiNoticeService = ViewBindings.findChildViewById(rootView, id);
      if (txtAiNoticeService == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the layout's root is not a LinearLayout.
      return new ZmVoiceRecorderAiCompanionNoticeItemBinding((LinearLayout) rootView, imgAiIcon,
          imgOpenUrl, panelAiNotice, txtAiNoticeName, txtAiNoticeService);
    }
    // id is whatever the last assignment set before the break. For example, if imgAiIcon is
    // absent, the message names imgAiIcon even when txtAiNoticeName is also absent, because the
    // later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
