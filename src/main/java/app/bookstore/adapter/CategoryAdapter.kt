package app.bookstore.adapter

/** The book list of a category: the same rows and paging as every book list. */
typealias CategoryAdapter = BookListAdapter
