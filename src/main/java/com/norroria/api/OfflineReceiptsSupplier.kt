/*
 * Returns the database manager's OFFLINE_RECEIPTS value each time it is invoked.
 */
package com.norroria.api

import com.norroria.flydatabase.FlyDatabaseManager

object OfflineReceiptsSupplier : Function0<Any> {
    override fun invoke(): Any {
        return FlyDatabaseManager.OFFLINE_RECEIPTS
    }
}
