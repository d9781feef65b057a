/*
 * Binds the content-share settings layout to typed view fields. inflate loads the layout,
 * attaching it manually if asked, and hands the root to bind. bind finds five descendants by id,
 * reuses the root as the LinearLayout panel, and builds an immutable holder. Any absent view makes
 * bind throw rather than return a partial binding.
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

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.uicommon.widget.view.ZMCommonTextView;
import us.zoom.uicommon.widget.view.ZMSettingsCategory;
import us.zoom.videomeetings.AppResources;

public final class ZmInMeetingSettingsContentShareBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same object for nonHostContentShare too.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCheckedTextView chkAllowAnnotation;

  @NonNull
  public final ZMCheckedTextView chkShowAnnotatorName;

  @NonNull
  public final LinearLayout nonHostContentShare;

  @NonNull
  public final ZMSettingsCategory optionAllowAnnotation;

  @NonNull
  public final ZMSettingsCategory optionShowAnnotatorName;

  @NonNull
  public final ZMCommonTextView txtContentShare;

  private ZmInMeetingSettingsContentShareBinding(@NonNull LinearLayout rootView,
      @NonNull ZMCheckedTextView chkAllowAnnotation,
      @NonNull ZMCheckedTextView chkShowAnnotatorName,
      @NonNull LinearLayout nonHostContentShare,
      @NonNull ZMSettingsCategory optionAllowAnnotation,
      @NonNull ZMSettingsCategory optionShowAnnotatorName,
      @NonNull ZMCommonTextView txtContentShare) {
    this.rootView = rootView;
    this.chkAllowAnnotation = chkAllowAnnotation;
    this.chkShowAnnotatorName = chkShowAnnotatorName;
    this.nonHostContentShare = nonHostContentShare;
    this.optionAllowAnnotation = optionAllowAnnotation;
    this.optionShowAnnotatorName = optionShowAnnotatorName;
    this.txtContentShare = txtContentShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmInMeetingSettingsContentShareBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmInMeetingSettingsContentShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and addView below does the attaching. Inflating with
    // attach on would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(AppResources.layout.zm_in_meeting_settings_content_share, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmInMeetingSettingsContentShareBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before checking, so breaking out skips the return and reaches the
    // throw with id naming the first absent view. If chkAllowAnnotation is found but
    // chkShowAnnotatorName is not, the message names chkShowAnnotatorName.
    missingId: {
      id = AppResources.ViewIds.chkAllowAnnotation;
      ZMCheckedTextView chkAllowAnnotation = ViewBindings.findChildViewById(rootView, id);
      if (chkAllowAnnotation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.chkShowAnnotatorName;
      ZMCheckedTextView chkShowAnnotatorName = ViewBindings.findChildViewById(rootView, id);
      if (chkShowAnnotatorName == null) {
        break missingId;
      }

      // The root itself is this panel; the cast fails with ClassCastException if the root is not a
      // LinearLayout.
      LinearLayout nonHostContentShare = (LinearLayout) rootView;

      id = AppResources.ViewIds.optionAllowAnnotation;
      ZMSettingsCategory optionAllowAnnotation = ViewBindings.findChildViewById(rootView, id);
      if (optionAllowAnnotation == null) {
        break missingId;
      }

      id = AppResources.ViewIds.optionShowAnnotatorName;
      ZMSettingsCategory optionShowAnnotatorName = ViewBindings.findChildViewById(rootView, id);
      if (optionShowAnnotatorName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtContentShare;
      ZMCommonTextView txtContentShare = ViewBindings.findChildViewById(rootView, id);
      if (txtContentShare == null) {
        break missingId;
      }

      return new ZmInMeetingSettingsContentShareBinding((LinearLayout) rootView, chkAllowAnnotation,
          chkShowAnnotatorName, nonHostContentShare, optionAllowAnnotation, optionShowAnnotatorName,
          txtContentShare);
    }
    // Converts the numeric id to its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
