/*
 * Activity that only inflates the activity_webs layout when created and adds no behavior of its
 * own.
 */
package com.talvotra.activty;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.talvotra.R;

public class Webs extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webs);
    }
}
