/*
 * Drives a share action sheet by keeping three Compose states (header item, top list, bottom list)
 * that refreshContent fills from ShareContentProvider, and by passing item clicks to the share
 * action handler. Local image, file and video shares are gated on storage permission: onItemClick
 * either shares at once or starts a permission request (or shows the unable dialog) and returns
 * false. The permission result then comes back through handleRequestPermissionsResult, which
 * performs the share after a short delay if it was granted. At most one delayed share is kept
 * pending, in pendingJob.
 */
package us.zoom.component.businessline.meeting.feature.share.sheet.common

import android.Manifest
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import us.zoom.proguard.AppContextProvider
import us.zoom.proguard.ItemDataSource
import us.zoom.proguard.Logger2
import us.zoom.proguard.PermissionCodes
import us.zoom.proguard.PermissionDelegate
import us.zoom.proguard.RenderApiHolder
import us.zoom.proguard.ShareActionHandler
import us.zoom.proguard.ShareActionSheetController
import us.zoom.proguard.ShareActionType
import us.zoom.proguard.ShareContentProvider

/**
 * All permission checks, requests and the unable dialog go through permissionDelegate, so this
 * class never touches a fragment or activity directly.
 */
class ShareActionSheetControllerImpl(
    private val permissionDelegate: PermissionDelegate
) : ShareActionSheetController {

    companion object {
        private const val TAG: String = "ShareActionSheetControllerImpl"
    }

    /**
     * Holds the most recent delayed share; an earlier one is cancelled before a new one is
     * launched, so repeated grant callbacks lead to a single share.
     */
    private var pendingJob: Job? = null

    /**
     * Stays null until refreshContent has run at least once.
     */
    private val headerState: MutableState<ItemDataSource?> =
        mutableStateOf(value = null)

    private val topItemsState: MutableState<List<ItemDataSource>> =
        mutableStateOf(value = emptyList())

    private val bottomItemsState: MutableState<List<ItemDataSource>> =
        mutableStateOf(value = emptyList())

    /**
     * Created on the first refreshContent call; LazyThreadSafetyMode.NONE gives no
     * synchronization, so the first access is expected from a single thread.
     */
    private val content: ShareContentProvider by lazy(LazyThreadSafetyMode.NONE) { ShareContentProvider() }

    /**
     * Resolved from the DI holder on every access rather than cached.
     */
    private val actionHandler: ShareActionHandler
        get() = RenderApiHolder.di.shareActionHandler()

    private val scope: CoroutineScope
        get() = AppContextProvider.appScope()

    /**
     * [ShareActionSheetController.onItemClick]
     */
    override fun onItemClick(item: ItemDataSource): Boolean {
        Logger2.info(TAG, "[onItemClick] item:" + item)
        val type = item.type
        // Returning false tells the caller nothing was shared, because a permission request has
        // started or the unable dialog is showing instead.
        if (checkReadExternalStoragePermission(type = type)) {
            actionHandler.performShare(type)
            return true
        } else {
            Logger2.info(TAG, ("[onItemClick] item:" + item + ", no read external store permission"))
            return false
        }
    }

    override fun handleRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        // Request codes that are not storage codes are ignored entirely.
        if (PermissionCodes.isStorageRequestCode(requestCode)) {
            val idx =
                permissions.indexOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            // indexOf returns -1 when READ_EXTERNAL_STORAGE is not in the result; in that case
            // neither a share nor a dialog happens.
            if (0 <= idx) {
                // 0 is Android's PERMISSION_GRANTED value.
                if (grantResults[idx] == 0) {
                    Logger2.info(
                        TAG,
                        ("[handleRequestPermissionsResult] requestCode:" + requestCode + ", grant!")
                    )
                    pendingJob?.cancel(null)
                    pendingJob = scope.launch {
                        delay(500L)
                        Logger2.info(
                            TAG,
                            ("[handleRequestPermissionsResult] requestCode:" + requestCode + ", grant! after delay")
                        )
                        // For example, a grant for code 2102 shares LocalFile; any other storage
                        // code passes the earlier check but does nothing here.
                        when (requestCode) {
                            2101 -> actionHandler.performShare(ShareActionType.LocalImage)
                            2102 -> actionHandler.performShare(ShareActionType.LocalFile)
                            2103 -> actionHandler.performShare(ShareActionType.LocalVideo)
                            else -> {}
                        }
                    }
                } else {
                    Logger2.warn(
                        TAG,
                        ("[handleRequestPermissionsResult] requestCode:" + requestCode + ", not grant!")
                    )
                    permissionDelegate.showPermissionUnableDialog()
                }
            }
        }
    }

    /**
     * 在执行可能被权限限制的分享操作前进行权限类型校验
     */
    private fun checkReadExternalStoragePermission(type: ShareActionType): Boolean {
        // Share types other than these three skip the permission check and return true.
        if (type == ShareActionType.LocalImage
            || type == ShareActionType.LocalFile
            || type == ShareActionType.LocalVideo
        ) {
            if (permissionDelegate.hasStoragePermission()) {
                Logger2.info(
                    TAG,
                    "[checkReadExternalStorePermission] has permission"
                )
                return true
            }

            // If the delegate returns true, a runtime request is started; otherwise the user is
            // sent to the unable dialog instead.
            if (permissionDelegate.isStoragePermissionDenied()) {
                Logger2.info(
                    TAG,
                    ("[checkReadExternalStorePermission] type:" + type + ", no read and write permission, need request")
                )
                val requestCode: Int? =
                    PermissionCodes.requestCodeFor(type)
                // When PermissionCodes has no code for the type, no request is made and the caller
                // still gets false.
                if (requestCode != null) {
                    permissionDelegate.requestStoragePermission(requestCode = requestCode)
                }
            } else {
                Logger2.warn(
                    TAG,
                    ("[checkReadExternalStorePermission] type:" + type + ", no read and write permission, denied")
                )
                permissionDelegate.showPermissionUnableDialog()
            }
            return false
        }
        return true
    }

    /**
     * [ShareActionSheetController.refreshContent]
     */
    override fun refreshContent() {
        Logger2.info(TAG, "[refreshContent]")
        // All three states are replaced from a single load, so observers see the header and both
        // lists from the same snapshot.
        val panelContent = content.loadContent()
        headerState.value = panelContent.selectedItem
        topItemsState.value = panelContent.topItems
        bottomItemsState.value = panelContent.bottomItems
    }

    /**
     * [ShareActionSheetController.getBottomListState]
     */
    override fun getBottomListState(): MutableState<List<ItemDataSource>> = bottomItemsState

    /**
     * [ShareActionSheetController.getTopListState]
     */
    override fun getTopListState(): MutableState<List<ItemDataSource>> = topItemsState

    /**
     * [ShareActionSheetController.getSelectedItemState]
     */
    override fun getSelectedItemState(): MutableState<ItemDataSource?> =
        headerState

}
