/*
 * Wraps a list of Package values together with a message and a boolean status flag.
 */
package com.myapplication.Model.Packages

data class PackageModel(
    val message: String,
    val packages: ArrayList<Package>,
    val status: Boolean
)
