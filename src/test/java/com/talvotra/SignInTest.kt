package com.talvotra

import android.content.Context
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.talvotra.ApiInterface.RetrofitClient
import com.talvotra.activty.Login
import com.talvotra.activty.Otp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest {

    @Before
    fun startBackend() = StubBackend.start()

    private fun logIn(number: String): Login {
        val login = Robolectric.buildActivity(Login::class.java).setup().get()
        login.findViewById<EditText>(R.id.et_number).setText(number)
        login.findViewById<android.view.View>(R.id.iv_login).performClick()
        return login
    }

    private fun otpScreen(): Otp {
        val login = logIn("9876543210")
        waitFor("Otp to open") { shadowOf(login).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(Otp::class.java, shadowOf(login).nextStartedActivity).setup().get()
    }

    /** The code that reaches the vendor's phone: the stand-in texts none, so a fresh login call (a resend) fetches it. */
    private fun textedOtp() = RetrofitClient.getInstance().myApi.userLogin("9876543210", "2").execute().body()!!.otp.toString()

    private fun verify(otp: Otp, code: String): Intent? {
        otp.findViewById<EditText>(R.id.rt_otp).setText(code)
        ShadowToast.reset()
        otp.findViewById<TextView>(R.id.tv_verify).performClick()
        waitFor("the verify answer") { ShadowToast.getLatestToast() != null }
        return shadowOf(otp).nextStartedActivity
    }

    @Test
    fun logInOpensOtpWithTheVendorsIdAndNumberButNeverShowsTheOtp() {
        val login = logIn("9876543210")
        waitFor("Otp to open") { shadowOf(login).peekNextStartedActivity() != null }
        val otp = shadowOf(login).nextStartedActivity
        assertEquals(Otp::class.java.name, otp.component!!.className)
        assertEquals("18", otp.getStringExtra("id"))
        assertEquals("9876543210", otp.getStringExtra("number"))
        assertNull(otp.getStringExtra("otp"))
        assertEquals("OTP sent to 9876543210", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun logInRefusesShortAndUnknownNumbersAndAsksBeforeClosing() {
        val short = logIn("98765")
        assertEquals("Please enter correct phone number", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(short).nextStartedActivity)

        ShadowToast.reset()
        val unknown = logIn("1111111111")
        waitFor("the login answer") { ShadowToast.getLatestToast() != null }
        assertNull(shadowOf(unknown).nextStartedActivity)

        unknown.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals("Are You Sure To Close ?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun verifyingTheTextedOtpStoresTheVendorAndOpensMain() {
        val otp = otpScreen()
        assertEquals("", otp.findViewById<EditText>(R.id.rt_otp).text.toString())
        val main = verify(otp, textedOtp())
        assertEquals(MainActivity::class.java.name, main!!.component!!.className)
        val prefs = otp.getSharedPreferences("s2sv_db", Context.MODE_PRIVATE)
        assertEquals("18", prefs.getString("id", null))
        assertTrue(prefs.getString("token", "")!!.matches(Regex("Bearer \\w{8,}")))
        assertEquals("9876543210", prefs.getString("phone_number", null))
        assertEquals("Burger Farm", prefs.getString("name", null))
    }

    @Test
    fun verifyRefusesWrongAndShortOtps() {
        val otp = otpScreen()
        val wrong = if (textedOtp() == "1234") "4321" else "1234"
        assertNull(verify(otp, wrong))
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast())
        assertNull(otp.getSharedPreferences("s2sv_db", Context.MODE_PRIVATE).getString("id", null))

        otp.findViewById<EditText>(R.id.rt_otp).setText("12")
        otp.findViewById<TextView>(R.id.tv_verify).performClick()
        assertEquals("Please enter correct Otp", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun resendGetsANewOtpThatVerifyThenUses() {
        val otp = otpScreen()
        val first = textedOtp()
        ShadowToast.reset()
        otp.findViewById<TextView>(R.id.tv_resend).performClick()
        waitFor("the new OTP") { ShadowToast.shownToastCount() == 2 }
        assertEquals("18", otp.vendor_id)
        if (otp.otp != first) assertNull(verify(otp, first))
        assertEquals(MainActivity::class.java.name, verify(otp, otp.otp)!!.component!!.className)
    }
}
