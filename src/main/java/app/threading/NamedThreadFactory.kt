package app.threading

import java.util.concurrent.ThreadFactory

import com.norroria.shadow.okhttp3.internal.Util

/** Factory for threads to name each thread of the thread-pool.  */
class NamedThreadFactory(val type: Int, val name: String, val daemon: Boolean) :
    ThreadFactory {

    /**
     * Only type 0 applies the name and daemon flag here; other types pass both to Util.b.
     */
    override fun newThread(runnable: Runnable): Thread = when (type) {
        0 -> Thread(runnable, name).apply { isDaemon = daemon }
        else -> Util.b(name, daemon, runnable)
    }
}
