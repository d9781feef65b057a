/*
 * Collects the picker options in one Bundle through chained setters, each of which returns the
 * same instance. start then attaches that bundle as Intent extras for the given activity class and
 * launches it from the fragment for a result under requestCode. Some keys are the pager and picker
 * fragments' own constants, and the rest are private strings defined here.
 */
package us.zoom.proguard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import us.zoom.zmsg.photopicker.PhotoInfo
import us.zoom.zmsg.photopicker.PhotoPagerFragment
import us.zoom.zmsg.photopicker.PhotoPickerFragment

/**
 * Builds the extras of a photo picker screen and starts it for a result; the extras become the picker page's arguments.
 */
class PhotoPickerConfig private constructor() {
    /**
     * Every setter writes into this single bundle, so calling a setter twice keeps only the last
     * value for its key.
     */
    private val args = Bundle()

    companion object {
        // These keys are plain strings of this class, so the screen that reads the extras has to
        // use the same strings.
        private const val ARG_SHOW_CAMERA = "show_camera"
        private const val ARG_PREVIEW_ENABLED = "preview_enabled"
        private const val ARG_SESSION_ID = "session_id"

        // JvmStatic lets Java callers write PhotoPickerConfig.builder() without going through
        // Companion.
        @JvmStatic
        fun builder(): PhotoPickerConfig = PhotoPickerConfig()
    }

    fun setMaxCount(maxCount: Int) = apply { args.putInt(PhotoPickerFragment.ARG_MAX_COUNT, maxCount) }

    fun setShowCamera(showCamera: Boolean) = apply { args.putBoolean(ARG_SHOW_CAMERA, showCamera) }

    fun setShowGif(showGif: Boolean) = apply { args.putBoolean(PhotoPickerFragment.ARG_SHOW_GIF, showGif) }

    fun setPhotos(photos: ArrayList<PhotoInfo>) = apply { args.putParcelableArrayList(PhotoPagerFragment.ARG_PHOTOS, photos) }

    fun setSelectedPhotos(photos: ArrayList<PhotoInfo>) =
        apply { args.putParcelableArrayList(PhotoPagerFragment.ARG_SELECTED_PHOTOS, photos) }

    fun setPreviewEnabled(previewEnabled: Boolean) = apply { args.putBoolean(ARG_PREVIEW_ENABLED, previewEnabled) }

    fun setCurrentItem(currentItem: Int) = apply { args.putInt(PhotoPagerFragment.ARG_CURRENT_ITEM, currentItem) }

    fun setShowDelete(showDelete: Boolean) = apply { args.putBoolean(PhotoPagerFragment.ARG_SHOW_DELETE, showDelete) }

    fun setSessionId(sessionId: String?) = apply { args.putString(ARG_SESSION_ID, sessionId) }

    /**
     * requireContext throws when the fragment is not attached, so start has to be called while the
     * fragment is attached to its activity.
     */
    fun start(fragment: Fragment, requestCode: Int, activityClass: Class<out Activity>) {
        fragment.startActivityForResult(Intent(fragment.requireContext(), activityClass).putExtras(args), requestCode)
    }
}
