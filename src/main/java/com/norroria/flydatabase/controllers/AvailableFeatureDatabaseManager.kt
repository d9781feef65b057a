/*
 * Keeps the available-features payload as one row with the fixed id "0". Writes replace that row,
 * and reads return its text, or an empty string when no row exists. deleteAll empties the table.
 */
package com.norroria.flydatabase.controllers

import androidx.annotation.Keep

import com.norroria.flydatabase.FlyDatabase
import com.norroria.flydatabase.dao.AvailableFeaturesDao
import com.norroria.flydatabase.model.AvailableFeatures
import de.greenrobot.dao.query.QueryBuilder

@Keep
class AvailableFeatureDatabaseManager {

    fun insertOrUpdateAvailableFeatureList(featureData: String) {
        val availableFeaturesDao: AvailableFeaturesDao = FlyDatabase.daoSession.availableFeaturesDao
        // Because the key is fixed, each call overwrites the previous payload instead of adding a
        // second row.
        availableFeaturesDao.insertOrReplace(AvailableFeatures("0", featureData))
    }

    fun getAvailableFeature() : String {
        val qb: QueryBuilder<AvailableFeatures> =
            FlyDatabase.daoSession.queryBuilder(AvailableFeatures::class.java)
        qb.where(AvailableFeaturesDao.Properties.Id.eq("0"))
        val availableFeatures: List<AvailableFeatures>? = qb.list()

        return if (!availableFeatures.isNullOrEmpty()) availableFeatures[0].featureData else ""
    }

    fun deleteAll() {
        FlyDatabase.daoSession.availableFeaturesDao.deleteAll()
    }
}
