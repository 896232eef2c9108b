/*
 * Names int identifiers for array entries as compile-time constants, with values that rise in
 * declaration order.
 */
package app.resources2;

public final class ArrayRes {
    public static final int book_category_indicator_orders = 2130903040;
    public static final int book_category_indicator_titles = 2130903041;
    public static final int book_detail_indicator_titles = 2130903042;
    public static final int book_final_tab_titles = 2130903043;
    /**
     * 2130903044 is skipped, so the values jump by two after book_final_tab_titles.
     */
    public static final int reader_drawer_catelog_indicator_titles = 2130903045;
    public static final int reader_font_span_arr = 2130903046;
    public static final int reader_page_model_arr = 2130903047;
}
