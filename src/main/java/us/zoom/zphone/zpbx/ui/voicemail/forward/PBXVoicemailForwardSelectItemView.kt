/*
 * Row view for the forward-selection list. It reuses the buddy rendering of
 * IMAddrPbxSearchItemView, always shows the multi-select check mark and sets it from the selection
 * flag, and can show an email line when asked.
 */
package us.zoom.zphone.zpbx.ui.voicemail.forward

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import us.zoom.zmsg.model.ZmBuddyMetaInfo
import us.zoom.zphone.zpbx.ui.IMAddrPbxSearchItemView

@StabilityInferred(parameters = 0)
class PBXVoicemailForwardSelectItemView : IMAddrPbxSearchItemView {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun bind(
        data: ZmBuddyMetaInfo, isSearchMode: Boolean,
        filter: String, isSelected: Boolean
    ) {
        // The name and the filter highlight come from the buddy and the filter. The other literal
        // arguments are the same for every row of this list.
        bindBuddyInfo(
            data,
            filter,
            data.isZoomUser,
            false,
            true,
            isSearchMode,
            0,
            null
        )
        setMultiCheckedVisibility(View.VISIBLE)
        setmMultiImgChecked(isSelected)
    }

    fun showEmail(email: String) {
        emailView?.text = email
        emailView?.visibility = View.VISIBLE
    }

    /**
     * The empty body means a click on this view runs no code of its own. Selection changes come
     * from the list's onItemClick.
     */
    override fun onClick(v: View?) {
    }
}
