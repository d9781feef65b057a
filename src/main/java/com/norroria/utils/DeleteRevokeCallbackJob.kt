/*
 * Reports a successful revoke to the revoke listener held by deleteApiUtils.
 */
package com.norroria.utils

class DeleteRevokeCallbackJob(
    private val deleteApiUtils: DeleteApiUtils
) {
    fun run() {
        deleteApiUtils.revokeListener!!.isRevokeSuccessful(true)
    }
}
