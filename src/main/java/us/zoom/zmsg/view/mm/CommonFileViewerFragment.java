/*
 * Shows a local file, named by the filename argument, inside the shared content file viewer. On
 * view creation the path is read from the arguments. Each refresh builds a new file record marked
 * as downloaded and sends it to the image route or the file route by its type code. The file route
 * opens the file in the viewer, shows text in a reader, sets up a preview, hands images to the
 * image route, or offers opening in another app; view modes 2 and 3 use a separate layout. The
 * image route picks a scaled static view or an animated GIF view and falls back to a placeholder
 * when the file is missing.
 */
package us.zoom.zmsg.view.mm;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import java.io.File;

import us.zoom.libtools.utils.ZmMimeTypeUtils;
import us.zoom.proguard.BitmapDecoder;
import us.zoom.proguard.BitmapFileUtil;
import us.zoom.proguard.FileReaderBinder;
import us.zoom.proguard.FileTypeUtils;
import us.zoom.proguard.FileUtils;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.StringUtils;
import us.zoom.videomeetings.AppResources;
import us.zoom.zmsg.model.MMZoomFile;

public abstract class CommonFileViewerFragment extends MMContentFileViewerFragment {
  private final static String TAG = "CommonFileViewerFragment";

  public final static String ARG_FILENAME = "filename";
  @Nullable
  private String filePath;

  /**
   * Maps the lower-cased extension, matched with its leading dot, to a type code: 1 for JPEG, 4
   * for PNG, 5 for GIF, then 3 for PDF and 2 for text by the MIME helpers, and 0 for anything else
   * or no extension. For example, "Scan.JPG" matches ".jpg" and gives 1.
   */
  private int getFileTypeCode(@NonNull String fileName) {
    String suffix = FileUtils.getFileExtension(fileName);
    if (suffix != null) {
      switch (suffix.toLowerCase()) {
        case ".jpg":
        case ".jpeg":
          return 1;
        case ".png":
          return 4;
        case ".gif":
          return 5;
        default:
          if (ZmMimeTypeUtils.isPdfFile(fileName)) {
            return 3;
          }
          if (ZmMimeTypeUtils.isTextFile(fileName)) {
            return 2;
          }
      }
    }
    return 0;
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = super.onCreateView(inflater, container, savedInstanceState);
    Bundle bundle = this.getArguments();
    if (bundle != null) {
      // Read after the parent has built the view; with no arguments the path stays null, so the
      // file record gets no name or type.
      this.filePath = bundle.getString(ARG_FILENAME);
    }
    return root;
  }

  @Override
  @Nullable
  public MMZoomFile getZoomFile() {
    // A new record is made on every call, so changes made to it later, such as the type rewrite in
    // updateUIForImage, are not seen by the next call.
    MMZoomFile zoomFile = new MMZoomFile();
    zoomFile.setLocalPath(this.filePath);
    zoomFile.setFileDownloaded(true);
    // Name and type are set only for a non-empty path; otherwise the record carries just the path
    // and the downloaded flag.
    if (this.filePath != null && this.filePath.length() > 0) {
      String fileName = new File(this.filePath).getName();
      zoomFile.setFileName(fileName);
      zoomFile.setFileType(this.getFileTypeCode(fileName));
    }

    return zoomFile;
  }

  @Override
  public void reloadContent() {
    this.loadContent();
  }

  @Override
  public void updateUIForFile(@NonNull MMZoomFile file) {
    if (imagePreviewPanel != null) {
      imagePreviewPanel.setVisibility(View.GONE);
    }

    if (fileInfoPanel != null) {
      fileInfoPanel.setVisibility(View.VISIBLE);
    }

    // Modes 2 and 3 skip the file panels; they show the toolbar by its flag and the mode views
    // with the first item selected.
    if (!(viewMode == 2 || viewMode == 3)) {
      // A document the viewer could not open takes the else branch, which offers the open-with button.
      if (file.isFileDownloaded() && canOpenInViewer(file.getFileName()) && !StringUtils.isEmpty(file.getLocalPath())
          && openInViewer(file.getLocalPath())) {
        if (viewerPanel != null && viewerPanelEnabled) {
          viewerPanel.setVisibility(View.VISIBLE);
        }
        if (btnOpenWithApp != null) {
          btnOpenWithApp.setVisibility(View.INVISIBLE);
        }
        showFileName(file.getFileName());
        if (fileIconView != null) {
          fileIconView.setVisibility(View.GONE);
        }
        if (fileStatusText != null) {
          fileStatusText.setVisibility(View.INVISIBLE);
        }
        if (progressPanel != null) {
          progressPanel.setVisibility(View.INVISIBLE);
        }
      } else {
        if (viewerPanel != null) {
          viewerPanel.setVisibility(View.GONE);
        }

        showFileName(file.getFileName());
        if (file.isFileDownloaded()) {
          ZmMimeTypeUtils.MimeTypeInfo selectetType = ZmMimeTypeUtils.getMimeTypeInfo(file.getFileName());
          if (selectetType != null && selectetType.type == 1) {
            // contain text file format
            if (fileReaderView != null) {
              // The reader gets the local path and is bound to its container, and the button,
              // status, progress and icon are hidden.
              fileReaderView.setTxtFile(file.getLocalPath());
              fileReaderView.setVisibility(View.VISIBLE);
            }
            if (fileReaderContainer != null) {
              fileReaderContainer.setVisibility(View.VISIBLE);
            }

            FileReaderBinder.bind(fileReaderView, fileReaderContainer);

            if (btnOpenWithApp != null) {
              btnOpenWithApp.setVisibility(View.GONE);
            }

            if (fileStatusText != null) {
              fileStatusText.setVisibility(View.GONE);
            }

            if (progressPanel != null) {
              progressPanel.setVisibility(View.GONE);
            }

            if (fileIconView != null) {
              fileIconView.setVisibility(View.GONE);
            }

          } else if ((selectetType = ZmMimeTypeUtils.getMimeTypeInfo(file.getFileName())) != null && selectetType.type == 5 && getView() != null) {
            // Reached for MIME category 5 when the fragment has a root view; the preview is set up
            // from that view before the state is refreshed.
            if (this.fileDetailPanel != null) {
              this.fileDetailPanel.setVisibility(View.GONE);
            }

            setupPreview(getView(), selectetType.type == 5);

            this.logUpdate("updateUIForFile");
            this.refreshViewState();

          } else if (selectetType != null && ("image/gif".equals(selectetType.mimeType) || "image/png".equals(selectetType.mimeType) || "image/jpeg".equals(selectetType.mimeType))) {
            // GIF, PNG and JPEG MIME types reuse the image route, which shows the picture inside
            // this page.
            this.updateUIForImage(file);
          } else {
            // Any other downloaded file gets the open-with button only when the messenger allows
            // opening in other apps.
            if (getMessengerInst().isOpenWithAppEnabled()) {

              if (btnOpenWithApp != null) {
                TextView textView = this.btnOpenWithApp;
                int resId = AppResources.string.zm_btn_open_with_app_617960;
                textView.setText(resId);
                btnOpenWithApp.setVisibility(View.VISIBLE);
              }
            } else {
              if (btnOpenWithApp != null) {
                btnOpenWithApp.setVisibility(View.GONE);
              }
            }

            if (fileStatusText != null) {
              fileStatusText.setVisibility(View.INVISIBLE);
            }

            if (progressPanel != null) {
              progressPanel.setVisibility(View.INVISIBLE);
            }
          }
        }
      }

      // Runs after whichever branch above was taken, so the open-with button's visibility and text
      // set here are what the page shows in these modes. The action and info panels are hidden and
      // the status text is cleared.
      if (actionPanel != null) {
        actionPanel.setVisibility(View.GONE);
      }
      if (getMessengerInst().isOpenWithAppEnabled()) {
        if (btnOpenWithApp != null) {
          btnOpenWithApp.setVisibility(View.VISIBLE);
          this.btnOpenWithApp.setText(AppResources.string.zm_btn_open_with_app_617960);
        }
      } else {
        if (btnOpenWithApp != null) {
          btnOpenWithApp.setVisibility(View.GONE);
        }
      }
      if (progressPanel != null) {
        progressPanel.setVisibility(View.INVISIBLE);
      }
      if (fileStatusText != null) {
        fileStatusText.setText("");
      }
      if (infoPanel != null) {
        infoPanel.setVisibility(View.INVISIBLE);
      }

    } else {
      if (fileDetailPanel != null) {
        fileDetailPanel.setVisibility(View.GONE);
      }

      if (toolbarPanel != null) {
        toolbarPanel.setVisibility(toolbarVisible ? View.VISIBLE : View.GONE);
      }

      showFileName(file.getFileName());

      updateModeViews();

      this.selectIndex(0);
      this.refreshViewState();
    }
  }

  @Override
  public void updateUIForImage(@NonNull MMZoomFile file) {
    if (imagePreviewPanel != null) {
      imagePreviewPanel.setVisibility(View.VISIBLE);
    }

    if (fileInfoPanel != null) {
      fileInfoPanel.setVisibility(View.GONE);
    }

    if (downloadProgressView != null) {
      downloadProgressView.setVisibility(file.isFileDownloading() ? View.VISIBLE : View.GONE);
    }

    if (downloadStatusView != null) {
      downloadStatusView.setVisibility(file.isFileDownloading() ? View.VISIBLE : View.GONE);
    }

    // A file typed as GIF whose MIME type, read from its local path, is not image/gif is retyped
    // as 1 so it takes the static path; for example, type 5 with a path reported as image/png
    // becomes 1.
    if (file.getFileType() == 5 &&
        file.getLocalPath() != null &&
        !"image/gif".equals(BitmapFileUtil.getMimeType(file.getLocalPath()))) {
      file.setFileType(1);
    }

    // Types 4 and 1 use the scaled image view; the preview is loaded whenever a path is set, but
    // the view becomes visible only when the file exists on disk.
    if (file.getFileType() == 4 || file.getFileType() == 1) {
      if (imageView != null && !StringUtils.isEmpty(file.getLocalPath())) {
        this.showImagePreview(imageView, file);
      }
      if (gifView != null) {
        gifView.setVisibility(View.GONE);
      }
      if (!StringUtils.isEmpty(file.getLocalPath()) && new File(file.getLocalPath()).exists()) {
        if (placeholderView != null) {
          placeholderView.setVisibility(View.GONE);
        }
        if (imageView != null) {
          imageView.setVisibility(View.VISIBLE);
        }
      } else {
        // A missing file or empty path shows the placeholder and also hides the open-with button.
        if (imageView != null) {
          imageView.setVisibility(View.GONE);
        }
        if (placeholderView != null) {
          placeholderView.setVisibility(View.VISIBLE);
        }
        if (btnOpenWithApp != null) {
          btnOpenWithApp.setVisibility(View.GONE);
        }
      }
    } else if (canShowGif(file)) {
      if (imageView != null) {
        imageView.setVisibility(View.GONE);
      }
      String filePath = file.getLocalPath();
      if (gifView != null && filePath != null) {
        gifView.setGifResourse(filePath);
      }
      boolean localFileExist = !StringUtils.isEmpty(file.getLocalPath()) && new File(file.getLocalPath()).exists();
      if (gifView != null) {
        gifView.setVisibility(localFileExist ? View.VISIBLE : View.GONE);
      }
      if (placeholderView != null) {
        placeholderView.setVisibility(localFileExist ? View.GONE : View.VISIBLE);
      }
    } else {
      // Types that are neither static images nor accepted GIFs leave every view, including the
      // overlays, as it was.
      return;
    }

    if (headerOverlay != null) {
      headerOverlay.setVisibility(View.GONE);
    }
    if (footerOverlay != null) {
      footerOverlay.setVisibility(View.GONE);
    }
  }

  @Override
  public void openWithOtherApp() {
    FragmentActivity activity = this.getActivity();
    // Needs both an attached activity and a path; without them it only logs an error.
    if (activity != null && this.filePath != null) {
      ZmMimeTypeUtils.openWithOtherApp(activity, new File(this.filePath));
    } else {
      Logger2.error(TAG, "openWithOtherAPP => error");
    }
  }

  @Override
  public void refreshFileView() {
    MMZoomFile file = this.getZoomFile();
    if (file == null) {
      Logger2.error(TAG, "file is null");
    } else if (FileTypeUtils.isImage(file.getFileType())) {
      this.updateUIForImage(file);
    } else {
      this.updateUIForFile(file);
    }
  }

  public void showImagePreview(@NonNull SubsamplingScaleImageView imageView, @NonNull MMZoomFile file) {
    // Decodes only when opening in other apps is enabled, using the local path if it is an image
    // file and the preview path otherwise; a failed decode leaves the view unchanged.
    if (getMessengerInst().isOpenWithAppEnabled()) {
      String filePath = BitmapFileUtil.isImageFile(file.getLocalPath()) ? file.getLocalPath() : file.getPicturePreviewPath();
      Bitmap bitmap = BitmapDecoder.decodeFile(filePath, -1, false, false);
      if (bitmap != null) {
        imageView.setImage(ImageSource.bitmap(bitmap));
      }
    }
  }
}
