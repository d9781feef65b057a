/*
 * Top bar for the clinical notes multitasking content: it shows a back button and a title from a
 * string resource, and it offers no menu and no right button.
 */
package us.zoom.clinical.notes.metadata.ui.multitask

import android.content.Context
import android.util.AttributeSet
import com.belrozo.videobox.view.AbsMultitaskingTopbar
import us.zoom.proguard.TopBarConfig
import us.zoom.proguard.ZmMultitaskingTopbarMenuListEntity
import us.zoom.videomeetings.R

class CNoteMultiTaskTopbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbsMultitaskingTopbar(context, attrs, defStyleAttr) {

    override fun onMenuItemClick(zmMultitaskingTopbarMenuListEntity: ZmMultitaskingTopbarMenuListEntity) {
        // Nothing to do here
    }

    override fun setBackButtonShown(isShown: Boolean) {
        backButton?.apply {
            // The back drawable is set again each time visibility changes; if backButton is null,
            // nothing happens.
            setImageDrawable(this@CNoteMultiTaskTopbar.context.getDrawable(R.drawable.zm_ic_back_arrow_new_style))
            visibility = if (isShown) VISIBLE else GONE
        }
    }

    override fun onBackClick() {
        // The back button delegates to the base class goBack with true.
        goBack(true)
    }

    override fun setRightButtonShown(isShown: Boolean) {
    }

    override fun buildMenuList(): List<ZmMultitaskingTopbarMenuListEntity>? {
        // Returning null means the top bar builds no menu entries.
        return null
    }

    override fun buildTopBarConfig(): TopBarConfig {
        // The title comes from a string resource, and no second config value is given.
        return TopBarConfig(context?.getString(R.string.zm_clinical_notes_metadata_title_1040839) ?: "", null)
    }

    override fun refreshMenu() {
    }
}
