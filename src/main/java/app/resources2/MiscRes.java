/*
 * Names six int identifiers as compile-time constants, numbered one apart from 2131296256 in
 * declaration order.
 */
package app.resources2;

/**
 * 杂项资源
 */
public final class MiscRes {
    public static final int book_detail_score = 2131296256;
    public static final int cover_empty = 2131296257;
    public static final int din_bold = 2131296258;
    public static final int placeholder_char = 2131296259;
    public static final int siyuan = 2131296260;
    public static final int siyuan2 = 2131296261;
}
