package com.norbelor.modisoftrewards.extensions

/**
 * Null for an index outside the list, negative ones included.
 */
fun <T> List<T>.itemAtIndex(index: Int): T? = getOrNull(index)

/**
 * Joins the parts that are not null or blank: listOf("12 Main St", "", null).combine("\n") gives
 * "12 Main St".
 */
fun List<String?>.combine(separator: String): String = filterNot { it.isNullOrBlank() }.joinToString(separator)
