/*
 * Wraps one step of deep-link navigation for a single DeepLinkRequest as a Kotlin no-argument
 * function. Variants 0 to 3 call the check, prepare, perform and finish steps of
 * NavigationServiceProcessor, and the variants from 4 up call the same four steps on
 * NavigationServiceProcessorV2. The return value of the step passes straight through.
 */
package com.belrozo.videobox.provider.deeplink;

import com.belrozo.videobox.provider.deeplink2.NavigationServiceProcessorV2;

import kotlin.jvm.functions.Function0;

import us.zoom.proguard.DeepLinkRequest;

public final class NavigationProcessorSupplier
  implements Function0
{
  // Selects which processor step this instance forwards to.
  public final int variant;
  public final DeepLinkRequest request;
  
  public NavigationProcessorSupplier(DeepLinkRequest request, int variant)
  {
    this.variant = variant;
    this.request = request;
  }
  
  @Override
  public final Object invoke()
  {
    int variant = this.variant;
    DeepLinkRequest request = this.request;
    // Values above 6, and negative values, fall to the default and run the V2 finish step. For
    // example, variant 9 finishes navigation through NavigationServiceProcessorV2.
    switch (variant)
    {
    case 0: 
      return NavigationServiceProcessor.checkPreconditions(request);
    case 1: 
      return NavigationServiceProcessor.prepareNavigation(request);
    case 2: 
      return NavigationServiceProcessor.performNavigation(request);
    case 3: 
      return NavigationServiceProcessor.finishNavigation(request);
    case 4: 
      return NavigationServiceProcessorV2.checkPreconditions(request);
    case 5: 
      return NavigationServiceProcessorV2.prepareNavigation(request);
    case 6: 
      return NavigationServiceProcessorV2.performNavigation(request);
    default: 
      return NavigationServiceProcessorV2.finishNavigation(request);
    }
  }
}
