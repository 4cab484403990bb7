/*
 * Paging state whose visible count is currentPage times pageCount, e.g. page 3 with pageCount 20
 * gives 60.
 */
package com.norbelor.modisoftrewards.activities.dashboard.store_list_view

public class PagingDetail (
    public var pageCount: Long,
    public var total: Long,
    public var currentPage: Long
){
    public fun currentVisibleCount(): Long = currentPage * pageCount
}
