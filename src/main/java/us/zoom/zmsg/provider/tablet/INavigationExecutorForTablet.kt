package us.zoom.zmsg.provider.tablet

import us.zoom.module.api.navigation.IUiPageNavigationService

/** The page executor of tablets, served to the router (the executor factory picks it on tablets). */
interface INavigationExecutorForTablet : IUiPageNavigationService
