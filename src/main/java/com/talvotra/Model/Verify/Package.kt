/*
 * Holds a package's name, package code, color code, image and use_time value.
 */
package com.talvotra.Model.Verify

data class Package(
    val color_code: String,
    val id: Int,
    val name: String,
    val package_code: String,
    val image: String,
    val use_time: Int
)
