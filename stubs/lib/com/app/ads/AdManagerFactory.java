/*
 * Stand-in for the ad SDK, which never fills: gives the ad manager of a platform. Every platform
 * gets the same plain manager, which is none of the express, native or banner managers, so callers
 * that pick a request by the manager's kind request nothing.
 */
package com.app.ads;

public final class AdManagerFactory {

    private final String platform;

    private AdManagerFactory(String platform) {
        this.platform = platform;
    }

    public static AdManagerFactory get(String platform) {
        return new AdManagerFactory(platform);
    }

    public String getPlatform() {
        return platform;
    }

    public AdManager getAdManager() {
        return new AdManager(platform);
    }
}
