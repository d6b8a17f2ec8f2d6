/*
 * Shows a splash screen with two Lottie animations and, when the loader animation ends, sends the
 * user onward. The choice rests on the "id" value in the private preferences file: an empty value
 * opens Login, and any other value opens MainActivity. The splash then finishes. The status bar is
 * recoloured before the animations start.
 */
package com.talvotra.activty

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.talvotra.MainActivity
import com.talvotra.R

class SpleshScreen : AppCompatActivity() {
    var mtoken = ""
    /**
     * Filled from preferences only when the loader animation ends, and empty until then.
     */
    var user_id = ""
    private lateinit var animation_view: LottieAnimationView
    private lateinit var loding: LottieAnimationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splesh_screen)
        animation_view = findViewById(R.id.animation);
        loding = findViewById(R.id.loding);

        // Clearing translucency and enabling system bar background drawing let the statusBarColor
        // set on the next line take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.statusBarColor = ContextCompat.getColor(this, R.color.green)
        animation_view.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                animation_view.visibility = View.VISIBLE
            }
            override fun onAnimationEnd(animation: Animator) {
            }
            override fun onAnimationCancel(animation: Animator) {
            }
            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        animation_view.playAnimation()
        loding.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                loding.visibility = View.VISIBLE
            }
            // Once the loader finishes, go to login or the main screen depending on a stored user id
            override fun onAnimationEnd(animation: Animator) {

                val sharedpreferences = getSharedPreferences("s2sv_db", Context.MODE_PRIVATE)
                sharedpreferences.edit()
                // getString falls back to "" when no id is stored, so a first launch goes to
                // Login; toString turns the nullable result into a non-null String.
                user_id = sharedpreferences.getString("id", "").toString()
                Log.d("user_id", user_id)
                if(user_id == "") {
                    val iNext = Intent(applicationContext, Login::class.java)
                    startActivity(iNext)
                } else {
                    val iNext = Intent(applicationContext, MainActivity::class.java)
                    startActivity(iNext)
                }
                // Finishing takes the splash off the back stack, so Back in the next screen does
                // not return here.
                finish()
            }
            override fun onAnimationCancel(animation: Animator) {
            }
            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        loding.playAnimation()

    }
    
}
