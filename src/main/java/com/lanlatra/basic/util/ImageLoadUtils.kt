package com.lanlatra.basic.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.lanlatra.novel.R

/** Glide options shared by the app's images; image paths are relative to the server's base URL. */
object ImageLoadUtils {

    fun url(context: Context, path: String?): String? =
        if (path == null || path.contains("://")) path else context.getString(R.string.base_url) + path

    /** Loads the image at url (relative to the server) into the view, with the options given. */
    fun load(view: ImageView, url: String?, options: RequestBuilder<Drawable>.() -> Unit = {}) {
        val request = Glide.with(view).load(url(view.context, url))
        request.options()
        request.into(view)
    }

    /** A book cover: its placeholder shows while loading and when the image can't be had. */
    fun cover(builder: RequestBuilder<Drawable>, context: Context): RequestBuilder<Drawable> =
        builder.placeholder(context.getDrawable(R.drawable.cover_empty)).error(context.getDrawable(R.drawable.cover_empty))
}
