/*
 * Shows a dialog list of speaking languages and stores the chosen one in the settings view model
 * that the host activity owns. The adapter takes the model's current speaking-language list and
 * selection. Taps call updateSpeakingLanguage, and a collector on the model's data flow pushes
 * each new speakingLanguage back into the adapter, so the highlight only changes once the model
 * has accepted the value.
 */
package us.zoom.ai.interpreter.multitaskui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import us.zoom.ai.interpreter.ZmAIInterpreterServiceImpl
import us.zoom.ai.interpreter.viewmodel.ZmAiInterpreterSettingsViewModel
import us.zoom.proguard.AiInterpreterLanguageAdapter
import us.zoom.proguard.Logger2
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmAiInterpreterListContainerBinding

/**
 * Lists the speaking languages and lets the user pick one.
 */
class ZmAIInterpreterSpeakingLanguageListFragment : ZMDialogFragment() {

    companion object {
        const val TAG = "ZmAIInterpreterLanguageListFragment"
    }

    /**
     * activityViewModels makes this the same instance that other fragments of the activity see; it
     * is built by the factory from the interpreter service's DI container.
     */
    val viewModel: ZmAiInterpreterSettingsViewModel by activityViewModels {
        ZmAIInterpreterServiceImpl.instance
            .mAIInterpreterDIContainer.provideSettingsViewModelFactory()
    }
    private lateinit var mAdapter: AiInterpreterLanguageAdapter

    private var _binding: ZmAiInterpreterListContainerBinding? = null

    /**
     * Non-null only after onCreateView; reading it earlier throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ZmAiInterpreterListContainerBinding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.e(TAG, "onViewCreated %s")
        binding.aiInterpreterRecyclerView.layoutManager = LinearLayoutManager(context)
        val decoration = DividerItemDecoration(
            view.context,
            DividerItemDecoration.VERTICAL,
        )
        decoration.setDrawable(resources.getDrawable(R.drawable.zm_divider_line_decoration_padding_start_12))
        binding.aiInterpreterRecyclerView.addItemDecoration(decoration)
        // The list is a one-time snapshot of speakingLanguages; only the selected index is
        // refreshed afterwards.
        mAdapter = AiInterpreterLanguageAdapter(
            viewModel.dataModelFlow.value.speakingLanguages,
            viewModel.dataModelFlow.value.speakingLanguage
        ) { language ->
            viewModel.updateSpeakingLanguage(language)
        }
        val aiInterpreterRecyclerView = binding.aiInterpreterRecyclerView
        aiInterpreterRecyclerView.adapter = mAdapter
        // Collection is bound to the view lifecycle and ends when the view is destroyed; each
        // emission resets selectedIndex and redraws all rows, since the adapter has no finer
        // change signal here.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dataModelFlow.collect { aiInterpreterDataModel ->
                mAdapter.selectedIndex = aiInterpreterDataModel.speakingLanguage
                this@ZmAIInterpreterSpeakingLanguageListFragment.mAdapter.notifyDataSetChanged()
            }
        }
    }

}
