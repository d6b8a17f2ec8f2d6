/*
 * Verifies the one-time code sent after login and stores the session on success. It takes the
 * vendor id and phone number from the extras that Login passes. Verify sends the typed code with
 * the current vendor_id, and a true status writes id, token, phone number and name to the
 * "s2sv_db" preferences before opening MainActivity. Resend repeats the login call with the same
 * number and, on success, replaces vendor_id and otp. Because of this, any later verify uses the
 * id from the newest resend.
 */
package com.talvotra.activty

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.myapplication.Model.LoginResponse
import com.myapplication.Model.OtpVerify
import com.talvotra.ApiInterface.RetrofitClient
import com.talvotra.MainActivity
import com.talvotra.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class Otp : AppCompatActivity() {

    /**
     * Holds the code value returned by a successful resend.
     */
    var otp=""
    /**
     * Starts as the "id" extra and is overwritten by each successful resend; every verify request
     * sends its current value.
     */
    var vendor_id=""
    var number=""
    private lateinit var rt_otp: EditText
    private lateinit var tv_verify: TextView
    private lateinit var tv_resend: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_otp)
        // A missing extra gives null, and calling toString() on null yields the text "null", which
        // would then be sent as the id.
        vendor_id = intent.getStringExtra("id").toString()
        number = intent.getStringExtra("number").toString()
        tv_verify = findViewById(R.id.tv_verify)
        rt_otp = findViewById(R.id.rt_otp)
        tv_resend = findViewById(R.id.tv_resend)

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)

        tv_resend.setOnClickListener {
            // The toast appears at once, before the request is sent; the server's own message
            // follows in a second toast.
            Toast.makeText(applicationContext,"Please wait ...",Toast.LENGTH_SHORT).show()

          login()

        }

        tv_verify.setOnClickListener {
            // Only the length is checked: a 4-character code passes and 3 is rejected.
            if (rt_otp.text.toString().length > 3) {
                otpVerify()
            } else {
                Toast.makeText(applicationContext, "Please enter correct Otp", Toast.LENGTH_SHORT).show()
            }

        }
    }

    fun otpVerify() {
        var myApi = RetrofitClient.getInstance().myApi
        var call = myApi.otp(rt_otp.text.toString(), vendor_id)
        call.enqueue(object : Callback<OtpVerify> {
            override fun onResponse(call: Call<OtpVerify>, response: Response<OtpVerify>) {
                try {
                    // The message is shown before the status check, so it appears on success and
                    // failure alike. A null body throws here and skips to the catch.
                    Toast.makeText(applicationContext, response.body()!!.message.toString(), Toast.LENGTH_SHORT).show()
                    if (response.body()?.status!!) {

                        val sp = getSharedPreferences("s2sv_db", MODE_PRIVATE)
                        val editor = sp.edit()
                        editor.putString("id", response.body()!!.data!!.id.toString())
                        // The token is saved with a prefix, so an access token abc is stored as
                        // "Bearer abc".
                        editor.putString("token", "Bearer " + response.body()!!.access_token.toString())
                        // A null data object throws at the first !! above, so none of these values
                        // reach the editor in that case.
                        editor.putString("phone_number", response.body()!!.data!!.mobile)
                        editor.putString("name", response.body()!!.data!!.name)
                        // commit writes the values synchronously, so they are on disk before
                        // MainActivity starts.
                        editor.commit()
                        editor.apply()
                        // This activity is not finished, so it stays in the back stack behind
                        // MainActivity.
                        startActivity(Intent(applicationContext, MainActivity::class.java))
                    }
                } catch (e: Exception) {
                    Log.d("loginCatch = : > ", response.body().toString())
                    Toast.makeText(applicationContext, "Exception", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<OtpVerify>, t: Throwable) {
                Log.d("onFailure = : > ", t.localizedMessage.toString())
                Toast.makeText(applicationContext, "Something went Wrong", Toast.LENGTH_SHORT).show()
            }
        })
    }

    fun login() {

        // The number from Login is reused with the same fixed "2", and no loading view is shown
        // for this call.
        val call = RetrofitClient.getInstance().myApi.userLogin(number, "2")
        call.enqueue(object : Callback<LoginResponse> {
            override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                try {
                    Toast.makeText(applicationContext, response.body()!!.message.toString(), Toast.LENGTH_SHORT).show()
                    // vendor_id changes only on a true status. A failed resend keeps the old id
                    // for the next verify.
                    if (response.body()?.status!!) {
                        otp=response.body()!!.otp.toString()
                        vendor_id=response.body()!!.id.toString()
                        }


                } catch (e: Exception) {
                    Log.d("loginCatch = : > ", response.body().toString())
                    Toast.makeText(applicationContext, "Exception", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                Log.d("onFailure = : > ", t.localizedMessage.toString())
                Toast.makeText(applicationContext, "Something went Wrong", Toast.LENGTH_SHORT).show()
            }
        })
    }
}
