/*
 * The envelope of a paged list: data holds one page of records and the total count of matches.
 * Pages are asked for with "current" (1-based) and "size".
 */
package com.obtaza.domain

class EntityListRecords<T> : Entity<EntityListRecords.Records<T>>() {

    class Records<T>(
        val records: MutableList<T>? = null,
        val total: Int = 0
    )
}
