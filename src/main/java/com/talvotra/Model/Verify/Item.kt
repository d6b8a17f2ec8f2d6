/*
 * Holds one entry with its retail price, vendor and package ids, and one Users value.
 */
package com.talvotra.Model.Verify

data class Item(
    val id: Int,
    val item: String,
    val package_id: Int,
    val retail_price: Int,
    val use_tim: Int,
    val users: Users,
    val vendor_id: Int
)
