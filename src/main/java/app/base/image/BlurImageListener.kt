package app.base.image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.LruCache
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * When an image loads, shows a blurred copy of it in the target view: the image scaled down by
 * the sampling factor, then box-blurred with the radius, the given number of times. Blurred
 * images are kept by URL, so that a page opened again shows its background at once.
 */
class BlurImageListener<T : Drawable> private constructor(private val url: String?) : RequestListener<T> {

    private var radius = 1
    private var sampling = 1
    private var passes = 1
    private var targetView: ImageView? = null

    fun setBlurParams(radius: Int, sampling: Int, passes: Int) {
        this.radius = radius
        this.sampling = sampling
        this.passes = passes
    }

    fun setTargetView(view: ImageView) {
        targetView = view
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean) = false

    override fun onResourceReady(resource: T, model: Any?, target: Target<T>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        // A URL already blurred reuses the cached bitmap; a null URL is never cached, so it is
        // blurred on every load. Returning false lets Glide still set the image on its own target.
        targetView?.setImageBitmap(url?.let { blurred.get(it) } ?: blur(resource).also { bitmap -> url?.let { blurred.put(it, bitmap) } })
        return false
    }

    private fun blur(resource: T): Bitmap {
        // Sampling 4 turns a 400x300 image into 100x75; each side is kept at 1 or more.
        val width = (resource.intrinsicWidth / sampling).coerceAtLeast(1)
        val height = (resource.intrinsicHeight / sampling).coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // Draws a mutated copy, so setting its bounds leaves the shown drawable alone. Without a
        // constant state the bitmap stays transparent.
        resource.constantState?.newDrawable()?.mutate()?.apply {
            setBounds(0, 0, width, height)
            draw(Canvas(bitmap))
        }
        repeat(passes) { boxBlur(bitmap) }
        return bitmap
    }

    private fun boxBlur(bitmap: Bitmap) {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        // A separate output keeps every average on this pass's input pixels.
        val out = IntArray(pixels.size)
        for (y in 0 until h) for (x in 0 until w) {
            var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
            for (dy in -radius..radius) for (dx in -radius..radius) {
                // Neighbours past an edge clamp to the edge pixel; radius 1 averages 9 samples.
                val px = pixels[(y + dy).coerceIn(0, h - 1) * w + (x + dx).coerceIn(0, w - 1)]
                a += px ushr 24; r += px shr 16 and 0xFF; g += px shr 8 and 0xFF; b += px and 0xFF; n++
            }
            out[y * w + x] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
        }
        bitmap.setPixels(out, 0, w, 0, 0, w, h)
    }

    companion object {
        /**
         * Holds eight bitmaps, counted by entry rather than bytes, and is shared by all listeners.
         */
        private val blurred = LruCache<String, Bitmap>(8)

        /** A listener for the image at url. */
        fun <T : Drawable> create(url: String?): BlurImageListener<T> = BlurImageListener(url)
    }
}
