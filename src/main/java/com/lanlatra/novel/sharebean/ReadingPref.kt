package com.lanlatra.novel.sharebean

/** The reader's preference: gender 1 for male readers' books, 2 for female readers'. */
data class ReadingPref(val gender: Int)
