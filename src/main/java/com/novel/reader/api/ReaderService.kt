package com.novel.reader.api

import androidx.fragment.app.Fragment

interface ReaderService {

    /** The classify tab shows a page: select the ranking menu named by key on it. */
    fun onPageSelected(page: Fragment, key: String)
}
