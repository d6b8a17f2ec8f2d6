/*
 * Shows the vendor's wallet. It loads the vendor id and token from shared preferences, fetches the
 * wallet entries, and lists them in a one-column grid, with the first entry's balance in the
 * header text. When no entries come back, a Lottie animation is played instead. The request starts
 * inside onCreateView and its callback fills the views later, on the main thread.
 */
package com.talvotra.Fragment

import android.animation.Animator
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.talvotra.Adapter.BuyAdapter
import com.talvotra.ApiInterface.RetrofitClient
import com.talvotra.Model.Wallet.Data
import com.talvotra.Model.Wallet.WalletResponse
import com.talvotra.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList

class WalletFragment : Fragment() {
    private lateinit var allpackages: RecyclerView
    private lateinit var textView: TextView
    private lateinit var loding: LottieAnimationView
    /**
     * A new adapter replaces this one on every successful response.
     */
    private lateinit var homeRecyclVwAdapter: BuyAdapter

    var vendor_id=""
     var token=""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        val root= inflater.inflate(R.layout.fragment_wallet, container, false)
        allpackages= root.findViewById(R.id.allpackages)
        textView= root.findViewById(R.id.textView)


        val sp = requireActivity().getSharedPreferences(
            "s2sv_db",
            Context.MODE_PRIVATE
        )
        sp.edit()
        vendor_id = sp.getString("id", "").toString()
        token = sp.getString("token", "").toString()

      // loding is bound only after this call. That ordering holds because Retrofit posts the
      // callback to the main thread, so it runs after onCreateView has returned.
      viewWallet()


        loding = root.findViewById(R.id.nodata)


        return  root
    }


    fun viewWallet(){
        Log.d("id",vendor_id)
        val call = RetrofitClient.getInstance().myApi.wallet(token,vendor_id)
        call.enqueue(object : Callback<WalletResponse> {
            override fun onResponse(
                call: Call<WalletResponse>,
                response: Response<WalletResponse>
            ) {
                try {


                    // The entries are copied into a fresh list so the adapter holds its own
                    // ArrayList.
                    val arrHomercv = ArrayList<Data>()
                    // If the body or its data is null, this throws and the catch says so.
                    arrHomercv.addAll(response.body()!!.data)
                    if (arrHomercv.isEmpty()) {
                        loding.visibility = View.VISIBLE
                        // A new listener is added each time an empty list arrives. Only
                        // onAnimationStart acts, and it just makes the view visible again.
                        loding.addAnimatorListener(object : Animator.AnimatorListener {
                            override fun onAnimationStart(animation: Animator) {
                                loding.visibility = View.VISIBLE
                            }

                            override fun onAnimationEnd(animation: Animator) {
                            }

                            override fun onAnimationCancel(animation: Animator) {
//                            not needed
                            }

                            override fun onAnimationRepeat(animation: Animator) {
//                            not needed
                            }
                        })
                        loding.playAnimation()

                    }

// This runs even when the list is empty, so an empty adapter replaces any rows shown before.
allpackages.layoutManager= GridLayoutManager(requireContext(),1)
                    homeRecyclVwAdapter= BuyAdapter(requireContext(),arrHomercv)
                    allpackages.adapter= homeRecyclVwAdapter
// Only the first entry's balance is shown. For example, a balance of 250 gives "Wallet Amount :
// 250 ₹". With no entries, the text keeps its previous value.
if (!arrHomercv.isEmpty()){
    textView.text="Wallet Amount : "+arrHomercv[0].balance+ " ₹"
}


                }catch (e: Exception){
                    // This catch covers a null body or data and errors while building the list,
                    // and shows the same message as a network failure.
                    if (isAdded) Toast.makeText(requireContext(), "Something went Wrong", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFailure(call: Call<WalletResponse>, t: Throwable) {

                // On failure, the list and the header text keep whatever they showed before.
                Log.d("onFailure = : > ", t.localizedMessage.toString())
                // Once the fragment is left, there is no screen to tell.
                if (isAdded) Toast.makeText(
                    requireContext(),
                    "Something went Wrong",
                    Toast.LENGTH_SHORT
                )
                    .show()
            }

        })
    }
}
