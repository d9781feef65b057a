/*
 * Wraps one delegate object and an integer type tag, and implements many unrelated interfaces by
 * casting the delegate to whatever each method expects. So an instance only works for the methods
 * that match the delegate it was built with. The one-argument constructor creates a default
 * delegate for each type, and get and toString also branch on type. Some methods combine an array
 * of loaders into one answer, others turn Retrofit callbacks into a future or forward calls to
 * another object, and many builder-style overrides just return this.
 */
package util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.util.ObjectsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import coil.request.NullRequestDataException
import com.google.android.material.appbar.AppBarLayout
import com.norroria.shadow.okhttp3.ResponseBody
import com.norroria.shadow.retrofit2.Call
import com.norroria.shadow.retrofit2.Callback
import com.norroria.shadow.retrofit2.Converter
import com.norroria.shadow.retrofit2.HttpException
import com.norroria.shadow.retrofit2.Response
import com.norroria.shadow.stetho.common.UncheckedCallable
import com.norroria.shadow.stetho.inspector.protocol.module.DOM
import java.io.IOException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashSet
import java.util.Optional
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.FutureTask

/**
 * delegate is mutable and untyped, and every method that uses it casts it, so a delegate of the
 * wrong class throws ClassCastException only when that method is called.
 */
class MultiTypeWrapper(@JvmField var delegate: Any?, @JvmField val type: Int) :
    J2.Y_2,
    J5.C_2,
    M0.m,
    Mb.h,
    N3.Q_2,
    Q5.b_2<Any>,
    bb.u<bb.v>,
    OnApplyWindowInsetsListener,
    Zb.a<Any?>,
    com.google.android.gms.common.internal.d_2,
    Callback<Any?>,
    Converter<ResponseBody, Optional<Any>>,
    UncheckedCallable<Any>,
    d4.g_2,
    a2.b_2,
    a7.m {

    // Creates the delegate that the given type works on
    constructor(type: Int) : this(when (type) {
        1 -> f0.c_2(100)
        // Type 3 gets a single-thread executor, which is what submitTask casts the delegate to.
        3 -> Executors.newSingleThreadExecutor()
        // Type 9 starts with a null delegate, so any method that casts it to a non-null type fails
        // until delegate is assigned.
        9 -> null
        10 -> ArrayList<Any>()
        26 -> i7.g_2(0)
        27 -> G7.b_2(2)
        else -> ArrayDeque<Any>()
    }, type)

    /**
     * Stores the callbacks as the delegate under type 12; applyReadPolicy casts the delegate back
     * to this callbacks type.
     */
    constructor(owner: F.l, callbacks: U.j) : this(callbacks, 12)

    /**
     * Treats the delegate as the DOM module and builds a node for its document's root element,
     * passing the document view.
     */
    override fun call(): Any {
        val domModule = delegate as DOM
        val root = domModule.mDocument.rootElement
        return domModule.createNodeForElement(root, domModule.mDocument.documentView, null)
    }

    /**
     * Wrapping the delegate converter's result with ofNullable turns a null conversion into
     * Optional.empty rather than null.
     */
    override fun convert(body: ResponseBody): Optional<Any> {
        return Optional.ofNullable((delegate as Converter<ResponseBody, Any>).convert(body))
    }

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        (delegate as com.norroria.shadow.retrofit2.f<Any?>).completeExceptionally(t)
    }

    /**
     * A successful (2xx) response completes the future with its body, even if that body is null;
     * any other status fails the future with an HttpException that carries the response.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val future = delegate as com.norroria.shadow.retrofit2.f<Any?>
        if (response.isSuccessful) {
            future.complete(response.body())
        } else {
            future.completeExceptionally(HttpException(response))
        }
    }

    /**
     * The app bar keeps the insets only if it fits system windows, and keeps null otherwise. It
     * redraws and relayouts only when that stored value changes, and it always returns the insets
     * it was given.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val v = delegate as AppBarLayout
        val newInsets = if (ViewCompat.getFitsSystemWindows(v)) insets else null
        if (!ObjectsCompat.equals(v.K, newInsets)) {
            v.K = newInsets
            // Drawing is switched off when b0 is null or f() is not positive.
            v.setWillNotDraw(v.b0 == null || v.f() <= 0)
            v.requestLayout()
        }
        return insets
    }

    /**
     * Gets a transport factory from the delegate provider and builds a transport named
     * FIREBASE_APPQUALITY_SESSION with JSON encoding. It then sends the event through that
     * transport.
     */
    fun logFirebaseSession(event: j6.G_2) {
        val transportFactory = (delegate as U5.b_2<*>).get() as V1.g_2
        val encoding = V1.c_2("json")
        val transform = com.belrozo.videobox.login.f(this, 26)
        val transport = (transportFactory as Y1.s)
            .a("FIREBASE_APPQUALITY_SESSION", encoding, transform)
        transport.a(V1.a(event, V1.e_2.DEFAULT, null), S7.a(11))
    }

    /**
     * The FutureTask lets the caller wait for the result. The delegate executor runs it, and for
     * type 3 that executor has a single thread, so submitted tasks run one at a time in order.
     */
    fun submitTask(context: Context, id: String, request: f0.d_2): FutureTask<*> {
        val task = E8.x(context, id, request)
        val future = FutureTask(task)
        (delegate as ExecutorService).execute(future)
        return future
    }

    /**
     * Logs the error, then posts it to the event dispatcher's handler; if that handler is null,
     * the error is only logged.
     */
    fun onAudioSinkError(error: Exception) {
        Y2.a.n("MediaCodecAudioRenderer", "Audio sink error", error)
        val eventDispatcher = (delegate as l2.u).j1
        val handler = eventDispatcher.a
        if (handler != null) handler.post(l2.i(eventDispatcher, error, 7))
    }

    fun buildImageRequest(request: Q.i, size: R.g_2): Q.l {
        var config = request.e
        // Hardware bitmaps are replaced when the request does not allow them
        if (config == Bitmap.Config.HARDWARE && !request.l) {
            config = Bitmap.Config.ARGB_8888
        }

        // When either dimension of size equals R.b_2.g, the request's own scale is replaced by
        // FIT.
        val scale = if (size.a != R.b_2.g && size.b != R.b_2.g) request.x else R.f.FIT

        // This flag is true only when request.m is set and the chosen config is not ALPHA_8.
        val allowRgb565 = request.m && config != Bitmap.Config.ALPHA_8

        return Q.l(
            request.a,
            config,
            null,
            size,
            scale,
            U.e_2.a(request),
            allowRgb565,
            request.n,
            null,
            request.i,
            request.j,
            request.y,
            request.o,
            request.p_2,
            request.q,
        )
    }

    /**
     * An empty desc.B never matches. Otherwise the pattern the delegate gives for that string must
     * match the whole sequence: lookingAt checks a prefix first, and matches then requires the
     * full length.
     */
    fun matchesPattern(sequence: CharSequence, desc: A6.k_2): Boolean {
        val quotedId = desc.B
        if (quotedId.isEmpty()) return false
        val pattern = (delegate as f0.c_2).M(quotedId)
        val matcher = pattern.matcher(sequence)
        return if (matcher.lookingAt()) matcher.matches() else false
    }

    /**
     * A nested class is resolved recursively through its declaring class's scope by simple name. A
     * top-level class is looked up in the package fragment the delegate returns for its parent
     * name. The result is null when the outer descriptor is missing or the lookup yields no bb.f.
     */
    fun resolveClass(javaClass: hb.o): bb.f? {
        val fqName = javaClass.c()
        val originKind: qb.f? = qb.f.SOURCE
        var result: bb.f? = null
        if (originKind == null) {
            return null
        }
        val jClass = javaClass.a_4
        val declaringClass = jClass.declaringClass
        val outerClass = if (declaringClass != null) hb.o(declaringClass) else null
        if (outerClass != null) {
            val outerDescriptor = resolveClass(outerClass)
            val scope = outerDescriptor?.W()
            val classifier = scope?.b(zb.g_2.f(jClass.simpleName), jb.d_2.FROM_JAVA_LOADER)
            return if (classifier is bb.f) classifier else result
        }
        val parentName = fqName.e()
        // Only the fragment that za.t.m0 returns from the delegate's lookup is searched; if it is
        // null, result stays null.
        val fragment = za.t.m0((delegate as nb.d_2).d(parentName)) as ob.q?
        if (fragment != null) {
            val members = fragment.O.d
            result = members.w(zb.g_2.f(jClass.simpleName), javaClass)
        }
        return result
    }

    /**
     * Collects the non-null H of each item returned by the delegate's a(); the set is presized to
     * that count and drops duplicates.
     */
    override fun H(): Set<com.bumptech.glide.p> {
        val fragments = (delegate as M0.j).a()
        val requestManagers = HashSet<com.bumptech.glide.p>(fragments.size)
        for (fragment in fragments as Set<M0.j>) {
            val requestManager = fragment.H
            if (requestManager != null) {
                requestManagers.add(requestManager)
            }
        }
        return requestManagers
    }

    // Disables the policy read when the callbacks report it as unavailable
    fun applyReadPolicy(options: Q.l): Q.l {
        var policy = options.o
        var changed = false
        if (policy.readEnabled) {
            val callbacks = delegate as U.j
            val available = synchronized(callbacks) {
                callbacks.a()
                callbacks.I
            }
            if (!available) {
                policy = Q.b_2.DISABLED
                changed = true
            }
        }
        // If the policy stayed the same, the same options object is returned. Otherwise a new Q.l
        // copies fields a through n and passes the disabled policy as its last argument.
        if (changed) {
            return Q.l(
                options.a,
                options.b,
                options.c,
                options.d,
                options.e,
                options.f,
                options.g,
                options.h,
                options.i,
                options.j,
                options.k,
                options.l,
                options.m,
                options.n,
                policy,
            )
        }
        return options
    }

    /**
     * This setter and the others like it return this without storing their argument, so a chain of
     * calls always ends at build, which returns the delegate cast to Sb.c_2.
     */
    override fun b(visibility: bb.p): bb.u<bb.v> = this

    override fun build(): bb.v? = delegate as Sb.c_2

    override fun c(): bb.u<bb.v> = this

    /**
     * For the given class descriptor, lists each supertype whose classifier is a bb.f and that the
     * delegate maps to a non-null value; other supertypes are skipped.
     */
    override fun e(current: Any?): Iterable<Any?> {
        val descriptor: bb.i = current as bb.f
        val owner = delegate as ab.q
        val supertypes = descriptor.u().f()
        val neighbors = ArrayList<Any?>()
        for (supertype in supertypes as Iterable<Qb.y>) {
            val classifier = supertype.V().e()
            var mapped: ob.i? = null
            val original = classifier?.a()
            val classDescriptor = if (original is bb.f) original else null
            if (classDescriptor != null) {
                mapped = owner.f(classDescriptor)
            }
            if (mapped != null) {
                neighbors.add(mapped)
            }
        }
        return neighbors
    }

    override fun f(owner: bb.f): bb.u<bb.v> = this

    /**
     * Type 11 wraps the delegate's B as P5.j in a new P5.i. Every other type returns B's package
     * name and throws NullPointerException if that name is null.
     */
    override fun get(): Any = when (type) {
        11 -> P5.i((delegate as Pa.a).B as P5.j)
        else -> {
            val packageName = ((delegate as Pa.a).B as Context).packageName
            if (packageName == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
            packageName
        }
    }

    /**
     * Ignores loaders that report Long.MIN_VALUE and returns the smallest remaining position. For
     * example, 500, MIN_VALUE and 300 give 300; if all loaders report MIN_VALUE, or there are
     * none, the result is MIN_VALUE.
     */
    override fun getBufferedPositionUs(): Long {
        val loaders = delegate as Array<J2.Y_2>
        var minPositionUs = Long.MAX_VALUE
        for (loader in loaders) {
            val bufferedPositionUs = loader.getBufferedPositionUs()
            if (bufferedPositionUs != Long.MIN_VALUE) {
                minPositionUs = Math.min(minPositionUs, bufferedPositionUs)
            }
        }
        return if (minPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else minPositionUs
    }

    /**
     * Same reduction as getBufferedPositionUs, applied to each loader's next load position.
     */
    override fun getNextLoadPositionUs(): Long {
        val loaders = delegate as Array<J2.Y_2>
        var minPositionUs = Long.MAX_VALUE
        for (loader in loaders) {
            val nextLoadPositionUs = loader.getNextLoadPositionUs()
            if (nextLoadPositionUs != Long.MIN_VALUE) {
                minPositionUs = Math.min(minPositionUs, nextLoadPositionUs)
            }
        }
        return if (minPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else minPositionUs
    }

    override fun h(): bb.u<bb.v> = this

    /**
     * Searches the fragments the delegate has for the class id's package and returns the first
     * non-null class data from an Nb.d_2 fragment, or null if there is none.
     */
    override fun i(classId: zb.b_2): Mb.g_2? {
        val packageFqName = classId.g()
        for (fragment in bb.x.i(delegate as bb.K_2, packageFqName) as ArrayList<bb.G_2>) {
            if (fragment is Nb.d_2) {
                val classData = fragment.N.i(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    /**
     * Returns true as soon as any loader is loading; an empty array gives false.
     */
    override fun isLoading(): Boolean {
        val loaders = delegate as Array<J2.Y_2>
        for (loader in loaders) {
            if (loader.isLoading()) {
                return true
            }
        }
        return false
    }

    override fun j(type: Qb.y): bb.u<bb.v> = this

    override fun k(contents: String?, format: a7.a?, width: Int, height: Int, hints: Map<*, *>?): e7.b_2 {
        // Only UPC_A is accepted; any other format, null included, throws before anything is
        // encoded.
        if (format != a7.a.UPC_A) {
            throw IllegalArgumentException("Can only encode UPC-A, but got $format")
        }
        // UPC-A is encoded as EAN-13 with a leading 0, so "012345678905" becomes "0012345678905".
        val eanContents = "0$contents"
        return (delegate as i7.g_2).k(eanContents, a7.a.EAN_13, width, height, hints)
    }

    override fun l(): bb.u<bb.v> = this

    override fun m(): bb.u<bb.v> = this

    /**
     * Forwards all five arguments unchanged to the delegate's J.
     */
    override fun n(message: String?, code: Int, error: IOException?, data: ByteArray?, extras: Map<*, *>?) {
        (delegate as N3.B1_2).J(message, code, error, data, extras)
    }

    // Keeps loading as long as one of the loaders made progress
    override fun o(positionUs: Long): Boolean {
        var madeProgress = false
        var madeProgressThisIteration: Boolean
        do {
            val nextLoadPositionUs = getNextLoadPositionUs()
            // When no loader has a next load position, it stops and reports whether any earlier
            // pass made progress.
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return madeProgress
            }
            val loaders = delegate as Array<J2.Y_2>
            madeProgressThisIteration = false
            for (loader in loaders) {
                val loaderNextLoadPositionUs = loader.getNextLoadPositionUs()
                // A loader is asked to load if its next position equals the overall minimum, or is
                // set and not past positionUs. For example, with a minimum of 100 and positionUs
                // of 250, loaders at 100 and 200 load and one at 300 does not.
                if (loaderNextLoadPositionUs == nextLoadPositionUs ||
                    (loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs)
                ) {
                    madeProgressThisIteration = madeProgressThisIteration or loader.o(positionUs)
                }
            }
            madeProgress = madeProgress or madeProgressThisIteration
        } while (madeProgressThisIteration)
        return madeProgress
    }

    override fun p(kind: bb.c_2): bb.u<bb.v> = this

    override fun q(list: List<Any?>): bb.u<bb.v> = this

    override fun r(value: eb.w): bb.u<bb.v> = this

    override fun reevaluateBuffer(positionUs: Long) {
        val loaders = delegate as Array<J2.Y_2>
        for (loader in loaders) {
            loader.reevaluateBuffer(positionUs)
        }
    }

    /**
     * Hands the delegate a D1.g_2 task that refers back to this wrapper, labelled "build
     * overlays".
     */
    override fun run() {
        val task = D1.g_2(this, 11)
        (delegate as J5.U_2).s(task, "build overlays")
    }

    override fun s(): bb.u<bb.v> = this

    override fun t(name: zb.g_2): bb.u<bb.v> = this

    /**
     * Type 7 appends the delegate, as the fragment, to the default text; every other type uses the
     * default text alone.
     */
    override fun toString(): String = when (type) {
        7 -> super.toString() + "{fragment=" + (delegate as M0.j) + "}"
        else -> super.toString()
    }

    override fun u(): bb.u<bb.v> = this

    override fun w(additionalAnnotations: cb.h): bb.u<bb.v> = this

    override fun x(descriptor: bb.A_2): bb.u<bb.v> = this

    override fun y(): bb.u<bb.v> = this

    /**
     * Calls b with the value on the delegate only when enabled is true; otherwise nothing happens.
     */
    fun applyIfEnabled(value: Int, enabled: Boolean) {
        val target = delegate as G7.b_2
        if (enabled) {
            target.b(value)
        }
    }

    companion object {
        /**
         * For a NullRequestDataException the drawable is A.l, falling back to A.k when A.l is
         * null; any other error uses A.k.
         */
        @JvmStatic
        fun buildErrorResult(request: Q.i, e: Throwable): Q.e_2 {
            val drawable: Drawable? = if (e is NullRequestDataException) {
                request.A.l.also { if (it == null) return Q.e_2(request.A.k, request, e) }
            } else {
                request.A.k
            }
            return Q.e_2(drawable, request, e)
        }
    }
}
