package lib.qrcode

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/** Draws codes (QR codes and the other formats zxing writes) into bitmaps. */
class QrCodeHelper {

    /**
     * The text as a black-on-white code of the given size. A QR code corrects the most errors, so
     * that a logo over its centre leaves it readable.
     */
    fun encode(text: String, format: BarcodeFormat, width: Int, height: Int): Bitmap {
        // UTF-8 lets non-ASCII text encode; margin 1 leaves a quiet zone of one module around the
        // code.
        val hints = mutableMapOf<EncodeHintType, Any>(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
        // Level H recovers about 30% damage, which a logo over the centre needs.
        if (format == BarcodeFormat.QR_CODE) hints[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
        val matrix = MultiFormatWriter().encode(text, format, width, height, hints)
        // Row-major: pixel i is at x = i % width, y = i / width; with width 200, i = 450 is (50,
        // 2).
        val pixels = IntArray(matrix.width * matrix.height) {
            if (matrix.get(it % matrix.width, it / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, matrix.width, 0, 0, matrix.width, matrix.height)
        }
    }

    companion object {

        /** Draws the logo over the centre of the code, a fifth of its width wide. */
        fun addLogo(bitmap: Bitmap, logo: Bitmap): Bitmap {
            // A 500x400 code gets an 80x80 logo at (210, 160).
            val size = minOf(bitmap.width, bitmap.height) / 5
            val left = (bitmap.width - size) / 2
            val top = (bitmap.height - size) / 2
            // Draws into the given bitmap and returns it, so it must be mutable; encode's bitmaps
            // are.
            Canvas(bitmap).drawBitmap(logo, null, Rect(left, top, left + size, top + size), null)
            return bitmap
        }
    }
}
