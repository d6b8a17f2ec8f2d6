/*
 * Immutable record of one item, tying it to a package, a vendor and a Users value.
 */
package com.myapplication.Model.Packages

data class Item(
    val id: Int,
    val item: String,
    val package_id: Int,
    val retail_price: Int,
    val users: Users,
    val vendor_id: Int
)
