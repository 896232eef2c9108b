/*
 * Renders a view into a full-size ARGB bitmap, inserts a PNG entry into the media store's external
 * images and writes the bitmap through the resolver. The display name carries the current
 * milliseconds, so each save gets a new name.
 */
package app.gallery

import android.app.Activity
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View

/** Saves what views show to the device's album. */
object AlbumSaver {

    /** Draws the laid-out view into a PNG among the media store's images; answers the image, or null. */
    fun save(view: View?, activity: Activity): Uri? {
        // A zero width or height can't form a bitmap, so a view that hasn't been laid out yields
        // null.
        if (view == null || view.width == 0 || view.height == 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The relative path column exists only from Android Q.
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
        }
        val resolver = activity.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        uri?.let { resolver.openOutputStream(it) }?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        bitmap.recycle()
        return uri
    }
}
