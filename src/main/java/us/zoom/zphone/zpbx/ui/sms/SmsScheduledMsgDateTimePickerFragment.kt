/*
 * Lets the user pick a date, time and time zone for a scheduled text message, then creates or
 * updates that schedule. The chosen moment lives in one Calendar whose zone is the picked zone.
 * The date, time and zone callbacks change it, clamp it to the allowed window and refresh the
 * labels. On confirm, scheduleMessage validates the moment and writes it into the shared
 * ScheduleMessageInfo. A plain create or update is sent at once; with images attached, the images
 * are first prepared on an IO thread and then handed to ImageListSender. Create results come back
 * through scheduleEventSink and are matched against the returned schedule id.
 */
package us.zoom.zphone.zpbx.ui.sms

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker

import androidx.fragment.app.FragmentActivity

import com.belrozo.cmmlib.AppUtil
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.ptapp.PhoneProtos

import java.util.Calendar
import java.util.TimeZone

import us.zoom.libtools.ZmBaseApplication
import us.zoom.proguard.BitmapFileUtil
import us.zoom.proguard.CollectionUtils
import us.zoom.proguard.ErrorReporter
import us.zoom.proguard.ZmEventBus
import us.zoom.proguard.EventTarget
import us.zoom.proguard.EventTask
import us.zoom.proguard.FeatureToggle
import us.zoom.proguard.FileUtils
import us.zoom.proguard.FragmentUtils
import us.zoom.proguard.Logger2
import us.zoom.proguard.ReminderTimePickerDialog
import us.zoom.proguard.ScheduleUpdateEvent
import us.zoom.proguard.StringUtils
import us.zoom.proguard.TimeFormatUtil
import us.zoom.proguard.TimeZoneUtils
import us.zoom.proguard.TimezonePickerDialog
import us.zoom.proguard.ZmDatePickerDialog
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.fragment.WaitingDialog
import us.zoom.uicommon.fragment.ZMDialogFragment
import us.zoom.videomeetings.R
import us.zoom.zphone.zpbx.CmmSIPMessageManager
import us.zoom.zphone.zpbx.server.IPBXScheduleMessageServiceEventSinkUI
import us.zoom.zphone.zpbx.ui.ZmPhoneToastMsgDialog
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import io.reactivex.rxjava3.schedulers.Schedulers
import app.scheduler.android.MainSchedulerHolder

/**
 * One click listener serves the back button, the confirm button and the three picker rows, and
 * onClick dispatches on the view id.
 */
class SmsScheduledMsgDateTimePickerFragment : ZMDialogFragment(), View.OnClickListener {
    /**
     * Each picker field is assigned when its row is tapped and set back to null in the matching
     * pick callback.
     */
    private var timezonePicker: TimezonePickerDialog? = null
    private var datePicker: ZmDatePickerDialog? = null
    private var timePicker: ReminderTimePickerDialog? = null

    private var backButton: ImageButton? = null
    private var confirmButton: Button? = null
    private var timezoneTextView: TextView? = null
    private var dateTextView: TextView? = null
    private var timeTextView: TextView? = null
    private var timezoneLayout: LinearLayout? = null
    private var dateLayout: LinearLayout? = null
    private var timeLayout: LinearLayout? = null
    private var userTimeTextView: TextView? = null
    private var yourTimeLayout: LinearLayout? = null
    private var yourTimeTextView: TextView? = null
    private var draftText: String? = null
    private var draftTitle: String? = null

    /**
     * Read from the arguments in onViewCreated and then changed in place by scheduleMessage and
     * ImageListSender, so both paths send the same object to the message manager.
     */
    private var scheduleInfo: SmsScheduleMessageItem.ScheduleMessageInfo? = null

    /**
     * Holds the id returned by a create request while that request is pending. Every listener
     * callback acts only when its id matches this one, and each callback that acts clears it.
     */
    private var scheduleId: String? = null

    /**
     * The instant the user has chosen. Its time zone is the picked zone, so its date and time
     * fields are shown in that zone while the instant itself stays absolute.
     */
    private var calendar: Calendar = Calendar.getInstance()

    private var pendingText: String = ""
    private var pendingAction: String = ""

    /**
     * Disposed in onDestroy. Under RxJava rules, a subscription added after that point is disposed
     * straight away.
     */
    private var disposables: CompositeDisposable = CompositeDisposable()
    // The image preparation in progress; a confirm tap meanwhile starts no second one.
    private var imagePreparation: Disposable? = null

    /**
     * Registered in onViewCreated and removed in onDestroyView, so events reach this listener only
     * while the view exists.
     */
    private val scheduleEventSink = object : IPBXScheduleMessageServiceEventSinkUI.SimpleScheduleMessageServiceListener() {
        override fun onScheduleMessageCreated(result: Int, reqId: String?, scheduleId: String?, sessionId: String?) {
            if (StringUtils.isSameString(this@SmsScheduledMsgDateTimePickerFragment.scheduleId, scheduleId)) {
                this@SmsScheduledMsgDateTimePickerFragment.scheduleId = null
                dismissWaitingDialog()
                // On success, opens the schedule list for the session, posts a refresh event for
                // other screens and closes this one.
                if (result == 0) {
                    SmsScheduleMsgListFragment.show(this@SmsScheduledMsgDateTimePickerFragment, sessionId)
                    ZmEventBus.getDefault().post(ScheduleUpdateEvent().apply { needRefresh = true })
                    finishFragment(false)
                } else {
                    activity?.let {
                        // One result code selects its own restriction message. Any other failure
                        // code is formatted into the generic error string.
                        val message = if (result == 7613) {
                            it.getString(R.string.zm_sip_sms_schedule_msg_error_due_to_restrict_647297)
                        } else {
                            it.getString(R.string.zm_sip_sms_schedule_msg_error_647297, result)
                        }
                        showToast(message, "OnRequestDoneForCreateScheduleMessage")
                    }
                }
            }
        }

        override fun onScheduleFileUpdated(webFileIndex: PhoneProtos.WebFileIndex?, result: Int) {
            // The isAdded check is needed because getString and showToast require the fragment to
            // be attached.
            if (!isAdded) return
            // Only failures for the pending create are handled here. A success leaves the waiting
            // dialog to onScheduleMessageCreated.
            if (StringUtils.isSameString(this@SmsScheduledMsgDateTimePickerFragment.scheduleId, webFileIndex?.scheduleId)
                && result != 0) {
                // a message that already has a schedule id is left as it is
                if (!scheduleInfo?.scheduleId.isNullOrEmpty()) {
                    return
                }
                this@SmsScheduledMsgDateTimePickerFragment.scheduleId = null
                dismissWaitingDialog()
                showToast(
                    getString(R.string.zm_sip_sms_schedule_msg_create_fail_647297),
                    "OnScheduleFileTransferUploadTimeout"
                )
            }
        }

        override fun onScheduleFileTransferUploadTimeout(webFileIndex: PhoneProtos.WebFileIndex?) {
            if (!isAdded) return
            // Unlike onScheduleFileUpdated, this clears the id and closes the waiting dialog
            // before the existing-schedule check. An existing schedule therefore loses its dialog
            // but gets no toast.
            if (StringUtils.isSameString(this@SmsScheduledMsgDateTimePickerFragment.scheduleId, webFileIndex?.scheduleId)) {
                this@SmsScheduledMsgDateTimePickerFragment.scheduleId = null
                dismissWaitingDialog()
                if (!scheduleInfo?.scheduleId.isNullOrEmpty()) {
                    return
                }
                showToast(
                    getString(R.string.zm_sip_sms_schedule_msg_create_fail_647297),
                    "OnScheduleFileTransferUploadTimeout"
                )
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.zm_pbx_sms_schedule_msg_date_time_picker_fragment,
            container,
            false
        )
    }

    /**
     * Cancels any image preparation still running, so ImageListSender cannot fire after the
     * fragment is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposeSubscriptions()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        CmmSIPMessageManager.getInstance().removeScheduleListener(scheduleEventSink)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        backButton = view.findViewById(R.id.btnBack)
        confirmButton = view.findViewById(R.id.viewRight)
        timezoneTextView = view.findViewById(R.id.timezone_textview)
        dateTextView = view.findViewById(R.id.date_textview)
        timeTextView = view.findViewById(R.id.time_textview)
        timezoneLayout = view.findViewById(R.id.timezone_layout)
        dateLayout = view.findViewById(R.id.date_layout)
        timeLayout = view.findViewById(R.id.time_layout)
        userTimeTextView = view.findViewById(R.id.text_view_user_time)
        yourTimeLayout = view.findViewById(R.id.your_time_layout)
        yourTimeTextView = view.findViewById(R.id.your_time_textview)
        backButton?.setOnClickListener(this)
        confirmButton?.setOnClickListener(this)
        dateLayout?.setOnClickListener(this)
        timeLayout?.setOnClickListener(this)
        timezoneLayout?.setOnClickListener(this)

        // A safe cast gives null when the argument is missing or of another type. scheduleMessage
        // then returns without doing anything.
        scheduleInfo = arguments?.getSerializable(ARG_SCHEDULE_DATA_KEY) as? SmsScheduleMessageItem.ScheduleMessageInfo

        // The stored zone is used only for an existing schedule that has one. If TimeZoneUtils
        // returns null, the elvis operator falls back to the device zone.
        val timeZone = if (StringUtils.isEmpty(scheduleInfo?.scheduleId) || StringUtils.isEmpty(scheduleInfo?.scheduleTimeZone)) {
            TimeZone.getDefault()
        } else {
            TimeZoneUtils.getTimeZone(scheduleInfo?.scheduleTimeZone)
        } ?: TimeZone.getDefault()

        // An existing schedule with a positive UTC time opens at that time. Otherwise the picker
        // starts at the earliest allowed moment: at 14:07:45 that is 14:37:00.
        val timeMs = if (!StringUtils.isEmpty(scheduleInfo?.scheduleId) && (scheduleInfo?.scheduleUTCTime ?: 0) > 0) {
            scheduleInfo?.scheduleUTCTime ?: 0
        } else {
            getMinScheduleTimeMillis()
        }

        // Only the zone and the instant are set. Which one comes first does not change the
        // instant, only the fields shown for it.
        calendar.timeZone = timeZone
        calendar.timeInMillis = timeMs

        CmmSIPMessageManager.getInstance().addScheduleListener(scheduleEventSink)

        // Each update call also refreshes the local-time line, so that line is recomputed three
        // times here.
        updateTimezoneText()
        updateDateText()
        updateTimeText()
    }

    override fun onClick(v: View?) {
        v ?: return
        when (v.id) {
            R.id.btnBack -> finishFragment(false)
            R.id.viewRight -> scheduleMessage()
            R.id.date_layout -> {
                // The dialog is seeded from the calendar's fields in its picked zone. As always
                // with Calendar, the month is zero-based.
                datePicker = ZmDatePickerDialog(requireContext(), ::onDatePicked,
                    calendar[Calendar.YEAR],
                    calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
                var max = getMaxScheduleTimeMillis()
                var min = getMinScheduleTimeMillis()
                // The bounds are widened so the currently selected day always stays selectable.
                // For example, an existing schedule due sooner than now plus 30 minutes pulls the
                // minimum back to the start of its day.
                if (TimeFormatUtil.toDayStart(max) < TimeFormatUtil.toDayStart(calendar.timeInMillis))
                    max = TimeFormatUtil.toDayStart(calendar.timeInMillis)
                if (min > TimeFormatUtil.toDayStart(calendar.timeInMillis))
                    min = TimeFormatUtil.toDayStart(calendar.timeInMillis)
                datePicker?.setMaxDate(max)
                datePicker?.setMinDate(min)
                datePicker?.show()
            }

            R.id.time_layout -> {
                // Uses a 24-hour or 12-hour layout according to the device setting.
                timePicker = ReminderTimePickerDialog(requireContext(), ::onTimePicked,
                    calendar[Calendar.HOUR_OF_DAY], calendar[Calendar.MINUTE], DateFormat.is24HourFormat(activity))
                timePicker?.show()
            }

            R.id.timezone_layout -> {
                timezonePicker = TimezonePickerDialog(requireContext(), 0, ::onTimezonePicked)
                timezonePicker?.show()
            }

            else -> {
                return
            }
        }

    }

    /**
     * Replaces the year, month and day but keeps the hour and minute, then clamps the result into
     * [min, max]. For example, picking today with 09:00 kept while it is 14:07 clamps the time to
     * 14:37. Both labels are refreshed because the clamp can change the time as well as the date.
     */
    private fun onDatePicked(view: DatePicker?, y: Int, m: Int, d: Int) {
        this.datePicker = null

        calendar.set(Calendar.YEAR, y)
        calendar.set(Calendar.MONTH, m)
        calendar.set(Calendar.DAY_OF_MONTH, d)
        val maxMs = getMaxScheduleTimeMillis()
        val minMs = getMinScheduleTimeMillis()
        if (calendar.timeInMillis > maxMs) {
            calendar.timeInMillis = maxMs
        } else if (calendar.timeInMillis < minMs) {
            calendar.timeInMillis = minMs
        }

        updateDateText()
        updateTimeText()
    }

    /**
     * Replaces the hour and minute on the current day and clamps the same way. The date label is
     * refreshed too, because clamping to the maximum can move the day.
     */
    private fun onTimePicked(view: TimePicker?, h: Int, m: Int) {
        this.timePicker = null

        calendar.set(Calendar.HOUR_OF_DAY, h)
        calendar.set(Calendar.MINUTE, m)
        val maxMs = getMaxScheduleTimeMillis()
        val minMs = getMinScheduleTimeMillis()
        if (calendar.timeInMillis > maxMs) {
            calendar.timeInMillis = maxMs
        } else if (calendar.timeInMillis < minMs) {
            calendar.timeInMillis = minMs
        }
        updateDateText()
        updateTimeText()
    }

    /**
     * Changing the zone keeps the instant and only shifts the fields shown. 09:00 UTC becomes
     * 10:00 in a zone one hour ahead, so no clamping is needed.
     */
    private fun onTimezonePicked(timezoneId: String) {
        this.timezonePicker = null

        calendar.timeZone = TimeZone.getTimeZone(timezoneId)
        updateTimezoneText()
        updateDateText()
        updateTimeText()
    }

    /**
     * Starts from now plus one year in the device zone. It then clears the hour-of-day, minute,
     * second and millisecond fields and moves back one hour. Each call recomputes the value from
     * the current clock.
     */
    private fun getMaxScheduleTimeMillis(): Long {
        // support create 1 year time schedule
        val oneYearCal = Calendar.getInstance().apply {
            add(Calendar.YEAR, 1)
        }
        oneYearCal.clear(Calendar.HOUR_OF_DAY)
        oneYearCal.clear(Calendar.MINUTE)
        oneYearCal.clear(Calendar.SECOND)
        oneYearCal.clear(Calendar.MILLISECOND)

        oneYearCal.add(Calendar.HOUR, -1)

        return oneYearCal.timeInMillis
    }

    /**
     * Truncating to whole minutes can make the limit up to 59.999 seconds earlier than exactly now
     * plus 30 minutes. For example, 14:07:45.300 becomes 14:37:00.000.
     */
    private fun getMinScheduleTimeMillis(): Long {
        // earliest allowed time is 30 minutes from now
        val minCal = Calendar.getInstance().apply {
            add(Calendar.MINUTE, 30)
        }
        minCal.clear(Calendar.SECOND)
        minCal.clear(Calendar.MILLISECOND)

        return minCal.timeInMillis
    }

    private fun scheduleMessage() {
        if (!isAdded) return
        // The minimum is recomputed at tap time, so a time clamped earlier can fall behind it. If
        // the time was clamped to 14:37:00, a tap at 14:07:40 passes because the minimum is still
        // 14:37:00. A tap at 14:08:05 gives a minimum of 14:38:00, and 14:37:00 is at or below
        // 14:37:59.8, so the toast is shown.
        if (calendar.timeInMillis <= getMinScheduleTimeMillis() - 200) {
            showToast(getString(R.string.zm_sip_sms_schedule_msg_send_msg_unable_before_current_time_647297), "scheduleMessage")
            return
        }
        if (calendar.timeInMillis > getMaxScheduleTimeMillis()) {
            showToast(getString(R.string.zm_sip_sms_schedule_msg_send_msg_unable_beyond_one_year_647297), "scheduleMessage")
            return
        }

        val info = scheduleInfo ?: return

        // should have text, images or an existing schedule id
        if (StringUtils.isEmpty(info.text) && CollectionUtils.isEmpty(info.imagePathList) && StringUtils.isEmpty(info.scheduleId)) {
            return
        }

        val timeZone = calendar.timeZone.id
        val formattedTime = FeatureToggle.getScheduleStandardTime(timeZone, calendar.timeInMillis)

        Logger2.i(TAG, "scheduleMessage: time:%s, format time:%s, timeZone:%s", calendar.timeInMillis, formattedTime, timeZone)

        // Both values are written into the shared info object before either the create or the
        // update path reads it.
        info.scheduleTimeString = formattedTime
        info.scheduleTimeZone = timeZone

        // No schedule id means a new schedule; an existing id means an update of that schedule.
        if (StringUtils.isEmpty(info.scheduleId)) {
            // create schedule
            if (!CollectionUtils.isEmpty(info.imagePathList)) {
                // The image path is asynchronous. The waiting dialog and the pending id are set
                // later, by ImageListSender, once the images are ready.
                sendImageMessage()
            } else {
                val ret = CmmSIPMessageManager.getInstance().createScheduleMessage(info)
                if (!StringUtils.isEmpty(ret)) {
                    // Remembering the returned id is what lets scheduleEventSink recognise the
                    // result for this request.
                    scheduleId = ret
                    showWaitingDialog()
                } else {
                    showToast(
                        getString(R.string.zm_sip_sms_schedule_msg_create_fail_647297),
                        "requestCreateScheduleMessage"
                    )
                }
            }
        } else {
            // update schedule
            Logger2.i(TAG, "scheduleMessage RequestUpdateScheduleMessage : id:%s", info.scheduleId)
            // This flag is set only on the update path. An update closes the screen as soon as the
            // call returns a non-empty id, without waiting for a callback.
            info.isIgnoreFileUpdate = true
            val ret = CmmSIPMessageManager.getInstance().updateScheduleMessage(info)
            if (!StringUtils.isEmpty(ret)) {
                finishFragment(false)
            } else {
                showToast(
                    getString(R.string.zm_sip_sms_schedule_msg_update_fail_647297),
                    "requestUpdateScheduleMessage")
            }
        }
    }

    private fun showWaitingDialog() {
        val fm = FragmentUtils.getFragmentManager(this) ?: return
        // The tag "WaitingDialog" is how dismissWaitingDialog finds this dialog again. The dialog
        // can be cancelled while scheduleId stays set.
        val cf = WaitingDialog.newInstance(R.string.zm_msg_waiting)
        cf.isCancelable = true
        cf.show(fm, "WaitingDialog")
    }

    /**
     * Returns true only when a dialog with that tag exists and is a ZMDialogFragment.
     * dismissAllowingStateLoss lets the dismiss go through even after the state has been saved.
     */
    private fun dismissWaitingDialog(): Boolean {
        val fm = FragmentUtils.getFragmentManager(this) ?: return false
        val fragment = (fm.findFragmentByTag("WaitingDialog") ?: return false)
        if (fragment is ZMDialogFragment) {
            fragment.dismissAllowingStateLoss()
            return true
        }
        return false
    }

    private fun updateTimezoneText() {
        timezoneTextView?.text = TimeZoneUtils.getTimeZone(calendar.timeZone.id).displayName
        updateUserTimeText()
    }

    private fun updateDateText() {
        dateTextView?.text = TimeFormatUtil.formatDate(context, calendar)
        updateUserTimeText()
    }

    private fun updateTimeText() {
        timeTextView?.text = TimeFormatUtil.formatTime(context, calendar)
        updateUserTimeText()
    }

    /**
     * Shows the chosen instant in the device zone. Only the millis reach the formatter, and both
     * views are hidden when the formatter returns empty text.
     */
    private fun updateUserTimeText() {
        if (!isAdded) return
        val localCalendar = Calendar.getInstance()
        localCalendar.timeZone = TimeZone.getDefault()
        localCalendar.timeInMillis = calendar.timeInMillis
        val text = FeatureToggle.getScheduleMsgFormatDateTime(requireContext(), localCalendar.timeInMillis, false, true, true, false)
        if (!StringUtils.isEmpty(text)) {
            yourTimeTextView?.text = text
            yourTimeLayout?.visibility = View.VISIBLE
            userTimeTextView?.visibility = View.VISIBLE
        } else {
            yourTimeLayout?.visibility = View.GONE
            userTimeTextView?.visibility = View.GONE
        }
    }

    private fun sendImageMessage() {
        scheduleInfo.let { data ->
            data ?: return
            val imagePaths = data.imagePathList ?: return
            // While the previous preparation subscription reports that it is not disposed, another
            // confirm tap returns here without starting a second one.
            if (imagePreparation?.isDisposed == false) return
            val ctxt = ZmBaseApplication.getAppContext()
            ctxt ?: return
            val text = data.text

            // prepare each image in turn, keep the non-empty paths as a list and hand it to ImageListSender
            val observer = Observable.fromIterable(imagePaths).concatMap(ImageFileMapper(ctxt))
                .filter(NonEmptyPathFilter).toList()
                .subscribeOn(Schedulers.io())
                .observeOn(MainSchedulerHolder.getScheduler())
                .subscribe(ImageListSender(text, this@SmsScheduledMsgDateTimePickerFragment), Consumer<Throwable> { e ->
                    Logger2.i(TAG, "sendPbxMMSImages error: %s", e.message)
                    // The failure toast is shown only while the fragment is attached.
                    if (isAdded) {
                        showToast(
                            getString(R.string.zm_sip_sms_schedule_msg_create_fail_647297),
                            "requestCreateScheduleMessage"
                        )
                    }
                })
            imagePreparation = observer
            // Added to the composite so that onDestroy can cancel it.
            disposables.add(observer)
        }
    }

    /**
     * Turns one image path into a single emitted temp-file path, or "" when any step fails, and
     * NonEmptyPathFilter removes those empty strings. Paths starting with content: or file: go
     * through the Uri helpers, and all other paths are read as plain files. A GIF is copied
     * unchanged; anything else is compressed toward MAX_IMAGE_BYTES and saved as png for PNG input
     * and as jpg otherwise, including when the mime type is unknown.
     */
    class ImageFileMapper(private val ctxt: Context): Function<String, ObservableSource<String>> {
        override fun apply(origFile: String): ObservableSource<String> {
            Logger2.i(TAG, "sendPbxMMSImages, concatMap apply, filePath=%s", origFile)
            if (origFile.startsWith("content:") || origFile.startsWith("file:")) {
                val uri = Uri.parse(origFile)
                val mimeType = FileUtils.getMimeTypeFromUri(ctxt, uri)
                if (!StringUtils.isEmpty(mimeType) && "image/gif" == mimeType) {
                    // gif image, no need to resize
                    val dstPath = AppUtil.createTempFile(
                        "pic", AppUtil.getShareTmpPath(), "gif"
                    ) ?: return Observable.just("")
                    if (FileUtils.copyUriToFile(ctxt, uri, dstPath)) {
                        return Observable.just(dstPath)
                    }
                } else {
                    // first try to resize image
                    val ext = if ("image/png" == mimeType) "png" else "jpg"
                    val dstPath = AppUtil.createTempFile(
                        "pic", AppUtil.getShareTmpPath(), ext
                    ) ?: return Observable.just("")
                    if (BitmapFileUtil.compressImageFromUri(
                            ctxt, uri, dstPath, MAX_IMAGE_BYTES
                        )
                    ) {
                        return Observable.just(dstPath)
                    }
                    Logger2.i(TAG, "sendPbxMMSImages, compressImageFromUri failed!")
                }
            } else {
                val mimeType = BitmapFileUtil.getMimeType(
                    origFile
                )
                if ("image/gif" == mimeType) {
                    // gif image, no need to resize
                    val dstPath = AppUtil.createTempFile(
                        "pic", AppUtil.getShareTmpPath(), "gif"
                    ) ?: return Observable.just("")

                    // try direct copy
                    if (FileUtils.copyFile(origFile, dstPath)) {
                        return Observable.just(dstPath)
                    }
                } else {
                    // not gif image, try resize if needed
                    // first try to resize image
                    val ext = if ("image/png" == mimeType) "png" else "jpg"
                    val dstPath = AppUtil.createTempFile(
                        "pic", AppUtil.getShareTmpPath(), ext
                    ) ?: return Observable.just("")
                    if (BitmapFileUtil.compressImage(
                            origFile, dstPath, MAX_IMAGE_BYTES
                        )
                    ) {
                        return Observable.just(dstPath)
                    }
                }
            }
            return Observable.just("")
        }
    }
    /**
     * Drops the "" results that ImageFileMapper emits for images it failed to prepare.
     */
    object NonEmptyPathFilter : Predicate<String> {
        override fun test(it: String): Boolean {
            return !StringUtils.isEmpty(it)
        }
    }
    /**
     * Runs on the main thread with the prepared list. The list replaces imagePathList, so a later
     * confirm tap would prepare the temp copies rather than the original images.
     */
    class ImageListSender(private val text: String?, private val fragment: SmsScheduledMsgDateTimePickerFragment): Consumer<List<String>> {
        override fun accept(fileList: List<String>) {
            Logger2.i(TAG, "sendPbxMMSImages accept, text:" + text)
            if (!fileList.isEmpty()) {
                for (s in fileList) {
                    Logger2.i(TAG, "sendPbxMMSImages accept, filePath:$s")
                }
             }
            // Reads scheduleInfo through the captured fragment, the same object scheduleMessage
            // filled in.
            val info = fragment.scheduleInfo ?: return
            info.imagePathList = fileList
            val ret = CmmSIPMessageManager.getInstance().createScheduleMessage(info)

            if (!StringUtils.isEmpty(ret)) {
                fragment.scheduleId = ret
                fragment.showWaitingDialog()
            } else {
                fragment.showToast(
                    fragment.getString(R.string.zm_sip_sms_schedule_msg_create_fail_647297),
                    "requestCreateScheduleMessage"
                )
            }
        }
    }

    /**
     * Messages that are null or empty are dropped. The action string names the posted task and is
     * reported if the task reaches another target.
     */
    private fun showToast(msg: String?, action: String) {
        if (!msg.isNullOrEmpty()) {
            getEventTaskManager()?.post(ToastMessageTask(action, msg, this@SmsScheduledMsgDateTimePickerFragment))
        }
    }
    class ToastMessageTask(private val action: String, private val msg: String?, private val fragment: SmsScheduledMsgDateTimePickerFragment) :
        EventTask(action) {
        /**
         * When the target is this fragment type, the toast dialog is shown in the captured
         * fragment's activity. Any other target only produces an error report.
         */
        override fun run(ui: EventTarget) {
            if (ui is SmsScheduledMsgDateTimePickerFragment) {
                ZmPhoneToastMsgDialog.newInstance(msg, true).show(fragment.activity?.supportFragmentManager, ZmPhoneToastMsgDialog::class.java.name)
            } else {
                ErrorReporter.report("SmsScheduledMsgDateTimePickerFragment $action")
            }
        }
    }

    private fun disposeSubscriptions() {
        disposables.dispose()
    }

    companion object {
        private const val TAG: String = "SmsScheduledMsgDateTimePickerFragment"
        /**
         * The same key is written by launch and read in onViewCreated.
         */
        private const val ARG_SCHEDULE_DATA_KEY: String = "arg_key_smsDraftScheduleData"
        /**
         * 2 × 1024 × 1024 = 2,097,152 bytes, the size passed to both compress helpers.
         */
        private const val MAX_IMAGE_BYTES = 2 * 1024 * 1024

        @JvmStatic
        fun launch(
            activity: FragmentActivity,
            scheduleMessageInfo: SmsScheduleMessageItem.ScheduleMessageInfo?
        ) {
            // Nothing opens when the info is null or the activity is not a ZMActivity. The
            // fragment is then hosted by SimpleActivity with the info as its argument.
            if (scheduleMessageInfo != null && activity is ZMActivity) {
                val args: Bundle = Bundle().apply {
                    putSerializable(
                        ARG_SCHEDULE_DATA_KEY,
                        scheduleMessageInfo
                    )
                }

                SimpleActivity.show(
                    activity,
                    SmsScheduledMsgDateTimePickerFragment::class.java.name,
                    args,
                    0,
                    SimpleActivity.LEFT_RIGHT_ANIMA,
                    false,
                    1
                )
            }
        }
    }
}
