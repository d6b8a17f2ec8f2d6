/*
 * Pairs an image string with a name string; neither can be null.
 */
package com.myapplication.Model

data class BannerX(
    val image: String,
    val name: String
)
