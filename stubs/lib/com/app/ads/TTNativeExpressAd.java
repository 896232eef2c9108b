/*
 * Stand-in for the ad SDK, which never fills: a rendered template ad, as a request would deliver
 * it. Nothing here ever delivers one.
 */
package com.app.ads;

public interface TTNativeExpressAd {

    void destroy();
}
