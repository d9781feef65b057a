/*
 * Holds typed references to the root RelativeLayout of the content-preview layout and its 27 child
 * views, so callers reach them as fields instead of calling findViewById. Either inflate overload
 * builds the view tree from the layout resource and hands its root to bind. bind looks up every
 * child by its ID in a fixed order. If any lookup finds nothing, bind stops at that view and
 * throws a NullPointerException naming its resource, so an instance exists only when every view
 * was found. All fields are final and set once in the private constructor, so one instance
 * describes exactly one inflated tree.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.belrozo.videobox.pdf.PDFView;
import com.belrozo.videobox.view.ZMGifView;

import us.zoom.videomeetings.AppResources;

public final class ZmPbxContentPreviewBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, kept under its concrete type so getRoot needs no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageButton btnCloseForImage;

  @NonNull
  public final Button btnMain;

  @NonNull
  public final ImageButton btnMoreForImage;

  @NonNull
  public final ImageButton btnMoreOption;

  @NonNull
  public final LinearLayout fileLayout;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final ProgressBar fileProgressBar;

  @NonNull
  public final ImageView fileTypeIcon;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final LinearLayout imageProgressPanel;

  @NonNull
  public final SubsamplingScaleImageView imageview;

  @NonNull
  public final ZMGifView imgGifView;

  @NonNull
  public final RelativeLayout imgLayoutBottomBar;

  @NonNull
  public final LinearLayout imgLayoutTitleBar;

  @NonNull
  public final ProgressBar imgProgressBar;

  @NonNull
  public final ImageView imgThumbnail;

  @NonNull
  public final TextView imgTranslateSpeed;

  @NonNull
  public final LinearLayout panelFileProgress;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final TextView txtFileTranslateSpeed;

  @NonNull
  public final TextView txtImgDes;

  @NonNull
  public final TextView txtImgName;

  @NonNull
  public final TextView txtMessage;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final LinearLayout viewPlaceHolder;

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ZmPbxContentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmPbxContentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent, and bind always receives that root. Passing parent still lets the inflater build
    // layout parameters that suit that container type.
    View root = inflater.inflate(AppResources.layout.zm_pbx_content_preview, parent, false);
    // When attachToParent is true, parent must be non-null; with a null parent this call throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the RelativeLayout stored at construction; after inflate with attachToParent true this
   * is the child added to parent, not parent itself.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. The argument
   * order must match the call in bind exactly, because many parameters share a type (ImageButton,
   * TextView, LinearLayout) and a swap would still compile.
   */
  private ZmPbxContentPreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton btnBack,
      @NonNull Button btnCancel, @NonNull ImageButton btnCloseForImage, @NonNull Button btnMain,
      @NonNull ImageButton btnMoreForImage, @NonNull ImageButton btnMoreOption,
      @NonNull LinearLayout fileLayout, @NonNull TextView fileName,
      @NonNull ProgressBar fileProgressBar, @NonNull ImageView fileTypeIcon,
      @NonNull RelativeLayout imageLayout, @NonNull LinearLayout imageProgressPanel,
      @NonNull SubsamplingScaleImageView imageview, @NonNull ZMGifView imgGifView,
      @NonNull RelativeLayout imgLayoutBottomBar, @NonNull LinearLayout imgLayoutTitleBar,
      @NonNull ProgressBar imgProgressBar, @NonNull ImageView imgThumbnail,
      @NonNull TextView imgTranslateSpeed, @NonNull LinearLayout panelFileProgress,
      @NonNull PDFView pdfView, @NonNull TextView txtFileTranslateSpeed,
      @NonNull TextView txtImgDes, @NonNull TextView txtImgName, @NonNull TextView txtMessage,
      @NonNull TextView txtTitle, @NonNull LinearLayout viewPlaceHolder) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnCloseForImage = btnCloseForImage;
    this.btnMain = btnMain;
    this.btnMoreForImage = btnMoreForImage;
    this.btnMoreOption = btnMoreOption;
    this.fileLayout = fileLayout;
    this.fileName = fileName;
    this.fileProgressBar = fileProgressBar;
    this.fileTypeIcon = fileTypeIcon;
    this.imageLayout = imageLayout;
    this.imageProgressPanel = imageProgressPanel;
    this.imageview = imageview;
    this.imgGifView = imgGifView;
    this.imgLayoutBottomBar = imgLayoutBottomBar;
    this.imgLayoutTitleBar = imgLayoutTitleBar;
    this.imgProgressBar = imgProgressBar;
    this.imgThumbnail = imgThumbnail;
    this.imgTranslateSpeed = imgTranslateSpeed;
    this.panelFileProgress = panelFileProgress;
    this.pdfView = pdfView;
    this.txtFileTranslateSpeed = txtFileTranslateSpeed;
    this.txtImgDes = txtImgDes;
    this.txtImgName = txtImgName;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
    this.viewPlaceHolder = viewPlaceHolder;
  }

  /**
   * Can also be used on its own for a tree inflated elsewhere, as long as rootView is a
   * RelativeLayout that holds all of the required IDs among its descendants.
   */
  @NonNull
  public static ZmPbxContentPreviewBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID so that a missing view can be named in the exception.
    int id;
    // The labeled block gives one exit for every failed lookup: a break skips the return and falls
    // through to the throw below, with id still holding the ID that failed. For example, if
    // btnBack and btnCancel are found but btnCloseForImage is not, the block breaks at the third
    // check and the exception names btnCloseForImage's resource.
    missingId: {
      id = AppResources.ViewIds.btnBack;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the ID. The result is cast to the declared type, so a view of another
      // class under this ID throws ClassCastException here rather than producing null.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnCloseForImage;
      ImageButton btnCloseForImage = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseForImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMain;
      Button btnMain = ViewBindings.findChildViewById(rootView, id);
      if (btnMain == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMoreForImage;
      ImageButton btnMoreForImage = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreForImage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.btnMoreOption;
      ImageButton btnMoreOption = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreOption == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fileLayout;
      LinearLayout fileLayout = ViewBindings.findChildViewById(rootView, id);
      if (fileLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fileName;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fileProgressBar;
      ProgressBar fileProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fileProgressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.fileTypeIcon;
      ImageView fileTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeIcon == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imageProgressPanel;
      LinearLayout imageProgressPanel = ViewBindings.findChildViewById(rootView, id);
      if (imageProgressPanel == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imageview;
      SubsamplingScaleImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgGifView;
      ZMGifView imgGifView = ViewBindings.findChildViewById(rootView, id);
      if (imgGifView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgLayoutBottomBar;
      RelativeLayout imgLayoutBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (imgLayoutBottomBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgLayoutTitleBar;
      LinearLayout imgLayoutTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (imgLayoutTitleBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgProgressBar;
      ProgressBar imgProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (imgProgressBar == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgThumbnail;
      ImageView imgThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgThumbnail == null) {
        break missingId;
      }

      id = AppResources.ViewIds.imgTranslateSpeed;
      TextView imgTranslateSpeed = ViewBindings.findChildViewById(rootView, id);
      if (imgTranslateSpeed == null) {
        break missingId;
      }

      id = AppResources.ViewIds.panelFileProgress;
      LinearLayout panelFileProgress = ViewBindings.findChildViewById(rootView, id);
      if (panelFileProgress == null) {
        break missingId;
      }

      id = AppResources.ViewIds.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtFileTranslateSpeed;
      TextView txtFileTranslateSpeed = ViewBindings.findChildViewById(rootView, id);
      if (txtFileTranslateSpeed == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtImgDes;
      TextView txtImgDes = ViewBindings.findChildViewById(rootView, id);
      if (txtImgDes == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtImgName;
      TextView txtImgName = ViewBindings.findChildViewById(rootView, id);
      if (txtImgName == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = AppResources.ViewIds.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = AppResources.ViewIds.viewPlaceHolder;
      LinearLayout viewPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (viewPlaceHolder == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a RelativeLayout, which is a different failure from the missing-view
      // NullPointerException below.
      return new ZmPbxContentPreviewBinding((RelativeLayout) rootView, btnBack, btnCancel, btnCloseForImage, btnMain, btnMoreForImage, btnMoreOption, fileLayout, fileName, fileProgressBar, fileTypeIcon, imageLayout, imageProgressPanel, imageview, imgGifView, imgLayoutBottomBar, imgLayoutTitleBar, imgProgressBar, imgThumbnail, imgTranslateSpeed, panelFileProgress, pdfView, txtFileTranslateSpeed, txtImgDes, txtImgName, txtMessage, txtTitle, viewPlaceHolder);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form and throws Resources.NotFoundException if these resources do not know
    // the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name from the line above rather than the raw integer, so
    // the failing view can be found in the layout directly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
