/*
 * Collects the views of the multi-task emoji panel layout into final fields: a LinearLayout root
 * with buttons, a progress bar, text views, a RecyclerView and a set of nested panels. Both
 * inflate overloads end in bind, which resolves all 17 children by ID in declaration order and
 * only then builds the instance, so callers never see a partly filled binding. Nothing here sets
 * visibility, text or progress; callers drive those through the fields. Any absent child aborts
 * binding with a NullPointerException naming the first missing ID.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.videomeetings.AppResources;

/**
 * Cannot change after construction: all 18 references, root included, are final and set once by
 * the private constructor.
 */
public final class ZmMmEmojiCommonMultiTaskPanelBinding implements ViewBinding {
  /**
   * Typed as LinearLayout so getRoot needs no cast; set from the root cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView btnStartUse;

  @NonNull
  public final RelativeLayout panelDownloadError;

  @NonNull
  public final LinearLayout panelDownloadIng;

  @NonNull
  public final LinearLayout panelEmojiCategories;

  @NonNull
  public final LinearLayout panelEmojiOne;

  @NonNull
  public final RelativeLayout panelEmojiOneUninstall;

  /**
   * A RecyclerView needs an adapter and layout manager set by the caller before it shows items;
   * the binding sets neither.
   */
  @NonNull
  public final RecyclerView panelEmojiRecyclerView;

  @NonNull
  public final LinearLayout panelEmojis;

  @NonNull
  public final LinearLayout panelInstall;

  @NonNull
  public final LinearLayout panelInstallIng;

  @NonNull
  public final LinearLayout panelNoInstall;

  @NonNull
  public final LinearLayout panelZoomEmojis;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView txtDownloadError;

  @NonNull
  public final TextView txtProcess;

  private ZmMmEmojiCommonMultiTaskPanelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull Button btnRetry, @NonNull TextView btnStartUse,
      @NonNull RelativeLayout panelDownloadError, @NonNull LinearLayout panelDownloadIng,
      @NonNull LinearLayout panelEmojiCategories, @NonNull LinearLayout panelEmojiOne,
      @NonNull RelativeLayout panelEmojiOneUninstall,
      @NonNull RecyclerView panelEmojiRecyclerView, @NonNull LinearLayout panelEmojis,
      @NonNull LinearLayout panelInstall, @NonNull LinearLayout panelInstallIng,
      @NonNull LinearLayout panelNoInstall, @NonNull LinearLayout panelZoomEmojis,
      @NonNull ProgressBar progressBar, @NonNull TextView txtDownloadError,
      @NonNull TextView txtProcess) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnRetry = btnRetry;
    this.btnStartUse = btnStartUse;
    this.panelDownloadError = panelDownloadError;
    this.panelDownloadIng = panelDownloadIng;
    this.panelEmojiCategories = panelEmojiCategories;
    this.panelEmojiOne = panelEmojiOne;
    this.panelEmojiOneUninstall = panelEmojiOneUninstall;
    this.panelEmojiRecyclerView = panelEmojiRecyclerView;
    this.panelEmojis = panelEmojis;
    this.panelInstall = panelInstall;
    this.panelInstallIng = panelInstallIng;
    this.panelNoInstall = panelNoInstall;
    this.panelZoomEmojis = panelZoomEmojis;
    this.progressBar = progressBar;
    this.txtDownloadError = txtDownloadError;
    this.txtProcess = txtProcess;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and stays detached until the
   * caller adds getRoot() somewhere.
   */
  @NonNull
  public static ZmMmEmojiCommonMultiTaskPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent does not work: the later addView call on parent would
   * throw NullPointerException.
   */
  @NonNull
  public static ZmMmEmojiCommonMultiTaskPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the new root, not the parent, which
    // is what bind needs to search.
    View root = inflater.inflate(AppResources.layout.zm_mm_emoji_common_multi_task_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind works on any view tree that has these IDs, not only one made by inflate, and keeps no
   * reference to it beyond the fields.
   */
  @NonNull
  public static ZmMmEmojiCommonMultiTaskPanelBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      id = AppResources.ViewIds.btnCancel;
      // Each lookup searches below the root, not the root itself, and casts to the declared type;
      // a btnCancel ID on a view that is not a TextView would throw ClassCastException rather than
      // be reported missing.
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnRetry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnStartUse;
      TextView btnStartUse = ViewBindings.findChildViewById(rootView, id);
      if (btnStartUse == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelDownloadError;
      RelativeLayout panelDownloadError = ViewBindings.findChildViewById(rootView, id);
      if (panelDownloadError == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelDownloadIng;
      LinearLayout panelDownloadIng = ViewBindings.findChildViewById(rootView, id);
      if (panelDownloadIng == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelEmojiCategories;
      LinearLayout panelEmojiCategories = ViewBindings.findChildViewById(rootView, id);
      if (panelEmojiCategories == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelEmojiOne;
      LinearLayout panelEmojiOne = ViewBindings.findChildViewById(rootView, id);
      if (panelEmojiOne == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelEmojiOneUninstall;
      RelativeLayout panelEmojiOneUninstall = ViewBindings.findChildViewById(rootView, id);
      if (panelEmojiOneUninstall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelEmojiRecyclerView;
      RecyclerView panelEmojiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (panelEmojiRecyclerView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelEmojis;
      LinearLayout panelEmojis = ViewBindings.findChildViewById(rootView, id);
      if (panelEmojis == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelInstall;
      LinearLayout panelInstall = ViewBindings.findChildViewById(rootView, id);
      if (panelInstall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelInstallIng;
      LinearLayout panelInstallIng = ViewBindings.findChildViewById(rootView, id);
      if (panelInstallIng == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelNoInstall;
      LinearLayout panelNoInstall = ViewBindings.findChildViewById(rootView, id);
      if (panelNoInstall == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelZoomEmojis;
      LinearLayout panelZoomEmojis = ViewBindings.findChildViewById(rootView, id);
      if (panelZoomEmojis == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtDownloadError;
      TextView txtDownloadError = ViewBindings.findChildViewById(rootView, id);
      if (txtDownloadError == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtProcess;
      TextView txtProcess = ViewBindings.findChildViewById(rootView, id);
      if (txtProcess == null) {
        break missingId;
      }

      // All 17 lookups returned non-null to get here; the root is cast only now, so a wrong root
      // type shows up as ClassCastException after every child was found.
      return new ZmMmEmojiCommonMultiTaskPanelBinding((LinearLayout) rootView, btnCancel, btnRetry,
          btnStartUse, panelDownloadError, panelDownloadIng, panelEmojiCategories, panelEmojiOne,
          panelEmojiOneUninstall, panelEmojiRecyclerView, panelEmojis, panelInstall, panelInstallIng,
          panelNoInstall, panelZoomEmojis, progressBar, txtDownloadError, txtProcess);
    }
    // The message names only the first absent view: with panelInstall and txtProcess both missing,
    // the sequence breaks at panelInstall, id still holds its value, and getResourceName turns it
    // into a "package:type/entry" string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
