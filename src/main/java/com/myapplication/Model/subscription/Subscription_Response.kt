package com.myapplication.Model.subscription

data class Subscription_Response(
    val message: String,
    val status: Boolean
)
