// Stand-in for the ad SDK's ad request: it carries nothing, as no ad is served.
package com.google.ads;

/**
 * Empty, whereas the SDK's AdRequest carries targeting options.
 */
public class AdRequest {
}
