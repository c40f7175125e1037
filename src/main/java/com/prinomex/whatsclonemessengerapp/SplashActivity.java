/*
 * Shows the full-screen splash and makes sure storage, camera and audio permissions are granted
 * before moving on to PasscodeActivity. When all three are already granted, onCreate starts
 * PasscodeActivity after a two-second delay; otherwise it requests them with code 105, and
 * onRequestPermissionsResult decides from the answer whether to continue or show a message. Either
 * way forward clears activities above PasscodeActivity and finishes the splash.
 */
package com.prinomex.whatsclonemessengerapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;

public class SplashActivity extends BaseActivity {
    ImageView splashImage;
    LinearLayout splashLayout;
    LottieAnimationView splashAnimation;

    @BindView(R.id.aSplash_rlMainView)
    RelativeLayout mASplashRlMainView;

    /**
     * Returns true only if all three permissions are granted. For example, camera alone still
     * asks for the others.
     */
    private boolean checkPermissions() {
        int storage = ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int camera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int audio = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);

        return (storage == PackageManager.PERMISSION_GRANTED) && (camera == PackageManager.PERMISSION_GRANTED)
                && (audio == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * The request code 105 must match the one checked in onRequestPermissionsResult, or the answer
     * is ignored.
     */
    private void requestAppPermissions() {
        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO},
                105);
    }

    @SuppressLint("HardwareIds")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView, otherwise Android rejects
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);

        splashImage = this.findViewById(R.id.img_splash);
        // Brought to the front in turn, so the animation ends up above the layout and the layout
        // above the image.
        splashImage.bringToFront();

        splashLayout = this.findViewById(R.id.ln_splash);
        splashLayout.bringToFront();

        splashAnimation = this.findViewById(R.id.lottie_splash);
        splashAnimation.bringToFront();

        if (checkPermissions()) {
            // The Handler created here posts to the main thread's looper; the two-second delay
            // keeps the splash visible before PasscodeActivity starts.
            new Handler().postDelayed(() -> {
                Intent intent = new Intent(SplashActivity.this, PasscodeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                finish();
            }, 2000);
        } else {
            requestAppPermissions();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 105) {
            // Only grantResults[0], the storage permission, decides. An empty result, such as from
            // an interrupted request, asks again, unless storage was denied for good.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(this, PasscodeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                finish();
            } else {
                // Asks again only while the system still allows a rationale for storage; the
                // message is shown in both cases.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    requestAppPermissions();
                }
                showMessage(getString(R.string.enable_permission));
            }
        }
    }
}
