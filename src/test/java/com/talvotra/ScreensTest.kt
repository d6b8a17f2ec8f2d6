package com.talvotra

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus
import com.talvotra.Adapter.PackageDetails
import com.talvotra.Model.Verify.Item
import com.talvotra.Model.Verify.Users
import com.talvotra.activty.Login
import com.talvotra.activty.PolicyVender
import com.talvotra.activty.SpleshScreen
import com.talvotra.activty.TotalVisite
import com.talvotra.activty.UpdateCheckSplash
import com.talvotra.activty.Webs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    private fun screenAfterSplashAnimation(): String {
        val splash = Robolectric.buildActivity(SpleshScreen::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertNull(shadowOf(splash).peekNextStartedActivity())
        splash.window.decorView.viewRootImpl.dispatchAppVisibility(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun splashRoutesWhenTheLoaderAnimationEnds() {
        assertEquals(Login::class.java.name, screenAfterSplashAnimation())
        RuntimeEnvironment.getApplication().getSharedPreferences("s2sv_db", Context.MODE_PRIVATE)
            .edit().putString("id", "18").commit()
        assertEquals(MainActivity::class.java.name, screenAfterSplashAnimation())
    }

    @Test
    fun packageDetailsNumbersTheItems() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        val users = Users(18, "Burger Farm")
        list.adapter = PackageDetails(activity, arrayListOf(Item(1, "Burger", 1, 120, 2, users, 18),
            Item(2, "Pizza", 1, 200, 1, users, 18)), 0, null)
        activity.setContentView(list)
        waitFor("the rows") { list.childCount == 2 }
        assertEquals("1. Burger", list.getChildAt(0).findViewById<TextView>(R.id.tv_item).text.toString())
        assertEquals("2. Pizza", list.getChildAt(1).findViewById<TextView>(R.id.tv_item).text.toString())
    }

    @Test
    fun plainScreensOpenWithTheirLayouts() {
        for (screen in listOf(PolicyVender::class.java, TotalVisite::class.java, Webs::class.java)) {
            val activity = Robolectric.buildActivity(screen).setup().get()
            assertEquals(1, activity.findViewById<ViewGroup>(android.R.id.content).childCount)
        }
    }

    @Test
    fun aDownloadedUpdateOffersARestart() {
        val splash = Robolectric.buildActivity(UpdateCheckSplash::class.java).setup().get()
        splash.onStateUpdate(object : InstallState() {
            override fun installStatus() = InstallStatus.DOWNLOADED
            override fun installErrorCode() = 0
            override fun bytesDownloaded() = 0L
            override fun totalBytesToDownload() = 0L
            override fun packageName() = splash.packageName
        })
        shadowOf(Looper.getMainLooper()).idle()
        val decor = splash.window.decorView
        assertEquals("restart_to_update", decor.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).text.toString())
        assertEquals("action_restart", decor.findViewById<TextView>(com.google.android.material.R.id.snackbar_action).text.toString())
    }
}
