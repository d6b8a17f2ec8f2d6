/*
 * Immutable pair of an integer id and a name, held by every Item.
 */
package com.myapplication.Model.Packages

data class Users(
    val id: Int,
    val name: String
)
