/*
 * Shows one package subscription and its items, and sends approvals for single items. On creation
 * it reads the vendor id, token and name from the "s2sv_db" preferences and the subscription id
 * from the launching intent, then requests the package through the shared Retrofit API. The first
 * entry of the reply fills the header image, name and code, and its items fill a one-column list
 * whose adapter also receives this activity. Approve posts an item id with the stored token,
 * vendor id and subscription id. Each request shows the loader and dim overlay until its callback
 * hides them.
 */
package com.talvotra.activty

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.talvotra.Adapter.ViewDetailsViaQr
import com.talvotra.ApiInterface.RetrofitClient
import com.talvotra.Model.Approve.ApproveModel
import com.talvotra.Model.Verify.Item
import com.talvotra.Model.Verify.ViewPackageResponse
import com.talvotra.R

import retrofit2.Call
import retrofit2.Response

class ViewItems : AppCompatActivity() {
    private lateinit var iv_back : ImageView
    private lateinit var img_package: ImageView
    private lateinit var tv_code: TextView
    private lateinit var tv_package_name: TextView
    private lateinit var rv_pack: RecyclerView
    private lateinit var loader_layout: LinearLayout
    private lateinit var bg_dim :View
    /**
     * Filled in onCreate and reused as request parameters by both network calls.
     */
    var vendor_id = ""
    var token = ""
    var name = ""
    var subscription_id = ""
    /**
     * Set only after a successful load, so reading it before then throws an uninitialized-property
     * error.
     */
    private lateinit var package_name: String
    private lateinit var homeRecyclVwAdapter: ViewDetailsViaQr

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_view_items)
        window.statusBarColor = (this.getColor(R.color.green_lite))
        loader_layout = findViewById(R.id.loader_layout);
        bg_dim = findViewById(R.id.bg_dim);
        iv_back = findViewById<ImageView>(R.id.iv_back)
        rv_pack = findViewById(R.id.rv_pack)
        img_package = findViewById(R.id.img_package)

        tv_code = findViewById(R.id.tv_code)
        tv_package_name = findViewById(R.id.tv_package_name)
        val sharedPreferences: SharedPreferences =
            getSharedPreferences("s2sv_db", Context.MODE_PRIVATE)
        sharedPreferences.edit()
        vendor_id = "" + sharedPreferences.getString("id", "")
        token = "" + sharedPreferences.getString("token", "")
        name = "" + sharedPreferences.getString("name", "")
        // Concatenating with "" turns a missing extra into the text "null" rather than a Kotlin
        // null.
        subscription_id = "" + intent.getStringExtra("subscription_id")
        ViewPackages(
            subscription_id
        )

        iv_back.setOnClickListener {
            finish()
        }
    }
    /**
     * Runs asynchronously and returns at once. The views are filled later on the main thread by
     * the callback, which also replaces subscription_id with the value from the server.
     */
    public fun ViewPackages(subscription_id1:String) {
        loader_layout.visibility = View.VISIBLE
        bg_dim.visibility = View.VISIBLE
        Log.d("ViewPackages", vendor_id)

        val apiInterface =
            RetrofitClient.getInstance().myApi

        val call = apiInterface.packageVarify (
            token,

            subscription_id1,
            vendor_id,

        )

        call.enqueue(object : retrofit2.Callback<ViewPackageResponse?> {
            override fun onResponse(
                call: Call<ViewPackageResponse?>,
                response: Response<ViewPackageResponse?>
            ) {

                try {
                    loader_layout.visibility = View.GONE
                    bg_dim.visibility = View.GONE

                    Log.d("ApiResponse", "" + response.body())
                    // The non-null assertion on the body makes an empty or error reply throw here.
                    // The catch below then hides the loader and toasts the exception message.
                    if (response.body()!!.data.isEmpty()){


                    }
                    else{
                        // Only the first element of data is shown, and its image path is appended
                        // to a fixed base address.
                        Glide.with(applicationContext!!)
                            .load("https://vendor-portal.example/"+response.body()!!.data.get(0).`package`.image)
                            .into(img_package)
                        package_name  = response.body()!!.data.get(0).`package`.name
                        // Approve reads this field, so approvals made after a load use the
                        // server's subscription id rather than the intent's.
                        subscription_id  = response.body()!!.data.get(0).subscription_id
                        tv_package_name .text="Package Name : "+package_name
                        tv_code .text=response.body()!!.data.get(0).`package`.package_code
                        // A null used_time passes here but fails the assertion when the adapter is
                        // built, and that failure also ends in the catch.
                        val used_time : Int?=response.body()?.used_time
                        var arrHomercv = ArrayList<Item>()
                        arrHomercv.addAll(response.body()!!.data.get(0).items)
                        rv_pack.layoutManager =
                            GridLayoutManager(applicationContext,1)
                            // Each load builds a new adapter and list from a fresh copy of the
                            // items, so nothing is carried over from an earlier response.
                            homeRecyclVwAdapter = ViewDetailsViaQr(applicationContext, arrHomercv,used_time!!,this@ViewItems)
                        rv_pack.adapter = homeRecyclVwAdapter


                    }

                } catch (e: Exception) {
                    loader_layout.visibility = View.GONE
                    bg_dim.visibility = View.GONE
                    Log.d("loginCatch = : > ", "" + e.message)
                    Toast.makeText(applicationContext, e.message, Toast.LENGTH_SHORT).show()
                }
            }

            // Called for transport failures such as no connection, not for HTTP error codes, which
            // reach onResponse.
            override fun onFailure(call: Call<ViewPackageResponse?>, t: Throwable) {
                loader_layout.visibility = View.GONE
                bg_dim.visibility = View.GONE
                Log.d("onFailure = : > ", "" + t.localizedMessage)
                Toast.makeText(applicationContext, "Package not found", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Uses the token and vendor id read in onCreate, so it must not run before onCreate. It shares
     * the loader views with ViewPackages, so whichever callback finishes first hides the overlay.
     */
    fun Approve(itemId:String) {
        loader_layout.visibility = View.VISIBLE
        bg_dim.visibility = View.VISIBLE
        val apiInterface = RetrofitClient.getInstance().myApi

        val call = apiInterface.approvePackages (
        token,
        subscription_id.toString(),
        vendor_id,
        itemId,

        )

        call.enqueue(object : retrofit2.Callback<ApproveModel?> {

            override fun onResponse(
                call: Call<ApproveModel?>,
                response: Response<ApproveModel?>
            ) {
                try {
                    loader_layout.visibility = View.GONE
                    bg_dim.visibility = View.GONE
                    Log.d("responseDetails","" + response.body())
                    // Shows the server's message for a successful reply. A missing body throws
                    // here and falls through to the generic "Exception" toast.
                    Toast.makeText(
                        applicationContext, "" +  response.body()!!.message.toString() +"", Toast.LENGTH_LONG).show()


                } catch (e: Exception) {
                    loader_layout.visibility = View.GONE
                    bg_dim.visibility = View.GONE

                    Log.d("loginCatch = : > ", "" + response.body())
                    Toast.makeText(applicationContext, "Exception", Toast.LENGTH_SHORT).show()

                }

            }


            // Unlike the failure path of ViewPackages, this shows a generic message and leaves the
            // screen as it was.
            override fun onFailure(call: Call<ApproveModel?>, t: Throwable) {
                loader_layout.visibility = View.GONE
                bg_dim.visibility = View.GONE

                Log.d("onFailure = : > ", "" + t.localizedMessage)
                Toast.makeText(applicationContext, "Something went Wrong", Toast.LENGTH_SHORT).show()

            }


        })

    }
}
