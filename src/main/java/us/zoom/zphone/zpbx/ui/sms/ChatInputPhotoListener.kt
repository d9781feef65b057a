/*
 * Handles preview and removal of the attachments picked in a phone chat input fragment, reading
 * and changing that fragment's selectedFilePaths and selectedStickers lists directly.
 * openPhotoPicker opens a single-item photo picker over the current selection, starting at the
 * tapped position. onItemRemoved drops a file from both collections, deletes it on a background
 * thread if it is a temporary input file, then refreshes the fragment's preview visibility, send
 * controls and content state. Removal works by list position, so the position given must still
 * match the fragment's list.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.view.View
import java.io.File
import us.zoom.proguard.CollectionUtils
import us.zoom.proguard.EventBus2
import us.zoom.proguard.PhotoPickerConfig
import us.zoom.proguard.PreviewSelectionCallback
import us.zoom.zimmsg.IMPhotoPickerActivity
import us.zoom.zmsg.photopicker.PhotoInfo

/**
 * Listener for handling picture preview and deletion operations
 */
class ChatInputPhotoListener(private val fragment: ZmPhoneChatInputFragmentBase) : PreviewSelectionCallback {

    companion object {

        /**
         * Deletes the file if it is a temporary input file
         * @param filePath the file path to delete
         */
        @JvmStatic
        fun deleteTempFile(filePath: String) {
            // Only files whose name starts with "temp_input" are deleted, so files the user picked
            // from storage stay on disk; a missing file is skipped.
            val file = File(filePath)
            if (file.exists()
              && file.name.startsWith("temp_input")) {
                file.delete()
            }
        }
    }

    override fun canSelect(filePath: String?, position: Int): Boolean {
        return true
    }

    override fun openPhotoPicker(view: View, filePath: String, position: Int) {
        // The upper bound is size - 1, so with an empty selection every position, including 0, is
        // rejected.
        if (position < 0 || position > fragment.selectedFilePaths.size - 1) {
            return
        }

        // The picker lists every selected path as a photo but marks as selected only the paths
        // that are keys in selectedStickers.
        PhotoPickerConfig.builder()
            .setMaxCount(1)
            .setShowCamera(false)
            .setShowGif(true)
            .setPhotos(ArrayList(fragment.selectedFilePaths.map { PhotoInfo(it) }))
            .setSelectedPhotos(ArrayList(fragment.selectedStickers.keys.map { PhotoInfo(it)}))
            .setPreviewEnabled(true).setCurrentItem(position)
            .setShowDelete(true)
            .setSessionId(fragment.sessionId)
            .start(fragment, 134, IMPhotoPickerActivity::class.java)
    }

    override fun onItemRemoved(filePath: String?, position: Int) {
        // With no preview UI, adapter or path there is nothing to update, so the removal is
        // ignored.
        if (fragment.previewContainer == null || fragment.previewAdapter == null || filePath == null) {
            return
        }

        // If the selection is already empty, nothing is removed; the preview is hidden and the
        // dependent state is still refreshed so the UI matches the empty list.
        if (CollectionUtils.isEmpty(fragment.selectedFilePaths)) {
            fragment.setPreviewVisible(false)
            fragment.updateSendControls()
            fragment.onContentChanged()
            ZmPhoneChatInputFragmentBase.onPreviewRefresh(fragment)
            return
        }

        if (position < 0 || position >= fragment.selectedFilePaths.size) {
            return
        }

        // The sticker entry is removed by path before the list entry is removed by position.
        fragment.selectedStickers.remove(filePath)
        // File deletion runs on the I/O executor so the UI thread does not touch the disk.
        EventBus2.io().execute(Runnable { deleteTempFile(filePath) })

        fragment.selectedFilePaths.removeAt(position)

        // The preview is hidden only when the adapter reports no items; send controls and content
        // state are refreshed either way.
        if (fragment.previewAdapter?.itemCount == 0) {
            fragment.setPreviewVisible(false)
        }
        fragment.updateSendControls()
        fragment.onContentChanged()
        ZmPhoneChatInputFragmentBase.onPreviewRefresh(fragment)
    }
}
