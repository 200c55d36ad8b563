package com.drarezo.favorites

/**
 * One page of the favourites list (favorite/search): pageNum counts from 1; total is the number
 * of favourites matching the search.
 */
class Page(
    val pageNum: Int,
    val pageSize: Int,
    val total: Int,
    val list: MutableList<Favorite>
) {
    val isFirstPage: Boolean
        get() = pageNum <= 1

    /** More favourites follow this page. */
    val hasNextPage: Boolean
        get() = pageNum.toLong() * pageSize < total
}
