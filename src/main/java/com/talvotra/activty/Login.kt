/*
 * Collects a phone number and starts the login step that leads to the OTP screen. A tap on the
 * login image checks the number's length, shows a Lottie loading animation and enqueues an
 * asynchronous Retrofit login call. When the server reports success, the returned id and the typed
 * number go to Otp as intent extras. Every parsed response and every failure hides the animation
 * and shows a toast. Pressing back asks for confirmation before closing the app's task.
 */
package com.talvotra.activty

import android.animation.Animator
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.myapplication.Model.LoginResponse
import com.talvotra.ApiInterface.RetrofitClient
import com.talvotra.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Login : AppCompatActivity() {

    private lateinit var iv_login: ImageView
    private lateinit var et_number: EditText
    lateinit var loding: LottieAnimationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)


// clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

// finally change the color
        window.statusBarColor = ContextCompat.getColor(this, R.color.green)

        et_number = findViewById(R.id.et_number)
        iv_login = findViewById(R.id.iv_login)
        loding = findViewById(R.id.loding)

        // The check only counts characters, so a 10-character entry passes and 9 fails; digits are
        // not checked.
        iv_login.setOnClickListener {
            if (et_number.text.toString().length > 9) {
                // Clearing old listeners first stops a new listener from piling up on every tap.
                loding.removeAllAnimatorListeners()
                loding.addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // The view only becomes visible once playback starts, and both network
                        // callbacks set it back to invisible.
                        loding.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {

                    }

                    override fun onAnimationCancel(animation: Animator) {

                    }

                    override fun onAnimationRepeat(animation: Animator) {

                    }
                })
                // The call is enqueued before the animation starts, but its callbacks run later on
                // the main thread, so the order does not hide the view early.
                login()
                loding.playAnimation()
            } else {
                Toast.makeText(applicationContext, "Please enter correct phone number", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun login() {
        var myApi = RetrofitClient.getInstance().myApi
        // The second argument is always "2" here, as it is in the resend call in Otp.
        var call = myApi.userLogin(et_number.text.toString(), "2")
        call.enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                // The view is hidden before the body is inspected, so it also disappears when
                // parsing below throws.
                loding.visibility = View.INVISIBLE
                try {

                    // If the body is null, the !! throws and control jumps to the catch, which
                    // shows "Exception" instead of the server message.
                    if (response.body()?.status!!) {

                        Log.d("loginResponse", response.body().toString())

                        val sp = getSharedPreferences("s2sv_db", MODE_PRIVATE)
                        val editor = sp.edit()

                        editor.commit()
                        editor.apply()
                        // Otp reads these extras as "id" and "number". The number is read again
                        // from the field at response time, not at tap time.
                        startActivity(Intent(applicationContext, Otp::class.java).putExtra("id", response.body()!!.id.toString()).putExtra("number", et_number.text.toString()))
                    }
                    // This runs for both true and false status, so the server message appears
                    // whether or not the OTP screen opened.
                    Toast.makeText(applicationContext,response.body()!!.message.toString(), Toast.LENGTH_LONG).show()
                } catch (e: Exception) {
                    Log.d("loginCatch = : > ", response.body().toString())
                    Toast.makeText(applicationContext, "Exception", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                loding.visibility = View.INVISIBLE
                Log.d("onFailure = : > ", t.localizedMessage.toString())
                Toast.makeText(applicationContext, "Something went Wrong", Toast.LENGTH_SHORT).show()
            }
        })
    }

    override fun onBackPressed() {
        // The dialog is not cancelable, so only Yes or No closes it. Yes calls finishAffinity,
        // which finishes this activity and those below it in the same task.
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.app_name)
        builder.setIcon(R.mipmap.ic_launcher)
        builder.setMessage("Are You Sure To Close ?")
                .setCancelable(false)
                .setPositiveButton("Yes") { _, _ -> finishAffinity() }
                .setNegativeButton("No ") { dialog, _ -> dialog.cancel() }
        val alert = builder.create()
        alert.show()
    }
}
