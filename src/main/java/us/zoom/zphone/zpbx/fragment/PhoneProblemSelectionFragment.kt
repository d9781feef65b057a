/*
 * Shows a list of problem types built from the call error report held in a shared view model, and
 * sends the user to a report or fix screen once one is picked. When the view is created, the views
 * are wired up, the list is filled from the current report, and the finish event is observed. A
 * tap writes the chosen item's type, title and description into that report before routing. The
 * cancel action and a true finish event both close the fragment with result -1.
 */
package us.zoom.zphone.zpbx.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.belrozo.videobox.SimpleActivity
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.layout.ZMPrismScrollView
import us.zoom.prism.recyclerview.ZMPrismRecyclerView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.Logger2
import us.zoom.proguard.PhoneCallErrorHelper
import us.zoom.proguard.PhoneProblemFixViewModel
import us.zoom.proguard.ProblemItem
import us.zoom.proguard.ProblemListAdapter
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentReportProblemSelectionBinding
import us.zoom.zphone.zpbx.diagnostics.bean.CallBeanFrom

class PhoneProblemSelectionFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "PhoneProblemSelectionFragment"

        /**
         * Both start overloads open this fragment inside SimpleActivity with an empty Bundle and
         * the same numeric arguments; this one launches from a fragment.
         */
        @JvmStatic
        fun start(fragment: Fragment) {
            SimpleActivity.show(
                fragment,
                PhoneProblemSelectionFragment::class.java.name,
                Bundle(),
                0,
                3,
                false,
                0
            )
        }

        @JvmStatic
        fun start(activity: ZMActivity?) {
            val bundle = Bundle()
            // A null activity means nothing is shown, and no error is raised.
            activity?.let {
                SimpleActivity.show(
                    it,
                    PhoneProblemSelectionFragment::class.java.name,
                    bundle,
                    0,
                    3,
                    false,
                    0)
            }

        }

        // Finish with result
        private fun finishWithResult(fragment: PhoneProblemSelectionFragment, resultCode: Int) {
            fragment.finishFragment(resultCode)
        }

        // Handle finish request
        private fun onFinishRequested(fragment: PhoneProblemSelectionFragment, shouldFinish: Boolean) {
            // A false event value leaves the fragment open; only true finishes it, with -1.
            if (shouldFinish) {
                fragment.finishFragment(-1)
            }
        }

        // Handle item click
        private fun handleItemClick(fragment: PhoneProblemSelectionFragment, item: ProblemItem) {
            fragment.onProblemSelected(item)
        }
    }

    private var topBar: ZMPrismDefaultTopBar? = null
    private var scrollView: ZMPrismScrollView? = null
    private var illustrationView: ZMPrismImageView? = null
    private var titleView: ZMPrismTextView? = null
    private var descriptionView: ZMPrismTextView? = null
    private var problemList: ZMPrismRecyclerView? = null
    private var problemAdapter: ProblemListAdapter? = null

    /**
     * ViewModelProvider returns the same PhoneProblemFixViewModel instance for the same store
     * owner, so the report edited here is the one that other screens using that owner read. It is
     * resolved when the fragment object is constructed.
     */
    private val viewModel =
        ViewModelProvider(AppContextHolder.getViewModelStoreOwner()).get(PhoneProblemFixViewModel::class.java)

    private lateinit var binding: ZmFragmentReportProblemSelectionBinding

    private fun onProblemSelected(selected: ProblemItem) {

        // If the report has no value yet, a tap does nothing: no fields are set and no screen
        // opens.
        viewModel.getCallErrorReport().value?.let { beanData ->
            with(beanData) {
                setProblemType(selected.getType())
                // When context is null, the title and description are set to null rather than
                // skipped.
                setErrorTitle(context?.getString(selected.getTitleRes()))
                setErrorDescription(context?.getString(selected.getDescriptionRes()))
                // Reports made during a call always go to the report screen, whatever problem type
                // was picked.
                if (getCallFrom() == CallBeanFrom.DURING_CALL) {
                    // Report an Issue flow.
                    PhoneProblemReportFragment.showFragment(this@PhoneProblemSelectionFragment)
                } else {
                    // This reads back the type that was just set from the selected item, so it
                    // equals selected.getType().
                    val optionalResultsBeanType =
                        beanData.getProblemType()
                    // Outside a call, types 5, 6 and 4 go to the report screen and any other type
                    // goes to the fix screen; for example, an item of type 2 opens
                    // PhoneProblemFixFragment.
                    if (optionalResultsBeanType == 5 || optionalResultsBeanType == 6 || optionalResultsBeanType == 4) {
                        PhoneProblemReportFragment.showFragment(this@PhoneProblemSelectionFragment)
                    } else {
                        PhoneProblemFixFragment.show(this@PhoneProblemSelectionFragment)
                    }
                }
            }
        }
    }

    private fun observeData() {
        // Observation is tied to this fragment's lifecycle, and each emitted value is passed to
        // onFinishRequested.
        viewModel.getFinishEvent().observe(this) {
            onFinishRequested(
                this,
                it
            )
        }
    }

    private fun setupViews() {
        binding.topBar.let {
            topBar = it
            topBar?.setActionListener(object : ZMPrismDefaultTopBar.TopBarActionListener {
                override fun onCancel() {
                    finishWithResult(this@PhoneProblemSelectionFragment, -1)
                }
            })
        }
        scrollView = binding.scrollView
        illustrationView = binding.ivIllustration
        titleView = binding.tvTitle
        descriptionView = binding.tvDescription
        problemList = binding.recyclerViewProblemList

        problemList?.layoutManager = LinearLayoutManager(context)
        context?.let { ctx ->
            val dividerItemDecoration =
                DividerItemDecoration(ctx, DividerItemDecoration.VERTICAL)
            val decorator = ctx.resources.getDrawable(R.drawable.zm_divider_line_decoration, null)
            // The divider is added only when context exists and the drawable resolves; otherwise
            // the list has no separators.
            decorator?.let { dw ->
                dividerItemDecoration.setDrawable(dw)
                problemList?.addItemDecoration(dividerItemDecoration)
            }
        }
    }

    private fun bindProblems() {
        // With no report value, no adapter is set and the list stays empty, though the log line
        // below still runs.
        viewModel.getCallErrorReport().value?.let {
            val problemList = PhoneCallErrorHelper.ProblemListMapper.getProblemList(it)
            problemAdapter = ProblemListAdapter(problemList) { problemItem ->
                // Handle item click here
                handleItemClick(this, problemItem)
            }
            this.problemList?.adapter = problemAdapter
        }
        Logger2.log(TAG, "setData problem bean: ${viewModel.getCallErrorReport().value}")
    }

    override fun onClick(v: View?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate, before any view exists, using this fragment's
        // fragmentResultTargetId.
        FragmentResultHelper.register(this, fragmentResultTargetId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // binding is lateinit, so setupViews and bindProblems must only run after this assignment,
        // which onViewCreated guarantees.
        binding = ZmFragmentReportProblemSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupViews must come before bindProblems because it assigns problemList; otherwise the
        // adapter would be created but never attached to a list.
        setupViews()
        bindProblems()
        observeData()
    }

}
