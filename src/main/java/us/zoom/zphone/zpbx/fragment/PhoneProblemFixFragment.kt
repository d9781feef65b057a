/*
 * Shows a quick-fix screen for a phone call problem, driven by a view model that outlives the
 * fragment. onCreate registers for fragment results, onCreateView inflates the binding, and
 * onViewCreated binds views, fills the list once from the view model's current error report, then
 * watches for a finish event. A known problem type fills the list from that type and hides the
 * report and diagnostics actions. Without one, the list is filled from the error code and those
 * actions are shown. Button taps open the report or diagnostics screen, or close this one.
 */
package us.zoom.zphone.zpbx.fragment

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.SimpleActivity
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.PhoneCallErrorHelper
import us.zoom.proguard.PhoneProblemFixViewModel
import us.zoom.proguard.QuickFixAdapter
import us.zoom.proguard.QuickFixItem
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.AppResources
import us.zoom.videomeetings.databinding.ZmFragmentReportIssueQuickFixBinding

open class PhoneProblemFixFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "PhoneProblemReportFragment"

        @JvmStatic
        fun show(fragment: Fragment?) {
            val args = Bundle()
            SimpleActivity.show(
                fragment,
                PhoneProblemFixFragment::class.java.name,
                args,
                0,
                3,
                false,
                0
            )
        }
    }

    /**
     * Scoped to AppContextHolder's store owner, not to this fragment, so the same instance and its
     * state outlive the fragment. It is created at construction time, before onCreate.
     */
    private val viewModel = ViewModelProvider(
        AppContextHolder.getViewModelStoreOwner()
    )[PhoneProblemFixViewModel::class.java]

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException, so bindViews and updateQuickFixUi must run after
     * inflation.
     */
    private lateinit var binding: ZmFragmentReportIssueQuickFixBinding
    private var topBar: ZMPrismDefaultTopBar? = null
    private var illustrationView: ZMPrismImageView? = null
    private var titleView: ZMPrismTextView? = null
    private var subtitleView: ZMPrismTextView? = null
    private var quickFixList: RecyclerView? = null
    private var quickFixAdapter: QuickFixAdapter? = null
    private var submitButton: ZMPrismButton? = null
    private var runDiagnosticsButton: ZMPrismButton? = null
    private var tryQuickFixView: ZMPrismTextView? = null


    private fun observeResult() {
        // The observer's lifecycle owner is the fragment itself; only a true value closes the
        // screen, and false is ignored.
        viewModel.getFinishEvent().observe(this) { hasFixed ->
            if (hasFixed) {
                finishFragment(-1)
            }
        }
    }

    private fun bindViews() {
        topBar = binding.topBar
        topBar?.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
            override fun onBack() {
                finishFragment(-1)
            }
        })

        illustrationView = binding.ivToolsIllustration
        titleView = binding.tvTitle
        subtitleView = binding.tvSubtitle
        quickFixList = binding.recyclerViewQuickFixes
        quickFixList?.layoutManager = LinearLayoutManager(context)
        quickFixList?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Adds a 12 dp top gap before every item except the first, so spacing appears only
            // between items; at density 2.0 that is 24 px.
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.top = (12 * resources.displayMetrics.density).toInt()
                }
            }
        })

        submitButton = binding.layoutReportProblemActions.btnSubmitReport
        submitButton?.setText(getString(AppResources.string.zm_pbx_problem_report_title_1061771))
        submitButton?.setOnClickListener(this)

        runDiagnosticsButton = binding.layoutReportProblemActions.btnRunDiagnostics
        runDiagnosticsButton?.setOnClickListener(this)

        tryQuickFixView = binding.layoutReportProblemActions.tvTryQuickFix
        tryQuickFixView?.setOnClickListener(this)
    }

    /**
     * Reads the error report's current value once instead of observing it, so later changes do not
     * rebuild the list; a null report leaves the screen untouched.
     */
    private fun updateQuickFixUi() {
        val errors = viewModel.getCallErrorReport().value
        var fixList: List<QuickFixItem>? = null
        if (errors != null) {
            // A problem type of -1 picks the error-code branch below; any other value picks the
            // problem-type branch.
            if (errors.getProblemType() != -1) {
                val problemType = errors.getProblemType()
                // With no context the list falls back to empty, so an adapter with no items is
                // still attached.
                fixList = context?.let { PhoneCallErrorHelper.ProblemListMapper.getQuickFixes(it, problemType) }
                    ?: emptyList()

                binding.layoutReportProblemActions.tvTryQuickFix.text =
                    context?.getString(AppResources.string.zm_pbx_problem_report_fix_btn_1061771)
                val leadingIcon: Drawable? = context?.getDrawable(AppResources.drawable.zm_ic_leading_icon)
                if (leadingIcon != null) {
                    leadingIcon.bounds = Rect(0, 0, leadingIcon.intrinsicWidth, leadingIcon.intrinsicHeight)
                    binding.layoutReportProblemActions.tvTryQuickFix.setCompoundDrawablesRelative(leadingIcon, null, null, null)
                    // 8 dp of space between the icon and the text; at density 3.0 that is 24 px.
                    val iconPadding = (8 * resources.displayMetrics.density).toInt()
                    binding.layoutReportProblemActions.tvTryQuickFix.compoundDrawablePadding = iconPadding
                }

                // The whole action row is hidden here, so the text and icon set above are not
                // visible in this branch.
                binding.layoutReportProblemActions.root.visibility = View.GONE
                titleView?.text = getString(AppResources.string.zm_pbx_problem_report_try_fix_1061771)
                subtitleView?.text = getString(AppResources.string.zm_pbx_problem_report_try_fix_desc_1061771)
            } else {
                binding.layoutReportProblemActions.root.visibility = View.VISIBLE
                binding.layoutReportProblemActions.btnRunDiagnostics.visibility = View.VISIBLE

                binding.layoutReportProblemActions.tvTryQuickFix.text =
                    context?.getString(AppResources.string.zm_btn_cancel_160917)
                binding.layoutReportProblemActions.tvTryQuickFix.setCompoundDrawablesRelative(null, null, null, null)
                // fixList stays null if the context or the error code is null, and then no adapter
                // is set below.
                context?.let { ctx ->
                    errors.getErrorCode()?.toInt()?.let { errCode ->
                        fixList = PhoneCallErrorHelper.ProblemListMapper.getQuickFixes(ctx, errCode)
                    }
                }
            }

            // The adapter is replaced only when a list was produced, so a null list keeps whatever
            // adapter was there before.
            fixList?.let { fixItems ->
                quickFixAdapter = QuickFixAdapter(fixItems)
                quickFixList?.adapter = quickFixAdapter
            }
        }
    }

    override fun onClick(v: View?) {
        // Views are matched by equality against the fields set in bindViews, so a click from any
        // other view does nothing.
        if (v == submitButton) {
            PhoneProblemReportFragment.showFragment(this)
            return
        }
        if (v == runDiagnosticsButton) {
            PhoneProblemDiagnosticsFragment.show(this)
            return
        }

        if (v == tryQuickFixView) {
            finishFragment(-1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers this fragment for results under its result-target id before any view exists.
        FragmentResultHelper.register(this, getFragmentResultTargetId())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ZmFragmentReportIssueQuickFixBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // bindViews must come first, because updateQuickFixUi writes to titleView, subtitleView
        // and quickFixList, which bindViews assigns.
        bindViews()
        updateQuickFixUi()
        observeResult()
    }

}
