/*
 * Holds typed references to the views of the multi_imageview layout, so callers can reach them
 * without repeating lookups. A caller either uses one of the inflate methods, which build the
 * layout and hand its root to bind, or passes an already inflated root straight to bind. bind
 * resolves ten required children by ID and stops at the first one it cannot find, throwing a
 * NullPointerException that names that ID. Otherwise it builds an immutable holder whose root is
 * the RelativeLayout it was given.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.mm.message.MessageSimpleCircularProgressView;

public final class MultiImageviewBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as the layout's outer
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView errorMsg;

  @NonNull
  public final RelativeLayout fileLayout;

  @NonNull
  public final ImageView imgFileIcon;

  @NonNull
  public final View layer;

  @NonNull
  public final TextView number;

  @NonNull
  public final RelativeLayout panelContent;

  @NonNull
  public final RelativeLayout panelMessage;

  @NonNull
  public final ZMGifView preview;

  /**
   * Two progress views coexist: progressBar is the custom circular view and progressBarDownload is
   * a platform ProgressBar, and bind requires both.
   */
  @NonNull
  public final MessageSimpleCircularProgressView progressBar;

  @NonNull
  public final ProgressBar progressBarDownload;

  private MultiImageviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView errorMsg,
      @NonNull RelativeLayout fileLayout, @NonNull ImageView imgFileIcon, @NonNull View layer,
      @NonNull TextView number, @NonNull RelativeLayout panelContent,
      @NonNull RelativeLayout panelMessage, @NonNull ZMGifView preview,
      @NonNull MessageSimpleCircularProgressView progressBar,
      @NonNull ProgressBar progressBarDownload) {
    this.rootView = rootView;
    this.errorMsg = errorMsg;
    this.fileLayout = fileLayout;
    this.imgFileIcon = imgFileIcon;
    this.layer = layer;
    this.number = number;
    this.panelContent = panelContent;
    this.panelMessage = panelMessage;
    this.preview = preview;
    this.progressBar = progressBar;
    this.progressBarDownload = progressBarDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiImageviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive LayoutParams from, so the root comes
    // back detached and the caller adds it wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiImageviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the root itself is returned. parent only
    // supplies LayoutParams here, and attaching is done by hand below.
    View root = inflater.inflate(AppResources.layout.multi_imageview, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so a true flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiImageviewBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so after a break it names exactly the view that
    // was missing.
    int id;
    // Each lookup breaks out of this labeled block on its first null, and lookups run in field
    // order, so only the earliest missing ID is reported. For example, if both number and preview
    // are absent, the message names number.
    missingId: {
      id = AppResources.ViewIds.errorMsg;
      // findChildViewById searches the children of rootView, not rootView itself.
      TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fileLayout;
      RelativeLayout fileLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgFileIcon;
      ImageView imgFileIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgFileIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.layer;
      View layer = ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = AppResources.ViewIds.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelContent;
      RelativeLayout panelContent = ViewBindings.findChildViewById(rootView, id);
      if (panelContent == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelMessage;
      RelativeLayout panelMessage = ViewBindings.findChildViewById(rootView, id);
      if (panelMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.preview;
      ZMGifView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBar;
      MessageSimpleCircularProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBarDownload;
      ProgressBar progressBarDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDownload == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; a root of any other type throws
      // ClassCastException.
      return new MultiImageviewBinding((RelativeLayout) rootView, errorMsg, fileLayout, imgFileIcon,
          layer, number, panelContent, panelMessage, preview, progressBar, progressBarDownload);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
