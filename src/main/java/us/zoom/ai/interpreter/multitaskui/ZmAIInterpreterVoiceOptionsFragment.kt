/*
 * Shows a dialog listing voice options from the activity's shared interpreter settings view model
 * and reports the chosen one back to it. The view is inflated into a binding in onCreateView.
 * onViewCreated then sets up the recycler view with a divider and an adapter built from the
 * model's current voice options and voice tone, and the adapter's index callback calls
 * updateVoiceTone. A coroutine bound to the view lifecycle collects the model's flow and passes
 * each new voice tone to the adapter, so the list follows changes made here or elsewhere in the
 * activity.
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
import us.zoom.proguard.Logger2
import us.zoom.proguard.VoiceOptionsAdapter
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmAiInterpreterListContainerBinding

internal class ZmAIInterpreterVoiceOptionsFragment : ZMDialogFragment() {
    /**
     * Scoped to the activity, so this state is shared with other fragments of the same activity;
     * the factory comes from the interpreter service's container.
     */
    val viewModel: ZmAiInterpreterSettingsViewModel by activityViewModels {
        ZmAIInterpreterServiceImpl.instance.mAIInterpreterDIContainer.viewModelFactory
    }
    /**
     * Assigned in onCreateView and read only through binding.
     */
    private var _binding: ZmAiInterpreterListContainerBinding? = null
    private lateinit var mAdapter: VoiceOptionsAdapter

    companion object {
        const val TAG = "ZmAIInterpreterVoiceOptionsFragment"
    }

    /**
     * Throws a NullPointerException if read before onCreateView has assigned _binding.
     */
    private val binding get() = this._binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToParent because the fragment manager attaches the returned root
        // itself.
        _binding = ZmAiInterpreterListContainerBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Logger2.d(
            TAG,
            "jordan* voiceOptions: %s",
            viewModel.dataModelFlow.value.voiceOptions.toString()
        )

        binding.aiInterpreterRecyclerView.layoutManager = LinearLayoutManager(
            context
        )
        // Add divider decoration
        val dividerItemDecoration = DividerItemDecoration(view.context, DividerItemDecoration.VERTICAL).apply {
            setDrawable(resources.getDrawable(R.drawable.zm_divider_line_decoration_padding_start_12))
        }
        binding.aiInterpreterRecyclerView.addItemDecoration(dividerItemDecoration)
        // Built from a one-time snapshot of voiceOptions and voiceTone; afterwards only voiceTone
        // is pushed in, through updateItems.
        mAdapter =  VoiceOptionsAdapter(
            viewModel.dataModelFlow.value.voiceOptions,
            viewModel.dataModelFlow.value.voiceTone
        ) { index -> viewModel.updateVoiceTone(index) }
        binding.aiInterpreterRecyclerView.adapter = mAdapter
        // Refresh the list whenever the selection in the shared view model changes
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dataModelFlow.collect { value ->
                mAdapter.updateItems(value.voiceTone)
                // Rebinds every row on each emission.
                mAdapter.notifyDataSetChanged()
            }
        }
    }
}
