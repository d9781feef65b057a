package com.norroria.di.modules

import com.norroria.di.DIContainer
import com.norroria.flydatabase.DaoSession
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.FlyDatabaseManager

/**
 * Opens the SDK database (FlyDatabase creates the session on first use) and registers the session
 * and the table managers in the container.
 */
class DatabaseModule {
    fun initialize() {
        DIContainer.registerInstance(DaoSession::class.java, FlyDatabase.getDaoSession())
        DIContainer.registerInstance(FlyDatabaseManager::class.java, FlyDatabaseManager.getDatabaseManager())
    }
}
