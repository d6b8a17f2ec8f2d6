/*
 * Groups a list of BannerX entries with a message and a boolean status.
 */
package com.myapplication.Model

data class Banner(
    val banner: List<BannerX>,
    val message: String,
    val status: Boolean
)
