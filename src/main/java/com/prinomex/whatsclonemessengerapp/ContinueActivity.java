package com.prinomex.whatsclonemessengerapp;

import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

public class ContinueActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue);
    }

    // This screen closes itself as soon as it is no longer visible
    @Override
    protected void onStop(){
        super.onStop();
        Log.e("CONTINUE", "onStop");
        // Finishing in onStop means that leaving and returning to the app builds this screen again
        // instead of resuming it.
        finish();
    }
}
