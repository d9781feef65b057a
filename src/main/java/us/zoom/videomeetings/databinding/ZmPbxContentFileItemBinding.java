/*
 * Binds the file item layout, whose root is a LinearLayout, to typed fields. inflate creates the
 * tree and hands its root to bind, which finds seven views by id in a fixed order and only then
 * calls the private constructor. One found view, panelTranslate, is a second LinearLayout nested
 * under the root and is distinct from rootView. Any missing id stops the lookup and raises a
 * NullPointerException with that id's resource name, so no partial binding is returned.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.view.ZMSimpleEmojiTextView;

public final class ZmPbxContentFileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ZMGifView imgFileLogo;

  /**
   * A nested container, not the root; getRoot returns rootView, which is a different LinearLayout.
   */
  @NonNull
  public final LinearLayout panelTranslate;

  @NonNull
  public final ProgressBar progressBarPending;

  /**
   * Typed as ZMSimpleEmojiTextView, so bind needs that class or a subclass at this id; a plain
   * TextView there fails with ClassCastException on assignment.
   */
  @NonNull
  public final ZMSimpleEmojiTextView txtFileName;

  @NonNull
  public final TextView txtFileOwner;

  @NonNull
  public final TextView txtTranslateSpeed;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private ZmPbxContentFileItemBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull ZMGifView imgFileLogo, @NonNull LinearLayout panelTranslate,
      @NonNull ProgressBar progressBarPending, @NonNull ZMSimpleEmojiTextView txtFileName,
      @NonNull TextView txtFileOwner, @NonNull TextView txtTranslateSpeed) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.imgFileLogo = imgFileLogo;
    this.panelTranslate = panelTranslate;
    this.progressBarPending = progressBarPending;
    this.txtFileName = txtFileName;
    this.txtFileOwner = txtFileOwner;
    this.txtTranslateSpeed = txtTranslateSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmPbxContentFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxContentFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater itself; the parent only shapes layout params unless
    // attachToParent adds the root below.
    View root = inflater.inflate(AppResources.layout.zm_pbx_content_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout for the final cast; the lookups cover its descendants.
   */
  @NonNull
  public static ZmPbxContentFileItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Checked in declaration order, so with btnCancel present and both imgFileLogo and
      // txtFileOwner absent, the message names imgFileLogo.
      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgFileLogo;
      ZMGifView imgFileLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgFileLogo == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelTranslate;
      LinearLayout panelTranslate = ViewBindings.findChildViewById(rootView, id);
      if (panelTranslate == null) {
        break missingId;
      }

      id = AppResources.ViewIds.progressBarPending;
      ProgressBar progressBarPending = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPending == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtFileName;
      ZMSimpleEmojiTextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtFileOwner;
      TextView txtFileOwner = ViewBindings.findChildViewById(rootView, id);
      if (txtFileOwner == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTranslateSpeed;
      TextView txtTranslateSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtTranslateSpeed == null) {
        break missingId;
      }

      return new ZmPbxContentFileItemBinding((LinearLayout) rootView, btnCancel, imgFileLogo,
          panelTranslate, progressBarPending, txtFileName, txtFileOwner, txtTranslateSpeed);
    }
    // id keeps the value assigned just before the failing lookup, so the message names exactly the
    // view that broke the chain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
