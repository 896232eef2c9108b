/*
 * Holds named int identifiers for drawables as public static final fields that callers read by
 * name; the class has no methods or state beyond them. Most fields are compile-time constants set
 * where they are declared, while three are blank finals filled in by the static block. Taken in
 * field order, the values rise by one from 2131623936 to 2131623995 across all sixty fields.
 */
package app.resources3;

/**
 * Every member is static, so the class is used without creating an instance, and being final it
 * cannot be subclassed.
 */
public final class DrawableResIds {
    public static final int bg_read_first_cover_frame = 2131623936;
    public static final int bg_read_first_cover_frame_hor = 2131623937;
    public static final int bg_reading_preferences_gender = 2131623938;
    public static final int ic_backpress_default_arrow = 2131623939;
    public static final int ic_backpress_night_arrow = 2131623940;
    public static final int ic_book_comment_write = 2131623941;
    public static final int ic_book_detail_menu_share = 2131623942;
    public static final int ic_book_shelf_icreade = 2131623943;
    public static final int ic_book_store_filter = 2131623944;
    /**
     * Blank final: Java requires the static block to assign it exactly once. Because it is not a
     * constant expression, other classes read it at run time instead of inlining its value, and it
     * cannot be used as a switch case label.
     */
    public static final int ic_bookshelf_menu_bookshelf_mod_grid;
    /**
     * Also assigned in the static block; its value 2131623946 follows the grid entry's 2131623945,
     * so the sequence runs unbroken from 2131623944 to 2131623947.
     */
    public static final int ic_bookshelf_menu_bookshelf_mod_list;
    public static final int ic_bookshelf_menu_download = 2131623947;
    public static final int ic_bookshelf_menu_his = 2131623948;
    public static final int ic_bookshelf_menu_manage = 2131623949;
    public static final int ic_et_clear = 2131623950;
    public static final int ic_index_bookshelf_list_chapter = 2131623951;
    public static final int ic_index_bookstore_more = 2131623952;
    public static final int ic_index_bookstore_recomment_star = 2131623953;
    public static final int ic_index_bookstore_search = 2131623954;
    public static final int ic_index_list_adv_close = 2131623955;
    public static final int ic_index_search = 2131623956;
    /**
     * Blank final like the bookshelf mode entries; the static block gives it 2131623957, filling
     * the gap between 2131623956 and 2131623958.
     */
    public static final int ic_launcher;
    public static final int ic_loadend_line = 2131623958;
    public static final int ic_more_down = 2131623959;
    public static final int ic_popularize_left = 2131623960;
    public static final int ic_read_bgcolor_checked = 2131623961;
    public static final int ic_read_bookmark_trash = 2131623962;
    public static final int ic_read_bottom_menu_auto_brightness_selected = 2131623963;
    public static final int ic_read_bottom_menu_auto_brightness_unselected = 2131623964;
    public static final int ic_read_bottom_menu_brightness = 2131623965;
    public static final int ic_read_bottom_menu_brightness_light = 2131623966;
    public static final int ic_read_chapter_unlock_img = 2131623967;
    public static final int ic_read_top_menu_listener = 2131623968;
    public static final int ic_read_top_menu_refresh = 2131623969;
    public static final int ic_read_top_multi_menu = 2131623970;
    public static final int ic_reader_catelog_chapter_selected = 2131623971;
    public static final int ic_reader_listen_close = 2131623972;
    public static final int ic_reader_making_money_gray = 2131623973;
    public static final int ic_reader_making_money_hy = 2131623974;
    public static final int ic_reader_making_money_night = 2131623975;
    public static final int ic_reader_making_money_night2 = 2131623976;
    public static final int ic_reader_making_money_pink = 2131623977;
    public static final int ic_reader_making_money_pink_new = 2131623978;
    public static final int ic_reader_making_money_yello = 2131623979;
    public static final int ic_reader_making_money_yello2 = 2131623980;
    public static final int ic_reader_popup_menu_detail = 2131623981;
    public static final int ic_reader_popup_menu_listen = 2131623982;
    public static final int ic_reader_popup_menu_share = 2131623983;
    public static final int ic_right_arrow_gray = 2131623984;
    public static final int ic_shelf_shousuo = 2131623985;
    public static final int ic_shelf_shousuo2 = 2131623986;
    public static final int ic_signin_cup = 2131623987;
    public static final int ic_signin_give = 2131623988;
    public static final int ic_signin_gold = 2131623989;
    public static final int ic_star_background = 2131623990;
    public static final int ic_star_foreground = 2131623991;
    public static final int ic_toast_succ = 2131623992;
    public static final int ic_user_login_phone = 2131623993;
    public static final int ic_user_login_pwd = 2131623994;
    public static final int ic_welfare_task_reward_gold = 2131623995;

    static {
        // Runs once when the class is initialized; a read of any of these three fields from
        // another class triggers that initialization first.
        ic_bookshelf_menu_bookshelf_mod_grid = 2131623945;
        ic_bookshelf_menu_bookshelf_mod_list = 2131623946;
        ic_launcher = 2131623957;
    }
}
