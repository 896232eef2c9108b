package app.reader.floatview

import android.content.Context
import app.reader.widget.ColorTransitionTitleView
import lib.ui.graphics.color.util.ColorBlender
import skin.android.core.Skin
import skin.android.core.SkinAware
import skin.android.core.SkinManager
import skin.android.core.SkinView

class ScrollColorTextView(context: Context) : ColorTransitionTitleView(context), SkinAware {

  private var scrollOffset: Float = 0F
  private var selected: Boolean = false

  init {
    // Registers this view with the skin manager.
    SkinManager.getInstance().register(SkinView.of(this, null, true))
    selected = true
  }

  override fun onSkinChanged(skin: Skin) {
  }

  /**
   * Leaving callback: with selected set, leavePercent 0 gives the selected colour and 1 the normal
   * colour.
   */
  override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    super.onLeave(index, totalCount, leavePercent, leftToRight)
    selected = true
    scrollOffset = leavePercent
    updateTextColor()
  }

  /**
   * Entering callback: the blend runs from the normal colour toward the selected colour.
   */
  override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    super.onEnter(index, totalCount, enterPercent, leftToRight)
    selected = false
    scrollOffset = enterPercent
    updateTextColor()
  }

  private fun updateTextColor() {
    setTextColor(
      if (selected) {
        ColorBlender.blend(scrollOffset, getSelectedColor(), getNormalColor())
      } else {
        ColorBlender.blend(scrollOffset, getNormalColor(), getSelectedColor())
      }
    )
  }
}
