/*
 * Wraps a delegate and forwards each operation to it, with three changes. d returns the delegate's
 * listing sorted, and f returns a rebuilt metadata object when its d field is set. h first runs
 * mkdir on each ancestor it collects and only then delegates. atomicMove forwards to delegate.j.
 */
package app.filesystem

import Cc.B_2
import Cc.I_2
import Cc.K_2
import Cc.p
import Cc.q
import Cc.w
import Cc.x
import java.io.IOException

public class ParentCreatingFileSystem(delegate: x) : q() {
    public val delegate: x = delegate

    public override fun a(path: B_2) {
        delegate.a(path)
    }

    public override fun d(dir: B_2): List<B_2> {
        val result = ArrayList<B_2>()
        for (path in delegate.d(dir)) {
            result.add(path as B_2)
        }
        // Sorting uses B_2's natural order, so the result doesn't depend on the order the delegate
        // lists entries in.
        result.sort()
        return result
    }

    public override fun f(path: B_2): p? {
        val metadata: p? = delegate.f(path)
        if (metadata == null) return null
        val target = metadata.d
        if (target == null) return metadata
        return p(metadata.b, metadata.c, target,
            metadata.e, metadata.f, metadata.g,
            metadata.h, metadata.i)
    }

    public override fun g(file: B_2): w {
        return delegate.g(file)
    }

    // Creates every missing parent directory before opening the sink.
    public override fun h(file: B_2): I_2 {
        var parent: B_2? = file.c()
        if (parent != null) {
            // Ancestors are found innermost first, but addFirst puts each at the front, so the
            // loop runs outermost first. For example, a chain x1, x2, x3 with c(x3) true yields x2
            // and then x1.
            val directories: ArrayDeque<B_2> = ArrayDeque<B_2>()
            while (parent != null && !c(parent)) {
                directories.addFirst(parent)
                parent = parent.c()
            }
            for (dir: B_2 in directories) {
                if (!dir.g().mkdir()) {
                    val metadata: p? = delegate.f(dir)
                    // A failed mkdir is tolerated only when delegate.f returns metadata with c
                    // set. A null result or c false throws an IOException naming the directory.
                    if (metadata == null || !metadata.c) {
                        throw IOException("failed to create directory: $dir")
                    }
                }
            }
        }
        return delegate.h(file)
    }

    public override fun i(file: B_2): K_2 {
        return delegate.i(file)
    }

    public fun atomicMove(source: B_2, target: B_2) {
        delegate.j(source, target)
    }

    public override fun toString(): String {
        return "${ParentCreatingFileSystem::class.simpleName}($delegate)"
    }
}
