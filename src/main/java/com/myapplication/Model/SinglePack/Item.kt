/*
 * Holds one package item: its ids, retail price, string timestamps, use_tim text and nested Users.
 */
package com.myapplication.Model.SinglePack

data class Item(
    val created_at: String,
    val deleted_at: Any,
    val id: Int,
    val item: String,
    val package_id: Int,
    val retail_price: Int,
    val updated_at: String,
    val use_tim: String,
    val users: Users,
    val vendor_id: Int
)
