/*
 * Shows the phone call error report held in a shared view model, lets the user choose whether to
 * share log files, and submits the report as JSON through the PBX media diagnostic service. When
 * the view is created, it registers the result listener, binds the views, renders the report once
 * and then starts observing the view model. The screen has two forms. When the error code is not
 * -1 it shows the code and an optional quick-fix action; otherwise it inflates a call-info card
 * and offers diagnostics. Submitting is asynchronous: npsListener receives the result, uploads
 * feedback when log sharing is on, and posts a finish event whose observer closes the fragment.
 */
package us.zoom.zphone.zpbx.fragment

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.SimpleActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import us.zoom.module.api.IMainService
import us.zoom.prism.button.ZMPrismButton
import us.zoom.prism.prismswitch.ZMPrismToggle
import us.zoom.prism.text.ZMPrismTextView
import us.zoom.prism.text.textfield.ZMPrismTextField
import us.zoom.prism.topbar.ZMPrismDefaultTopBar
import us.zoom.proguard.AppContextHolder
import us.zoom.proguard.AppUtils2
import us.zoom.proguard.CallErrorReport
import us.zoom.proguard.FragmentResultHelper
import us.zoom.proguard.PhoneCallErrorHelper
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.PhoneProblemFixViewModel
import us.zoom.proguard.ProblemReportRequest
import us.zoom.proguard.SipLineManager
import us.zoom.proguard.SystemContext
import us.zoom.proguard.Logger2
import us.zoom.proguard.AppModuleHolder
import us.zoom.proguard.ServiceLocator2
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.videomeetings.databinding.ZmFragmentReportProblemBinding
import us.zoom.zphone.server.CmmCallDiagnosticsApi
import us.zoom.zphone.server.CmmSIPCallManager
import us.zoom.zphone.server.PBXMediaDiagnosticServiceListenerUI
import us.zoom.zphone.server.SipCallInfo

/**
 * Handles every click itself; bindViews points the share-logs row, submit, diagnostics and
 * quick-fix views at onClick, which tells them apart by identity.
 */
class PhoneProblemReportFragment : ZMDialogFragment(), View.OnClickListener {

	private var topBar: ZMPrismDefaultTopBar? = null
	private var errorCodeView: ZMPrismTextView? = null
	private var errorDescriptionView: ZMPrismTextView? = null
	private var callInfoStub: ViewStub? = null
	private var callInfoCard: View? = null
	private var phoneNumberLabel: ZMPrismTextView? = null
	private var phoneNumberValue: ZMPrismTextView? = null
	private var callIdLabel: ZMPrismTextView? = null
	private var callIdValue: ZMPrismTextView? = null
	private var timeOfCallLabel: ZMPrismTextView? = null
	private var timeOfCallValue: ZMPrismTextView? = null
	private var problemDescriptionField: ZMPrismTextField? = null
	private var shareLogFilesLayout: View? = null
	private var shareLogFilesLabel: ZMPrismTextView? = null
	private var shareLogFilesSwitch: ZMPrismToggle? = null
	private var submitButton: ZMPrismButton? = null
	private var runDiagnosticsButton: ZMPrismButton? = null
	private var tryQuickFixView: ZMPrismTextView? = null

	/**
	 * Assigned in onCreateView, so any method that touches it must run after that, as renderState
	 * does from onViewCreated.
	 */
	private lateinit var binding: ZmFragmentReportProblemBinding

	companion object {
		private const val TAG = "PhoneProblemReportFragment"

		private const val PROBLEM_TYPE_KEY = "problem_type"
		private const val ERROR_CODE_KEY = "error_code"

		@JvmStatic
		fun showFragment(fragment: Fragment) {
			val bundle = Bundle()

			SimpleActivity.show(
				fragment,
				PhoneProblemReportFragment::class.java.name,
				bundle, 0, 3, false, 0
			)
		}

		@JvmStatic
		fun showActivity(activity: ZMActivity?) {
			val bundle = Bundle()

			activity?.let {
				SimpleActivity.show(
					it,
					PhoneProblemReportFragment::class.java.name,
					bundle, 0, 3, false, 0
				)
			}
		}
	}

	/**
	 * Returns an empty string for null, zero, negative or unformattable input. Values below
	 * 10,000,000,000 are taken as seconds: for example, 1,700,000,000 becomes 1,700,000,000,000
	 * ms. Larger values are used as milliseconds. Month and day are not zero-padded.
	 */
	private fun formatTimestamp(timestamp: Long?): String {
		if (timestamp == null || timestamp <= 0) return ""
		return try {
			// Check if timestamp is in seconds (10 digits) or milliseconds (13 digits)
			val millisTimestamp = if (timestamp < 10000000000L) timestamp * 1000 else timestamp

			val dateFormat = SimpleDateFormat("yyyy/M/d HH:mm:ss", Locale.getDefault())
			val date = Date(millisTimestamp)
			dateFormat.format(date)
		} catch (e: Exception) {
			Logger2.error(TAG, "Error formatting timestamp: " + e.message)
			""
		}
	}

	/**
	 * Checks run in order, so a call that reports both outgoing and transferring yields 1. A call
	 * matching none of the checks yields -1.
	 */
	private fun classifyCall(callItemByCallID: SipCallInfo): Int {
		return when {
			callItemByCallID.isOutgoing() -> 1
			callItemByCallID.isInbound() -> 0
			callItemByCallID.isTransferring() || callItemByCallID.isConference() -> 2
			else -> -1
		}
	}

	/**
	 * Inflates at most once, because callInfoCard stays set afterwards. A repeated ViewStub
	 * inflate throws IllegalStateException, which is logged and leaves the fields as they were.
	 * Nothing happens until renderState has assigned callInfoStub.
	 */
	private fun inflateCallInfoCard() {
		if (callInfoCard == null && callInfoStub != null) {
			try {
				val inflatedView = callInfoStub!!.inflate()
				inflatedView?.let {
					callInfoCard = it.findViewById(R.id.layoutCallInfoCard)
					phoneNumberLabel = it.findViewById(R.id.tvPhoneNumberLabel)
					phoneNumberValue = it.findViewById(R.id.tvPhoneNumberValue)
					callIdLabel = it.findViewById(R.id.tvCallIdLabel)
					callIdValue = it.findViewById(R.id.tvCallIdValue)
					timeOfCallLabel = it.findViewById(R.id.tvTimeOfCallLabel)
					timeOfCallValue = it.findViewById(R.id.tvTimeOfCallValue)
				}
			} catch (e: IllegalStateException) {
				Logger2.error(TAG, "IllegalStateException " + e.message)
			}
		}
	}

	/**
	 * The view model comes from the store owner held by AppContextHolder, not from this fragment,
	 * and is resolved when the fragment is constructed.
	 */
	private val viewModel = ViewModelProvider(AppContextHolder.getViewModelStoreOwner()).get(PhoneProblemFixViewModel::class.java)

	/**
	 * Runs when the report sent by submitReport has been processed. The report's current
	 * share-logs flag decides whether logs are uploaded, keyed by the error code. The screen
	 * closes whatever res reports.
	 */
	private val npsListener = object : PBXMediaDiagnosticServiceListenerUI.PBXMediaDiagnosticServiceListenerAdapter() {
		override fun onSubmitNpsFeedbackDone(reqId: String?, res: Int, errMsg: String?) {
			super.onSubmitNpsFeedbackDone(reqId, res, errMsg)
			Logger2.info(TAG, "onSubmitNpsFeedbackDone reqId : %s, res: %d， errMsg: %s", reqId, res, errMsg)
			val errorReport = viewModel.getCallErrorReport().value as CallErrorReport?
			if (errorReport != null && errorReport.isShareLogFiles()) {
				val service = ServiceLocator2.getInstance().getService(IMainService::class.java)
				service?.uploadFeedback(errorReport.getErrorCode().toLong())
			}
			viewModel.postFinishEvent(true)
		}
	}

	private fun registerDiagnosticListener() {
		val diagnosticUI = PBXMediaDiagnosticServiceListenerUI.getInstance()
		diagnosticUI.init()
		diagnosticUI.addListener(npsListener)
		// Hands the PBX diagnostic service the same singleton's native handler, so its callbacks
		// reach the listener list that npsListener was just added to. If the PBX module or its
		// service is absent, the listener is added but never hooked to a service.
		AppModuleHolder.instance.pbxModule?.getMediaDiagnosticService()
			?.setListener(PBXMediaDiagnosticServiceListenerUI.getInstance().mNativeHandler)
	}

	/**
	 * The switch follows the view model's share-logs value for the view's lifetime. The finish
	 * event is tied to the fragment's own lifecycle instead.
	 */
	private fun observeViewModel() {
		viewModel.getShareLogFiles().observe(viewLifecycleOwner) { enabled ->
			shareLogFilesSwitch?.isChecked = enabled
		}
		viewModel.getFinishEvent().observe(this) { shouldClose ->
			if (shouldClose) {
				finishFragment(Activity.RESULT_OK)
			}
		}
	}

	/**
	 * The share-logs switch gets no listener of its own; the whole row is clickable and onClick
	 * toggles the value through the view model.
	 */
	private fun bindViews() {
		topBar = binding.topBar
		errorCodeView = binding.tvErrorCode
		errorDescriptionView = binding.tvErrorDescription
		problemDescriptionField = binding.edtProblemDescription
		shareLogFilesLayout = binding.layoutShareLogFiles.apply {
			setOnClickListener(this@PhoneProblemReportFragment)
		}
		shareLogFilesLabel = binding.tvShareLogFiles
		shareLogFilesSwitch = binding.switchShareLogFiles
		submitButton = binding.layoutReportProblemActions.btnSubmitReport.apply {
			setOnClickListener(this@PhoneProblemReportFragment)
		}
		runDiagnosticsButton = binding.layoutReportProblemActions.btnRunDiagnostics.apply {
			setOnClickListener(this@PhoneProblemReportFragment)
		}
		tryQuickFixView = binding.layoutReportProblemActions.tvTryQuickFix.apply {
			setOnClickListener(this@PhoneProblemReportFragment)
		}
	}

	/**
	 * Builds the request from the view model's error report, the call item, the call log entry and
	 * the service's system context. It skips everything when the module or service is missing, and
	 * each absent source leaves its field null.
	 */
	private fun submitReport() {
		val module = AppModuleHolder.instance.pbxModule
		val errorReport = viewModel.getCallErrorReport().value as CallErrorReport?
		module?.getMediaDiagnosticService()?.let { service ->
			val request = ProblemReportRequest()
			val systemContext = SystemContext.parse(service.getSystemContext())
			request.setClientInfo(systemContext?.getClientInfo())
			request.setCallId(errorReport?.getCallId())
			val errorHelper = PhoneCallErrorHelper
			val callForwardEntry = errorHelper.getCallLogEntry(errorReport?.getCallId())
			val callInfo = CmmSIPCallManager.getInstance().getCallItem(errorReport?.getCallId()).apply {
				request.setCallTime(errorReport?.getCallStartTime())
				// Null when no live call item matches the call id.
				request.setCallType(this?.let { classifyCall(it) })
			}
			request.setCallFrom(errorReport?.getCallFrom()?.name)
			request.setAppVersion(AppUtils2.getVersionName())
			request.setPlatform("Android")
			val lineData = SipLineManager.getInstance().getCurrentCallerId()
			request.setCallerNumber(lineData?.displayNumber)
			request.setPeerNumber(errorReport?.getPeerNumber())
			// Trace id falls back in order: the live call item, then the call log entry, then the
			// call id itself.
			request.setTraceId(if (callInfo?.getTraceId() == null) {
				if (callForwardEntry?.getTraceId() == null) {
					errorReport?.getCallId()
				} else {
					callForwardEntry.getTraceId()
				}
			} else {
				callInfo.getTraceId()
			})
			request.setNetworkInfo(systemContext?.getNetworkInfo())
			request.setCallDuration(callForwardEntry?.getDuration()?.toInt())
			request.setDiagnosticsSupported(CmmCallDiagnosticsApi().isMediaNetworkDiagnosticToolSupported())
			request.setJitter(errorReport?.getNetworkDiagnosticsInfo()?.getJitter())
			request.setLatency(errorReport?.getNetworkDiagnosticsInfo()?.getAverageRtt())
			request.setCallQuality(callInfo?.indicatorStatus()?.callQuality?.toInt())
			request.setPacketLoss(errorReport?.getNetworkDiagnosticsInfo()?.getAveragePacketLossRate())
			request.setErrorType(errorReport?.getErrorType()?.let { it -> errorHelper.getErrorTypeName(it.toInt()) })
			request.setErrorCode(errorReport?.getErrorCode())
			request.setShareLogs(errorReport?.isShareLogFiles())
			request.setReportSource(1)
			request.setDescription(problemDescriptionField?.text.toString())

			Logger2.info(TAG, "report issue: " + request.toJson())

			// The outcome comes back through npsListener.onSubmitNpsFeedbackDone, not through a
			// return value.
			service.submitNpsFeedback(request.toJson())
		}
	}

	/**
	 * Reads the report once, with no observer, and leaves the screen blank if the report is null.
	 */
	private fun renderState() {
		val errorReport = viewModel.getCallErrorReport().value as CallErrorReport?
		errorReport?.let {
			// An error code of -1 selects the call-info form; any other code selects the
			// error-code form.
			if (errorReport.getErrorCode() != -1) {
				val code = errorReport.getErrorCode()
				var errorCodeText = context?.getString(R.string.zm_pbx_problem_report_error_code_1061771, code.toString())
				errorCodeView?.setText(errorCodeText)
				runDiagnosticsButton?.visibility = View.GONE

				if (errorReport.isFixable()) {
					binding.layoutReportProblemActions.tvTryQuickFix.apply {
						text = this@PhoneProblemReportFragment.context?.getString(R.string.zm_pbx_problem_report_fix_btn_1061771)
						val drawable = this@PhoneProblemReportFragment.context?.getDrawable(R.drawable.zm_ic_leading_icon)

						drawable?.apply {
							setBounds(Rect(0, 0, intrinsicWidth, intrinsicHeight))
							binding.layoutReportProblemActions.tvTryQuickFix.setCompoundDrawablesRelative(this, null, null, null)
							// Set padding between icon and text (8dp)
							val paddingPx = (8 * this@PhoneProblemReportFragment.resources.displayMetrics.density).toInt()
							binding.layoutReportProblemActions.tvTryQuickFix.compoundDrawablePadding = paddingPx
						}
					}
				} else {
					// Non-fixable errors hide the quick-fix entry completely.
					binding.layoutReportProblemActions.tvTryQuickFix.visibility = View.GONE
				}
				topBar?.setNavigationAction(2)
				topBar?.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
					override fun onCancel() {
						viewModel.postFinishEvent(true)
					}
				})
			} else {
				// The stub is only picked up in this branch, so the call-info card is inflated
				// only for reports whose error code is -1.
				callInfoStub = binding.viewStubCallInfo
				inflateCallInfoCard()
				runDiagnosticsButton?.visibility = View.VISIBLE
				errorCodeView?.setText(errorReport.getErrorTitle())

				// Update call information with actual data
				phoneNumberValue?.text = PhoneNumberFormatter.formatNumber(errorReport.getPeerNumber())
				callIdValue?.text = errorReport.getCallId()
				timeOfCallValue?.text = formatTimestamp(errorReport.getCallStartTime())

				topBar?.setNavigationAction(1)
				topBar?.setActionListener(object : ZMPrismDefaultTopBar.ActionListener {
					override fun onBack() {
						finishFragment(Activity.RESULT_OK)
					}
				})
			}
			errorDescriptionView?.setText(errorReport.getErrorDescription())
			// Sets the switch from the report at render time; after that, observeViewModel keeps
			// it in step with the view model's share-logs value.
			shareLogFilesSwitch?.setChecked(errorReport.isShareLogFiles())
		}
	}

	override fun onClick(v: View?) {
		when {
			v == shareLogFilesLayout -> {
				// Writes the inverse of the switch's current state to the view model; the switch
				// itself changes only when the observer receives that value.
				shareLogFilesSwitch?.isChecked?.let { viewModel.setShareLogFiles(!it) }
			}
			v == submitButton -> submitReport()
			v == runDiagnosticsButton -> PhoneProblemDiagnosticsFragment.show(this)
			v == tryQuickFixView -> {
				val errorReport = viewModel.getCallErrorReport().value as CallErrorReport?
				errorReport?.let {
					// The same -1 test as renderState: a coded error opens the fix screen, while
					// the call-info form closes this screen instead.
					if (it.getErrorCode() != -1) {
						PhoneProblemFixFragment.show(this)
					} else {
						finishFragment(Activity.RESULT_OK)
					}
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Registered here, before the view exists, so results from child screens opened in onClick
		// can be delivered.
		FragmentResultHelper.register(this, getFragmentResultTargetId())
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		binding = ZmFragmentReportProblemBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onDestroy() {
		super.onDestroy()
		// Paired with the addListener call made in registerDiagnosticListener.
		PBXMediaDiagnosticServiceListenerUI.getInstance().removeListener(npsListener)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Listener registration comes first, bindViews must run before renderState, which writes
		// into the bound views, and observeViewModel runs last.
		registerDiagnosticListener()
		bindViews()
		renderState()
		observeViewModel()
	}
}
