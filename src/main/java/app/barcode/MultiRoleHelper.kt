/*
 * Bundles several unrelated callback contracts into one class, and the integer mode given at
 * construction picks what the shared methods zza() and create() do. The barcode path sends each
 * supported BarcodeFormat to its own encoder at a fixed 200x200 size and throws for any other
 * format. The bitmap methods allocate a fresh bitmap on each request and recycle returned ones, so
 * nothing is pooled. The remaining methods return constants, pass values through or do nothing. No
 * mutable state is held beyond mode.
 */
package app.barcode

import action.ActionType
import android.graphics.Bitmap
import android.os.Looper
import app.avatar.CallUiUtils
import app.dispatch.ServiceBinder
import app.measurement.MeasurementCallback
import app.measurement.TaskExecutor
import app.scoped.ScopedProvider
import callback.ResultCallback
import codec.BarcodeEncoder
import codec.BarcodeFormat
import collector.AnnotationCollector
import com.google.android.gms.internal.measurement.zzng
import com.google.android.gms.internal.measurement.zznl
import com.google.android.gms.internal.measurement.zzph
import com.google.android.gms.internal.measurement.zzpi
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzpt
import com.google.android.gms.internal.measurement.zzpu
import com.google.android.gms.internal.mlkit_common.zzss
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.internal.mlkit_vision_text_common.zzvj
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.firestore.Y_2
import com.norroria.api.contacts.ContactManager
import com.norroria.api.utils.NameHelper
import components.Component
import content.BigPictureContent
import linear.CodabarEncoder
import linear.EanUpcEncoder
import linear.FlowCollector
import listener.ListenerEntry
import matrix.ArrayUtils
import metadata.MetadataSource
import proxy.ConfDocsUIProxy
import qr.QrEncoder
import request.Request
import result.BitMatrixResult
import text.TextBlock
import text.TextWrapper
import util.MultiTypeWrapper
import util.UtilCallback
import java.io.File
import java.util.concurrent.Executors

/** Shared implementation of several callback interfaces; [mode] selects which behaviour applies. */
open class MultiRoleHelper(val mode: Int) : ConfDocsUIProxy, UtilCallback, MetadataSource, NameHelper, ServiceBinder, MeasurementCallback, BigPictureContent, zzu, ScopedProvider, BarcodeEncoder, ActionType {

    /**
     * isMainThread compares the calling thread's Looper with the main Looper, so it returns false
     * on any thread that never prepared a Looper, because myLooper() is then null.
     */
    companion object {
        @JvmStatic
        fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
    }

    /**
     * Modes 7 to 19 each read one static source, and any other mode, including 0, 22 and 24, falls
     * to the last branch; the 9, 13, 15 and 19 branches call toInt(), so those return a boxed Int.
     */
    override fun zza(): Any? = when (mode) {
        7 -> zzpn.zzj()
        8 -> zzpt.zzb()
        9 -> zzng.zzai().toInt()
        10 -> zzpn.zzg()
        11 -> zzng.zzbb()
        12 -> zzng.zze()
        13 -> zzng.zzao().toInt()
        14 -> zzph.zze()
        15 -> zzng.zzn().toInt()
        16 -> zzng.zzba()
        17 -> zzpn.zzd()
        18 -> zzpi.zza()
        19 -> zznl.zza().toInt()
        else -> zzpu.zzd()
    }

    /**
     * Mode 24 casts element to zzvj and builds a TextBlock from three of its values with an empty
     * fourth argument, while every other mode casts it to TextWrapper; an element of the wrong
     * type throws ClassCastException.
     */
    override fun zza(element: Any?): Any? {
        return when (mode) {
            24 -> {
                element as zzvj
                val lineBox = TextBlock(
                    element.zzd(),
                    element.zzc(),
                    element.zze(),
                    ""
                )
                // The results of these two calls are discarded; only the TextBlock built above is
                // returned.
                element.zzb()
                element.zza()
                lineBox
            }
            else -> {
                val wrapper = element as TextWrapper
                // A null text becomes an empty string, so this branch never returns null.
                val s = wrapper.text as String?
                if (s != null) s else ""
            }
        }
    }

    /**
     * Both this path and grantType are fixed strings that do not depend on mode.
     */
    override fun endpointPath(): String = "refresh_access_token"

    /**
     * Every call builds a new single-thread executor inside a new TaskExecutor, so two calls never
     * share a thread.
     */
    override fun get(): Any {
        return TaskExecutor(Executors.newSingleThreadExecutor(), 1)
    }

    /**
     * Returns null for any request, so no file is ever supplied.
     */
    override fun getFile(request: Request): File? {
        return null
    }

    override fun grantType(): String = "ig_refresh_token"

    /**
     * clearMemory, clear, run, write and trimMemory have empty bodies; write never calls its
     * callback.
     */
    override fun clearMemory() {}

    override fun clear() {}

    override fun run() {}

    override fun write(request: Request, callback: ResultCallback) {}

    /**
     * Returns the entry's payload unchanged.
     */
    override fun select(entry: ListenerEntry): Any? = entry.payload

    /**
     * Looks up the profile details for jid and lets CallUiUtils produce the name shown.
     */
    override fun getDisplayName(jid: String): String {
        val contact = ContactManager.getProfileDetails(jid)
        return CallUiUtils.getDisplayName(contact)
    }

    /**
     * Mode 22 fetches Component from the container, calls zzss.zzb with "common" and returns a new
     * mode-0 helper; every other mode delegates to the analytics registrar's component lambda.
     */
    override fun create(container: AnnotationCollector): Any? = when (mode) {
        22 -> {
            val component = container.get(Component::class.java)
            zzss.zzb("common")
            MultiRoleHelper(0)
        }
        else -> AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    override fun trimMemory(level: Int) {}

    // The requested width and height are not used; every code is encoded at 200x200.
    override fun encode(contents: String, format: BarcodeFormat, width: Int, height: Int, map: Map<*, *>?): BitMatrixResult = when (format) {
        // One encoder class can be built with different integer arguments: EAN_8, UPC_E and EAN_13
        // use EanUpcEncoder with 1, 2 and 0, and CODE_39, CODE_93, CODE_128 and ITF use
        // FlowCollector with 2, 3, 1 and 0.
        BarcodeFormat.EAN_8 -> EanUpcEncoder(1).encode(contents, format, 200, 200, map)
        BarcodeFormat.UPC_E -> EanUpcEncoder(2).encode(contents, format, 200, 200, map)
        BarcodeFormat.EAN_13 -> EanUpcEncoder(0).encode(contents, format, 200, 200, map)
        BarcodeFormat.UPC_A -> MultiTypeWrapper(26).encode(contents, format, 200, 200, map)
        BarcodeFormat.QR_CODE -> QrEncoder().encode(contents, format, 200, 200, map)
        BarcodeFormat.CODE_39 -> FlowCollector(2).encode(contents, format, 200, 200, map)
        BarcodeFormat.CODE_93 -> FlowCollector(3).encode(contents, format, 200, 200, map)
        BarcodeFormat.CODE_128 -> FlowCollector(1).encode(contents, format, 200, 200, map)
        BarcodeFormat.ITF -> FlowCollector(0).encode(contents, format, 200, 200, map)
        BarcodeFormat.PDF_417 -> ArrayUtils(2).encode(contents, format, 200, 200, map)
        BarcodeFormat.CODABAR -> CodabarEncoder().encode(contents, format, 200, 200, map)
        BarcodeFormat.DATA_MATRIX -> ArrayUtils(0).encode(contents, format, 200, 200, map)
        // Any format not matched above, for example one added to BarcodeFormat later, throws
        // IllegalArgumentException with the format in its message.
        BarcodeFormat.AZTEC -> Y_2(28).encode(contents, format, 200, 200, map)
        else -> throw IllegalArgumentException("No encoder available for format " + format)
    }

    /**
     * getBitmap and getDirtyBitmap have the same body, so each request allocates new memory and
     * nothing is reused.
     */
    override fun getBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun getDirtyBitmap(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * Recycles the bitmap right away, so the caller must not draw or read it after handing it in.
     */
    override fun put(bitmap: Bitmap) {
        bitmap.recycle()
    }
}
