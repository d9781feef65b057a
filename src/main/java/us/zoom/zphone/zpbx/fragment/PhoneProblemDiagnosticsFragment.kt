/*
 * Runs a timed network check for phone calls and shows its results in a dialog fragment. When the
 * view is created, it registers a listener with the diagnostics sink, starts the diagnostic tool
 * under a random session id and builds three cards. It then refreshes a progress bar every 100 ms
 * and, after 10 seconds, stops the tool, averages the collected results and shows a results
 * section. Results for the current session update the cards as they arrive. The quick-fix link,
 * top-bar actions and report values are read from and written to a view model held outside this
 * fragment.
 */
package us.zoom.zphone.zpbx.fragment

import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos.CmmMediaNetworkDiagnosticToolParamProto
import java.util.UUID
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.layout.ZMPrismLinearLayout
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.DiagnosticCard
import us.zoom.proguard.DiagnosticCardData
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.Logger2
import us.zoom.proguard.PhoneCallErrorHelper
import us.zoom.proguard.PhoneProblemFixViewModel
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentCallDiagnosticsBinding
import us.zoom.zphone.server.CmmCallDiagnosticsApi
import us.zoom.zphone.server.CmmCallDiagnosticsSinkUI
import us.zoom.zphone.zpbx.diagnostics.DiagnosticLevel
import us.zoom.zphone.zpbx.fragment.PhoneProblemFixFragment
import us.zoom.zphone.zpbx.fragment.PhoneProblemReportFragment

open class PhoneProblemDiagnosticsFragment : ZMDialogFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "PhoneProblemDiagnosticsFragment"

        /**
         * Length of one diagnostic run; the progress bar's maximum and the timeout delay are both
         * derived from it.
         */
        private const val TIMEOUT_MS: Long = 10_000L

        /**
         * Delay between progress-bar refreshes; 10_000 / 100 gives 100 ticks per run.
         */
        private const val POLL_INTERVAL_MS: Long = 100L

        /**
         * Value in dp, converted to pixels with the display density wherever it is used, for
         * example 16 px at density 2.0.
         */
        private const val DIAGNOSTIC_ROW_SPACING: Int = 8 // dp

        /**
         * Convenience launcher.
         *
         * @param fragment caller fragment
         */
        @JvmStatic
        fun show(fragment: Fragment) {
            // Opens this fragment by class name through SimpleActivity with an empty argument
            // bundle; the meaning of the numeric and boolean flags is defined by SimpleActivity.
            SimpleActivity.show(
                fragment,
                PhoneProblemDiagnosticsFragment::class.java.name,
                Bundle(),
                0,
                3,
                false,
                0
            )
        }
    }

    // region UI views
    private var topBar: ZMPrismDefaultTopBar? = null
    private var titleView: ZMPrismTextView? = null
    private var subtitleView: ZMPrismTextView? = null
    private var progressBar: ProgressBar? = null
    private var layoutDiagnosticCard: ZMPrismLinearLayout? = null
    // Results
    private var resultsView: View? = null
    private var resultsLayout: ZMPrismLinearLayout? = null
    private var resultsTitle: ZMPrismTextView? = null
    private var resultsMessage: ZMPrismTextView? = null
    private var runAgainView: ZMPrismTextView? = null
    /**
     * Becomes true once the results section is inflated, so a second showResults call for the same
     * run does not add it twice; buildDiagnosticCards resets it for each new run.
     */
    private var resultsShown: Boolean = false

    private var btnReportProblem: ZMPrismButton? = null
    private var tryQuickFixView: ZMPrismTextView? = null
    // endregion

    // region Diagnostics state
    private var startTime: Long = 0L
    /**
     * Repeating progress task posted on mainHandler; null when no run is being polled.
     */
    private var progressRunnable: Runnable? = null
    /**
     * Pending end-of-run task; it stays set after firing, so onDestroy also sees a run that has
     * already finished.
     */
    private var timeoutRunnable: Runnable? = null

    /**
     * The three cards are recreated on every run and updated in place by each incoming result and
     * by the averaging step.
     */
    private var latencyCard: DiagnosticCard? = null
    private var wifiCard: DiagnosticCard? = null
    private var packetCard: DiagnosticCard? = null
    // endregion

    private lateinit var binding: ZmFragmentCallDiagnosticsBinding
    /**
     * Each fragment instance owns its own API object, which is used to start and stop the tool and
     * to attach the sink's callback.
     */
    private val diagnosticsApi: CmmCallDiagnosticsApi = CmmCallDiagnosticsApi()
    /**
     * Holds only results whose session id matches the current run; it is cleared when a run starts
     * and averaged when the run times out.
     */
    private val resultList: MutableList<CmmMediaNetworkDiagnosticToolParamProto> = mutableListOf()
    /**
     * All progress and timeout tasks run on the main thread through this handler, so they can
     * update views directly.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Starts at -1 and is replaced with random UUID bits on each start, so results from an earlier
     * run, or from before any run, do not match the current session.
     */
    private var sessionId: Long = -1L
    /**
     * The view model comes from AppContextHolder's store owner rather than this fragment, so the
     * call error report and close event it holds are not scoped to this fragment's lifecycle.
     */
    private val viewModel: PhoneProblemFixViewModel =
        ViewModelProvider(AppContextHolder.getViewModelStoreOwner()).get(PhoneProblemFixViewModel::class.java)
    /**
     * Receives results from the diagnostics sink; it is added in registerDiagnosticListener and
     * removed in onDestroy.
     */
    private val listener = object : CmmCallDiagnosticsSinkUI.CmmCallDiagnosticsListener {
        override fun onDiagnosticReceived(result: CmmMediaNetworkDiagnosticToolParamProto) {
            super.onDiagnosticReceived(result)
            Logger2.debug(TAG, "onDiagnosticResult $result")
            // Filtering on the session id keeps results from a previous run out of the list and
            // off the cards after Run again.
            if (sessionId == result.getSessionId()) {
                resultList.add(result)
                updateLatency(result)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FragmentResultHelper.register(this, getFragmentResultTargetId())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ZmFragmentCallDiagnosticsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters: the listener is registered before the tool starts so early results are not
     * lost. Views are bound before startDiagnostics and updateQuickFixUi read them, and
     * updateQuickFixUi runs after bindViews so that its top-bar listener replaces the default one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerDiagnosticListener()
        bindViews()
        startDiagnostics()
        updateQuickFixUi()
        observeResult()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelProgressRunnable()
        // Removes any pending timeout and stops the tool; because timeoutRunnable is not cleared
        // when it fires, stop is also called after a run that already completed.
        timeoutRunnable?.let {
            mainHandler.removeCallbacks(it)
            stopProgressUpdates()
        }
        timeoutRunnable = null

        // Undoes registerDiagnosticListener in reverse, removing both the listener and the native
        // callback.
        CmmCallDiagnosticsSinkUI.instance.run {
            removeListener(listener)
            diagnosticsApi.removePhoneSdkCallback(mNativeHandler);
        }
    }

    override fun onClick(v: View?) {
        when (v) {

            // This branch never acts; the Run again link is created in showResults with a lambda
            // listener and is not routed through onClick.
            runAgainView -> {
                // Handled by its own click listener in showResults()
            }

            btnReportProblem -> {
                PhoneProblemReportFragment.showFragment(this)
            }

            // With no call error report, the link does nothing. An error code of -1 or an
            // unfixable report closes the fragment, and only a fixable report opens the fix
            // screen.
            tryQuickFixView -> {
                val callErrorReport = viewModel.getCallErrorReport().value
                if (callErrorReport != null) {
                    if (callErrorReport.getErrorCode() == -1 || !callErrorReport.isFixable()) {
                        finishFragment(-1)
                    } else {
                        PhoneProblemFixFragment.show(this)
                    }
                }
            }
        }
    }

    /**
     * Initialises the sink singleton before adding the listener, and links the API to the sink's
     * handler so native results reach the listener.
     */
    private fun registerDiagnosticListener() {
        CmmCallDiagnosticsSinkUI.instance.run {
            init()
            addListener(listener)
            diagnosticsApi.addPhoneSdkCallback(mNativeHandler)
        }
    }

    /**
     * The finish event is posted by the cancel action installed in updateQuickFixUi; observing it
     * with this fragment as owner stops delivery when the fragment is destroyed.
     */
    private fun observeResult() {
        viewModel.getFinishEvent().observe(this) { close ->
            if (close) {
                finishFragment(-1)
            }
        }
    }

    /**
     * Bind all views.
     */
    private fun bindViews() {
        topBar = binding.topBar
        // Default top-bar behaviour is that cancel closes the fragment; updateQuickFixUi may
        // replace it.
        this.topBar?.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
            override fun onCancel() {
                finishFragment(-1)
            }
        })

        titleView = binding.tvTitle
        subtitleView = binding.tvTestingNetwork
        progressBar = binding.progressBar
        layoutDiagnosticCard = binding.layoutDiagnosticCard

        btnReportProblem = binding.btnReportProblem
        btnReportProblem?.setOnClickListener(this)
        tryQuickFixView = binding.tvTryQuickFix
        tryQuickFixView?.setOnClickListener(this)
    }

    /**
     * Run diagnostics
     */
    private fun startDiagnostics() {

        // When the tool is unsupported nothing starts: no progress, no cards and no timers, and
        // the report button keeps its state.
        if (diagnosticsApi.isMediaNetworkDiagnosticToolSupported()) {
            startTime = System.currentTimeMillis()
            resultList.clear()
            progressBar?.progress = 0
            // Gives a maximum of (10_000 / 100) * 100 = 10_000, which equals TIMEOUT_MS, so
            // progress can be set directly in elapsed milliseconds; for example, 2_500 ms shows a
            // quarter-full bar.
            progressBar?.max = (TIMEOUT_MS / POLL_INTERVAL_MS).toInt() * 100

            // Show progress
            showProgressViews()

            val builder = CmmMediaNetworkDiagnosticToolParamProto.newBuilder()
            // The same id is sent to the tool in the serialized proto and kept here to match
            // incoming results.
            sessionId = UUID.randomUUID().mostSignificantBits
            builder.sessionId = sessionId
            val data: ByteArray = builder.build().toByteArray()

            // The tool receives the proto as serialized bytes.
            val success = diagnosticsApi.startMediaNetworkDiagnosticTool(data)

            if (success) {
                buildDiagnosticCards()
                btnReportProblem?.isEnabled = false
                // Start timers
                startProgressUpdates()
                scheduleTimeout()
            } else {
                // On start failure the bar is hidden and Run again is re-enabled; runAgainView is
                // null until a results section has been shown, so on a first run this has no
                // effect.
                hideProgressViews()
                runAgainView?.isEnabled = true
            }
        }
    }

    /**
     * Reads the shared report once when the view is created; later changes to the report do not
     * re-run this.
     */
    private fun updateQuickFixUi() {
        val callErrorReport = viewModel.getCallErrorReport().value
        if (callErrorReport == null) return

        // Error code -1 gets navigation action 1 with a back handler that closes the fragment, and
        // the quick-fix link is left as laid out.
        if (callErrorReport.getErrorCode() == -1) {
            topBar?.setNavigationAction(1)
            topBar?.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                override fun onBack() {
                    finishFragment(-1)
                }
            })
            return
        } else {
            // A fixable report changes the link's text and icon, and its cancel action posts a
            // finish event instead of closing directly, so observeResult does the closing.
            if (callErrorReport.isFixable()) {
                tryQuickFixView?.let {
                    it.text = context?.getString(R.string.zm_pbx_problem_report_fix_btn_1061771)
                }

                context?.getDrawable(R.drawable.zm_ic_leading_icon)?.let { icon ->
                    icon.bounds = Rect(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)
                    tryQuickFixView?.setCompoundDrawablesRelative(icon, null, null, null)
                    // Icon padding is 8 dp converted to pixels.
                    tryQuickFixView?.compoundDrawablePadding =
                        (DIAGNOSTIC_ROW_SPACING * resources.displayMetrics.density).toInt()
                }

                topBar?.setNavigationAction(2)
                topBar?.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
                    override fun onCancel() {
                        viewModel.postFinishEvent(true)
                    }
                })
            } else {
                // Only a non-fixable report with an error code other than -1 hides the link.
                tryQuickFixView?.visibility = View.GONE
            }
        }
    }

    /**
     * Build the latency, Wi-Fi and packet loss cards.
     */
    private fun buildDiagnosticCards() {
        // Without a container or a context, no cards are built, and updateLatency then finds null
        // cards and skips them.
        val layout: ZMPrismLinearLayout = layoutDiagnosticCard ?: return
        val context = context ?: return
        // Clearing the container also removes the previous run's results section, which is why
        // resultsShown and resultsView are reset here.
        layout.removeAllViews()

        // reset results
        resultsShown = false
        resultsView = null

        // Each card starts as a green success card with a placeholder value until the first
        // matching result overwrites it.
        latencyCard = DiagnosticCard.create(context, layout)
        latencyCard?.setData(
            DiagnosticCardData(
                R.drawable.zm_icon_circle_success,
                getString(R.string.zm_pbx_problem_report_diagnostics_latency_title_1061771),
                getString(R.string.zm_pbx_problem_report_diagnostics_latency_content_1061771),
                "0 ms",
                R.color.zm_v2_txt_success,
                R.drawable.zm_rounded_green_border_background,
                true
            )
        )

        layout.addView(latencyCard?.getView())
        addDivider(layout)

        wifiCard = DiagnosticCard.create(context, layout)
        wifiCard?.setData(
            DiagnosticCardData(
                R.drawable.zm_icon_circle_success,
                getString(R.string.zm_pbx_problem_report_diagnostics_wifi_title_1061771),
                getString(R.string.zm_pbx_problem_report_diagnostics_wifi_content_1061771),
                "100%",
                R.color.zm_v2_txt_success,
                R.drawable.zm_rounded_green_border_background,
                true
            )
        )
        layout.addView(wifiCard?.getView())
        addDivider(layout)

        packetCard = DiagnosticCard.create(context, layout)
        packetCard?.setData(
            DiagnosticCardData(
                R.drawable.zm_icon_circle_success,
                getString(R.string.zm_pbx_problem_report_diagnostics_packet_title_1061771),
                getString(R.string.zm_pbx_problem_report_diagnostics_packet_content_1061771),
                "0.0%",
                R.color.zm_v2_txt_success,
                R.drawable.zm_rounded_green_border_background,
                true
            )
        )

        layout.addView(packetCard?.getView())
    }

    /**
     * Add a divider between cards.
     *
     * @param parent container
     */
    private fun addDivider(parent: ViewGroup) {
        val context = context ?: return
        val divider = View(context)
        // The divider is 1 dp tall, for example 2 px at density 2.0, with a bottom margin of 2 × 8
        // dp = 16 dp.
        val params = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (1 * divider.resources.displayMetrics.density).toInt()
        )
        params.bottomMargin = (DIAGNOSTIC_ROW_SPACING * 2 *
                    divider.resources.displayMetrics.density).toInt()
        divider.layoutParams = params
        parent.addView(divider)
    }

    /**
     * Show progress.
     */
    private fun showProgressViews() {
        subtitleView?.visibility = View.VISIBLE
        progressBar?.visibility = View.VISIBLE
    }

    /**
     * Hide progress.
     */
    private fun hideProgressViews() {
        subtitleView?.visibility = View.GONE
        progressBar?.visibility = View.GONE
    }

    /**
     * Progress.
     */
    private fun startProgressUpdates() {
        // Removing any earlier task first keeps a restarted run from having two polling loops.
        progressRunnable?.let { mainHandler.removeCallbacks(it) }
        progressRunnable = object : Runnable {
            override fun run() {
                updateProgressBar()
                mainHandler.postDelayed(this, POLL_INTERVAL_MS)
            }
        }
        // The first refresh is posted at once, then the task reposts itself every POLL_INTERVAL_MS
        // until cancelProgressRunnable removes it.
        mainHandler.post(progressRunnable!!)
    }

    /**
     * Timeout: stop the diagnostic tool and show the averaged results.
     */
    private fun scheduleTimeout() {
        timeoutRunnable?.let { mainHandler.removeCallbacks(it) }
        // Fires once, TIMEOUT_MS after scheduling; the progress loop may reach showResults first
        // at the same deadline, and in that case the showResults call here only re-enables Run
        // again.
        timeoutRunnable = Runnable {
            stopProgressUpdates()
            cancelProgressRunnable()
            // Setting 10_000 fills the bar, because the maximum set in startDiagnostics is also
            // 10_000.
            progressBar?.progress = TIMEOUT_MS.toInt()
            hideProgressViews()
            // Averages are computed before showResults, but the success message in showResults
            // checks the card levels, which still come from the last single result.
            updateAverageValues()
            showResults()
            btnReportProblem?.isEnabled = true
            Logger2.debug(TAG, "Diagnostics completed. Total results: ${resultList.size}")
        }
        mainHandler.postDelayed(timeoutRunnable!!, TIMEOUT_MS)
    }

    /**
     * Stop the diagnostic tool.
     */
    private fun stopProgressUpdates() {
        // Despite its name, this only stops the native tool; the progress task is removed
        // separately by cancelProgressRunnable.
        diagnosticsApi.stopMediaNetworkDiagnosticTool()
    }

    /**
     * Cancel runnable.
     */
    private fun cancelProgressRunnable() {
        progressRunnable?.let { mainHandler.removeCallbacks(it) }
        progressRunnable = null
    }

    /**
     * Show the averages of all collected results on the latency and packet loss cards.
     */
    private fun updateAverageValues() {
        // With no matching results, the cards keep the last or placeholder values and the report
        // is not updated.
        if (resultList.isEmpty()) {
            Logger2.warn(TAG, "No diagnostic results available to calculate averages")
            return
        }

        // For example, RTTs of 100, 200 and 300 average 200.0, which shows "200.0 ms" and stores
        // 200 in the report.
        val averageRtt = resultList.map { it.rtt }.average()
        val averageRttText = "%.1f".format(averageRtt)
        latencyCard?.setValue(averageRttText + " ms")
        viewModel.getCallErrorReport().value?.getNetworkDiagnosticsInfo()?.setAverageRtt(averageRtt.toInt())

        // For example, rates of 0.5 and 1.0 average 0.75, which shows "0.75%"; card levels are not
        // recomputed from these averages.
        val averagePacketLoss = resultList.map { it.packetLostRate }.average()
        val averagePacketLossText = "%.2f".format(averagePacketLoss)
        packetCard?.setValue(averagePacketLossText + "%")
        viewModel.getCallErrorReport().value?.getNetworkDiagnosticsInfo()
            ?.setAveragePacketLossRate(averagePacketLoss.toFloat())

        Logger2.debug(
            TAG,
            "Updated average values - RTT: $averageRttText ms, Packet Loss: $averagePacketLossText%"
        )
    }

    /**
     * Show the results and a "Run again" link.
     */
    private fun showResults() {
        // A repeat call within the same run only re-enables Run again, which its own click
        // disabled.
        if (resultsShown) {
            runAgainView?.isEnabled = true
            return
        }

        val layout: ZMPrismLinearLayout = layoutDiagnosticCard ?: return
        val context = context ?: return

        // inflate results section
        resultsView = LayoutInflater.from(context).inflate(
            R.layout.layout_diagnostic_results, layout, false
        )

        resultsLayout = resultsView?.findViewById<ZMPrismLinearLayout>(R.id.layoutResults)
        resultsTitle = resultsView?.findViewById<ZMPrismTextView>(R.id.tvResultsTitle)
        resultsMessage = resultsView?.findViewById<ZMPrismTextView>(R.id.tvResultsMessage)
        runAgainView = resultsView?.findViewById<ZMPrismTextView>(R.id.tvRunAgain)

        // Run again is shown only while the tool is supported, so an unsupported device gets
        // results without a way to restart.
        runAgainView?.visibility = if (diagnosticsApi.isMediaNetworkDiagnosticToolSupported())
            View.VISIBLE else View.GONE
        // Disabling the link guards against double taps; startDiagnostics rebuilds the cards and
        // removes this section, and a failed start re-enables the link.
        runAgainView?.setOnClickListener {
            runAgainView?.isEnabled = false
            startDiagnostics()
        }

        // The success message is set only when all three cards are GOOD; otherwise the message
        // keeps the text from the layout.
        if (wifiCard?.getLevel() == DiagnosticLevel.GOOD &&
            packetCard?.getLevel() == DiagnosticLevel.GOOD &&
            latencyCard?.getLevel() == DiagnosticLevel.GOOD
        ) {
            resultsMessage?.text =
                getString(R.string.zm_pbx_problem_diagnostics_success_1094757)
        }

        // add results below diagnostics
        layout.addView(resultsView)


        resultsShown = true
    }

    private fun updateProgressBar() {
        val now = System.currentTimeMillis()
        // A startTime of 0 means no run has started, so the bar is left alone.
        if (startTime == 0L) return

        val elapsedMs = now - startTime

        // Elapsed time is capped at TIMEOUT_MS; for example, 10_050 ms still shows 10_000.
        val progress = elapsedMs.coerceAtMost(TIMEOUT_MS).toInt()
        progressBar?.progress = progress

        // This polling path can end the run on its own by hiding progress and showing results;
        // stopping the tool and averaging stay with the timeout task.
        if (elapsedMs >= TIMEOUT_MS) {
            // Timeout
            cancelProgressRunnable()
            hideProgressViews()
            showResults()
        }
    }

    /**
     * A missing strength counts as FAIL. For example, 67 is GOOD, 40 to 66 is WARNING and 39 is
     * FAIL.
     */
    private fun getWifiLevel(signalStrengthPercentage: Int?): DiagnosticLevel {
        return when {
            signalStrengthPercentage == null -> {
                DiagnosticLevel.FAIL
            }
            // Strictly above 66 is GOOD, so 66 itself is WARNING.
            signalStrengthPercentage > 66 -> DiagnosticLevel.GOOD
            signalStrengthPercentage >= 40 -> DiagnosticLevel.WARNING
            else -> DiagnosticLevel.FAIL
        }
    }

    private fun getPacketLossLevel(
        packetLossRate: Double,
        warningRate: Double? = null, failedRate: Double? = null
    ): DiagnosticLevel {
        // Thresholds are exclusive upper bounds: with the defaults, 0.49 is GOOD, 0.6 is WARNING
        // and 0.7 is FAIL.
        val warningPacketLossRate = warningRate ?: 0.5
        val failedPacketLossRate = failedRate ?: 0.7

        return when {
            packetLossRate < warningPacketLossRate -> DiagnosticLevel.GOOD
            packetLossRate < failedPacketLossRate -> DiagnosticLevel.WARNING
            else -> DiagnosticLevel.FAIL
        }
    }

    private fun getRttLevel(
        rtt: Double, warningRtt: Double? = null, failedRtt: Double? = null
    ): DiagnosticLevel {
        // With the defaults, 499 ms is GOOD, 600 ms is WARNING and 700 ms is FAIL; updateLatency
        // always passes explicit values, using these same numbers when the proto has none.
        val warningRttValue = warningRtt ?: 500.0
        val failedRttValue = failedRtt ?: 700.0

        return when {
            rtt < warningRttValue -> DiagnosticLevel.GOOD
            rtt < failedRttValue -> DiagnosticLevel.WARNING
            else -> DiagnosticLevel.FAIL
        }
    }

    /**
     * Update the latency, packet loss and Wi-Fi cards from a single diagnostic result.
     *
     * @param result diagnostics
     */
    private fun updateLatency(result: CmmMediaNetworkDiagnosticToolParamProto) {
        latencyCard?.setValue("${result.rtt} ms")
        // Thresholds sent with the result override the defaults for that result only, so the level
        // can shift between results of one run.
        val rttLevel = getRttLevel(
            result.rtt.toDouble(), if (result.hasWarningRtt()) result.warningRtt.toDouble() else 500.0,
            if (result.hasFailedRtt()) result.failedRtt.toDouble() else 700.0
        )
        latencyCard?.setLevel(rttLevel)

        packetCard?.setValue("${result.packetLostRate}%")
        val packetLossLevel = getPacketLossLevel(
            result.packetLostRate,
            if (result.hasWarningPacketLostRate()) result.warningPacketLostRate.toDouble() else null,
            if (result.hasFailedPacketLostRate()) result.failedPacketLostRate.toDouble() else null
        )
        packetCard?.setLevel(packetLossLevel)

        val signalStrengthPercentage =
            PhoneCallErrorHelper.ProblemListMapper.getWifiSignalStrength(context)
        val wifiLevel = getWifiLevel(signalStrengthPercentage)
        // An unknown strength shows an empty value with a FAIL level, and a known one shows a
        // percentage, for example "72%".
        wifiCard?.setValue(signalStrengthPercentage?.let { "$it%" } ?: "")
        wifiCard?.setLevel(wifiLevel)

        // Stores the latest Wi-Fi strength in the shared report, including null, so later screens
        // reading the report see the value from the most recent result.
        viewModel.getCallErrorReport().value?.getNetworkDiagnosticsInfo()?.setWifiSignalStrength(signalStrengthPercentage)
    }
}
