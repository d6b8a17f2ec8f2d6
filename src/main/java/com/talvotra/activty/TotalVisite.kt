/*
 * Activity that only inflates activity_total_visite and adds no behaviour of its own.
 */
package com.talvotra.activty

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talvotra.R

class TotalVisite : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_total_visite)
    }
}
