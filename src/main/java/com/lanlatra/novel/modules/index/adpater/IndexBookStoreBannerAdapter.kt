/*
 * Binds each bookstore banner's image into the banner view's image holder, with the cover loading
 * settings from ImageLoadUtils.
 */
package com.lanlatra.novel.modules.index.adpater

import com.bumptech.glide.Glide
import com.lanlatra.basic.util.ImageLoadUtils
import com.lanlatra.novel.sharebean.BookstoreBanner
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

class IndexBookStoreBannerAdapter(banners: List<BookstoreBanner>) : BannerImageAdapter<BookstoreBanner>(banners) {

    override fun onBindView(holder: BannerImageHolder, data: BookstoreBanner, position: Int, size: Int) {
        val context = holder.itemView.context
        // Position and size are not used; the image address comes from ImageLoadUtils.url for the
        // banner's image.
        ImageLoadUtils.cover(Glide.with(holder.itemView).load(ImageLoadUtils.url(context, data.image)), context)
            .into(holder.imageView)
    }
}
