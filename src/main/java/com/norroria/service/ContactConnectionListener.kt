/*
 * On disconnect, marks a contact sync retry as pending and shows a failure notice; on reconnect, a
 * pending retry shows the sync notice and runs the retry.
 */
package com.norroria.service

class ContactConnectionListener(private val service: ContactSyncService) : (Boolean) -> Unit {
    override fun invoke(isConnected: Boolean) {
        if (isConnected) {
            if (service.retryPending) {
                service.showContactSyncNotification()
                service.handleRetrySync()
            }
        } else {
            service.retryPending = true
            service.showSyncFailedNotification()
        }
    }
}
