/*
 * Adapts one class to many callback interfaces, using the constructor's kind value to choose what
 * several methods do. apply either gathers a type set from a class or, for kind 3, also collects
 * and checks its @Subscribe methods. fromBundle rebuilds track, ad or cue objects from Bundle
 * entries. then turns Task results into tokens, documents or Firestore errors. call and
 * isRevokeSuccessful forward to a target picked by kind, and the other methods either return fixed
 * values or delegate without reading kind.
 */
package app.adapters

import ads.AdGroup
import ads.AdPlaybackState
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Layout
import android.view.View
import auth.GetTokenResult
import base.Function
import base.Strings
import collect.ImmutableList
import collect.ImmutableSet
import collect.ImmutableSetBuilder
import collect.RegularImmutableList
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.reflect.b_2
import com.google.common.reflect.g_2
import com.google.common.reflect.h
import com.google.common.reflect.m
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.internal.api.FirebaseNoSignedInUserException
import com.norroria.TAG
import com.norroria.api.ChatActionListener
import com.norroria.api.ChatManager
import com.norroria.api.k1_2
import com.norroria.api.l1_2
import com.norroria.api.m1_2
import com.norroria.api.notification.PushNotificationManager
import com.norroria.flycall.webrtc.api.CallFeatureAvailabilityListener
import com.norroria.flycall.webrtc.api.CallLogListener
import com.norroria.flycommons.FeaturesList
import com.norroria.flycommons.LogMessage
import com.norroria.flycommons.models.CallLogDataItem
import com.norroria.flydatabase.FlyDatabaseManager
import com.norroria.service.UserOperations
import com.norroria.utils.DeleteApiUtils
import com.norroria.xmpp.FlyXMPP
import components.ComponentFactory
import eventbus.MethodIdentifier
import eventbus.Subscribe
import injection.ComponentContainer
import io.flutter.util.ViewUtils
import io.grpc.StatusException
import io.grpc.StatusRuntimeException
import media.Bundleable
import media.BundleableCreator
import media.Format
import metadata.FramePredicate
import model.Document
import primitives.Primitives
import remote.Consumer
import remote.Exceptions
import source.Holder
import source.TrackGroup
import source.TrackGroupArray
import text.Cue
import tokens.TokenResult
import us.zoom.aicplus.conf.dialog.request.ZmAicRequestStartQueryConfirmDialogFragment
import us.zoom.aicplus.conf.dialog.request.ZmAicRequestStartSummaryConfirmDialogFragment
import us.zoom.aicplus.conf.dialog.request.ZmAicRequestTurnOffAIFeatureDialogFragment
import us.zoom.proguard.xw5
import util.BundleableUtil
import java.lang.reflect.Method

/**
 * Shared implementation of several callback interfaces; [kind] selects which behaviour a method performs.
 */
class DispatchingCallback(@JvmField val kind: Int) : ViewUtils.ViewVisitor, FramePredicate,
    Continuation<Any?, Any?>, Function<Any?, Any?>, Consumer<Any?>, BundleableCreator<Bundleable>,
    CallFeatureAvailabilityListener, CallLogListener, DeleteApiUtils.OnRevoke, xw5.a.b_2, ChatActionListener,
    ComponentFactory<Any?> {

    // Ignores the value.
    override fun accept(value: Any?) {}

    /**
     * Both branches feed the class into g_2, run m on the result, and pass a four-slot builder
     * through b_2(...).U0 before h.c's b turns the built set into the types to scan. Input that is
     * not a Class fails the cast with ClassCastException.
     */
    override fun apply(input: Any?): Any? {
        val rawTypeCollector = h.c
        val type = input as Class<*>
        return when (kind) {
            3 -> {
                val token = g_2(type)
                m(token)
                val builder = ImmutableSetBuilder<Any>(4)
                b_2(builder).U0(token.p)
                val supertypes = ImmutableSet.copyOf(rawTypeCollector.b(builder.build()))
                val uniqueMethods = HashMap<MethodIdentifier, Method>()
                // Fields are scanned with declaredMethods, so each listed type contributes only
                // the methods it declares itself. Inherited @Subscribe methods are found because
                // their declaring types are in the set.
                for (supertype in supertypes) {
                    for (method in (supertype as Class<*>).declaredMethods) {
                        if (method.isAnnotationPresent(Subscribe::class.java) && !method.isSynthetic) {
                            val params = method.parameterTypes
                            val hasOneParam = params.size == 1
                            val paramCount = params.size
                            // Any parameter count other than one fails the whole scan, so one bad
                            // method stops collection for the class.
                            if (!hasOneParam) {
                                throw IllegalArgumentException(
                                    Strings.lenientFormat(
                                        "Method %s has @Subscribe annotation but has %s parameters. Subscriber methods must have exactly 1 parameter.",
                                        method, paramCount
                                    )
                                )
                            }
                            val isPrimitive = params[0].isPrimitive
                            val paramName = params[0].name
                            var paramType: Class<*> = params[0]
                            // The wrapper lookup runs before the primitive check so the error can
                            // name a usable type. For example, an int parameter maps to its
                            // wrapper, whose simple name the message then suggests in place of
                            // int.
                            val wrapperType = Primitives.WRAPPER_TYPES[paramType] as Class<*>?
                            if (wrapperType != null) {
                                paramType = wrapperType
                            }
                            val simpleName = paramType.simpleName
                            if (isPrimitive) {
                                throw IllegalArgumentException(
                                    Strings.lenientFormat(
                                        "@Subscribe method %s's parameter is %s. Subscriber methods cannot accept primitives. Consider changing the parameter to %s.",
                                        method, paramName, simpleName
                                    )
                                )
                            }
                            val identifier = MethodIdentifier(method)
                            // Methods with an equal MethodIdentifier are kept once, and the first
                            // seen wins. Which declaration survives depends on the iteration order
                            // of the supertype set.
                            if (!uniqueMethods.containsKey(identifier)) {
                                uniqueMethods[identifier] = method
                            }
                        }
                    }
                }
                ImmutableList.copyOf(uniqueMethods.values)
            }
            else -> {
                val token = g_2(type)
                m(token)
                val builder = ImmutableSetBuilder<Any>(4)
                b_2(builder).U0(token.p)
                // Gives the type set without scanning methods.
                ImmutableSet.copyOf(ImmutableSet.copyOf(rawTypeCollector.b(builder.build())))
            }
        }
    }

    /**
     * Used only for its failure: a non-Holder input throws ClassCastException and a null value
     * throws NullPointerException. The value itself is discarded.
     */
    fun requireValue(item: Any?) {
        (item as Holder).value!!
    }

    override fun call() {
        // Kinds 16 and 17 pick the query and summary dialogs; every other kind reaches the
        // turn-off dialog.
        when (kind) {
            16 -> ZmAicRequestStartQueryConfirmDialogFragment.E6()
            17 -> ZmAicRequestStartSummaryConfirmDialogFragment.E6()
            else -> ZmAicRequestTurnOffAIFeatureDialogFragment.E6()
        }
    }

    /**
     * Rejects every frame whatever the version and ids.
     */
    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        return false
    }

    override fun create(container: ComponentContainer): Any? {
        return AbtRegistrar.a(container)
    }

    // Bundle keys are field indices written in base 36.
    override fun fromBundle(bundle: Bundle): Bundleable {
        var windowColorSet = true
        return when (kind) {
            9 -> {
                val formatCreator = Format.CREATOR
                // A missing list is handed to BundleableUtil with an empty list as the fallback.
                // The id defaults to an empty string.
                val bundles = bundle.getParcelableArrayList<Bundle>(Integer.toString(0, 36))
                val formats = BundleableUtil.fromBundleList(formatCreator, bundles, RegularImmutableList.EMPTY)
                val id = bundle.getString(Integer.toString(1, 36), "")
                TrackGroup(id, (formats as List<Format>).toTypedArray())
            }
            10 -> {
                val trackGroupCreator = TrackGroup.CREATOR
                val bundles = bundle.getParcelableArrayList<Bundle>(Integer.toString(0, 36))
                val groups = BundleableUtil.fromBundleList(trackGroupCreator, bundles, RegularImmutableList.EMPTY)
                TrackGroupArray((groups as List<TrackGroup>).toTypedArray())
            }
            19 -> {
                val bundles = bundle.getParcelableArrayList<Bundle>(Integer.toString(1, 36))
                val adGroups: Array<AdGroup?>
                // Without key "1" the state has no ad groups. Each stored bundle is decoded in
                // order by AdGroup.CREATOR, so positions match the saved list.
                if (bundles == null) {
                    adGroups = arrayOfNulls(0)
                } else {
                    adGroups = arrayOfNulls(bundles.size)
                    for (index in bundles.indices) {
                        adGroups[index] = AdGroup.CREATOR.fromBundle(bundles[index]) as AdGroup
                    }
                }
                val adResumePositionUs = bundle.getLong(Integer.toString(2, 36), 0L)
                // Without key "3" the content duration is -9223372036854775807, and without key
                // "4" getInt yields 0 removed groups.
                val contentDurationUs = bundle.getLong(Integer.toString(3, 36), -9223372036854775807L)
                val removedAdGroupCount = bundle.getInt(Integer.toString(4, 36))
                AdPlaybackState(adGroups, adResumePositionUs, contentDurationUs, removedAdGroupCount)
            }
            20 -> {
                val timeUs = bundle.getLong(Integer.toString(0, 36))
                // The count defaults to -1 when key "1" is absent. The time and offset default to
                // 0 and the flag to false through the plain getters.
                val count = bundle.getInt(Integer.toString(1, 36), -1)
                val uriList = bundle.getParcelableArrayList<Uri>(Integer.toString(2, 36))
                val states = bundle.getIntArray(Integer.toString(3, 36))
                val durations = bundle.getLongArray(Integer.toString(4, 36))
                val contentResumeOffsetUs = bundle.getLong(Integer.toString(5, 36))
                val isServerSideInserted = bundle.getBoolean(Integer.toString(6, 36))
                // Missing arrays become empty ones, so AdGroup never receives null arrays.
                val stateArray = states ?: IntArray(0)
                val emptyUris = arrayOfNulls<Uri>(0)
                val uris = if (uriList != null) uriList.toArray(emptyUris) else emptyUris
                val durationArray = durations ?: LongArray(0)
                AdGroup(timeUs, count, stateArray, uris, durationArray, contentResumeOffsetUs, isServerSideInserted)
            }
            else -> {
                val text = bundle.getCharSequence(Integer.toString(0, 36))
                val textAlignment = bundle.getSerializable(Integer.toString(1, 36)) as Layout.Alignment?
                val multiRowAlignment = bundle.getSerializable(Integer.toString(2, 36)) as Layout.Alignment?
                val bitmap = bundle.getParcelable<Bitmap>(Integer.toString(3, 36))
                // Each optional numeric field falls back to -3.4028235E38f for floats or
                // Int.MIN_VALUE for ints when its key is absent.
                val line: Float
                val lineType: Int
                // Line and its type are read only as a pair. If either key "4" or "5" is missing,
                // both take defaults.
                if (bundle.containsKey(Integer.toString(4, 36)) && bundle.containsKey(Integer.toString(5, 36))) {
                    line = bundle.getFloat(Integer.toString(4, 36))
                    lineType = bundle.getInt(Integer.toString(5, 36))
                } else {
                    line = -3.4028235E38f
                    lineType = Int.MIN_VALUE
                }
                val lineAnchor = if (bundle.containsKey(Integer.toString(6, 36))) bundle.getInt(Integer.toString(6, 36))
                else Int.MIN_VALUE
                val position = if (bundle.containsKey(Integer.toString(7, 36))) bundle.getFloat(Integer.toString(7, 36))
                else -3.4028235E38f
                val positionAnchor = if (bundle.containsKey(Integer.toString(8, 36))) bundle.getInt(Integer.toString(8, 36))
                else Int.MIN_VALUE
                val textSize: Float
                val textSizeType: Int
                // Size and its type also pair up, but the value sits at index 10 ("a") and the
                // type at 9. Note the argument order in the Cue call below.
                if (bundle.containsKey(Integer.toString(10, 36)) && bundle.containsKey(Integer.toString(9, 36))) {
                    textSize = bundle.getFloat(Integer.toString(10, 36))
                    textSizeType = bundle.getInt(Integer.toString(9, 36))
                } else {
                    textSize = -3.4028235E38f
                    textSizeType = Int.MIN_VALUE
                }
                val size = if (bundle.containsKey(Integer.toString(11, 36))) bundle.getFloat(Integer.toString(11, 36))
                else -3.4028235E38f
                val bitmapHeight = if (bundle.containsKey(Integer.toString(12, 36))) bundle.getFloat(Integer.toString(12, 36))
                else -3.4028235E38f
                val windowColor: Int
                // When key "d" is absent, windowColorSet is cleared so the flag below cannot
                // switch on a color that was never stored.
                if (bundle.containsKey(Integer.toString(13, 36))) {
                    windowColor = bundle.getInt(Integer.toString(13, 36))
                } else {
                    windowColor = -16777216
                    windowColorSet = false
                }
                // True only if key "e" is true and key "d" exists. For example, "e" true with "d"
                // missing gives false.
                val applyWindowColor = if (!bundle.getBoolean(Integer.toString(14, 36), false)) false else windowColorSet
                val verticalType = if (bundle.containsKey(Integer.toString(15, 36))) bundle.getInt(Integer.toString(15, 36))
                else Int.MIN_VALUE
                // Shear is the one float that falls back to 0 rather than the negative sentinel.
                val shearDegrees = if (bundle.containsKey(Integer.toString(16, 36))) bundle.getFloat(Integer.toString(16, 36))
                else 0.0f
                Cue(
                    text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position,
                    positionAnchor, textSizeType, textSize, size, bitmapHeight, applyWindowColor, windowColor,
                    verticalType, shearDegrees
                )
            }
        }
    }

    override fun isRevokeSuccessful(isSuccess: Boolean) {
        // Kinds 13 and 14 report to k1_2 and l1_2, and every other kind to m1_2.
        when (kind) {
            13 -> k1_2.a(isSuccess)
            14 -> l1_2.a(isSuccess)
            else -> m1_2.a(isSuccess)
        }
    }

    override fun onResponse(isSuccess: Boolean, message: String) {
        // Only the success flag is logged; the message is ignored.
        LogMessage.d(PushNotificationManager.TAG, "#fcm checkAndUpdateFcmToken: isSuccess :" + isSuccess)
    }

    override fun run(view: View): Boolean {
        return ViewUtils.a(view)
    }

    override fun then(task: Task<Any?>): Any? {
        return when (kind) {
            // A failed task is mirrored as a failed Task carrying the same exception. The token is
            // unwrapped only on success.
            2 -> if (task.isSuccessful) Tasks.forResult((task.result as TokenResult).token)
            else Tasks.forException<Any?>(task.exception!!)
            6 -> {
                val document = task.result as Document
                // A found document is returned and a confirmed missing one yields null. Any other
                // state means the cache could not answer, which surfaces as UNAVAILABLE.
                if (!document.isFoundDocument()) {
                    if (!document.isNoDocument()) {
                        throw FirebaseFirestoreException(
                            "Failed to get document from cache. (However, this document may exist on the server. Run again without setting source to CACHE to attempt to retrieve the document from the server.)",
                            FirebaseFirestoreException.Code.UNAVAILABLE
                        )
                    }
                    return null
                }
                document
            }
            // Discards any successful result and keeps only completion or failure.
            7 -> if (task.isSuccessful) Tasks.forResult<Any?>(null) else Tasks.forException<Any?>(task.exception!!)
            28 -> {
                if (task.isSuccessful) {
                    return task.result as Void?
                }
                var exception = task.exception
                // gRPC status errors of both the checked and runtime kinds go through
                // Exceptions.fromStatus first. A Firestore exception is rethrown as it stands, and
                // anything else is wrapped with code UNKNOWN, keeping it as the cause.
                if (exception is StatusException) {
                    exception = Exceptions.fromStatus(exception.p)
                } else if (exception is StatusRuntimeException) {
                    exception = Exceptions.fromStatus(exception.p)
                }
                if (exception is FirebaseFirestoreException) {
                    throw exception
                }
                throw FirebaseFirestoreException(exception!!.message, FirebaseFirestoreException.Code.UNKNOWN, exception)
            }
            else -> {
                val token: String?
                if (!task.isSuccessful) {
                    val exception = task.exception
                    // Having no signed-in user is treated as "no token" and yields null. Every
                    // other failure is rethrown.
                    if (exception !is FirebaseNoSignedInUserException) {
                        throw exception!!
                    }
                    token = null
                } else {
                    token = (task.result as GetTokenResult).token
                }
                token
            }
        }
    }

    override fun validateCallFeatureAvailability(featureList: FeaturesList): Boolean {
        // Ignores kind and forwards to ChatManager.
        return ChatManager.validateFeatureAvailability(featureList)
    }

    override fun validatecallLog(callLogDataItems: List<CallLogDataItem>) {
        // Only entries whose toUser has no roster entry are handled. Each one gets a temporary
        // roster row tagged "chat" and, while XMPP is connected, a profile fetch.
        for (item in callLogDataItems) {
            if (!FlyDatabaseManager.ROSTER.isRosterAvailable(item.toUser)) {
                LogMessage.d("ChatManager", "onCallLog: roster not available" + item.toUser)
                val toUser = item.toUser
                // A null toUser skips both the insert and the profile request, but is still
                // logged.
                if (toUser != null) {
                    UserOperations.insertTempRoster(toUser, "chat")
                }
                if (FlyXMPP.isConnected()) {
                    val profileUser = item.toUser
                    if (profileUser != null) {
                        FlyXMPP.getXMPPController().getProfile(profileUser, false, null)
                    }
                }
            }
        }
    }
}
