package com.belrozo.videobox.provider.args;

import us.zoom.module.api.navigation.IGetUiRouterParamService;

/** The UI route argument service (route /exportApi/service/uiRouterParam); its interface names no member yet. */
public class GetUiRouterParamProvider implements IGetUiRouterParamService {
}
