package com.lanlatra.novel.modules.bookstore.bean

/** A heat tag, under which the server groups books. */
data class HeatTag(val id: Int, val name: String?, val cover: String?)
