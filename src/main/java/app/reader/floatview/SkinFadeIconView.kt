/*
 * Shows an icon on a round 36 dp badge and recolours the badge overlay and the icon tint as a
 * pager scrolls toward or away from this title. The background is a LayerDrawable: a white rounded
 * layer under ringDrawable, drawn faintly. onEnter and onLeave set both colours from the scroll
 * fraction alone, and onSelected and onDeselected change nothing. Both skin colours are read once
 * at construction.
 */
package app.reader.floatview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import com.lanlatra.basic.drawable.CommonDrawable
import com.lanlatra.basic.ext.ResUtils
import lib.drawable.tint.DrawableTint
import lib.ui.graphics.color.util.ColorBlender
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import skin.android.core.SkinManager

@SuppressLint("AppCompatCustomView", "ViewConstructor")
class SkinFadeIconView(context: Context, iconRes: Int) : FrameLayout(context), IPagerTitleView {

  private val iconView: ImageView
  private val baseColor = 0xFF555555.toInt()
  private val skinColor = SkinManager.getInstance().currentSkin.getColor(1)
  private val accentColor = 0xFFB2B4B8.toInt()
  private val accentSkinColor = SkinManager.getInstance().currentSkin.getColor(1)
  private val ringDrawable: CommonDrawable = CommonDrawable().apply {
    setRadius(ResUtils.dp2pxF(this@SkinFadeIconView, 18F))
    setAntiAlias(true)
    // 255 × 0.09 = 22.95, truncated to 22, so this layer is drawn at about 9% opacity over the
    // white layer.
    alpha = (255 * 0.09F).toInt()
  }
  /**
   * Kept as a field so onEnter and onLeave tint the same instance the ImageView shows.
   */
  private val iconDrawable: Drawable = ResUtils.getDrawable(context, iconRes)

  init {
    iconView = ImageView(context)
    iconView.background = LayerDrawable(
      arrayOf(
        CommonDrawable().apply {
          setColor(Color.WHITE)
          // An 18 dp radius is half of the 36 dp size, so the layers form a circle.
          setRadius(ResUtils.dp2pxF(iconView, 18F))
        },
        ringDrawable
      )
    )
    // The badge is 36 dp square, and the 6.5 dp side margins widen its slot to 49 dp.
    val wrapSize = ResUtils.dp2px(iconView, 36F)
    iconView.layoutParams = LayoutParams(wrapSize, wrapSize)
      .apply {
        leftMargin = ResUtils.dp2px(iconView, 6.5F)
        rightMargin = ResUtils.dp2px(iconView, 6.5F)
      }
    iconView.setImageDrawable(iconDrawable)
    addView(iconView)
  }

  /**
   * Blends ring and icon tint from the plain colours toward the skin colour as enterPercent
   * grows.
   */
  override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
    ringDrawable.setColor(ColorBlender.blend(enterPercent, baseColor, skinColor))
    DrawableTint.tint(iconDrawable, ColorBlender.blend(enterPercent, accentColor, accentSkinColor))
  }

  override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
    // The mirror of onEnter: leavePercent 0 keeps the skin colours, and 1 returns to the plain
    // ones.
    ringDrawable.setColor(ColorBlender.blend(leavePercent, skinColor, baseColor))
    DrawableTint.tint(iconDrawable, ColorBlender.blend(leavePercent, accentSkinColor, accentColor))
  }

  override fun onDeselected(index: Int, totalCount: Int) {
  }

  override fun onSelected(index: Int, totalCount: Int) {
  }
}
