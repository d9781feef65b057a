/*
 * Small stateless helpers: Gson serialization, checks that throw, a close that keeps the first
 * exception, rethrow of fatal errors, and unsigned conversions of Long. renderSignature writes
 * name(types)return, passing the B() receiver type and each value parameter type through mapType.
 * jvmName hands that full string to getJvmMemberName on the containing bb.f after several early
 * null returns. findSuperClassSource recurses up supertypes until it finds an ob.C_2 source.
 */
package com.norroria.shadow.stetho.inspector.protocol.module

import com.google.gson.Gson
import java.io.Closeable

/**
 * Builds a new Gson on each call; a null receiver serializes to the text null.
 */
internal fun Any?.toJson(): String =  Gson().toJson(this)

internal fun Any.toJsonString(): String = Gson().toJson(this).toString()

internal fun Wa.g_2.checkArgumentCount(args: Array<out Any>) {
    // When the counts differ, throws IllegalArgumentException naming both, e.g. 2 expected and 3
    // given.
    require(parameterCount == args.size) {
        "Callable expects ${parameterCount} arguments, but ${args.size} were provided."
    }
}

/**
 * A close failure is thrown only when there was no earlier error; otherwise it is attached as
 * suppressed to cause, so the caller still sees the original exception.
 */
fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else -> try {
        close()
    } catch (closeException: Throwable) {
        cause.addSuppressed(closeException)
    }
}

fun bb.v.renderSignature(includeReturnType: Boolean = false, includeName: Boolean = false): String {
    return buildString {
        if (includeName) {
            // The bb.k_2 case is always named <init>; any other receiver must be an eb.o or the
            // cast throws.
            val name = if (this@renderSignature is bb.k_2) "<init>" else (this@renderSignature as eb.o).getName().c()
            append(name)
        }

        append("(")

        val typeMapper = Zb.c_2.p
        // The B() type, when present, is written before the value parameters and takes the first
        // slot.
        val extensionReceiverParameter = B()
        if (extensionReceiverParameter != null) {
            append(extensionReceiverParameter.getType().mapType(sb.t.k, typeMapper))
        }
        for (valueParameter in x()) {
            append(valueParameter.getType().mapType(sb.t.k, typeMapper))
        }
        append(")")

        if (!includeReturnType) return@buildString

        if (this@renderSignature is bb.k_2) {
            append("V")
        } else {
            val returnType = this@renderSignature.getReturnType()!!
            if (Ya.h.D(returnType, Ya.n.d) && !Qb.e0_2.e(returnType) && this@renderSignature !is eb.J_2) {
                append("V")
            } else {
                append(returnType.mapType(sb.t.k, typeMapper))
            }
        }
    }
}

internal val bb.b_2.jvmName: String?
    get() {
        // Each failed check returns null, so callers must treat null as no name rather than as an
        // error.
        if (Cb.e_2.o(this)) return null
        val containingClass = e_5() as? bb.f ?: return null
        if (containingClass.getName().B) return null

        val callable = a() as? eb.L_2 ?: return null
        return containingClass.getJvmMemberName(
            callable.renderSignature(includeReturnType = true, includeName = true)
        )
    }

internal fun copyValueParameters(
    newValueParameterTypes: List<Qb.y>,
    oldValueParameters: Collection<eb.T_2>,
    newOwner: bb.v
): ArrayList<eb.T_2> {
    // zip stops at the shorter list, so extra types or extra old parameters are dropped; each copy
    // keeps the old name, annotations and flags but takes the new type and owner.
    return newValueParameterTypes.zip(oldValueParameters).map { (newType, oldParameter) ->
        eb.T_2(
            newOwner,
            null,
            oldParameter.K,
            oldParameter.getAnnotations(),
            oldParameter.getName(),
            newType,
            oldParameter.i1(),
            oldParameter.M,
            oldParameter.N,
            if (oldParameter.O != null) Gb.e_2.j(newOwner).d().f(newType) else null,
            oldParameter.getSource()
        )
    } as ArrayList<eb.T_2>
}

fun fail(format: String, vararg args: Any?) {
    // String.format runs only on failure; a format that does not match args throws its own
    // exception instead of the AssertionError.
    throw AssertionError("INTERNAL ASSERTION FAILED: " + String.format(format, *args))
}

fun assert(value: Boolean, format: String, vararg args: Any?) {
    if (!value) {
        fail(format, *args)
    }
}

fun assertNotNull(value: Any?, format: String, vararg args: Any?) {
    if (value == null) {
        fail(format, *args)
    }
}

// Walks up the supertypes to the nearest class or enum class that has a source element of the expected kind
internal fun bb.f.findSuperClassSource(): ob.C_2? {
    var nearestSuperClass: bb.f? = null
    // The first supertype whose classifier is a CLASS or ENUM_CLASS wins; ones matching Ya.h.x are
    // skipped.
    for (supertype in g().V().f()) {
        if (Ya.h.x(supertype)) continue
        val classifier = supertype.V().e()
        if (Cb.e_2.n(classifier, bb.g_2.CLASS) || Cb.e_2.n(classifier, bb.g_2.ENUM_CLASS)) {
            nearestSuperClass = classifier as bb.f
            break
        }
    }
    nearestSuperClass ?: return null
    // Without an ob.C_2 source the search continues from that class, so the result is the nearest
    // ancestor with one, or null.
    return nearestSuperClass.H() as? ob.C_2 ?: nearestSuperClass.findSuperClassSource()
}

inline fun cb.h.findAnnotation(fqName: zb.c_2): cb.b_2? {
    return firstOrNull { it.a() == fqName }
}

fun cb.h.hasAnnotation(fqName: zb.c_2): Boolean {
    return i(fqName) != null
}

fun rethrowIfFatal(cause: Throwable) {
    when (cause) {
        is VirtualMachineError, is ThreadDeath, is LinkageError -> throw cause
        else -> {}
    }
}

// Converts the value, read as unsigned, to a double
fun Long.toDoubleAccurately(): Double {
    // Splitting at bit 11 keeps both parts exact, so only the final addition rounds; -1L gives
    // 2^53-1 and 2047, i.e. 2^64-1, which rounds to 1.8446744073709552E19.
    val highBits = (this ushr 11)
    val lowBits = (this and 0x7ff)
    return highBits * 2048.0 + lowBits
}

// Formats the value as an unsigned number in the given radix
fun unsignedToString(radix: Int, value: Long): String {
    if (value >= 0) return value.toString(radix)
    // ushr makes the value positive before dividing; doubling back leaves a quotient at most one
    // too small and a remainder below twice the radix.
    var quotient = (value ushr 1) / radix * 2
    var remainder = value - quotient * radix
    // With radix 10 and -1L: quotient 1844674407370955160 and remainder 15 become
    // 1844674407370955161 and 5, printed as 18446744073709551615.
    if (remainder >= radix) {
        remainder -= radix
        quotient += 1
    }
    return quotient.toString(radix) + remainder.toString(radix)
}
