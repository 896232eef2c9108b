package com.lanlatra.repository.bean;

import com.lanlatra.novel.api.ApiClient;
import com.lanlatra.novel.api.ApiClientKt;

import kotlin.Unit;

/**
 * The app's settings from the server: comments, ads (whether, where, which platform), whether a
 * download asks for a reward video first, and the share link. Until the server answers, comments
 * are on and the rest is off.
 */
public final class AppConfig {

    private static AppConfig current = new AppConfig();

    private boolean commentEnabled = true;
    private boolean bookDetailAdEnabled;
    private boolean downloadNeedRewardVideo;
    private String adPlatform;

    public static AppConfig getAppConfig() {
        return current;
    }

    public static void setAppConfig(AppConfig config) {
        current = config;
    }

    /** Loads the settings from the server; they apply once it answers. */
    public static void requestAppConfig() {
        ApiClientKt.enqueue(ApiClient.INSTANCE.getApi().appConfig(), config -> {
            setAppConfig(config);
            return Unit.INSTANCE;
        }, error -> Unit.INSTANCE);
    }

    public boolean isCommentEnabled() {
        return commentEnabled;
    }

    public boolean isBookDetailAdEnabled() {
        return bookDetailAdEnabled;
    }

    public boolean isDownloadNeedRewardVideo() {
        return downloadNeedRewardVideo;
    }

    public String getAdPlatform() {
        return adPlatform;
    }
}
