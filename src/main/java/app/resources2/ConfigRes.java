/*
 * Names nine int identifiers for configuration entries as compile-time constants, running up by
 * one from 2131755008 with no gaps.
 */
package app.resources2;

public final class ConfigRes {
    public static final int auth = 2131755008;
    public static final int bookstore_ranking_order = 2131755009;
    public static final int comment_star_tips = 2131755010;
    /**
     * Users copy these values in at compile time, so renumbering any of them needs a rebuild of
     * every user.
     */
    public static final int config_manifest = 2131755011;
    public static final int default_bookstore_column_config = 2131755012;
    public static final int default_config = 2131755013;
    public static final int listen_close_regularly = 2131755014;
    public static final int listen_timbre = 2131755015;
    public static final int reading_lock_screen_times = 2131755016;
}
