/*
 * Home screen activity that wires each tool icon to its screen, shows the scan banner when a
 * target app is installed (turning auto notifications on unless switched off), and loads a native
 * banner ad for one ad network. On start it fetches the store page in the background, reads a
 * version name from it and offers a non-cancelable update dialog when that number is higher than
 * the installed one. Back presses show a rate dialog until the RatePref preferences file exists,
 * which happens once the in-app review flow completes; after that, two back presses within two
 * seconds close the activity.
 */
package com.prinomex.whatsclonemessengerapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.prinomex.whatsclonemessengerapp.asciiFaces.AsciiFacesMainActivity;
import com.prinomex.whatsclonemessengerapp.category.MainActivity;
import com.prinomex.whatsclonemessengerapp.config.NotificationConfig;
import com.prinomex.whatsclonemessengerapp.emojiText.Texttoemoji;
import com.prinomex.whatsclonemessengerapp.fackChat.MainFackChat;
import com.prinomex.whatsclonemessengerapp.textRepeater.MainTextRepeater;
import com.prinomex.whatsclonemessengerapp.utils.ActivityLauncher;
import com.prinomex.whatsclonemessengerapp.utils.NativeBannerAdHelper;
import com.prinomex.whatsclonemessengerapp.whats_cleaner.CleanerActivity;
import com.prinomex.whatsclonemessengerapp.whats_clon.ClonActivity;
import com.prinomex.whatsclonemessengerapp.whats_direct.DirectActivity;

import java.io.File;
import java.io.IOException;
import java.util.Random;

import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class BeforeMain extends AppCompatActivity {

    /**
     * Holds the "AppSettings" preferences, read in onCreate for the auto notification flag.
     */
    SharedPreferences pre;
    ImageView img_setting,img_message,img_status,img_rate,img_direct,img_cleaner,img_fake_chat,img_text_to_emoji,img_meme_face,img_text_repeat;

    @BindView(R.id.cv_scann_banner)
    CardView cv_scann_banner;

    @BindView(R.id.ln_scann)
    LinearLayout ln_scann;

    // In-App Rate
    ReviewManager reviewManager;

    /**
     * Set by the first back press once a rating is recorded and cleared two seconds later by a
     * posted runnable; a back press while it is true closes the activity.
     */
    boolean doubleBackToExitPressedOnce=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_before_main_new);
        // Must run after setContentView so the bound views exist, and before ln_scann and
        // cv_scann_banner are used below.
        ButterKnife.bind(this);

        // Created here so requestInAppReview, which the rate dialog calls, always has a manager.
        reviewManager = ReviewManagerFactory.create(BeforeMain.this);

        pre = getSharedPreferences("AppSettings",MODE_PRIVATE);

        // Only starts the background fetch; any update dialog appears later from onPostExecute.
        checkLatestVersion();


        //Whatsapp Scan
        if (ActivityLauncher.isAnyTargetAppInstalled(this)) {
            ln_scann.setVisibility(View.VISIBLE);
            cv_scann_banner.setVisibility(View.VISIBLE);
            // A missing key defaults to "1", so auto notifications are on until the setting stores
            // another value.
            if (pre.getString("auto_notification_status", "1").equals("1"))
                NotificationConfig.enableAutoNotification(this);
        } else {
            ln_scann.setVisibility(View.GONE);
            cv_scann_banner.setVisibility(View.GONE);
        }

        //Load Banner Ad
        if (ActivityLauncher.adNetwork.equals("facebook") && !ActivityLauncher.adNetwork.equals("none")){
            NativeBannerAdHelper.loadBannerAd(BeforeMain.this,findViewById(R.id.native_banner_ad_container));
        }

       // These views are looked up directly, unlike the two fields bound through ButterKnife.
       img_setting = findViewById(R.id.img_settings);
       img_message = findViewById(R.id.img_message);
       img_status = findViewById(R.id.img_status);
       img_rate = findViewById(R.id.img_rate);
       img_direct = findViewById(R.id.img_direct);
       img_cleaner = findViewById(R.id.img_cleaner);
       img_fake_chat = findViewById(R.id.img_fake_chat);
       img_text_to_emoji = findViewById(R.id.img_text_to_emoji);
       img_meme_face = findViewById(R.id.img_meme_face);
       img_text_repeat = findViewById(R.id.img_text_repeat);

       img_setting.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               Intent intent = new Intent(BeforeMain.this, SettingActivity.class);
               startActivity(intent);
           }
       });

        // The banner and the message icon both open ClonActivity.
        cv_scann_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.launchActivity(BeforeMain.this, ClonActivity.class);
            }
        });

        img_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.launchActivity(BeforeMain.this, ClonActivity.class);
            }
        });

        img_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.launchActivity(BeforeMain.this, MainActivity.class);
            }
        });

        img_cleaner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.launchActivity(BeforeMain.this, CleanerActivity.class);
            }
        });

        img_direct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.launchActivity(BeforeMain.this, DirectActivity.class);
            }
        });

        img_fake_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.launchActivity(BeforeMain.this, MainFackChat.class);
            }
        });

        img_text_to_emoji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.launchActivity(BeforeMain.this, Texttoemoji.class);
            }
        });

        img_meme_face.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.launchActivity(BeforeMain.this, AsciiFacesMainActivity.class);
            }
        });

        img_text_repeat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityLauncher.launchActivity(BeforeMain.this, MainTextRepeater.class);
            }
        });

        img_rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Tries the store app's market URI first; if no activity handles it, the catch
                    // opens the web listing instead.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            }
        });

    }// onCreate

    /**
     * Asks Play for a ReviewInfo and then launches the review flow with it. When that flow
     * completes, whether it succeeds or fails, rated=1 is written to RatePref, which creates the
     * file onBackPressed checks. If the request itself fails, the store listing opens instead and
     * nothing is written, so the rate dialog keeps appearing.
     */
    private void requestInAppReview() {
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                Log.e("reviewIN", String.valueOf(task.getResult()));
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = reviewManager.launchReviewFlow(BeforeMain.this, reviewInfo);
                flow.addOnSuccessListener(new RatePromptListener(BeforeMain.this));
                flow.addOnFailureListener(new ReviewFailureListener(BeforeMain.this));

                flow.addOnCompleteListener(result -> {
                    SharedPreferences preferences = getApplicationContext().getSharedPreferences("RatePref", MODE_PRIVATE);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putInt("rated", 1);
                    // commit writes to disk synchronously, so RatePref.xml exists once this
                    // returns.
                    edit.commit();

                });

            } else {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getApplicationInfo().packageName)));

                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent((Intent.ACTION_VIEW), Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationInfo().packageName)));

                }
            }

        });
    }// InApp. Review

    /**
     * Builds, without showing it, the rate dialog from the in_app_rate layout with one of three
     * random title texts; only variant 2 also relabels both buttons.
     */
    public AlertDialog createRateDialog(final Activity activity){
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate( R.layout.in_app_rate, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();

        TextView title = view.findViewById(R.id.txt_title_rate);
        Button exit = view.findViewById(R.id.btn_exit_rate);
        Button rate = view.findViewById(R.id.btn_rate_rate);
        ImageView close = view.findViewById(R.id.close_rate_rate);

        Random rnd = new Random();
        // nextInt(3) gives 0 to 2, so variant is 1, 2 or 3.
        int variant = rnd.nextInt(3) + 1;

        //Setting Random Rate Text
        if (variant == 1) {
            title.setText(R.string.rate_dialog_title1);
        } else if (variant == 2) {
            title.setText(R.string.rate_dialog_title2);
            exit.setText(R.string.rate_dialog_not_really);
            rate.setText(R.string.exit_yes);
        } else if (variant == 3){
            title.setText(R.string.rate_dialog_title3);
        } else {
            title.setText(R.string.rate_dialog_title1);
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses the dialog and then runs this activity's back handling again; while
                // RatePref.xml is still missing, that shows a new rate dialog.
                dialog.dismiss();
                onBackPressed();
            }
        });

        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish() acts on this activity, not on the activity argument, and records no
                // rating, so the dialog returns on a later back press.
                finish();
            }
        });

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The review request finishes asynchronously, so the dialog is dismissed before
                // the flow appears.
                requestInAppReview();
                dialog.dismiss();
            }
        });


        return dialog;
    }


    /**
     * Reads the installed versionName and starts VersionCheckTask with this activity as the
     * context, which onPostExecute casts back to Activity.
     */
    public void checkLatestVersion(){
        PackageInfo pInfo = null;
        PackageManager packageManager = this.getPackageManager();
        try {
            pInfo = packageManager.getPackageInfo( getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String currentVersion = pInfo.versionName;
        new VersionCheckTask( currentVersion,this).execute();
    }

    /**
     * Fetches the store page off the main thread and compares versions on the main thread
     * afterwards. latestVersion is written in doInBackground and read in onPostExecute, and
     * AsyncTask runs those two in that order. The JSONObject result carries no data; the version
     * is passed through the field.
     */
    public class VersionCheckTask extends AsyncTask<String,String,JSONObject> {
        private String installedVersion;
        private Context context;
        private  String latestVersion;


        public VersionCheckTask(String installedVersion,Context context) {
            this.installedVersion = installedVersion;
            this.context=context;
        }

        @Override
        protected JSONObject doInBackground(String... string) {
            try {
                // Requests the English store page for this package with a 30-second timeout, a
                // fixed desktop browser user agent and a referrer.
                Document document= Jsoup.connect("https://play.google.com/store/apps/details?id="+getPackageName()+"&hl=en").timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com").get();
               // Depends on the store page's markup. The text of the matched span is taken as the
               // latest version name; when nothing matches, latestVersion stays null.
               Element version=document.select("div.hAyfc:nth-child(4) > span:nth-child(2) > div:nth-child(1) > span:nth-child(1)").first();
               if (version != null) latestVersion=version.ownText();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return new JSONObject();
        }

        @Override
        protected void onPostExecute(JSONObject jsonObject) {
            try {
                // Versions are compared as floats: installed "1.5" against store "1.6" gives 1.5 <
                // 1.6 and shows the dialog, while "1.10" parses as 1.1. The dialog is skipped for
                // SplashActivity or a finishing activity, and context must be an Activity for the
                // cast.
                if (latestVersion != null && Float.valueOf(installedVersion) < Float.valueOf(latestVersion) && !(context instanceof SplashActivity) && !(((Activity) context).isFinishing())) {
                    showUpdateDialog();
                }
            } catch (NumberFormatException e) {
                // Version names that are not plain numbers cannot be compared
                e.printStackTrace();
            }

            super.onPostExecute(jsonObject);
        }

        /**
         * The dialog's message ends with latestVersion. Because it is non-cancelable, it closes
         * only through its single button, which opens the market URI and falls back to the web
         * listing.
         */
        public void showUpdateDialog(){
            AlertDialog.Builder dialogBuilder= new AlertDialog.Builder(context);
            dialogBuilder.setTitle(context.getString(R.string.update_text));
            dialogBuilder.setMessage(context.getString(R.string.update_description)+" "+context.getString(R.string.update_button_text)+" "+latestVersion);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id="+context.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id="+context.getPackageName())));
                    }
                    dialog.cancel();
                }
            });

            dialogBuilder.show();
        }
    }

    @Override
    public void onBackPressed() {
        //Open Rate-Dialog
        String setting = getApplicationInfo().dataDir+"/shared_prefs/RatePref.xml";
        File file = new  File(setting);
        // RatePref.xml appears only after requestInAppReview's flow completes, so until then each
        // back press shows the rate dialog instead of exiting.
        if (!file.exists()){
            AlertDialog rate = createRateDialog(this);
            rate.show();
        } else {
            // For example, presses at 0 ms and 1500 ms exit, but presses at 0 ms and 2500 ms only
            // arm the flag again with a new toast.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
            } else {
                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this, getString(R.string.exit_dialog), Toast.LENGTH_SHORT).show();

                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce=false;
                    }
                }, 2000);

            }
        }

    }
}
