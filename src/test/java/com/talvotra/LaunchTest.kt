package com.talvotra

import android.content.Context
import android.os.Looper
import com.talvotra.activty.Login
import com.talvotra.activty.UpdateCheckSplash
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
class LaunchTest {

    private fun nextScreenAfterSplash(): String {
        val splash = Robolectric.buildActivity(UpdateCheckSplash::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600))
        assertNull(shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun splashRoutesByTheStoredVendorIdWhenPlayHasNoUpdate() {
        assertEquals(Login::class.java.name, nextScreenAfterSplash())

        RuntimeEnvironment.getApplication().getSharedPreferences("s2sv_db", Context.MODE_PRIVATE)
            .edit().putString("id", "18").commit()
        assertEquals(MainActivity::class.java.name, nextScreenAfterSplash())
    }
}
