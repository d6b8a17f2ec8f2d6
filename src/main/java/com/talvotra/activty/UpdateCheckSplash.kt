/*
 * Plays the same splash animations while asking Google Play's in-app update API whether an
 * immediate update is available. If one is, checkForUpdate launches the update flow; if not, it
 * waits 3.7 seconds and routes to Login or MainActivity based on the stored "id" preference. The
 * activity registers itself as an install-state listener in onCreate and unregisters in onDestroy.
 * A downloaded update, reported through that listener or seen on resume, raises a snackbar that
 * calls completeUpdate. When the update flow returns cancelled or failed, checkForUpdate runs
 * again, so routing still happens once no update is offered.
 */
package com.talvotra.activty

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.talvotra.MainActivity

class UpdateCheckSplash : AppCompatActivity(), InstallStateUpdatedListener {


    companion object {
        /**
         * Request code passed to startUpdateFlowForResult; onActivityResult branches on resultCode
         * only, not on this value.
         */
        private const val REQUEST_CODE_IMMEDIATE_UPDATE = 17362
    }

    private lateinit var appUpdateManager: AppUpdateManager
    private lateinit var appVersionTextView: TextView
    private var updateInfo: AppUpdateInfo? = null
    private var checkUpdateButton: Button? = null
    /**
     * Set to true when an immediate update is offered; the failure listener reads it to choose
     * between routing onward and repeating the check.
     */
    private val updateAvailable = MutableLiveData(false)
    var mtoken = ""
    var user_id = ""
    private lateinit var animation_view: LottieAnimationView
    private lateinit var loding: LottieAnimationView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(com.talvotra.R.layout.activity_splesh_screen)
        animation_view = findViewById(com.talvotra.R.id.animation);
        loding = findViewById(com.talvotra.R.id.loding);
        // The update snackbar is anchored to this view.
        appVersionTextView = findViewById(com.talvotra.R.id.secondtext)

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.statusBarColor = ContextCompat.getColor(this, com.talvotra.R.color.green)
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
            override fun onAnimationEnd(animation: Animator) {


            }
            override fun onAnimationCancel(animation: Animator) {
            }
            override fun onAnimationRepeat(animation: Animator) {
            }
        })

        loding.playAnimation()
        // The manager is created before registerListener and before any appUpdateInfo call;
        // onResume and onDestroy also rely on it being initialised here.
        appUpdateManager = AppUpdateManagerFactory.create(this)

        appUpdateManager.registerListener(this)

        appUpdateManager.appUpdateInfo.addOnCompleteListener {}

        // If the update check fails and no update is pending, continue to login or the main screen
        appUpdateManager.appUpdateInfo.addOnFailureListener {
            // updateAvailable starts false, so on a first failure the user is routed after the
            // same 3.7-second delay used when no update exists.
            if (updateAvailable.value == false) {
                Handler().postDelayed({
                    val sharedpreferences =
                        getSharedPreferences("s2sv_db", Context.MODE_PRIVATE)
                    sharedpreferences.edit()
                    user_id = sharedpreferences.getString("id", "").toString()
                    Log.d("user_id", user_id)
                    // An id of "" or "0" counts as not logged in, whereas SpleshScreen treats only
                    // "" that way.
                    if ((user_id == "") || (user_id == "0")) {
                        val iNext = Intent(applicationContext, Login::class.java)
                        startActivity(iNext)
                    } else {
                        val iNext = Intent(applicationContext, MainActivity::class.java)
                        startActivity(iNext)
                    }
                    finish()
                }, 3700)
            } else {
                // If an update had been offered, the check is repeated instead of routing.
                checkForUpdate()
            }
        }

        // checkForUpdate reads appUpdateInfo again and attaches its own success listener.
        checkForUpdate()



    }


    /**
     * Opens MainActivity and finishes this splash; checkForUpdate calls it when a stored id is
     * present.
     */
    fun startNextActivity() {
        val iNext = Intent(this, MainActivity::class.java)
        startActivity(iNext)
        finish()
    }


    override fun onResume() {
        super.onResume()

        // Offer a restart if an update finished downloading
        appUpdateManager.appUpdateInfo.addOnSuccessListener {
            if (it.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar()
            }
        }
    }

    /**
     * Unregistering stops onStateUpdate from being called on a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        appUpdateManager.unregisterListener(this)
    }

    private fun checkForUpdate() {

        val appUpdateInfo = appUpdateManager.appUpdateInfo
        appUpdateInfo.addOnSuccessListener {
            // Start an immediate update if one is available and allowed
            if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && it.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                updateInfo = it
                updateAvailable.value = true

                if (updateAvailable.value!!)
                    startForInAppUpdate(updateInfo)
            } else {
                updateAvailable.value = false
                // The 3700 ms delay lets the splash animations show before leaving; the default
                // "0" here means a missing id routes to Login.
                Handler().postDelayed({
                    val sharedpreferences =
                        getSharedPreferences("s2sv_db", Context.MODE_PRIVATE)
                    sharedpreferences.edit()
                    val userinfo = sharedpreferences.getString("id", "0").toString()
                    Log.e("userinfo", userinfo)
                    if ((userinfo == "") || (userinfo == "0")) {
                        val intent = Intent(this@UpdateCheckSplash, Login::class.java)
                        startActivity(intent)
                        finish()
                    } else {
                        startNextActivity()
                        finish()
                    }
                }, 3700)
            }

        }
    }

    /**
     * Does nothing when no update info was saved; otherwise Play shows its immediate-update
     * screen, and the result arrives in onActivityResult with the request code below.
     */
    private fun startForInAppUpdate(it: AppUpdateInfo?) {
        if (it != null) {
            appUpdateManager.startUpdateFlowForResult(
                it,
                AppUpdateType.IMMEDIATE,
                // The current activity making the update request.
                this,
                // Include a request code to later monitor this update request.
                REQUEST_CODE_IMMEDIATE_UPDATE
            )
        }
    }


    /**
     * Called by the manager as install progress changes; only DOWNLOADED is acted on, and other
     * states are ignored.
     */
    override fun onStateUpdate(installState: InstallState) {
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar()
        }
    }

    /**
     * LENGTH_INDEFINITE keeps the snackbar up until the user taps the action, which calls
     * completeUpdate to install the downloaded update and restart the app.
     */
    private fun showUpdateSnackbar() {
        val snackbar = Snackbar.make(
            appVersionTextView,
            "restart_to_update",
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(
            "action_restart"
        ) { appUpdateManager.completeUpdate() }
        snackbar.show()
    }


    /**
     * Any result other than RESULT_OK reruns checkForUpdate; if the update is still offered the
     * flow starts again, otherwise the delayed routing runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
            }
            RESULT_CANCELED -> {
                checkForUpdate()
                Toast.makeText(
                    applicationContext,
                    "Update canceled by user! Result Code: $resultCode",
                    Toast.LENGTH_LONG
                )
                    .show()
            }
            else -> {
                Toast.makeText(
                    applicationContext,
                    "Update Failed! Result Code: $resultCode",
                    Toast.LENGTH_LONG
                ).show()
                checkForUpdate()
            }
        }
    }
}
