package com.lanlatra.repository.bean;

import com.lanlatra.basic.app.App;
import com.lanlatra.novel.R;
import com.lanlatra.novel.api.ApiClient;
import com.lanlatra.novel.api.ApiClientKt;

import java.util.List;

import kotlin.Unit;
import observe.ChangeEvent;
import observe.ObserverRegistry;

/**
 * The app's settings from the server: comments, ads (whether, where, which platform), whether a
 * download asks for a reward video first, and the share link. Until the server answers, comments
 * are on and the rest is off.
 */
public final class AppConfig {

    /**
     * Replaced whole by setAppConfig and never changed in place, so two reads may return different
     * objects.
     */
    private static AppConfig current = new AppConfig();

    /** Told the settings once the server gives them. */
    public interface AppConfigGetter {
        void onAppConfig(AppConfig config);
    }

    private boolean commentEnabled = true;
    private boolean adOpen;
    private boolean bookDetailAdEnabled;
    private boolean downloadNeedRewardVideo;
    private String adPlatform;
    /**
     * A path unless it holds "://"; getShare_url puts base_url in front of a path.
     */
    private String share_url = "h5/share.html";
    private String popularizeTitleDesc;
    private List<PopularizeInfo> popularizeInfos;

    /** A row of the invite page: what inviting gives. */
    public static final class PopularizeInfo {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }

    public static AppConfig getAppConfig() {
        return current;
    }

    /** Applies the settings and tells the registered observers. */
    public static void setAppConfig(AppConfig config) {
        current = config;
        // The registry keeps this event, so observers registering later with notifyNow get it too.
        ObserverRegistry.INSTANCE.notifyChanged(new ChangeEvent(config));
    }

    /** Loads the settings from the server; they apply, and the getter is told, once it answers. */
    public static void requestAppConfig(AppConfigGetter getter) {
        // On failure nothing changes: the current settings stay and the getter is never told.
        ApiClientKt.enqueue(ApiClient.INSTANCE.getApi().appConfig(), config -> {
            setAppConfig(config);
            if (getter != null) {
                getter.onAppConfig(config);
            }
            // The Kotlin callbacks return Unit, so these Java lambdas must return Unit.INSTANCE.
            return Unit.INSTANCE;
        }, error -> Unit.INSTANCE);
    }

    /** Whether ads show on the pages that have room for them. */
    public boolean isAdOpen() {
        return adOpen;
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

    /** The page that invites link to: a full address, or a path on the app's server. */
    public String getShare_url() {
        // "h5/share.html" becomes base_url followed by "h5/share.html"; a value holding "://" is
        // returned unchanged.
        return share_url.contains("://") ? share_url
                : App.Companion.getInstance().getString(R.string.base_url) + share_url;
    }

    /** What the invite page says over its rows. */
    public String getPopularizeTitleDesc() {
        return popularizeTitleDesc;
    }

    public List<PopularizeInfo> getPopularizeInfos() {
        return popularizeInfos;
    }
}
