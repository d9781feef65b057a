/*
 * Opens the app's greenDAO database once and hands out the single DaoSession that all the database
 * managers read and write through. The init block runs on first access to this object and reads
 * the lazily resolved context, so ApplicationContextGetter must already return a usable Context at
 * that point.
 */
package com.norroria.flydatabase

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import app.context.ApplicationContextGetter

import com.norroria.R
import com.norroria.api.FlyMessenger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object FlyDatabase {
    const val TAG = "FlyDatabase"

    @JvmStatic
    val context: Context by lazy { ApplicationContextGetter.instance() as Context }

    private var session: DaoSession

    /**
     * The session as a property, read as FlyDatabase.daoSession.
     */
    val daoSession: DaoSession
        @JvmName("daoSession") get() = session

    @JvmStatic
    fun getDaoSession(): DaoSession = session

    init {
        val helper = DaoMaster.DevOpenHelper(context, context.getString(R.string.fly_database_name), null)
        val db: SQLiteDatabase = helper.getWritableDatabase()
        val daoMaster = DaoMaster(db)
        session = daoMaster.newSession()
    }

    /**
     * Returns at once, because the broadcast list fetch runs later on the IO dispatcher in a new
     * scope that nothing here keeps or cancels.
     */
    fun insertDefaultValuesIntoDatabase(){
        CoroutineScope(Dispatchers.IO).launch {
            FlyMessenger.fetchBroadcastList()
        }
    }
}
