package com.belrozo.videobox.provider.navigation;

import us.zoom.module.api.navigation.IUiUriAssembleService;

/** The UI route URI service (route /exportApi/service/uiUriAssemble); its interface names no member yet. */
public class UiUriAssembleProvider implements IUiUriAssembleService {
}
