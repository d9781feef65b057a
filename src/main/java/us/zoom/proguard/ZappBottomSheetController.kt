package us.zoom.proguard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.module.data.model.ZmPhoneAppModel
import us.zoom.videomeetings.R
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.fragment.ZappAppFragment

/**
 * The app page of a bottom sheet (the chat smart summary, the phone SMS summary): the sheet's view holds the
 * app page (ZappAppFragment) of the app its arguments name ("context_data": the shortcut's app and url), and the
 * sheet's behavior is kept to set its state.
 */
class ZappBottomSheetController(private val fragment: Fragment, private val appInst: ZappAppInst) {
    private var behavior: BottomSheetBehavior<*>? = null

    fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val content = FrameLayout(inflater.context).apply {
            id = R.id.container
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val data = fragment.arguments?.getSerializable(CONTEXT_DATA) as? ZmPhoneAppModel.Data
        val appId = data?.appId
        // A page restored with the sheet is found under its tag and kept.
        if (fragment.childFragmentManager.findFragmentByTag(TAG) == null && !appId.isNullOrEmpty()) {
            val page = ZappAppFragment().apply {
                arguments = ZappStartPageInfo.app(appInst, appId, data.url).toArguments()
            }
            fragment.childFragmentManager.beginTransaction().replace(content.id, page, TAG).commit()
        } else if (appId.isNullOrEmpty()) {
            Logger2.error(TAG, "createView: no app in the sheet's arguments")
        }
        return content
    }

    fun bindBehavior(behavior: BottomSheetBehavior<*>?) {
        this.behavior = behavior
    }

    fun setSheetState(state: Int) {
        behavior?.state = state
    }

    fun release() {
        behavior = null
    }

    companion object {
        private const val TAG = "ZappBottomSheetController"
        private const val CONTEXT_DATA = "context_data"
    }
}
