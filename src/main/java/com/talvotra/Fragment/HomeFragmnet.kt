/*
 * Lets the user type or scan a subscription id, checks it with the server, and opens the item
 * screen when a package is found. onCreateView binds the views, loads the vendor id, token and
 * name from shared preferences, and wires the scan, view and logout buttons. A scan result comes
 * back through qrLauncher, which fills the text field and then calls ViewPackages, so the button
 * and a scan both end in the same request. ViewPackages reads the vendor_id and token fields that
 * onCreateView sets, so it depends on the view having been created first. Logout wipes the stored
 * preferences and restarts the app at the login screen in a fresh task.
 */
package com.talvotra.Fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.zxing.integration.android.IntentIntegrator
import com.talvotra.Adapter.PackageDetails
import com.talvotra.ApiInterface.RetrofitClient
import com.talvotra.Model.Verify.ViewPackageResponse
import com.talvotra.R
import com.talvotra.activty.Login
import com.talvotra.activty.ViewItems
import de.hdodenhof.circleimageview.CircleImageView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeFragmnet : Fragment() {
    private var homeRecyclVwAdapter: PackageDetails? = null
    private var remaingTime: String? = null
    private var itemDetails: String? = null
    private var package_name: String? = null
    private lateinit var rv_pack: RecyclerView
    private lateinit var tv_item: TextView
    private lateinit var tv_packageName: TextView
    private lateinit var iv_logout: CircleImageView
    private lateinit var iv_wallet: CircleImageView
    private lateinit var editText: EditText
    private lateinit var tv_limitTime: TextView
    private lateinit var iv_scan_qr: ImageView
    private lateinit var iv_view: ImageView
    private lateinit var tv_visitTotal: TextView
    private lateinit var loader_layout: LinearLayout
    private lateinit var cd_view: CardView
    private lateinit var tv_useTime: TextView
    private lateinit var tv_restorentName: TextView
    private lateinit var bg_dim: View



    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root= inflater.inflate(R.layout.fragment_home_fragmnet, container, false)

        // Each !! throws at creation if the layout lacks that id, so every id listed here must
        // exist in fragment_home_fragmnet.
        loader_layout= root.findViewById(R.id.loader_layout)!!
        bg_dim= root.findViewById(R.id.bg_dim)!!
        iv_scan_qr= root.findViewById(R.id.iv_scan_qr)!!
        rv_pack= root.findViewById(R.id.rv_pack)!!
        editText= root.findViewById(R.id.editText)!!
        tv_visitTotal= root.findViewById(R.id.tv_visitTotal)!!
        tv_limitTime= root.findViewById(R.id.tv_limitTime)!!
        iv_view= root.findViewById(R.id.iv_view)!!
        tv_useTime= root.findViewById(R.id.tv_useTime)!!
        iv_wallet= root.findViewById(R.id.iv_wallet)!!
        iv_logout= root.findViewById(R.id.iv_logout)!!
        tv_packageName= root.findViewById(R.id.tv_packageName)!!
        tv_item= root.findViewById(R.id.tv_item)!!
        cd_view= root.findViewById(R.id.cd_view)!!
        tv_restorentName= root.findViewById(R.id.tv_restorentName)!!



        // The "s2sv_db" file is the same one WalletFragment reads. A missing key reads as an empty
        // string, so vendor_id, token and name are never null.
        val sp =requireActivity() .getSharedPreferences("s2sv_db",
            Context.MODE_PRIVATE
        )
        // This editor is captured by the logout listener below, which uses it to wipe the stored
        // session.
        val editor = sp.edit()
vendor_id= sp.getString("id","").toString()
        token= sp.getString("token","").toString()
        name= sp.getString("name","").toString()
        tv_restorentName.text="Welcome \n"+name

        if (vendor_id.equals("18")){
            editText.setText("s10003")
        }

        // The scan intent is built by IntentIntegrator but started through qrLauncher, so the
        // result reaches this fragment's callback rather than the activity's.
        iv_scan_qr.setOnClickListener(View.OnClickListener {


            val integrator = IntentIntegrator(requireActivity())

            // below line is for setting a
            // barcode format for our barcode.
            integrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE)

            // below line is for setting
            // a prompt message for our scanner.
            integrator.setPrompt("Scan QR Code")

            // below line is for setting a beep sound.
            integrator.setBeepEnabled(true)

            // below line is for setting if the
            // screen should be locked or not.
            integrator.setOrientationLocked(false)

            // below line is to initiate scan.
            qrLauncher.launch(integrator.createScanIntent())        })

        iv_view.setOnClickListener(View.OnClickListener {
            // Only the window token of root is used, so any view in the fragment works here.
            hideKeyboardFrom(requireContext(), root)

            ViewPackages()
        })

        iv_logout.setOnClickListener(View.OnClickListener {

// commit writes synchronously, so the preferences are already empty when Login starts and reads
// them.
editor.clear().commit()
            editor.apply()
            val i = Intent(requireContext(), Login::class.java);
            // CLEAR_TASK together with NEW_TASK removes the existing task, so pressing back from
            // Login cannot return to this screen.
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(i)

        })


        return root
    }

    /**
     * Flag 0 hides the keyboard no matter how it was opened.
     */
    fun hideKeyboardFrom(context: Context, view: View) {
        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * The launcher is registered in a property initializer, so registration happens while the
     * fragment is constructed, before it is created, as the Activity Result API requires.
     */
    private val qrLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val intentResult = IntentIntegrator.parseActivityResult(result.resultCode, result.data)

        if (intentResult != null) {
            // A scan with no contents, such as a cancelled one, leaves the field unchanged and
            // sends no request.
            if (intentResult.contents != null) {
                val qrText = intentResult.contents
                // The field must be set before ViewPackages, because ViewPackages reads the id
                // from editText rather than taking it as a parameter.
                editText.setText(qrText.toString())
                ViewPackages()
                Toast.makeText(requireContext(), "QR: " + qrText, Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * Sends the token, the field's text and vendor_id. The loader and the dim overlay are shown at
     * the start and hidden again on every path.
     */
    fun ViewPackages(){
        loader_layout.visibility=View.VISIBLE
        bg_dim.visibility=View.VISIBLE
        Log.d("ViewPackages",vendor_id)
        Log.d("ViewPackages",editText.text.toString())
        val myApi = RetrofitClient.getInstance().myApi
        val subscriptionId = editText.text.toString()
        // Arguments go in the order token, subscription id, vendor id. An empty token or vendor id
        // is still sent as-is.
        val call = myApi.packageVarify(token,subscriptionId,vendor_id)
        call.enqueue(object : Callback<ViewPackageResponse> {
            override fun onResponse(call: Call<ViewPackageResponse>, response: Response<ViewPackageResponse>) {
                try {
                    loader_layout.visibility=View.GONE
                    bg_dim.visibility=View.GONE
                    // Retrofit leaves the body null on a non-2xx response. The !! then throws, and
                    // the catch shows that exception's message instead of "Package not found".
                    val o: ViewPackageResponse = response.body()!!
                    // For example, an empty data list shows "Package not found", while one or more
                    // entries opens ViewItems. A null data list throws into the catch.
                    if (!o.data.isEmpty()){
                        // The id passed on is the one the request sent, even if the field changed since.
                        startActivity(Intent(requireContext(), ViewItems::class.java).putExtra("subscription_id",subscriptionId))
                    }
                    else{
                        Toast.makeText(
                            requireContext(),
                            "Package not found",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }



                }catch (e : Exception){
                    // Hiding the loader again here keeps it hidden whichever statement in the try
                    // threw.
                    loader_layout.visibility=View.GONE
                    bg_dim.visibility=View.GONE
                    // Once the fragment is left, there is no screen to tell.
                    if (isAdded) Toast.makeText(requireContext(),e.message,Toast.LENGTH_SHORT).show()
                }

            }

            // Network errors and unreadable responses land here and show the same text as an empty
            // result, so the user cannot tell the two apart.
            override fun onFailure(call: Call<ViewPackageResponse>, t: Throwable) {
                loader_layout.visibility=View.GONE
                bg_dim.visibility=View.GONE
                Log.d("onFailure = : > ", t.localizedMessage.toString())
                if (isAdded) Toast.makeText(
                    requireContext(),
                    "Package not found",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

        })
    }

    /**
     * These are filled in onCreateView from shared preferences and read by ViewPackages on every
     * request.
     */
    var vendor_id:String=""
    var token:String=""
    var name:String=""
    public var used_time:Int=0
    public var remainTime:Int=0
    var totalTime:Int=0
    var subscription_id:String=""



}
