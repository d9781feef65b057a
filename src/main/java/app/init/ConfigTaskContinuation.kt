/*
 * A task continuation that ignores the finished task and returns a context from the owner's
 * provider for the option's context settings; both mode branches do the same.
 */
package app.init

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class ConfigTaskContinuation(val owner: Channel, val options: CallOptions, val mode: Int) : Continuation<Any?, Any?> {
    override fun then(task: Task<Any?>): Any? {
        if (mode == 0) {
            return owner.contextProvider.getContext(options.contextOptions)
        }
        return owner.contextProvider.getContext(options.contextOptions)
    }
}
