/*
 * Wraps the failure handler of one deep-link navigation step as a Kotlin one-argument function
 * bound to a DeepLinkRequest, with the failure text as its argument. Its numbering matches
 * NavigationProcessorSupplier: variant n handles the failure of the step that variant n runs
 * there, with 0 to 3 on NavigationServiceProcessor and 4 onward on NavigationServiceProcessorV2.
 */
package com.belrozo.videobox.provider.deeplink;

import com.belrozo.videobox.provider.deeplink2.NavigationServiceProcessorV2;

import kotlin.jvm.functions.Function1;

import us.zoom.proguard.DeepLinkRequest;

public final class NavigationStringProcessor
  implements Function1
{
  // Selects which processor step this instance forwards to.
  public final int variant;
  public final DeepLinkRequest request;
  
  public NavigationStringProcessor(DeepLinkRequest request, int variant)
  {
    this.variant = variant;
    this.request = request;
  }
  
  @Override
  public final Object invoke(Object value)
  {
    int variant = this.variant;
    DeepLinkRequest request = this.request;
    // A null argument is passed on as a null text, and an argument that is not a String throws
    // ClassCastException.
    String text = (String)value;
    // Values above 6 and negative values reach the default, the V2 finish-failure handler.
    switch (variant)
    {
    case 0: 
      return NavigationServiceProcessor.handlePreconditionFailure(request, text);
    case 1: 
      return NavigationServiceProcessor.handlePrepareFailure(request, text);
    case 2: 
      return NavigationServiceProcessor.handleNavigationFailure(request, text);
    case 3: 
      return NavigationServiceProcessor.handleFinishFailure(request, text);
    case 4: 
      return NavigationServiceProcessorV2.handlePreconditionFailure(request, text);
    case 5: 
      return NavigationServiceProcessorV2.handlePrepareFailure(request, text);
    case 6: 
      return NavigationServiceProcessorV2.handleNavigationFailure(request, text);
    default: 
      return NavigationServiceProcessorV2.handleFinishFailure(request, text);
    }
  }
}
