package com.norroria.service

// Prepares the contact sync data using the service's first-time flag
internal suspend fun com.norroria.service.ContactSyncService.resumeContactSyncData() {
    // isFirstTime is read when this runs, not when scheduled.
    prepareContactSyncData(isFirstTime)
}
