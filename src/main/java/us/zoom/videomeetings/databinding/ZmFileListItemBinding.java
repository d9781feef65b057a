/*
 * Binds the zm_file_list_item layout, whose LinearLayout root holds an icon, a checkable text
 * view, a folder indicator and name, date and size texts, to typed fields. inflate creates the
 * view tree and delegates to bind, which checks each of the eight children in order and throws on
 * the first missing id; when all are present the root and children go to the private constructor.
 */
package us.zoom.videomeetings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.uicommon.widget.view.ZMCheckedTextView;
import us.zoom.videomeetings.AppResources;

public final class ZmFileListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ZMCheckedTextView check;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final LinearLayout fileInfo;

  @NonNull
  public final ImageView folderIndicator;

  @NonNull
  public final TextView separator;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtFileName;

  @NonNull
  public final TextView txtFileSize;

  private ZmFileListItemBinding(@NonNull LinearLayout rootView, @NonNull ZMCheckedTextView check,
      @NonNull ImageView fileIcon, @NonNull LinearLayout fileInfo,
      @NonNull ImageView folderIndicator, @NonNull TextView separator, @NonNull TextView txtDate,
      @NonNull TextView txtFileName, @NonNull TextView txtFileSize) {
    this.rootView = rootView;
    this.check = check;
    this.fileIcon = fileIcon;
    this.fileInfo = fileInfo;
    this.folderIndicator = folderIndicator;
    this.separator = separator;
    this.txtDate = txtDate;
    this.txtFileName = txtFileName;
    this.txtFileSize = txtFileSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZmFileListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Used when no parent is available; the inflated root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZmFileListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent lets the inflater build layout params fit for it even though attaching is
    // deferred to the check below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.zm_file_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZmFileListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null result jumps past the constructor call with id holding the failed lookup's id.
    missingId: {
      id = AppResources.id.check;
      // check is typed ZMCheckedTextView; if the view with this id has an unrelated class, the
      // assignment throws ClassCastException rather than reaching the missing-view path.
      ZMCheckedTextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = AppResources.id.fileIcon;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = AppResources.id.fileInfo;
      LinearLayout fileInfo = ViewBindings.findChildViewById(rootView, id);
      if (fileInfo == null) {
        break missingId;
      }

      id = AppResources.id.folderIndicator;
      ImageView folderIndicator = ViewBindings.findChildViewById(rootView, id);
      if (folderIndicator == null) {
        break missingId;
      }

      id = AppResources.id.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = AppResources.id.txtDate;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = AppResources.id.txtFileName;
      TextView txtFileName = ViewBindings.findChildViewById(rootView, id);
      if (txtFileName == null) {
        break missingId;
      }

      id = AppResources.id.txtFileSize;
      TextView txtFileSize = ViewBindings.findChildViewById(rootView, id);
      if (txtFileSize == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even after every child was found.
      return new ZmFileListItemBinding((LinearLayout) rootView, check, fileIcon, fileInfo,
          folderIndicator, separator, txtDate, txtFileName, txtFileSize);
    }
    // Because the lookups run in declaration order, the reported id is the earliest missing one:
    // with fileInfo and txtDate both absent, only fileInfo is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
