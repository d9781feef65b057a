/*
 * Shows a dialog list of interpreter languages and writes the user's pick into the activity-scoped
 * settings view model. The adapter is seeded from the model's current state. A tap goes to
 * updateLanguage, and a collector on the model's data flow then moves the highlight, so the
 * highlighted row follows what the model stores rather than the tap itself.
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
 * Lists the interpreter languages and lets the user pick one.
 */
class ZmAIInterpreterLanguageListFragment : ZMDialogFragment() {

    companion object {
        const val TAG = "ZmAIInterpreterLanguageListFragment"
    }

    /**
     * Scoped to the host activity, so this dialog shares one settings view model with the
     * activity's other fragments; the factory comes from the interpreter service's DI container.
     */
    val viewModel: ZmAiInterpreterSettingsViewModel by activityViewModels {
        ZmAIInterpreterServiceImpl.instance
            .mAIInterpreterDIContainer.provideSettingsViewModelFactory()
    }
    private lateinit var mAdapter: AiInterpreterLanguageAdapter

    private var _binding: ZmAiInterpreterListContainerBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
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
            DividerItemDecoration.VERTICAL
        )
        decoration.setDrawable(resources.getDrawable(R.drawable.zm_divider_line_decoration_padding_start_12))
        binding.aiInterpreterRecyclerView.addItemDecoration(decoration)
        // The language list is read only once here, so later changes to the list never reach the
        // adapter; only the selected index is kept current, by the collector below.
        mAdapter = AiInterpreterLanguageAdapter(
            viewModel.dataModelFlow.value.languages,
            viewModel.dataModelFlow.value.language
        ) { language ->
            viewModel.updateLanguage(language)
        }
        binding.aiInterpreterRecyclerView.adapter = mAdapter
        // Runs in the view lifecycle scope, so collection stops when the view is destroyed;
        // notifyDataSetChanged redraws every row, which clears the old highlight and draws the new
        // one.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dataModelFlow.collect { aiInterpreterDataModel ->
                mAdapter.selectedIndex = aiInterpreterDataModel.language
                this@ZmAIInterpreterLanguageListFragment.mAdapter.notifyDataSetChanged()
            }
        }
    }

}
