package com.lanlatra.novel.modules.index.bean

/** A user's reward for inviting: ad-free until awardTime, in seconds; -1 is forever, 0 none. */
data class PopularizeAward(val awardTime: Long = 0)
