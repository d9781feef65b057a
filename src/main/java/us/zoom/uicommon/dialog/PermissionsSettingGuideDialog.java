/*
 * Sends the user to the app's system settings page when camera or microphone access is missing.
 * show accepts only requests made up of those two permissions, asks the base class whether to
 * show, then adds the fragment synchronously and reports whether it did. onCreateDialog picks its
 * strings by how many permissions were passed. Its Settings button launches the app-details
 * settings screen and falls back to a toast when no activity can handle that. A dismiss listener
 * given to show is kept in a field and called after the base class handles dismissal.
 */
package us.zoom.uicommon.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;


import java.util.Arrays;
import java.util.HashSet;

import us.zoom.proguard.ActivityLauncher;
import us.zoom.proguard.ToastUtils;
import us.zoom.uicommon.fragment.ZMDialogFragment;
import us.zoom.videomeetings.AppResources;

public class PermissionsSettingGuideDialog extends ZMDialogFragment {
 private static final String TAG = "PermissionsSettingDlg";

 /**
  * Held only in this field and not in the arguments bundle, so a fragment instance recreated from
  * its arguments has no listener.
  */
 private DialogInterface.OnDismissListener dismissListener;

 /**
  * Returns false when no dialog was added: either the permissions are not camera or microphone
  * only, or the base class declined to show it.
  */
 public static boolean show(FragmentManager fragmentManager, @Nullable String[] strArr, DialogInterface.OnDismissListener onDismissListener) {
  if (!isCameraMicOnly(strArr)) {
   return false;
  }
  PermissionArgs permissionArgs = new PermissionArgs(strArr);
  if (!ZMDialogFragment.shouldShow(fragmentManager, TAG, permissionArgs)) {
   return false;
  }
  Bundle bundle = new Bundle();
  bundle.putParcelable("dialog_fragment_parameters", permissionArgs);
  PermissionsSettingGuideDialog permissionsSettingGuideDialog = new PermissionsSettingGuideDialog();
  permissionsSettingGuideDialog.setArguments(bundle);
  permissionsSettingGuideDialog.setOnDismissListener(onDismissListener);
  permissionsSettingGuideDialog.showNow(fragmentManager, TAG);
  return true;
 }

 /**
  * Opens the system details page for this app through a URI made of "package:" followed by the
  * app's package name. Without a context nothing happens. If no activity handles the intent, the
  * given text is shown as a toast instead.
  */
 private void openAppSettings(String str, DialogInterface dialogInterface, int i) {
  if (getContext() != null) {
   Uri parse = Uri.parse("package:" + getContext().getPackageName());
   Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", parse);
   intent.addFlags(268435456);
   try {
    ActivityLauncher.startActivity(getContext(), intent);
   } catch (ActivityNotFoundException unused) {
    ToastUtils.show(str, 1);
   }
  }
 }

 // Only camera and microphone permissions are handled by this dialog.
 private static boolean isCameraMicOnly(@Nullable String[] strArr) {
  if (strArr == null || strArr.length == 0) {
   return false;
  }
  // Duplicates collapse in the set, so {CAMERA, CAMERA} passes, while any other permission, such
  // as READ_CONTACTS, makes containsAll return false.
  HashSet<String> hashSet = new HashSet<>(Arrays.asList(strArr));
  HashSet<String> hashSet2 = new HashSet<>();
  hashSet2.add("android.permission.CAMERA");
  hashSet2.add("android.permission.RECORD_AUDIO");
  return hashSet2.containsAll(hashSet);
 }

 /**
  * Static bridge that lets the Settings button lambda reach the private openAppSettings.
  */
 public static void onSettingsClick(PermissionsSettingGuideDialog permissionsSettingGuideDialog, String str, DialogInterface dialogInterface, int i) {
  permissionsSettingGuideDialog.openAppSettings(str, dialogInterface, i);
 }

 private void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
  this.dismissListener = onDismissListener;
 }

 @Override
 @NonNull
 public Dialog onCreateDialog(Bundle bundle) {
  Bundle arguments = getArguments();
  if (arguments == null) {
   return createEmptyDialog();
  }
  PermissionArgs permissionArgs = (PermissionArgs) arguments.getParcelable("dialog_fragment_parameters");
  if (permissionArgs == null) {
   return createEmptyDialog();
  }
  String[] permissions = PermissionArgs.getPermissions(permissionArgs);
  String title;
  String message;
  // The branch follows the array length with duplicates counted, so two CAMERA entries also get
  // the combined camera-and-microphone strings.
  if (permissions.length == 1) {
   if ("android.permission.CAMERA".equals(permissions[0])) {
    title = getString(AppResources.string.zm_title_permission_setting_camera);
    message = getString(AppResources.string.zm_msg_permission_setting_camera);
   } else if ("android.permission.RECORD_AUDIO".equals(permissions[0])) {
    title = getString(AppResources.string.zm_title_permission_setting_microphone);
    message = getString(AppResources.string.zm_msg_permission_setting_microphone);
   } else {
    title = "";
    message = "";
   }
  } else if (permissions.length == 2) {
   title = getString(AppResources.string.zm_title_permission_setting_camera_microphone);
   message = getString(AppResources.string.zm_msg_permission_setting_camera_microphone);
  } else {
   title = "";
   message = "";
  }
  // Text for the toast shown when settings cannot be opened; for example, title T and message M
  // give "T(M)".
  final String str3 = title + "(" + message + ")";
  return new ZmAlertDialog.AlertDialogBuilder(getContext()).setCancelable(true).setTitle((CharSequence) title).setMessage(message)
    .setPositiveButton(AppResources.string.zm_btn_settings, (dialog, which) -> onSettingsClick(this, str3, dialog, which)).setNegativeButton(AppResources.string.zm_btn_cancel, null).create();
 }

 @Override
 public void onDismiss(@NonNull DialogInterface dialogInterface) {
  // The base class handles the dismissal first, and then the caller's listener receives the same
  // DialogInterface.
  super.onDismiss(dialogInterface);
  DialogInterface.OnDismissListener onDismissListener = this.dismissListener;
  if (onDismissListener != null) {
   onDismissListener.onDismiss(dialogInterface);
  }
 }

 /**
  * Parcelable wrapper for the permission array, stored in the arguments bundle and passed to
  * shouldShow.
  */
 public static class PermissionArgs implements Parcelable {
  public static final Parcelable.Creator<PermissionArgs> CREATOR = new Parcelable.Creator<PermissionArgs>() {
   @Override
   @NonNull
   public PermissionArgs createFromParcel(Parcel parcel) {
    // Reads back the array written by writeToParcel, with the same entries in the same order.
    return new PermissionArgs(parcel.createStringArray());
   }

   @Override
   public PermissionArgs[] newArray(int i) {
    return new PermissionArgs[i];
   }
  };

  @NonNull
  private String[] permissions;

  public PermissionArgs(@NonNull String[] strArr) {
   this.permissions = strArr;
  }

  public static String[] getPermissions(PermissionArgs permissionArgs) {
   return permissionArgs.permissions;
  }

  @Override
  public int describeContents() {
   return 0;
  }

  /**
   * Compares the arrays element by element and in order, so [CAMERA, RECORD_AUDIO] and
   * [RECORD_AUDIO, CAMERA] are not equal.
   */
  @Override
  public boolean equals(Object obj) {
   if (obj instanceof PermissionArgs) {
    return Arrays.equals(this.permissions, ((PermissionArgs) obj).permissions);
   }
   return false;
  }

  @Override
  public void writeToParcel(@NonNull Parcel parcel, int i) {
   parcel.writeStringArray(this.permissions);
  }
 }
}
