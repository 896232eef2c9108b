/*
 * A centred, padded text title for a pager indicator. It starts in the normal colour and changes
 * only as its page is entered or left, blending the two colours read from resources at
 * construction.
 */
package app.reader.widget

import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.lanlatra.novel.R
import lib.ui.graphics.color.util.ColorBlender
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView

/**
 * An indicator's text title whose colour moves between the normal and the selected colour as its
 * page is entered or left.
 */
open class ColorTransitionTitleView(context: Context) : TextView(context), IPagerTitleView {

    private val normalColor = context.getColor(R.color.colorSecondaryText)
    private val selectedColor = context.getColor(R.color.colorMainText)

    init {
        gravity = Gravity.CENTER
        val padding = resources.getDimensionPixelSize(R.dimen.indicator_title_padding)
        setPadding(padding, 0, padding, 0)
        setTextColor(normalColor)
    }

    fun getNormalColor() = normalColor

    fun getSelectedColor() = selectedColor

    /**
     * Empty: the colour follows only the enter and leave fractions, not the selection events.
     */
    override fun onSelected(index: Int, totalCount: Int) {}

    override fun onDeselected(index: Int, totalCount: Int) {}

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        setTextColor(ColorBlender.blend(enterPercent, normalColor, selectedColor))
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        // Same blend as onEnter with the two colours in swapped order, since here the title moves
        // away from selected.
        setTextColor(ColorBlender.blend(leavePercent, selectedColor, normalColor))
    }
}
