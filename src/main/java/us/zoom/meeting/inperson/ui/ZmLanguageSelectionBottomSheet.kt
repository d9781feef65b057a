/*
 * Bottom sheet that lists the available speaking languages. Tapping a row records its action value
 * and marks only the matching items as selected. The Save text in the top bar sends the recorded
 * value to the meeting API and closes the sheet. The adapter is built in onCreate and also kept in
 * languageAdapter so that the tap callback can update it.
 */
package us.zoom.meeting.inperson.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import us.zoom.meeting.inperson.ZmPersonalMeetingMgr
import us.zoom.prism.bottomsheet.ZMPrismListBottomSheet
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.BaseMenuItem
import us.zoom.proguard.PrismBottomSheetDialog
import us.zoom.videomeetings.R

class ZmLanguageSelectionBottomSheet : ZMPrismListBottomSheet() {

    companion object {
        private const val TAG = "ZmLanguageSelectionBottomSheet"

        fun show(fm: FragmentManager) {
            ZmLanguageSelectionBottomSheet().safeShow(fm, TAG)
        }
    }

    private var languageAdapter: LanguageAdapter? = null
    /**
     * A value of -1 means nothing was tapped yet; Save ignores clicks while it holds this value.
     */
    private var selectedIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback reads languageAdapter only when a row is tapped, and by then also() has
        // already assigned it.
        adapter = LanguageAdapter(
            context = context,
            languages = getAvailableSpeakingLanguages(),
            onLanguageSelected = { index ->
                selectedIndex = index
                languageAdapter?.languages?.forEach { item ->
                    item.isSelected = item.action == index
                }
                languageAdapter?.notifyDataSetChanged()
            }
        ).also { languageAdapter = it }

        showDivider = true

        // The title is null without a context. The Save text is added only when a context can
        // supply its string.
        topBarConfigurator =
            { topBar: ZMPrismDefaultTopBar ->
                topBar.visibility = View.VISIBLE
                topBar.setTitle(context?.getString(R.string.zm_cc_item_caption_language_561470))
                topBar.setNavigationAction(0)
                context?.getString(R.string.zm_btn_save)?.let{ save ->
                    topBar
                        .addText(save)
                        .setOnClickListener {
                            // Stops Save from sending anything before a language has been tapped.
                            if (selectedIndex == -1) {
                                return@setOnClickListener
                            }
                            ZmPersonalMeetingMgr.getApi()?.updateSpeakingLanguage(selectedIndex)
                            dismiss()
                        }
                }
            }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): PrismBottomSheetDialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Limits the sheet to half the screen height, for example 2400 px gives a maximum of
            // 1200 px. Without a context the height stays unchanged.
            this@ZmLanguageSelectionBottomSheet.context
                ?.resources
                ?.displayMetrics
                ?.heightPixels
                ?.div(2)
                ?.let {
                    setMaxHeight(it)
                }
        }
    }

    fun getAvailableSpeakingLanguages(): List<BaseMenuItem> {
        // A null API gives an empty list, so the sheet then shows no rows.
        return ZmPersonalMeetingMgr.getApi()?.getAvaliableSpeakingLanguages() ?: mutableListOf()
    }
}
