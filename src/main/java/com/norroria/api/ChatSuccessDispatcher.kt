/*
 * Reports a successful chat action to the listener with its message when invoked.
 */
package com.norroria.api

class ChatSuccessDispatcher(
    private val listener: ChatActionListener,
    private val message: String
)  :  Function0<Unit> {
    override fun invoke() {
        listener.onResponse(true, message)
    }
}
