/*
 * Keeps one app-wide record of the telecom calls reported by the in-call service, tracking a
 * current call and one other call, and passes each call event on to registered listeners. The
 * service callbacks (call added or removed, state, mute, audio and endpoint changes) update this
 * singleton's shared state first and then notify listeners. Control methods such as answer, hang
 * up, swap, mute and routing act on the current call or forward to the SipInCallService instance.
 * Audio routes arrive either as CallAudioState bitmasks or as API 34 CallEndpoint objects, and
 * both are reduced to the small integer audio source codes. Call state also drives a foreground
 * notification: dialing or active schedules a delayed start, and removing the last call stops it.
 */
package us.zoom.zphone.zpbx.syscall

import android.app.Service
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.OutcomeReceiver
import android.provider.ContactsContract
import android.telecom.Call
import android.telecom.CallAudioState
import android.telecom.CallEndpoint
import android.telecom.CallEndpointException
import androidx.annotation.RequiresApi
import com.belrozo.videobox.AppHelper
import java.io.InputStream
import java.util.concurrent.Executors
import us.zoom.libtools.ZmBaseApplication
import us.zoom.module.api.IMainService
import us.zoom.proguard.CountryCodeHelper
import us.zoom.proguard.EventListener2
import us.zoom.proguard.Logger2
import us.zoom.proguard.PhoneNumberFormatter
import us.zoom.proguard.ServiceLocator2
import us.zoom.proguard.ServiceStarter
import us.zoom.proguard.StringUtils
import us.zoom.zphone.ZMPhoneSearchHelper

/**
 * Audio source types used here: 0 = speaker, 1 = earpiece, 2 = wired headset, 3 = bluetooth.
 */
object SysCallManager {

    const val TAG = "SysCallManager"

    private const val ENCODING = "UTF-8"

    /**
     * Listener interface for receiving call lifecycle and control updates.
     */
     interface CallListener2: EventListener2 {
        fun onCallAdded(call: Call?)
        fun onCallRemoved(call: Call?)
        fun onCallStateChanged(call: Call, state: Int)
        fun onCanAddCallChanged(canAddCall: Boolean)
        fun onMuteStateChanged(isMuted: Boolean)
        fun onCallAudioStateChanged(audioState: CallAudioState)
        fun onAvailableEndpointsChanged(availableEndpoints: List<CallEndpoint>)
        fun onCallEndpointChanged(callEndpoint: CallEndpoint)
    }

    // Executor used for async callback dispatching.
    private var executor = Executors.newSingleThreadExecutor()


    /**
     * Overwrites the device list directly; onAvailableEndpointsChanged and onCallAudioStateChanged
     * replace it again on their next callback.
     */
    fun setAvailableDevices(devices: List<Int>?) {
        availableDevices = devices
    }


    /**
     * Posts to the main looper so the delayed notification start runs on the UI thread, whichever
     * thread reported the state change.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single runnable instance is kept so postNotificationUpdate can cancel a pending start
     * before posting a new one.
     */
    private var updateNotificationRunnable: Runnable = Runnable { startNotificationIfCallActive() }
    /**
     * Holds an audio source code, where -1 means the route or endpoint type was not recognised; it
     * starts at and resets to 1 (earpiece).
     */
    private var currentAudioDevice: Int = 1
    /**
     * Listeners are called synchronously on the thread that delivers each callback, in
     * registration order; addListener keeps each listener in the list at most once.
     */
    private val listeners = mutableListOf<CallListener2>()
    /**
     * The second tracked call, which is held while the current one is in use; it is reassigned on
     * add, remove and swap.
     */
    var otherCall: Call? = null
        private set
    /**
     * The call that answer, reject, hang up and the notification check act on; it becomes the
     * newest call on add and the first remaining call on remove.
     */
    private var currentCall: Call? = null
    /**
     * Filled only by onAvailableEndpointsChanged (API 34); requestEndpointForAudioSource does
     * nothing useful until it is set.
     */
    private var availableEndpoints: List<CallEndpoint>? = null
    private var availableDevices: List<Int>? = null
    /**
     * Changes only through onMuteStateChanged or onCallAudioStateChanged, so setMicrophoneMuted is
     * reflected here only after the service reports back.
     */
    var isMuted = false
        private set
    /**
     * Ordered by arrival; onCallAdded stops adding once two calls are held, so the list never
     * grows past two through that path.
     */
    private val calls = mutableListOf<Call>()
    /**
     * Tracks a position in calls, set to the last index after add or remove and to the new current
     * call's position after a swap.
     */
    private var currentCallIndex = 0

    /**
     * Answers the currently incoming call.
     */
    fun answerCurrentCall() {
        // Answers with the call's own video state, so an incoming video call is accepted as video
        // rather than audio only.
        currentCall?.let { call ->
            val videoState = call.details.videoState
            call.answer(videoState)
        }
    }

    /**
     * Any code outside 0, 2 and 3, including the -1 unknown code, falls through to the earpiece
     * route.
     */
    fun toAudioRoute(audioSource: Int): Int = when (audioSource) {
        0 -> CallAudioState.ROUTE_SPEAKER
        2 -> CallAudioState.ROUTE_WIRED_HEADSET
        3 -> CallAudioState.ROUTE_BLUETOOTH
        else -> CallAudioState.ROUTE_EARPIECE
    }

    fun onCallAdded(call: Call?) {
        // The logged size is taken before the new call is added.
        Logger2.info(TAG, "onCallAdded, size:${calls.size}")
        // When two calls are already tracked, a third call is neither recorded nor reported to
        // listeners.
        if (calls.size != 2) {
            call?.let {
                // The previous current call becomes the other call even when the incoming call is
                // already in the list, so a repeated add still moves the references.
                otherCall = currentCall
                currentCall = it

                if (calls.isEmpty() || !calls.contains(call)) {
                    calls.add(call)
                    // After adding the second call, the size is 2, so the index becomes 1,
                    // pointing at the new current call.
                    currentCallIndex = maxOf(0, calls.size - 1)
                }
            }
            // Listeners are notified even when call is null, though nothing is recorded in that
            // case.
            listeners.forEach {
                it.onCallAdded(call)
            }
        }
    }

    fun onCallRemoved(call: Call?) {
        // Calls that were never recorded, such as one dropped because two were already tracked,
        // are ignored and listeners are not told.
        if (calls.contains(call)) {
            Logger2.info(TAG, "onCallRemoved, call:$call")
            calls.remove(call)
            currentCallIndex = maxOf(0, calls.size - 1)
            // With one call left, the index is 0 and the current call is calls[0]; with none left,
            // both references end up null.
            currentCall = if (calls.isEmpty()) null else calls[0]
            otherCall = calls.firstOrNull { it != currentCall }
            // The last call leaving stops the notification service; otherwise the existing
            // notification is refreshed for the remaining call.
            if (!hasCalls()) {
                stopSystemCallNotificationService()
            } else {
                updateDefaultCallingNotification()
            }
            listeners.forEach {
                it.onCallRemoved(call)
            }
        }
    }
        /**
         * Both dialing and active open the in-call screen and schedule the notification start, so
         * a call that goes from dialing to active triggers them twice; the debounce in
         * postNotificationUpdate merges starts that come within 200 ms of each other.
         */
        fun onCallStateChanged(call: Call, state: Int) {
        // Update system call notification when call is dialing or becomes active
        if (state == Call.STATE_DIALING || state == Call.STATE_ACTIVE) {
            // Start SystemInCallActivity
            SystemInCallActivity.show(ZmBaseApplication.getAppContext(), null)
            
            postNotificationUpdate()
        }
        // Runs on every state change, but it only acts while the service is already in the
        // foreground.
        updateDefaultCallingNotification()
        listeners.forEach {
            it.onCallStateChanged(call, state)
        }
    }

    @RequiresApi(34)
    fun onCallEndpointChanged(callEndpoint: CallEndpoint) {
        // An unrecognised endpoint type stores -1 as the current device.
        currentAudioDevice = endpointTypeToAudioSource(callEndpoint)
        listeners.forEach { it.onCallEndpointChanged(callEndpoint) }
    }

    fun onCanAddCallChanged(canAddCall: Boolean) {
        listeners.forEach {
            it.onCanAddCallChanged(canAddCall)
        }
    }

    fun setMicrophoneMuted(mute: Boolean) {
        // Does nothing if the service instance is not alive; the mute flag here changes only when
        // the matching callback arrives.
        SipInCallService.getInstance()?.setMuted(mute)
    }

    /**
     * Bluetooth routing goes through the older setAudioRoute call instead of an endpoint request;
     * requestEndpointChange relies on this for bluetooth endpoints.
     */
    fun routeToBluetooth() {
        SipInCallService.getInstance()?.setAudioRoute(CallAudioState.ROUTE_BLUETOOTH)
    }

    @RequiresApi(34)
    fun onAvailableEndpointsChanged(availableEndpoints: List<CallEndpoint>) {
        // The raw endpoints are kept so requestEndpointForAudioSource can later pick one by audio
        // source code.
        this.availableEndpoints = availableEndpoints

        //  Directly convert endpoints to audio source types
        this.availableDevices = availableEndpoints.map { endpoint ->
            endpointTypeToAudioSource(endpoint)
        }
        listeners.forEach { it.onAvailableEndpointsChanged(availableEndpoints) }
    }

    fun removeListener(listener: CallListener2) {
        listeners.remove(listener)
    }


    fun canAddCall(): Boolean {
        // Reports false when the service instance is not alive.
        return SipInCallService.getInstance()?.canAddCall() ?: false
    }

    // Simple implementation to find contact name by phone number
    
    fun findContactNameByNumber(context: Context, phoneNumber: String?): String? {
        // Returns null for a null or empty number without querying the provider.
        if (phoneNumber.isNullOrEmpty()) {
            Logger2.warn(TAG, "Phone number is null or empty")
            return null
        }

        try {
            val contentResolver: ContentResolver = context.contentResolver
            // The number is URI-encoded because it is appended as a path segment of the phone
            // lookup filter URI, where characters such as '+' or '#' would otherwise change its
            // meaning.
            val uri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber)
            )

            val projection = arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME)

            // Only the first matching row is read; use closes the cursor on every return path,
            // including the early return with a name.
            contentResolver.query(uri, projection, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val nameIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME)
                    if (nameIndex != -1) {
                        val contactName = cursor.getString(nameIndex)
                        if (!contactName.isNullOrEmpty()) {
                            Logger2.info(TAG, "Found contact name: $contactName for number: $phoneNumber")
                            // The name is trimmed before returning; an empty or blank-only column
                            // value is treated as no match only when it is empty, since the check
                            // comes before the trim.
                            return contactName.trim()
                        }
                    }
                }
            }

            Logger2.info(TAG, "No contact found for number: $phoneNumber")
            return null

        } catch (e: Exception) {
            Logger2.error(TAG, "Error querying contact by phone number: ${e.message}", *arrayOf<Any>(e))
            return null
        }
    }

    /**
     * Sets the audio route using an audio source type.
     */
    fun setAudioRoute(audioSourceType: Int) {
        // Codes are translated to CallAudioState routes first, e.g. 0 becomes ROUTE_SPEAKER and 2
        // becomes ROUTE_WIRED_HEADSET.
        val systemRoute = toAudioRoute(audioSourceType)
        SipInCallService.getInstance()?.setAudioRoute(systemRoute)
    }

    fun clearListeners() {
        // Also called by reset, so after a reset no earlier listener receives events.
        listeners.clear()
    }


    @RequiresApi(34)
    fun requestEndpointChange(endpoint: CallEndpoint) {
        // The receiver only logs the outcome; it runs on the single-thread executor, not on the
        // main thread.
        val receiver = CallEndpointResultReceiver()

        // A bluetooth endpoint is routed with setAudioRoute and ROUTE_BLUETOOTH, so no endpoint
        // result is reported for it.
        if (endpoint.getEndpointType() == CallEndpoint.TYPE_BLUETOOTH) {
            // Bluetooth is routed through setAudioRoute
            routeToBluetooth()
        } else {
            //  For other endpoints, use the standard API
            SipInCallService.getInstance()?.requestCallEndpointChange(endpoint, executor, receiver)
        }
    }


    /**
     * Registers a CallListener to receive call lifecycle updates.
     */
    fun addListener(listener: CallListener2) {
        if (listener !in listeners) {
            listeners.add(listener)
        }
    }

    /**
     * Maps a call endpoint's type to the audio source type used by this manager.
     */
    @RequiresApi(34)
    fun endpointTypeToAudioSource(endpoint: CallEndpoint): Int {
        // Uses the same codes as the object's audio source comment; any other endpoint type gives
        // -1, which toAudioRoute would treat as earpiece.
        return when (endpoint.endpointType) {
            CallEndpoint.TYPE_EARPIECE -> 1
            CallEndpoint.TYPE_BLUETOOTH -> 3
            CallEndpoint.TYPE_WIRED_HEADSET -> 2
            CallEndpoint.TYPE_SPEAKER -> 0
            else -> -1
        }
    }

    
    fun getContactName(phoneNumber: String?): String? {
        // Returns null when no application context is available, without logging.
        val context = ZmBaseApplication.getAppContext() ?: return null

        return findContactNameByNumber(context, phoneNumber)
    }

    @RequiresApi(34)
    fun requestEndpointForAudioSource(audioSourceType: Int) {
        // Depends on onAvailableEndpointsChanged having run; before that, only an error is logged
        // and no route changes.
        availableEndpoints?.let { endpoints ->
            // Find the endpoint that matches the requested audio source type
            val targetEndpoint = endpoints.find { endpoint ->
                endpointTypeToAudioSource(endpoint) == audioSourceType
            }
            
            targetEndpoint?.let { endpoint ->
                requestEndpointChange(endpoint)
            } ?: Logger2.error(TAG, "Target endpoint not found for audio source type: $audioSourceType")
        } ?: Logger2.error(TAG, "No available endpoints for audio source type change")
    }

    fun getCallNumber(call: Call): String {
        // Never returns null: an empty handle, a null from the formatter or any exception all give
        // an empty string.
        return try {
            val details = call.details
            val handle = details?.handle
            // For a tel: handle the scheme-specific part is the number without the scheme prefix.
            val phoneNumber = handle?.schemeSpecificPart
            val context = ZmBaseApplication.getAppContext()
            if (StringUtils.isEmpty(phoneNumber)) {
                return ""
            }
            // Formatting uses the device's ISO country code from the application context.
            PhoneNumberFormatter.formatPhoneNumber(
                phoneNumber!!,
                CountryCodeHelper.getIsoCountryCode(context),
                ""
            ) ?: ""
        } catch (e: Exception) {
            Logger2.error(TAG, "Failed to decode call number", e)
            ""
        }
    }

    /**
     * Gets contact photo URI for a specific phone number.
     * Queries the contact info for contacts that have this phone number and returns a photo URI.
     * 
     * @param context The context to use for querying (Android framework dependency)
     * @param phoneNumber The phone number to search for
     * @return Uri of the contact's photo, or null if not found or an error occurs
     */
    fun getContactPhotoUri(context: Context?, phoneNumber: String?): Uri? {
        // A null context or empty number returns null before any query.
        if (context == null || phoneNumber.isNullOrEmpty()) {
            Logger2.warn(TAG, "getContactPhotoByPhoneNumber: context or phoneNumber is null")
            return null
        }
        
        try {
            // Create URI for phone number lookup
            val uri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber)
            )
            
            // Define the columns we need from the contact
            val projection = arrayOf(
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.PHOTO_URI,
                ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI
            )
            
            // Query the contact info
            context.contentResolver.query(
                uri,
                projection,
                null,
                null,
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // First try to get the high-resolution photo URI
                    val photoUriIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.PHOTO_URI)
                    // A missing column gives index -1, which is treated the same as an empty
                    // value.
                    val photoUriString = if (photoUriIndex != -1) cursor.getString(photoUriIndex) else null
                    
                    // The full-size photo URI is preferred; the thumbnail is used only when it is
                    // empty or absent.
                    if (!photoUriString.isNullOrEmpty()) {
                        return Uri.parse(photoUriString)
                    }
                    
                    // If high-res photo URI is not available, try to get the thumbnail URI
                    val thumbnailUriIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI)
                    val thumbnailUriString = if (thumbnailUriIndex != -1) cursor.getString(thumbnailUriIndex) else null
                    
                    if (!thumbnailUriString.isNullOrEmpty()) {
                        return Uri.parse(thumbnailUriString)
                    }
                }
            }
        } catch (e: SecurityException) {
            Logger2.error(TAG, "getContactPhotoByPhoneNumber: no READ_CONTACTS permission", e)
        } catch (e: Exception) {
            Logger2.error(TAG, "getContactPhotoByPhoneNumber: error querying contact photo for $phoneNumber", *arrayOf<Any>(e))
        }

        // If we get here, no photo was found
        Logger2.info(TAG, "getContactPhotoByPhoneNumber: no photo found for $phoneNumber")
        // Returned for no match, no photo columns filled, and any caught error alike.
        return null
    }


    fun onMuteStateChanged(isMuted: Boolean) {
        // Overwrites the flag that onCallAudioStateChanged also sets, so the latest of the two
        // callbacks wins.
        this.isMuted = isMuted
        listeners.forEach { it.onMuteStateChanged(isMuted) }
    }

    fun getCallDurationMillis(call: Call): Long {
        // Measured against the device wall clock, so the result depends on connectTimeMillis being
        // set for the call.
        val connectTime = call.details.connectTimeMillis
        return System.currentTimeMillis() - connectTime
    }

    

    fun getContactPhoto(phoneNumber: String?): Bitmap? {
        // Returns null without logging when no application context is available.
        val context = ZmBaseApplication.getAppContext() ?: return null

        return getContactPhotoByNumber(context, phoneNumber)
    }

    

    /**
     * Outcome of a requestCallEndpointChange call, used only to log success or failure.
     */
    class CallEndpointResultReceiver : OutcomeReceiver<Void?, CallEndpointException> {
        override fun onResult(result: Void?) {
            // Endpoint changed successfully
            Logger2.info(TAG,"Call endpoint changed successfully")
        }

        override fun onError(error: CallEndpointException) {
            Logger2.error(TAG,"Failed to change call endpoint: ${error.message}")
        }
    }

    /**
     * No-op implementations of every CallListener2 method, so subclasses override only the events
     * they need.
     */
    open class CallListenerAdapter : CallListener2 {
        open override fun onCanAddCallChanged(canAddCall: Boolean) {}

        open override fun onCallAdded(call: Call?) {}

        open override fun onCallStateChanged(call: Call, state: Int) {}

        open override fun onCallAudioStateChanged(audioState: CallAudioState) {}

        open override fun onCallEndpointChanged(callEndpoint: CallEndpoint) {}

        open override fun onCallRemoved(call: Call?) {}

        open override fun onAvailableEndpointsChanged(availableEndpoints: List<CallEndpoint>) {}

        open override fun onMuteStateChanged(isMuted: Boolean) {}
    }

    
    fun getDisplayNameForNumber(num: String?): String? {
        // An empty number gives an empty string rather than null, while a failed lookup below can
        // still give null.
        if (StringUtils.isEmpty(num)) {
            return ""
        }
        // The cached search helper is asked first; the contacts provider is queried only when it
        // finds no name.
        val nameFromLocalContact: String? = ZMPhoneSearchHelper.getInstance()
            .getDisplayNameWithCache(num, false)
        return if (StringUtils.isEmpty(nameFromLocalContact)) {
            getContactName(num)
        } else nameFromLocalContact
    }

    /**
     * Works like getContactPhotoUri but decodes the image, and moves on to the thumbnail when the
     * full-size image cannot be opened or decoded, not only when its URI is empty.
     */
    fun getContactPhotoByNumber(context: Context?, phoneNumber: String?): Bitmap? {
        if (context == null || phoneNumber.isNullOrEmpty()) {
            Logger2.warn(TAG, "getContactPhotoByPhoneNumber: context or phoneNumber is null")
            return null
        }
        
        try {
            // Create URI for phone number lookup
            val uri = Uri.withAppendedPath(
                ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                Uri.encode(phoneNumber)
            )
            
            // Define the columns we need from the contact
            val projection = arrayOf(
                ContactsContract.PhoneLookup._ID,
                ContactsContract.PhoneLookup.PHOTO_URI,
                ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI
            )
            
            // Query the contact info
            context.contentResolver.query(
                uri,
                projection,
                null,
                null,
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // First try to get the high-resolution photo URI
                    val photoUriIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.PHOTO_URI)
                    val photoUriString = if (photoUriIndex != -1) cursor.getString(photoUriIndex) else null
                    
                    if (!photoUriString.isNullOrEmpty()) {
                        // Try to load the high-resolution photo
                        val photoUri = Uri.parse(photoUriString)
                        // loadContactPhoto catches its own errors and returns null, so a failed
                        // load here falls through to the thumbnail attempt.
                        val bitmap = loadContactPhoto(context, photoUri)
                        if (bitmap != null) {
                            Logger2.info(TAG, "getContactPhotoByPhoneNumber: found high-res photo for $phoneNumber")
                            return bitmap
                        }
                    }
                    
                    // If high-res photo URI is not available, try to get the thumbnail URI
                    val thumbnailUriIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.PHOTO_THUMBNAIL_URI)
                    val thumbnailUriString = if (thumbnailUriIndex != -1) cursor.getString(thumbnailUriIndex) else null
                    
                    if (!thumbnailUriString.isNullOrEmpty()) {
                        // Try to load the thumbnail
                        val thumbnailUri = Uri.parse(thumbnailUriString)
                        val bitmap = loadContactPhoto(context, thumbnailUri)
                        if (bitmap != null) {
                            Logger2.info(TAG, "getContactPhotoByPhoneNumber: found thumbnail for $phoneNumber")
                            return bitmap
                        }
                    }
                }
            }
        } catch (e: SecurityException) {
            Logger2.error(TAG, "getContactPhotoByPhoneNumber: no READ_CONTACTS permission", e)
        } catch (e: Exception) {
            Logger2.error(TAG, "getContactPhotoByPhoneNumber: error querying contact photo for $phoneNumber", *arrayOf<Any>(e))
        }

        // If we get here, no photo was found
        Logger2.info(TAG, "getContactPhotoByPhoneNumber: no photo found for $phoneNumber")
        // Reached for no match, for both images failing to load and for any query error.
        return null
    }

    fun loadContactPhoto(context: Context?, photoUri: Uri?): Bitmap? {
        // Null inputs return null before any stream is opened.
        if (context == null || photoUri == null) {
            Logger2.warn(TAG, "loadContactPhoto: context or photoUri is null")
            return null
        }
        
        var inputStream: InputStream? = null
        try {
            inputStream = context.contentResolver.openInputStream(photoUri)
            if (inputStream != null) {
                // decodeStream returns null for data that is not a decodable image; that case is
                // logged and ends in null.
                val bitmap = BitmapFactory.decodeStream(inputStream)
                if (bitmap != null) {
                    Logger2.info(TAG, "loadContactPhoto: successfully loaded photo from URI")
                    return bitmap
                } else {
                    Logger2.warn(TAG, "loadContactPhoto: failed to decode bitmap from stream")
                }
            } else {
                Logger2.warn(TAG, "loadContactPhoto: failed to open input stream for URI")
            }
        } catch (e: SecurityException) {
            Logger2.error(TAG, "loadContactPhoto: no permission to access photo URI", e)
        } catch (e: Exception) {
            Logger2.error(TAG, "loadContactPhoto: error loading photo from URI", e)
        } finally {
            // The stream is closed on every path, including after an early return of a decoded
            // bitmap; a failure while closing is only logged.
            try {
                inputStream?.close()
            } catch (e: Exception) {
                Logger2.error(TAG, "loadContactPhoto: error closing input stream", e)
            }
        }
        
        return null
    }


    /**
     * Manages the persistent system call notification
     */
    fun showSystemCallNotification(service: Service) {
        // The main service is looked up without arguments; if it or its notification is missing,
        // nothing is shown.
        val mainService =
            AppHelper.logAndGetService(
                TAG,
                "showSystemCallNotificationInForeground",
                arrayOf<Any>(),
                IMainService::class.java
            ) as IMainService?
        val notification =
            mainService?.systemCallNotification ?: run {
                Logger2.error(TAG, "showSystemCallNotificationInForeground: notification is null")
                return
            }

        // Only a SipInCallService can be moved to the foreground here; any other Service argument
        // is left unchanged.
        if (service is SipInCallService) {
            service.safeStartForeground(
                mainService.systemCallNotificationId,
                notification
            )
        }
    }


    fun onCallAudioStateChanged(state: CallAudioState?) {
        // A null state is logged and ignored, so listeners are not notified.
        if (state == null) {
            Logger2.warn(TAG, "onCallAudioStateChanged: state is null")
            return
        }

        Logger2.info(TAG, "onCallAudioStateChanged: route=${state.route}, supportedRouteMask=${state.supportedRouteMask}, muted=${state.isMuted}")

        // Update our internal audio state
        currentAudioDevice = routeToAudioSource(state.route)
        // The mute flag follows the audio state as well as onMuteStateChanged.
        isMuted = state.isMuted


        // Map support mask to audio source types
        val foundDevices = mutableListOf<Int>()
        // supportedRouteMask is a bit set: earpiece 1, bluetooth 2, wired headset 4, speaker 8.
        // For example, a mask of 9 gives the list [1, 0], earpiece then speaker.
        if ((state.supportedRouteMask and CallAudioState.ROUTE_EARPIECE) != 0) {
            foundDevices.add(1)
        }
        if ((state.supportedRouteMask and CallAudioState.ROUTE_SPEAKER) != 0) {
            foundDevices.add(0)
        }
        if ((state.supportedRouteMask and CallAudioState.ROUTE_WIRED_HEADSET) != 0) {
            foundDevices.add(2)
        }
        if ((state.supportedRouteMask and CallAudioState.ROUTE_BLUETOOTH) != 0) {
            foundDevices.add(3)
        }
        // Replaces any list built from endpoints, so whichever audio callback arrives last decides
        // the available devices.
        availableDevices = foundDevices
        Logger2.info(TAG, "onCallAudioStateChanged: currentDevice=$currentAudioDevice, availableDevices=$foundDevices")

        listeners.forEach { it.onCallAudioStateChanged(state) }
    }

    private fun routeToAudioSource(route: Int): Int {
        return when (route) {
            CallAudioState.ROUTE_EARPIECE -> 1
            CallAudioState.ROUTE_BLUETOOTH -> 3
            // ROUTE_WIRED_OR_EARPIECE is reported as the wired headset code 2.
            CallAudioState.ROUTE_WIRED_HEADSET, CallAudioState.ROUTE_WIRED_OR_EARPIECE -> 2
            CallAudioState.ROUTE_SPEAKER -> 0
            else -> {
                Logger2.warn(TAG, "Unknown audio route: $route")
                -1
            }
        }
    }

    // Starts the notification only while the current call is dialing or active
    private fun startNotificationIfCallActive() {
        // The state is checked when the delayed runnable runs, not when it was posted, so a call
        // that ended or changed state during the 200 ms wait does not start the service.
        val hasActiveCall = hasCalls() && currentCall?.state in arrayOf(Call.STATE_DIALING, Call.STATE_ACTIVE)
        if (hasActiveCall) {
            startSystemCallNotificationService()
        } else {
            Logger2.warn(TAG, "Call ended during delay, not starting foreground service")
        }
    }

    private fun postNotificationUpdate() {
        // Removing any pending start first means several dialing or active changes within 200 ms
        // lead to a single start.
        mainHandler.removeCallbacks(updateNotificationRunnable)
        mainHandler.postDelayed(updateNotificationRunnable, 200)
    }

    // Update default calling app notification when call state changes
    private fun updateDefaultCallingNotification() {
        // Only update if service is running in foreground
        if (SipInCallService.getInstance()?.isForeground() == true) {
            // Asks the main service to refresh the notification only when the in-call service is
            // foreground, so this never starts the service itself.
            val mainService = ServiceLocator2.getInstance().getService(
                IMainService::class.java
            )
            mainService?.showOrUpdateNotificationForDefaultCallingApp()
        }
    }
    
    /**
     * Starts the system call notification service
     */
    fun startSystemCallNotificationService() {
        Logger2.info(TAG, "startSystemCallNotificationService")
        // Returns quietly when no application context exists.
        val context = ZmBaseApplication.getAppContext() ?: return

        val startIntent = Intent(context, SipInCallService::class.java)
        startIntent.action = "us.zoom.zphone.zpbx.syscall.ACTION_SHOW_SYSTEM_CALL_NOTIFICATION"

        try {
            // Start errors are logged and not rethrown, so the caller cannot tell whether the
            // service started.
            ServiceStarter.startService(context,startIntent,true,false)
        } catch (e: Exception) {
            Logger2.error(TAG, "startSystemCallNotificationService: error starting service", e)
        }
    }


    fun stopSystemCallNotificationService() {
        Logger2.info(TAG, "stopSystemCallNotificationForeGroundService")
        // A live service instance removes the notification directly; the intent below is used only
        // when there is no instance.
        val service = SipInCallService.getInstance()
        if (service != null) {
            // Use direct service reference if available
            Logger2.info(TAG, "stopSystemCallNotificationForeGroundService: using existing service instance, isInForeground=${service.isForeground()}")
            service.removeSystemCallNotification()
            return
        }

        Logger2.warn(TAG, "stopSystemCallNotificationForeGroundService: service instance is null, sending intent")
        // Fallback: use intent if service is null
        val context = ZmBaseApplication.getAppContext() ?: return
        val stopIntent = Intent(context, SipInCallService::class.java)
        stopIntent.action = "us.zoom.zphone.zpbx.syscall.ACTION_REMOVE_SYSTEM_CALL_NOTIFICATION"

        try {
            // Sent with different start flags than the show intent.
            ServiceStarter.startService(context,stopIntent,false,false)
        } catch (e: Exception) {
            Logger2.error(TAG, "stopSystemCallNotificationForeGroundService: error", e)
        }
    }

    /**
     * Swaps the current call and other call (hold/unhold)
     */
    fun swapCalls() {
        // Put current call on hold and unhold the other call
        currentCall?.hold()
        // Holding and unholding are requests to the telecom framework; the references below are
        // swapped right away, without waiting for the state callbacks.
        otherCall?.unhold()

        // Swap the references
        val temp = currentCall
        currentCall = otherCall
        otherCall = temp
        // The index moves to the new current call's position, e.g. swapping in the call at
        // position 0 sets it to 0; the return leaves the whole method once it is found, and if the
        // new current call is null the index stays unchanged.
        getCallList()?.forEachIndexed { index, call ->
            if (call == currentCall) {
                currentCallIndex = index
                return
            }
        }
    }

    /**
     * Clears the call list
     */
    fun clearCallList() {
        // Only empties the list; the current and other call references are left as they are.
        calls.clear()
    }

    /**
     * Resets the call manager state
     */
    fun reset() {
        currentCall = null
        otherCall = null
        currentCallIndex = 0
        isMuted = false
        availableEndpoints = null
        currentAudioDevice = 1
        availableDevices = null
        // The old executor is shut down and replaced, so endpoint requests after a reset still
        // have a working executor.
        executor.shutdown()
        executor = Executors.newSingleThreadExecutor()
        clearCallList()
        // Listeners are also removed, so UI components must register again after a reset.
        clearListeners()
    }

    /**
     * Disconnects the other call and answers the current call.
     */
    fun endAndAcceptCall() {
        // The other call is disconnected first; its reference stays set until onCallRemoved
        // reports its removal.
        otherCall?.disconnect()
        currentCall?.let { call ->
            call.answer(call.details.videoState)
        }
        Logger2.info(TAG, "endAndAcceptCall,currentCall:${currentCall?.details},theOther:${otherCall?.details}")
    }



    /**
     * Returns the internal list itself, so callers see later additions and removals.
     */
    fun getCallList(): List<Call> = calls

    /**
     * Returns the count of current calls.
     */
    fun getCallCount(): Int = calls.size

    /**
     * Returns the currently active call, if any.
     */
    @RequiresApi(31)
    fun getActiveCall(): Call? {
        // Reads the service's own call list instead of the tracked list, and returns null when the
        // service is not alive.
        return SipInCallService.getInstance()?.calls?.find { call ->
            call.details.state == Call.STATE_ACTIVE
        }
    }


    /**
     * Returns the currently selected call.
     */
    fun getCurrentCall(): Call? = currentCall

    /**
     * Returns the phone number of the current call.
     */
    fun getCurrentCallNumber(): String = currentCall?.let { getCallNumber(it) } ?: ""

    /**
     * Returns the index of the current call in the call list.
     */
    fun getCurrentCallIndex(): Int = currentCallIndex

    fun getAvailableDevices(): List<Int>? = availableDevices

    fun getCurrentAudioDevice(): Int = currentAudioDevice

    /**
     * Returns the phone number of the other (inactive) call.
     */
    fun getOtherCallNumber(): String = otherCall?.let { getCallNumber(it) } ?: ""

    /**
     * Disconnects the currently active call.
     */
    fun hangUpCurrentCall() {
        // Only asks the call to disconnect; the tracked list changes when onCallRemoved arrives.
        currentCall?.disconnect()
        Logger2.info(TAG,"hangUpCall,cur:${currentCall?.details}")
    }

    /**
     * Returns true if there are multiple simultaneous calls.
     */
    fun hasMultipleCalls(): Boolean = calls.size > 1

    /**
     * Returns true if there are calls.
     */
    fun hasCalls(): Boolean = calls.isNotEmpty()


    /**
     * Rejects the currently incoming call.
     */
    fun rejectCurrentCall() {
        // Rejects without sending a text message reply, since the first argument is false.
        currentCall?.reject(false, "")
    }
}
