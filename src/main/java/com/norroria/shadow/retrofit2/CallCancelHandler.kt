/*
 * Holds a call and an integer selector and acts as a callback that takes an optional Throwable;
 * every branch of the selector cancels the call and requires it to be non-null.
 */
package com.norroria.shadow.retrofit2

/**
 * Cancels [call] when invoked, whatever the cause.
 */
class CallCancelHandler(@JvmField val call: Call<*>?, @JvmField val caseIndex: Int) : Function1<Throwable?, Unit> {
    override fun invoke(cause: Throwable?) {
        when (caseIndex) {
            0 -> {
                call!!.cancel()
            }
            1 -> {
                call!!.cancel()
            }
            else -> {
                call!!.cancel()
            }
        }
    }
}
