/*
 * Provides an abstract query base that passes its results to a delegate sink, plus static helpers
 * the rest of the program calls directly. The helpers sort string parameters into a Bundle, a
 * ParameterStore or both, using the key sets in ParameterStore.parameterSets, and read them back
 * with the store taking priority. Other helpers parse event mappings from JSON, build lazy
 * holders, build staging-upload requests from file or content Uris, and strip size spans from
 * text. The companion's contextReference and sqlDataHelper are shared static state that must both
 * be set before isInitialized reports true.
 */
package com.norroria.shadow.stetho.inspector.protocol.module

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import callback.RequestCallback
import classfile.ClassInfo
import com.facebook.FacebookException
import app.database.schema.DataHelper
import finder.KotlinClassFinder
import lookup.LookupResult
import mapping.EventMapping
import mapping.EventType
import mapping.MethodType
import mapping.ParameterMapping
import mapping.PathNode
import metadata.JvmMetadataVersion
import names.ClassId
import network.FileAttachment
import network.HttpMethod
import network.Session
import network.StagingRequest
import params.ParameterStore
import params.ParameterType
import params.StorageType
import result.ChannelEventPair
import result.Lazy
import result.LazyThreadSafetyMode
import result.Pair2
import result.PublicationLazy
import result.UninitializedValue
import result.UnsafeLazy
import galnerio.ResultSink
import text.TextParams
import java.io.File
import java.io.FileNotFoundException
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.HashMap
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

abstract class BaseQuery : ResultSink {
    /**
     * Subclasses supply named values; hasNoResult reads "noResult" and toString reads "sql" and
     * "arguments" through this lookup.
     */
    abstract fun getValue(key: String): Any?

    abstract fun getOperationName(): String

    /**
     * The sink that receives every success and error passed on by the default overrides below.
     */
    abstract fun getDelegate(): ResultSink

    abstract fun isOpen(): Boolean

    /**
     * A non-open val fixed at 3, so toString always takes its first branch.
     */
    @JvmField
    val type = 3

    /**
     * True only when the stored value equals Boolean true; null, a missing key or the string
     * "true" all give false.
     */
    open fun hasNoResult(): Boolean {
        return true == getValue("noResult")
    }

    open override fun success(serializable: Serializable) {
        getDelegate().success(serializable)
    }

    open override fun error(s: String, map: HashMap<Any, Any>) {
        getDelegate().error(s, map)
    }

    /**
     * For example, operation "query", sql "SELECT 1" and no arguments give "query SELECT 1 null";
     * a non-String sql or non-List arguments value throws ClassCastException.
     */
    override fun toString(): String {
        when (type) {
            3 -> return getOperationName() + " " + (getValue("sql") as String?) + " " + (getValue(
                "arguments"
            ) as List<*>?)

            else -> return super.toString()
        }
    }

    companion object {
        /**
         * Held weakly, so once the Context is collected isInitialized returns false even though
         * this field is still set.
         */
        @JvmField
        var contextReference: WeakReference<Context?>? = null

        @JvmField
        var sqlDataHelper: DataHelper? = null

        /**
         * Both containers must already exist; the key's classification decides whether the value
         * goes to the Bundle, the store, or both.
         */
        @JvmStatic
        fun storeParameter(
            typeOfParameter: ParameterType,
            key: String,
            value: String,
            bundle: Bundle,
            u1: ParameterStore
        ) {
            val w1 = getParameterStorageType(typeOfParameter, key)
            when (w1) {
                StorageType.CustomData -> bundle.putCharSequence(key, value)
                StorageType.OperationalData -> u1.store(typeOfParameter, key, value)
                StorageType.CustomAndOperationalData -> {
                    u1.store(typeOfParameter, key, value)
                    bundle.putCharSequence(key, value)
                }
            }
        }

        /**
         * Creates a container only when the chosen branch needs it, so callers must use the
         * returned pair. For example, null inputs and a CustomData key return a new Bundle and a
         * null store.
         */
        @JvmStatic
        fun addParameter(
            typeOfParameter: ParameterType,
            key: String,
            value: String,
            bundle: Bundle?,
            u1: ParameterStore?
        ): Pair2<Bundle?, ParameterStore?> {
            var bundle = bundle
            var u1 = u1
            val w1 = getParameterStorageType(typeOfParameter, key)
            when (w1) {
                StorageType.CustomData -> {
                    if (bundle == null)
                        bundle = Bundle()
                    bundle.putCharSequence(key, value)
                }

                StorageType.OperationalData -> {
                    if (u1 == null)
                        u1 = ParameterStore()
                    u1.store(typeOfParameter, key, value)
                }

                StorageType.CustomAndOperationalData -> {
                    if (u1 == null)
                        u1 = ParameterStore()
                    if (bundle == null)
                        bundle = Bundle()
                    u1.store(typeOfParameter, key, value)
                    bundle.putCharSequence(key, value)
                }
            }
            return Pair2(bundle, u1)
        }

        @JvmStatic
        fun loadKotlinClass(
            finder: KotlinClassFinder,
            classId: ClassId,
            jvmMetadataVersion: JvmMetadataVersion
        ): ClassInfo? {
            // A null lookup gives null; a non-null value that is not a ClassInfo throws
            // ClassCastException.
            val a1: LookupResult? = finder.findClass(classId, jvmMetadataVersion)
            return a1?.value as ClassInfo?
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseEventMapping(mapping: JSONObject): EventMapping {
            // Missing required keys throw JSONException. Method and event_type are upper-cased
            // with an English locale before valueOf, so "click" becomes CLICK, and unknown names
            // throw IllegalArgumentException.
            val eventName = mapping.getString("event_name")
            val methodType = MethodType.valueOf(mapping.getString("method").uppercase(Locale.ENGLISH))
            val eventType = EventType.valueOf(mapping.getString("event_type").uppercase(Locale.ENGLISH))
            val appVersion = mapping.getString("app_version")
            val path = mapping.getJSONArray("path").let {
                ArrayList<PathNode>().apply {
                    for (i in 0 until it.length()) {
                        val pathNode = it.getJSONObject(i)
                        add(PathNode(pathNode))
                    }
                }
            }
            // Optional fields: path_type falls back to "absolute", and a missing parameters array
            // yields an empty list.
            val pathType = mapping.optString("path_type", "absolute")
            val parameters = mapping.optJSONArray("parameters")?.let {
                ArrayList<ParameterMapping>().apply {
                    for (i in 0 until it.length()) {
                        val parameterMapping = it.getJSONObject(i)
                        add(ParameterMapping(parameterMapping))
                    }
                }
            } ?: arrayListOf()
            val componentId = mapping.optString("component_id")
            val activityName = mapping.optString("activity_name")
            // The constructor takes componentId before pathType, which is not the order the fields
            // are read in.
            return EventMapping(
                eventName,
                methodType,
                eventType,
                appVersion,
                path,
                parameters,
                componentId,
                pathType,
                activityName
            )
        }

        @JvmStatic
        fun getParameter(
            typeOfParameter: ParameterType,
            key: String,
            bundle: Bundle?,
            u1: ParameterStore?
        ): Any? {
            // A value in the store wins over one in the Bundle, so the Bundle is only a fallback;
            // if neither has the key the result is null.
            val o1: Any? = u1?.values?.get(typeOfParameter)?.get(key)
            val sequence1 = bundle?.getCharSequence(key)
            return o1 ?: sequence1
        }

        @JvmStatic
        fun getParameterStorageType(
            typeOfParameter: ParameterType,
            parameter: String
        ): StorageType {
            // The operational set is checked first, so a key in both sets is OperationalData. A
            // key only in the custom set is CustomAndOperationalData, and a key in neither set, or
            // of an unlisted type, is CustomData.
            val d = ParameterStore.parameterSets
            val operational = d[typeOfParameter]?.first
            val custom = d[typeOfParameter]?.second
            return if (operational != null && operational.contains(parameter)) StorageType.OperationalData else if (custom != null && custom.contains(
                    parameter
                )
            ) StorageType.CustomAndOperationalData else StorageType.CustomData
        }

        @JvmStatic
        fun isInitialized(): Boolean {
            Log.d(
                "FYNO_CONTEXT_CREATOR",
                "Is Fyno context initialized: " + contextReference?.get() + " & Is SQLDataHelper initialized " + sqlDataHelper
            )
            // Requires the referenced Context to still be alive and the helper to be assigned.
            return contextReference?.get() != null && sqlDataHelper != null
        }

        // Picks the lazy implementation by the mode's ordinal
        @JvmStatic
        fun <T> createLazyByMode(mode: LazyThreadSafetyMode, initializer: () -> T): Lazy<T> {
            return when (mode.ordinal) {
                // The publication and unsafe variants start with the UninitializedValue.INSTANCE
                // marker as their current value, while ordinal 0 hands the initializer straight to
                // the constructor.
                0 -> ChannelEventPair<T>(initializer)
                1 -> {
                    val lazy = PublicationLazy<T>()
                    lazy.initializer = initializer
                    lazy.currentValue = UninitializedValue.INSTANCE
                    lazy
                }

                2 -> {
                    val lazy = UnsafeLazy<T>()
                    lazy.initializer = initializer
                    lazy.currentValue = UninitializedValue.INSTANCE
                    lazy
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Builds the same type as ordinal 0 in createLazyByMode.
         */
        @JvmStatic
        fun <T> createLazyInitializer(initializer: () -> T): ChannelEventPair<T> =
            ChannelEventPair(initializer)

        @JvmStatic
        @Throws(FileNotFoundException::class)
        fun createStagingResourceRequest(
            session: Session, uri: Uri, callback: RequestCallback
        ): StagingRequest {
            // Schemes are compared case-insensitively. Both accepted kinds post a single "file"
            // attachment to "me/staging_resources".
            val path = uri.path
            // A file Uri with a null path fails this test and the content test, so it ends in the
            // exception below. Opening a missing file throws FileNotFoundException to the caller.
            if ("file".equals(uri.scheme, true) && path != null) {
                val descriptor =
                    ParcelFileDescriptor.open(File(path), ParcelFileDescriptor.MODE_READ_ONLY)
                val w1 = FileAttachment(descriptor)
                val bundle: Bundle = Bundle(1)
                bundle.putParcelable("file", w1)
                return StagingRequest(session, "me/staging_resources", bundle, HttpMethod.POST, callback)
            } else if ("content".equals(uri.scheme, true)) {
                // Content Uris are attached as the Uri itself, with no descriptor opened here.
                val w1 = FileAttachment(uri)
                val bundle: Bundle = Bundle(1)
                bundle.putParcelable("file", w1)
                return StagingRequest(session, "me/staging_resources", bundle, HttpMethod.POST, callback)
            } else {
                throw FacebookException("The image Uri must be either a file:// or content:// Uri")
            }
        }

        @JvmStatic
        fun stripSizeSpans(a1: TextParams) {
            // maxSize becomes the negative of Float.MAX_VALUE and minIndex becomes Int.MIN_VALUE;
            // these resets happen even when the text has no spans and the method returns early.
            a1.maxSize = -3.4028235E38f
            a1.minIndex = Int.MIN_VALUE
            val a2 = a1.text
            if (a2 !is Spanned)
                return
            // Text that is Spanned but not Spannable is copied into a SpannableString so spans can
            // be removed; the copy replaces a1.text.
            if (a2 !is Spannable) {
                a1.text = SpannableString.valueOf(a2)
            }

            val spannable = a1.text as Spannable
            val length = spannable.length
            // Every span is fetched, but only absolute and relative size spans are removed; other
            // styling stays.
            val spans = spannable.getSpans(0, length, Any::class.java)
            for (o1 in spans) {
                if (o1 is AbsoluteSizeSpan || o1 is RelativeSizeSpan) {
                    spannable.removeSpan(o1)
                }
            }
        }

        // Returns the value whose zero-based position equals target, or 1 if none does
        @JvmStatic
        fun findMatchingValue(target: Int): Int {
            // Each value minus one is compared with target, so target 2 returns 3 and targets 0 to
            // 5 return target plus one.
            val values = intArrayOf(1, 2, 3, 4, 5, 6)

            for (value in values) {
                val i3 = value - 1
                if (value == 0) {
                    throw NullPointerException()
                } else if (i3 == target) {
                    return value
                }
            }

            // Any target outside 0 to 5, including negatives, reaches this return.
            return 1
        }
    }
}
