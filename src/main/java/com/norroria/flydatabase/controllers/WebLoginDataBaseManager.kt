/*
 * Saves and looks up WebLogin rows, each identified by a QR unique token together with a browser
 * name and OS version. isAlreadyAvailable needs all three to match. checkLoggedDetailsAvailable
 * and deleteSingleLoginDetails go by the token alone.
 */
package com.norroria.flydatabase.controllers

import androidx.annotation.Keep
import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.dao.WebLoginDao
import com.norroria.flydatabase.model.WebLogin

@Keep
class WebLoginDataBaseManager {

    /**
     * Chained where calls are ANDed, and when several rows match, the first is returned.
     */
    private fun getLoginDetails(qrUniqueToken:String?, browserName:String?, osVersion:String?): WebLogin? {
        val webLogin = FlyDatabase.getDaoSession().queryBuilder(WebLogin::class.java)
            .where(WebLoginDao.Properties.QrUniqueToken.eq(qrUniqueToken))
            .where(WebLoginDao.Properties.BrowserName.eq(browserName))
            .where(WebLoginDao.Properties.OsVersion.eq(osVersion)).list()
        return if (webLogin.isNotEmpty()) {
            webLogin[0]
        } else null
    }

    /**
     * The socketId is compared with the stored QR unique token, and the result is true if any row
     * has it.
     */
    fun checkLoggedDetailsAvailable(socketId:String): Boolean {
        val webLogin = FlyDatabase.getDaoSession().queryBuilder(WebLogin::class.java)
            .where(WebLoginDao.Properties.QrUniqueToken.eq(socketId)).list()
        return webLogin.isNotEmpty()
    }

    fun deleteAllLoginDetails() {
        FlyDatabase.getDaoSession().webLoginDao.deleteAll()
    }

    /**
     * Deletes every row with this token in one statement, without detaching loaded entities from
     * the session cache.
     */
    fun deleteSingleLoginDetails(qrToken: String?) {
        val list = FlyDatabase.getDaoSession().webLoginDao.queryBuilder()
            .where(WebLoginDao.Properties.QrUniqueToken.eq(qrToken)).buildDelete()
        list.executeDeleteWithoutDetachingEntities()
    }

    val loginDetailsList: MutableList<WebLogin>
        get() = FlyDatabase.getDaoSession().webLoginDao.queryBuilder().list()

    fun insertLoginDetails(webLogin: WebLogin) {
        FlyDatabase.getDaoSession().webLoginDao.insert(webLogin)
    }

    fun isAlreadyAvailable(qrUniqueToken: String, browserName: String, osVersion: String): Boolean {
        return getLoginDetails(qrUniqueToken, browserName, osVersion) != null
    }
}
