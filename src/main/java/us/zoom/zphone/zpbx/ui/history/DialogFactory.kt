/*
 * Builds two language menus for the call history, each a SimpleContextMenuDialog over a
 * PBXContextMenuAdapter. The dialogs are returned but not shown. Both builders return null when
 * there is no id or no language to list, so callers must handle null. The translate menu lists a
 * settings entry and the target languages from TranslationManager. A picked language starts a
 * translation task and calls back, while the settings entry opens the settings screen. The
 * transcript menu lists the languages from SipApi and sends a different pick to
 * PbxCallHistoryManager.
 */
package us.zoom.zphone.zpbx.ui.history

import android.content.Context
import androidx.fragment.app.Fragment
import com.belrozo.videobox.ptapp.PhoneProtos
import us.zoom.proguard.BaseMenuItem
import us.zoom.proguard.ContextMenuItem
import us.zoom.proguard.LanguageMenuItem
import us.zoom.proguard.LiveTranscriptMenuHeader
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.BaseContextMenuDialog
import us.zoom.zmsg.view.SimpleContextMenuDialog
import us.zoom.zphone.server.SipApi
import us.zoom.zphone.zpbx.fragment.tablet.SettingTranslationLanguageFragment
import us.zoom.zphone.zpbx.history.CmmCallLog
import us.zoom.zphone.zpbx.history.PbxCallHistoryManager
import us.zoom.zphone.zpbx.translation.TranslationManager
import us.zoom.zphone.zpbx.ui.PBXContextMenuAdapter

/** The call history's language menus: a recording's transcript language and a call's translation language. */
class DialogFactory(private val context: Context) {

    /**
     * "Translate to": the translation settings first (opened for [requestCode]), then the languages the phone
     * translates into but the call's own [sourceLanguage], [currentLanguage] checked. A picked language asks the
     * core for the call's transcript and summary in it, then tells [onLanguageSelected].
     */
    fun buildTranslateMenu(
        fragment: Fragment,
        requestCode: Int,
        callLogId: String?,
        sourceLanguage: String?,
        currentLanguage: String?,
        onLanguageSelected: (String) -> Unit,
    ): BaseContextMenuDialog? {
        // The call's own language is removed. For example, supported en, es and fr with
        // sourceLanguage es leave en and fr. A null list returns null at once.
        val languages: List<PhoneProtos.PhoneTranscriptionLanguageDetailProto> =
            TranslationManager.instance.getSupportedLanguages()?.filter { it.code != sourceLanguage } ?: return null
        // With no call log id, or no language left to translate into, there is no menu.
        if (callLogId.isNullOrEmpty() || languages.isEmpty()) {
            return null
        }
        val adapter = PBXContextMenuAdapter<BaseMenuItem>(context)
        // The settings entry always sits at position 0, ahead of every language.
        adapter.add(ContextMenuItem(context.getString(R.string.zm_translation_menu_item_setting_text_915370), ACTION_SETTINGS))
        for (language in languages) {
            // A language is checked only when its code equals currentLanguage; a null
            // currentLanguage checks none.
            adapter.add(LanguageMenuItem(language.code, language.name, language.code == currentLanguage))
        }
        return SimpleContextMenuDialog.builder(context)
            .setAdapter(adapter) { _, position ->
                when (val item: BaseMenuItem? = adapter.getItem(position)) {
                    is LanguageMenuItem -> {
                        // When the call log is not found, the task gets null recording and summary
                        // ids.
                        val callLog: CmmCallLog? = PbxCallHistoryManager.instance.getCallLog(callLogId)
                        TranslationManager.instance.createCallTranslationTask(
                            callLogId,
                            callLog?.getRecordingId(),
                            callLog?.getCallSummaryId(),
                            item.languageCode,
                        )
                        // The callback runs after the task has been requested and receives the
                        // picked code.
                        onLanguageSelected(item.languageCode)
                    }
                    is ContextMenuItem -> SettingTranslationLanguageFragment.show(fragment, requestCode)
                }
            }
            .setAnchorView(
                LiveTranscriptMenuHeader.createHeaderView(
                    context,
                    context.getString(R.string.zm_translation_menu_item_selector_text_915370),
                    null,
                ),
            )
            .build()
    }

    /**
     * The transcript languages, [currentLanguage] checked. Another pick asks the core for the transcript of the
     * [sourceType] item [sourceId] (1: a call recording) in that language.
     */
    fun buildLanguageMenu(sourceType: Int, sourceId: String?, currentLanguage: String?): BaseContextMenuDialog? {
        // A null list from SipApi gives no menu.
        val languages: List<PhoneProtos.PhoneTranscriptionLanguageDetailProto> = SipApi.getTranscriptionLanguages() ?: return null
        if (sourceId.isNullOrEmpty() || languages.isEmpty()) {
            return null
        }
        val adapter = PBXContextMenuAdapter<LanguageMenuItem>(context)
        for (language in languages) {
            adapter.add(LanguageMenuItem(language.code, language.name, language.code == currentLanguage))
        }
        return SimpleContextMenuDialog.builder(context)
            .setAdapter(adapter) { _, position ->
                val item: LanguageMenuItem = adapter.getItem(position) ?: return@setAdapter
                // Picking the language already in use sends no request.
                if (item.languageCode != currentLanguage) {
                    PbxCallHistoryManager.instance.setTranscriptLanguage(
                        PhoneProtos.CmmSIPCallTranscriptLangParam.newBuilder()
                            .setType(sourceType)
                            .setId(sourceId)
                            .setLanguageCode(item.languageCode)
                            .build(),
                    )
                }
            }
            .build()
    }

    companion object {
        /**
         * Action value of the settings entry. Clicks are told apart by the item's class,
         * LanguageMenuItem or ContextMenuItem, not by this value.
         */
        private const val ACTION_SETTINGS = 0
    }
}
