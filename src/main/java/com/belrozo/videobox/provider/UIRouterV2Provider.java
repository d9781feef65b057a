package com.belrozo.videobox.provider;

import us.zoom.module.api.navigation.UiRouterV2Service;

/** The second UI router service (route /exportApi/service/zmUIRouter); its interface names no member yet. */
public class UIRouterV2Provider implements UiRouterV2Service {
}
