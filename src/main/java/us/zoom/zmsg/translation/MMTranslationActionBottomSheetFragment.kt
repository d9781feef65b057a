/*
 * Abstract bottom sheet that lets the user pick a translation language or open translation
 * settings. onCreateView inflates the binding, and setupViews then sets the list's layout manager,
 * the cancel button and the sheet's expansion before setupAdapter fills the list. Menu entries
 * come from the activity-scoped translation view model. A chosen language is reported through the
 * listener given to setOnLanguageSelectedListener, while the settings entry goes through the
 * message actions service. The binding exists only from onCreateView until onDestroyView.
 */
package us.zoom.zmsg.translation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialogFragment
import us.zoom.proguard.ChatContext2
import us.zoom.proguard.MessageActions
import us.zoom.proguard.ServiceHub
import us.zoom.proguard.SummaryAdapter
import us.zoom.proguard.TranslationManager
import us.zoom.proguard.TranslationRepositoryProvider
import us.zoom.proguard.TranslationViewModelFactory
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmAbsActionSheetBinding

abstract class MMTranslationActionBottomSheetFragment : ZMPrismBottomSheetDialogFragment(), View.OnClickListener, ChatContext2 {

    /**
     * Read once when the fragment is constructed; if it is null, the settings entry does nothing.
     */
    private val zoomMessenger: MessageActions? = ServiceHub.getInstance().getMessageActions()

    private var _binding: ZmAbsActionSheetBinding? = null
    private lateinit var adapter: SummaryAdapter

    /**
     * Built on first access inside setupAdapter and scoped to the host activity, so later sheets
     * in the same activity get the same instance back.
     */
    private val viewModel: TranslationManager by lazy {
        val repository = TranslationRepositoryProvider.getRepository(getMessengerInst(), getNavContext())
        val factory = TranslationViewModelFactory(repository)
        ViewModelProvider(requireActivity(), factory)[TranslationManager::class.java]
    }

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    fun interface OnLanguageSelectedListener {
        fun onLanguageSelected(targetLanguage: String)
    }

    private fun setupAdapter() {
        // The settings entry always comes first, followed by one entry per offered language in the
        // order getOfferedLanguages returns them.
        val menuItems = mutableListOf<BottomSheetMenuItem>().apply {

            add(object : BottomSheetMenuItem {
                override val text: String
                    get() = getString(R.string.zm_translation_menu_item_setting_text_915370)

                // Only the settings entry reports that it should dismiss; language entries return
                // false.
                override fun shouldDismiss(): Boolean = true

                override fun onSelected(fragment: Fragment) {
                    zoomMessenger?.navigateToTranslationSetting(fragment)
                }

            })

            val offeredLanguages = viewModel.getOfferedLanguages()
            for (lan in offeredLanguages) {
                add(object : BottomSheetMenuItem {
                    override val text: String
                        get() = lan.value.displayName

                    // Language entries never report themselves as selected.
                    override val isSelected: Boolean
                        get() = false

                    override fun shouldDismiss(): Boolean = false

                    override fun onSelected(fragment: Fragment) {
                        // Passes the language key, not its display name; nothing happens when no
                        // listener is set.
                        listener?.onLanguageSelected(lan.key)
                    }
                })
            }

        }
        adapter = SummaryAdapter(menuItems, this)
        binding.rvContent.adapter = adapter
    }


    private var listener: OnLanguageSelectedListener? = null

    fun setOnLanguageSelectedListener(listener: OnLanguageSelectedListener?) {
        this.listener = listener
    }

    private fun setupViews() {
        val dividerItemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            val dividerDrawable =
                ContextCompat.getDrawable(requireContext(), R.drawable.zm_divider_line_decoration)
            // If the drawable cannot be loaded, the decoration keeps its default divider.
            dividerDrawable?.let {
                setDrawable(it)
            }
        }
        binding.rvContent.layoutManager = LinearLayoutManager(context)
        binding.rvContent.addItemDecoration(dividerItemDecoration)

        binding.btnCancel.setOnClickListener(this)
        binding.tvHeader.text = getString(R.string.zm_translation_menu_item_selector_text_915370)

        val dialog = dialog
        if (dialog != null) {
            dialog.setWindowMode(4)

            val behavior = dialog.behavior
            // Skipping the collapsed state together with STATE_EXPANDED makes the sheet open fully
            // expanded.
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            val heightPixels = resources.displayMetrics.heightPixels
            // Peek height is half the screen height, so a 2400 px screen gives 1200 px.
            behavior.peekHeight = (heightPixels / 2.0).toInt()
        }
    }

    override fun onClick(v: View?) {
        // Only the cancel button dismisses the sheet; clicks from any other view are ignored.
        if (v?.id == R.id.btnCancel) {
            dismiss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ZmAbsActionSheetBinding.inflate(inflater, container, false)
        setupViews()
        setupAdapter()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed views are not kept in memory while the fragment
        // lives on.
        _binding = null
    }

}
