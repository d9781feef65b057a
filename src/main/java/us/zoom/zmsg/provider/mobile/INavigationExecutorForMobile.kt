package us.zoom.zmsg.provider.mobile

import us.zoom.module.api.navigation.IUiPageNavigationService

/** The page executor of phones, served to the router (the executor factory picks it on phones). */
interface INavigationExecutorForMobile : IUiPageNavigationService
