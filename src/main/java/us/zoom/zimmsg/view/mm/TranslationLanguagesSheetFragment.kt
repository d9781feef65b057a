/*
 * Shows a dialog that lists translation target languages and records the user's pick. When the
 * view is created, it places the view in the dialog if that dialog is an AlertDialog, obtains an
 * activity-scoped TranslationManager, binds the RecyclerView, then fills it from the manager's
 * language map with the current choice marked. Tapping a language row logs the choice, passes the
 * row's tag to selectLanguage and dismisses; the navigation view dismisses without a change.
 */
package us.zoom.zimmsg.view.mm

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import us.zoom.proguard.ChatInputFactory
import us.zoom.proguard.ChatLogHelper
import us.zoom.proguard.DialogFactory
import us.zoom.proguard.TranslationLanguagesAdapter
import us.zoom.proguard.TranslationManager
import us.zoom.proguard.TranslationRepositoryProvider
import us.zoom.proguard.TranslationViewModelFactory
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.AppResources
import us.zoom.zimmsg.module.ZoomMessengerHolder

@StabilityInferred(parameters = 0)
class TranslationLanguagesSheetFragment : ZMDialogFragment(), View.OnClickListener {

    /**
     * Null until onViewCreated, so onClick and setupAdapter reach it only through safe calls.
     */
    private var viewModel: TranslationManager? = null

    private var adapter: TranslationLanguagesAdapter? = null

    /**
     * Assigned in bindViews; any use before that throws.
     */
    private lateinit var languagesList: RecyclerView

    companion object {
        const val TAG = "TranslationLanguagesSheetFragment"

        fun newInstance(): TranslationLanguagesSheetFragment {
            return TranslationLanguagesSheetFragment()
        }
    }

    override fun onClick(view: View) {
        // Rows must carry a String tag; a null or non-String tag makes the cast throw.
        if (AppResources.ViewIds.language_layout == view.id) {
            val lang = view.tag as String
            val zoomMessenger = ZoomMessengerHolder.getInstance()
            ChatLogHelper.onTranslationLanguageSelected(zoomMessenger)
            viewModel?.selectLanguage(lang)
            this.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return DialogFactory.createDialog(requireContext(), 0.7F)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(AppResources.layout.zm_mm_translation_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val dialog = dialog
        // Only an AlertDialog that is actually shown gets this view as its content; otherwise the
        // fragment hosts the view itself.
        if (dialog is AlertDialog && showsDialog) {
            dialog.setView(view)
            // Re-runs adjustDialogSize on every layout pass, so the dialog follows size changes of
            // its content.
            view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                adjustDialogSize(dialog)
            }
        }

        // Scoping to the activity means other callers in the same activity get this same
        // TranslationManager; the factory is used only when none exists yet.
        viewModel = ViewModelProvider(
            requireActivity(),
            TranslationViewModelFactory(
                TranslationRepositoryProvider.getRepository(
                    ZoomMessengerHolder.getInstance(),
                    ChatInputFactory.getInstance())
            )
        )[TranslationManager::class.java]

        // bindViews must run first, because setupAdapter reads the lateinit languagesList.
        bindViews(view)
        setupAdapter()
    }

    private fun setupAdapter() {
        viewModel?.let { vm ->
            val langMap = vm.getLanguageMap()
            // Mark the currently selected language before handing the map to the adapter.
            langMap[vm.getSelectedLanguage()]?.setSelected(true)
            // The fragment is passed as the click listener, so row taps reach onClick.
            val adapter = TranslationLanguagesAdapter(langMap, this)
            this.adapter = adapter
            languagesList.adapter = adapter
        }
    }

    private fun bindViews(view: View) {
        // requireViewById throws if the layout lacks this id, while the navigation lookup below is
        // optional.
        languagesList = view.requireViewById(AppResources.ViewIds.translation_targets_recycle_view)
        languagesList.layoutManager = LinearLayoutManager(view.context)
        view.findViewById<View>(AppResources.ViewIds.navigation)?.setOnClickListener {
            this.dismiss()
        }
    }

}
