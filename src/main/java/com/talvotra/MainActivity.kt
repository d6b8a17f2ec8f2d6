package com.talvotra

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.talvotra.Fragment.HomeFragmnet
import com.talvotra.Fragment.WalletFragment

/**
 * Holds the home and wallet screens in fragment_container, switched by bottom_navigation.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val bottomNavigation = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        bottomNavigation.setOnItemSelectedListener { item ->
            showFragment(if (item.itemId == R.id.account) WalletFragment() else HomeFragmnet())
            true
        }
        if (savedInstanceState == null) {
            showFragment(HomeFragmnet())
        }
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }
}
