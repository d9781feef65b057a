package com.belrozo.videobox.provider;

import us.zoom.module.api.sign.ISubscriptionQualifyService;

/** The router's subscription-qualification service (route /zsignin/service/subscriptionQuaily). */
public class SubscriptionQualifyProvider implements ISubscriptionQualifyService {
}
