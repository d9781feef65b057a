package com.belrozo.videobox.provider;

import com.belrozo.videobox.service.BaseFragmentContainerService;

/** The main app's fragment container service (route /videobox/service/fragmentContainer). */
public class VideoBoxFragmentContainerProvider implements BaseFragmentContainerService {
}
