/*
 * Shows the activity_policy_vender layout and does nothing else.
 */
package com.talvotra.activty

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talvotra.R

class PolicyVender : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_policy_vender)
    }
}
