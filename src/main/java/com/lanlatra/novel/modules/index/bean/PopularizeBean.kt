package com.lanlatra.novel.modules.index.bean

/** A user's invite data: the code that invited users enter and how many have been invited. */
data class PopularizeBean(val inviteCode: String = "", val popularizeCount: Int = 0)
