/*
 * Runs the share-type picker sheet. Image, file and web choices are gated on storage permission
 * and sent to the share action model once access is confirmed; other types are sent at once. Each
 * selection dismisses the sheet. handlePermissionResult turns the request code back into a share
 * type and follows different rules before and after Android T.
 */
package com.belrozo.videobox.conference.ui.bottomsheet;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import us.zoom.libtools.utils.ZmOsUtils;
import us.zoom.proguard.ConfTextUtil;
import us.zoom.proguard.ErrorReporter;
import us.zoom.proguard.Logger2;
import us.zoom.proguard.RenderApiHolder;
import us.zoom.proguard.ScreenUtils;
import us.zoom.proguard.ShareActionType;
import us.zoom.uicommon.activity.ZMActivity;
import us.zoom.uicommon.dialog.PermissionUnableAccessDialog;
import us.zoom.uicommon.fragment.ZmBaseActionSheet;
import us.zoom.uicommon.utils.ZmPermissionUIUtils;

public class ZmNewShareActionSheet extends ZmBaseShareActionSheet {

  private static final String TAG = "ZmNewShareActionSheet";


  /**
   * Dismisses by TAG through the action-sheet base, unlike dismiss() on the instance.
   */
  public static boolean dismissSheet(@Nullable FragmentManager fragmentManager) {
    return ZmBaseActionSheet.dismiss(fragmentManager, TAG);
  }

  public static boolean isShowing(@Nullable FragmentManager manager) {
    if (manager == null) {
      return false;
    }
    // Casts the fragment found under TAG; it returns false when nothing is registered under that
    // tag.
    return (ZmNewShareActionSheet) manager.findFragmentByTag(TAG) != null;
  }

  /**
   * Every selection is forwarded to the share action model and then closes this sheet.
   */
  private void selectSpecificShareType(@NonNull ShareActionType type) {
    Logger2.info(TAG, "[selectSpecificShareType] type:" + type);

    RenderApiHolder.INSTANCE.getDi().getShareActionModel().selectShareType(type);

    dismiss();
  }

  @Override
  public void onShareTypeSelected(ShareActionType type) {
    Logger2.info(TAG, "onClickShareByType, type:" + type);
    if ((type instanceof ShareActionType.File)
        || (type instanceof ShareActionType.Image)
        || (type instanceof ShareActionType.Web)) {
      // these share types need storage permission first
      int requestCode = 3001;
      if ((type instanceof ShareActionType.File)) {
        requestCode = 3002;
      } else if (type instanceof ShareActionType.Web) {
        requestCode = 3003;
      }

      // The request time is stored in the inherited field before the permission check starts.
      permissionRequestTime = System.currentTimeMillis();

      // A true result selects the type immediately. Otherwise selection waits for
      // handlePermissionResult with the same request code.
      if (ZmPermissionUIUtils.checkAndRequestStoragePermission(this, requestCode)) {
        selectSpecificShareType(type);
      }
    } else {
      selectSpecificShareType(type);
    }
  }

  @Override
  public void handlePermissionResult(int requestCode, @Nullable String[] permissions,
      @Nullable int[] grantResults, long duration) {
    // Missing arrays or a missing activity end the handling with no selection and no dismissal.
    if (permissions == null || grantResults == null || getActivity() == null) {
      return;
    }

    if (getActivity() == null) {
      ErrorReporter.report(new ClassCastException("ZmNewShareActionSheet-> handleRequestPermissionResult: " + getActivity()));
      return;
    }

    FragmentActivity activity = getActivity();

    // From Android T on, the grant arrays are not read. Storage access is re-checked directly, and
    // when access is still missing the sheet stays open with nothing selected.
    if ((requestCode == 3001
        || requestCode == 3002
        || requestCode == 3003)
        && ZmOsUtils.isAtLeastT()) {
      if (ZmPermissionUIUtils.hasStoragePermission(this)) {
        if (requestCode == 3001) {
          selectSpecificShareType(ShareActionType.Image.INSTANCE);
        } else if (requestCode == 3003) {
          selectSpecificShareType(ShareActionType.Web.INSTANCE);
        } else {
          selectSpecificShareType(ShareActionType.File.INSTANCE);
        }
      }
      return;
    }

    // Below T, only the READ_EXTERNAL_STORAGE entry matters; other permissions in the result are
    // skipped.
    for (int i = 0; i < permissions.length; i++) {
      if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[i])) {
        if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
          // The access dialog appears only when the denial came within 1000 ms and no rationale
          // should be shown. Either way, the sheet is dismissed.
          if (duration <= 1000 && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
            PermissionUnableAccessDialog.showDialog(activity.getSupportFragmentManager(), permissions[i]);
          }
          sinkDismissActionSheet();
          return;
        }
        // Maps the request code back to its share type. Any other code selects nothing.
        if(requestCode == 3001){
          selectSpecificShareType(ShareActionType.Image.INSTANCE);
        }else if(requestCode == 3003){
          selectSpecificShareType(ShareActionType.Web.INSTANCE);
        }else if(requestCode == 3002){
          selectSpecificShareType(ShareActionType.File.INSTANCE);
        }
      }
    }
  }

  public static void show2(@NonNull FragmentManager fragmentManager) {
    // A new sheet is created only when shouldShow allows it for TAG.
    if (ZmBaseActionSheet.shouldShow(fragmentManager, TAG, null)) {
      new ZmNewShareActionSheet().showNow(fragmentManager, TAG);
    }
  }

  @Override
  public int getContainerHeight(@NonNull ZMActivity activity) {
    // Activities flagged for a custom container use the tablet height; all others keep the base
    // height.
    if (ConfTextUtil.useCustomContainerHeight(activity)) {
      return ScreenUtils.getTabletHeight(activity);
    } else {
      return super.getContainerHeight(activity);
    }
  }

}
