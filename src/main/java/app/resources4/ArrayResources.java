/*
 * Seven int compile-time constants; the Java compiler copies their values into any class that
 * reads them, so a changed value takes effect there only after that class is recompiled.
 */
package app.resources4;

public final class ArrayResources {
    public static final int book_category_indicator_orders = 2130903040;
    public static final int book_category_indicator_titles = 2130903041;
    public static final int book_detail_indicator_titles = 2130903042;
    public static final int book_final_tab_titles = 2130903043;
    /**
     * The numbering skips 2130903044 here, so offsets from 2130903040 no longer match positions
     * from this constant on.
     */
    public static final int reader_drawer_catelog_indicator_titles = 2130903045;
    public static final int reader_font_span_arr = 2130903046;
    public static final int reader_page_model_arr = 2130903047;
}
