package com.lanlatra.novel.modules.bookstore.bean

/** A ranking menu of the classify page; its id is the menu's key, such as "popularity". */
data class BookStoreClassifyMenu(val id: String, val name: String?)
