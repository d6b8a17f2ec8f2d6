/*
 * Immutable record of a named package with its code, color, price and list of items.
 */
package com.myapplication.Model.Packages

data class Package(
	val color_code: String,
	val id: Int,
	val items: List<Item>,
	val name: String,
	val package_code: String,
	val price: Int
)
