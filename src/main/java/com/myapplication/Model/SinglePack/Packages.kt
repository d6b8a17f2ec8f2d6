/*
 * Groups a package's id, name, code, color code and price with its Item list.
 */
package com.myapplication.Model.SinglePack

data class Packages(
    val color_code: String,
    val id: Int,
    val items: List<Item>,
    val name: String,
    val package_code: String,
    val price: Int
)
