package com.talvotra

import android.app.Activity
import android.os.Looper
import com.talvotra.activty.UpdateCheckSplash
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the app as the launcher does, under Robolectric, and prints the screen that it reaches.
 * Run by the README's start command; the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun launch() {
        val splash = Robolectric.buildActivity(UpdateCheckSplash::class.java).setup().get()
        println("Started ${splash.javaClass.simpleName}, waiting for its update check and routing")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3700))
        val next = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screenClass = Class.forName(next.component!!.className) as Class<Activity>
        val screen = Robolectric.buildActivity(screenClass, next).setup().get()
        println("${screen.javaClass.simpleName} opened")
    }
}
