package com.talvotra

import android.content.Context
import android.os.Looper
import backend.Backend
import com.talvotra.ApiInterface.RetrofitClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.net.ServerSocket

/** The stand-in backend, started once for the test run; the app reaches it through api.baseurl. */
object StubBackend {
    init {
        val port = Backend().start(0)
        System.setProperty("api.baseurl", "http://127.0.0.1:$port/api/")
    }

    fun start() = Unit
}

/** Runs the main looper until a response has been handled and the condition holds. */
fun waitFor(what: String, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    shadowOf(Looper.getMainLooper()).idle()
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** Runs [block] while the app's calls hang on a port that drops them all once it returns, as a lost network does. */
fun <T> networkDrops(block: () -> T): T {
    val client = RetrofitClient::class.java.getDeclaredField("instance").apply { isAccessible = true }
    val online = client.get(null)
    val url = System.getProperty("api.baseurl")
    try {
        ServerSocket(0, 50, InetAddress.getLoopbackAddress()).use {
            System.setProperty("api.baseurl", "http://127.0.0.1:${it.localPort}/api/")
            client.set(null, null)
            return block()
        }
    } finally {
        System.setProperty("api.baseurl", url)
        client.set(null, online)
    }
}

/** Signs the vendor in through the API and stores what Otp stores. */
fun signIn(mobile: String) {
    StubBackend.start()
    val api = RetrofitClient.getInstance().myApi
    val login = api.userLogin(mobile, "2").execute().body()!!
    val verified = api.otp(login.otp.toString(), login.id.toString()).execute().body()!!
    RuntimeEnvironment.getApplication().getSharedPreferences("s2sv_db", Context.MODE_PRIVATE).edit()
        .putString("id", verified.data.id.toString())
        .putString("token", "Bearer " + verified.access_token)
        .putString("phone_number", verified.data.mobile)
        .putString("name", verified.data.name)
        .commit()
}
