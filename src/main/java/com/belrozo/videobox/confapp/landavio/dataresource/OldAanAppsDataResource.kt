/*
 * Supplies the in-meeting app list and app actions to the UI. It reads items from AanAppsMgr and
 * turns each one into an AanAppModel, and it passes every other request straight to AanAppsMgr.
 * Apps of source type 1 take their name and icon from the Zapp head when AanAppsMgr returns one.
 * The static companion callbacks pass head and icon results to ZmAanUiMgr's listener.
 */
package com.belrozo.videobox.confapp.landavio.dataresource

import aanmodel.AppUserNameSuffixType
import us.zoom.component.features.landavio.ZmAanUiMgr
import us.zoom.proguard.AanAppItem
import us.zoom.proguard.AanAppMapper
import us.zoom.proguard.AanAppModel
import us.zoom.proguard.AanAppsMgr
import us.zoom.proguard.IRtmsAppsDataResource
import us.zoom.proguard.StringUtils
import us.zoom.videomeetings.R

class OldAanAppsDataResource : IRtmsAppsDataResource {
    /**
     * Only apps whose type is not 2 get a suffix, checked in order: current user before guest, and
     * guest before an owner index of 0. For example, a guest with owner index 0 gets GUEST. Every
     * other app, and every type 2 app, gets NONE.
     */
    private fun getAppUserNameSuffixType(appItem: AanAppItem): AppUserNameSuffixType {
        var appUserNameSuffixType = AppUserNameSuffixType.NONE
        if (appItem.getAppInfo().appType != 2) {
            if (appItem.isMyself()) {
                appUserNameSuffixType = AppUserNameSuffixType.YOU
            } else if (appItem.isGuest()) {
                appUserNameSuffixType = AppUserNameSuffixType.GUEST
            } else if (appItem.getAppInfo().ownerIndex.toInt() == 0) {
                appUserNameSuffixType = AppUserNameSuffixType.NOT_IN_MEETING
            }
        }
        return appUserNameSuffixType
    }

    /**
     * Builds one model per item in AanAppsMgr's order, and returns an empty list when there are no
     * items. Each call builds new models.
     */
    override fun getRtmsApps(): List<AanAppModel> {
        val result: MutableList<AanAppModel> = arrayListOf()
        AanAppsMgr.getAppItems().forEach {
            // For type 2 apps the owner name comes from a string resource via ZmAanUiMgr.appCtx
            // instead of from the item.
            val aanAppModel = AanAppModel(
                appId = it.getAppInfo().appId,
                appName = it.getAppInfo().appName,
                rtmsAbility = it.getAppInfo().rtmsAbility.toInt(),
                statusType = it.getAppInfo().statusType,
                appLevel = AanAppMapper.toAppLevel(it.getRawAppLevel()),
                appType = it.getAppInfo().appType,
                ownerIndex = it.getAppInfo().ownerIndex,
                ownerName = if (it.getAppInfo().appType == 2) ZmAanUiMgr.appCtx
                    .getString(R.string.zm_aan_live_stream_start_app_name_951407) else it.getOwnerName(),
                appUserNameSuffixType = getAppUserNameSuffixType(it),
                iconDownloadPath = it.getAppInfo().iconDownloadPath,
                appAccessScopesList = it.getAppInfo().appAccessScopesList,
                learnMoreLink = it.getAppInfo().learnMoreLink,
                botAuthorizerName = it.getAppInfo().botAuthorizerName
            )

            // Take display name and icon from the Zapp head when it is already known
            if (aanAppModel.getAppSourceType() == 1) {
                // notifyAppAdded is passed as the callback for heads that are not known yet. A
                // null head leaves the name and icon taken from the app info.
                val head = AanAppsMgr.getZappHead(it.getAppInfo().appId, ::notifyAppAdded)
                if (head != null) {
                    aanAppModel.updateAppName(head.appDisplayName)
                    // An empty icon path requests a download whose result goes through
                    // notifyAppIconChanged; until then the model keeps the icon path from the app
                    // info.
                    if (StringUtils.isEmpty(head.iconDownloadPath)) {
                        AanAppsMgr.downloadAppIcon(head.appId, ::notifyAppIconChanged)
                    } else {
                        aanAppModel.updateIconDownloadPath(head.iconDownloadPath)
                    }
                }
            }

            result.add(aanAppModel)
        }
        return result
    }

    override fun getAanAppDetailUrl(appId: String): String {
        return AanAppsMgr.getAppDetailUrl(appId)
    }

    override fun requestConfAppList(): Boolean {
        return AanAppsMgr.requestConfAppList()
    }

    override fun sendRtmsReqToHost(appList: List<String>) {
        AanAppsMgr.sendRtmsReqToHost(appList)
    }

    override fun rspToRtmsPermission(appIds: List<String>, ownerIndex: Long, isApproved: Boolean) {
        AanAppsMgr.rspToRtmsPermission(appIds, ownerIndex, isApproved)
    }

    override fun changeRtmsAppAANState(ownerIndex: Long, appId: String, actionType: Int) {
        AanAppsMgr.changeRtmsAppAANState(ownerIndex, appId, actionType)
    }

    override fun canUserOperateRtmsAANState(): Boolean {
        return AanAppsMgr.canUserOperateRtmsAANState()
    }

    override fun requestConfAppLearnMoreLink(appId: String): Boolean {
        return AanAppsMgr.requestConfAppLearnMoreLink(appId)
    }

    companion object {
        /**
         * These functions are static for Java callers. This one forwards the head to the UI
         * listener if there is one, and it requests the icon download for an empty path even when
         * no listener is set.
         */
        @JvmStatic
        fun notifyAppAdded(appId: String, name: String, path: String) {
            ZmAanUiMgr.listener?.onZappHeadUpdated(appId, name, path)
            if (StringUtils.isEmpty(path)) {
                AanAppsMgr.downloadAppIcon(appId, ::notifyAppIconChanged)
            }
        }

        @JvmStatic
        fun notifyAppStatusChanged(id: String, status: String?) {
          status?.let {  ZmAanUiMgr.listener?.onAppIconUpdated(id, status) }
        }

        @JvmStatic
        fun notifyAppIconChanged(id: String, path: String?) {
           path?.let {  ZmAanUiMgr.listener?.onAppIconUpdated(id, path) }
        }
    }

}
