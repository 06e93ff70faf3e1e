/*
 * Shows one entry chosen on an earlier screen, maps its "id" extra to a PDF name string resource,
 * and hands that name to the read-online or read-offline screen, depending on which button is
 * tapped. onCreate also asks for storage write permission and creates a hidden app folder once it
 * is granted. It adds one to a launch counter kept in shared preferences. It starts two banners
 * and a delayed interstitial from the Audience Network library, each falling back to the Mobile
 * Ads library when it reports an error, and preloads an exit interstitial that is shown on back.
 * The options menu opens store, social and feedback intents and can delete the app folder.
 */
package com.fenridex.class6;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.j;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import org.apache.commons.io.FileUtils;

import fonts.typeface.util.FontChanger;

import java.io.File;
import java.io.IOException;

/**
 * Shows a selected item with buttons to read its PDF online or offline,
 * together with banner and interstitial ads.
 */
public class ListDetails extends AppCompatActivity {

    /**
     * prefs and prefsEditor are set in onCreate and hold the "count" entry of the private
     * "MyPrefs" file.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Passed to requestPermissions and matched again in onRequestPermissionsResult, so both places
     * must use this field.
     */
    private int permissionRequestCode = 23;
    /**
     * Fallback banners from the Mobile Ads library; each is looked up and loaded only inside the
     * onError of the matching Audience Network banner.
     */
    AdView banner1, banner2 ;
    AdRequest bannerAdRequest1, bannerAdRequest2;
    /**
     * Launch count read from prefs in onCreate and reported in the feedback email after "OC:".
     */
    int openCount;
    /**
     * folderPath and folder are assigned only by createAppFolder, so they stay null until write
     * permission is granted.
     */
    String folderPath;
    File folder;
    /**
     * Runs the delayed interstitial; onDestroy clears its pending callbacks.
     */
    Handler handler;

    /**
     * Assigned only when the Audience Network interstitial reports an error.
     */
    InterstitialAd interstitialAd = null;
    InterstitialAd exitInterstitial = null;
    /**
     * Null until the delayed runnable runs, which is why onDestroy checks it before calling
     * destroy().
     */
    com.facebook.ads.InterstitialAd fbInterstitial;

    private com.facebook.ads.AdView fbBannerTop;
    private com.facebook.ads.AdView fbBannerBottom;

    private final String TAG = j.class.getSimpleName();

    Button readOnlineButton, downloadButton;
    /**
     * Set from the id extra in onCreate and read by both click listeners when they fire; stays
     * null for any id other than "1" to "15".
     */
    String pdfName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_details);


        // selected-item becomes the screen title, and id picks the PDF further down.
        Intent intent = getIntent();
        String selectedItem = intent.getStringExtra("selected-item");
        String id = intent.getStringExtra("id");

        setTitle(selectedItem);

        int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean hasPermission = (permission == PackageManager.PERMISSION_GRANTED);

        // requestPermissions returns at once and the answer arrives later in
        // onRequestPermissionsResult, so without the permission no folder is created here; it is
        // created there only if the user grants it.
        if (!hasPermission) {

            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);

        } else {
            createAppFolder();
        }



        prefs = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // The counter is stored as a decimal string, so it is parsed, raised by one and written
        // back: a stored "4" gives openCount 5 and "5" is saved. On the first launch "1" is
        // stored, but openCount keeps its default of 0.
        if (prefs.contains("count")) {
            openCount = Integer.parseInt(prefs.getString("count", ""));
            openCount++;
            prefsEditor.putString("count", Integer.toString(openCount));
        } else {
            prefsEditor.putString("count", "1");
        }
        // commit() writes synchronously, so the new count is saved before onCreate goes on.
        prefsEditor.commit();

        new FontChanger(this).applyFont(this, "fonts/font.ttf");


        //Facebook Top Banner
        AudienceNetworkAds.initialize(getBaseContext());
        // Top banner. When onError is called on its listener, a banner from the second ad library is
        // loaded into R.id.banner_1. banner1 is assigned only in that callback.
        fbBannerTop = new com.facebook.ads.AdView(this, getString(R.string.fb_b_2), AdSize.BANNER_HEIGHT_50);
        // The ad view is placed into the fb_banner_1 container before it loads.
        LinearLayout adContainer = findViewById(R.id.fb_banner_1);
        adContainer.addView(fbBannerTop);
        fbBannerTop.loadAd();

        fbBannerTop.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                MobileAds.initialize(ListDetails.this.getApplicationContext(), getString(R.string.banner_3));
                banner1 = findViewById(R.id.banner_1);
                bannerAdRequest1=new AdRequest.Builder()
                        .addTestDevice(getString(R.string.test_device_id_1))
                        .build();
                banner1.loadAd(bannerAdRequest1);
            }

            // Once the primary top ad loads, the fallback view banner_1 is hidden so that only one
            // top banner takes up space.
            @Override
            public void onAdLoaded(Ad ad) {
                findViewById(R.id.banner_1).setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        //Facebook Bottom Banner
        AudienceNetworkAds.initialize(getBaseContext());
        // Mirrors the top banner with a 250-high rectangle and falls back to banner_2 on error.
        fbBannerBottom = new com.facebook.ads.AdView(this, getString(R.string.fb_b_2_1), AdSize.RECTANGLE_HEIGHT_250);
        LinearLayout adContainer2 = findViewById(R.id.fb_banner_2);
        adContainer2.addView(fbBannerBottom);
        fbBannerBottom.loadAd();

        fbBannerBottom.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                MobileAds.initialize(ListDetails.this.getApplicationContext(), getString(R.string.banner_4));
                banner2 = findViewById(R.id.banner_2);
                bannerAdRequest2=new AdRequest.Builder()
                        .addTestDevice(getString(R.string.test_device_id_1))
                        .build();
                banner2.loadAd(bannerAdRequest2);
            }

            // Hides the fallback banner_2 after the primary bottom ad has loaded.
            @Override
            public void onAdLoaded(Ad ad) {
                findViewById(R.id.banner_2).setVisibility(View.GONE);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        handler = new Handler();
        // The interstitial is created 3000 ms after onCreate rather than at once. Its listener
        // shows it as soon as it loads and loads a Mobile Ads interstitial instead if it fails.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fbInterstitial = new com.facebook.ads.InterstitialAd(ListDetails.this, getString(R.string.fb_i_2));
                fbInterstitial.loadAd(CacheFlag.ALL);
                fbInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        fbInterstitial.show();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Inside onError, a second full-screen ad from the other library is created
                        // and loaded. Only the last listener set on it stays attached.
                        interstitialAd = new InterstitialAd(ListDetails.this);
                        interstitialAd.setAdUnitId(getString(R.string.int_2));
                        interstitialAd.loadAd(new AdRequest.Builder().build());
                        interstitialAd.setAdListener(new AdListener() {});
                        interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdLoaded() {
                                interstitialAd.show();
                            }
                        });
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {

                    }
                });
            }
            }, 3000);


        //exit interstitial
        exitInterstitial = new InterstitialAd(this);
        // Loaded at the start so that isLoaded() in onBackPressed can already be true when the
        // user leaves. It gets its listener only when back is pressed.
        exitInterstitial.setAdUnitId(getString(R.string.int_5));
        exitInterstitial.loadAd(new AdRequest.Builder().build());

        readOnlineButton = findViewById(R.id.ReadOnline);
        downloadButton = findViewById(R.id.download);

        // Maps id strings "1" to "15" to the resources pdf_1 to pdf_15; for example, id "7" gives
        // getString(R.string.pdf_7). Matching is exact, so "07" or " 7" match nothing and pdfName
        // stays null.
        if (id.equals("1")) {
            pdfName = getString(R.string.pdf_1);
        } else if (id.equals("2")) {
            pdfName = getString(R.string.pdf_2);
        } else if (id.equals("3")) {
            pdfName = getString(R.string.pdf_3);
        } else if (id.equals("4")) {
            pdfName = getString(R.string.pdf_4);
        } else if (id.equals("5")) {
            pdfName = getString(R.string.pdf_5);
        } else if (id.equals("6")) {
            pdfName = getString(R.string.pdf_6);
        } else if (id.equals("7")) {
            pdfName = getString(R.string.pdf_7);
        } else if (id.equals("8")) {
            pdfName = getString(R.string.pdf_8);
        } else if (id.equals("9")) {
            pdfName = getString(R.string.pdf_9);
        } else if (id.equals("10")) {
            pdfName = getString(R.string.pdf_10);
        } else if (id.equals("11")) {
            pdfName = getString(R.string.pdf_11);
        } else if (id.equals("12")) {
            pdfName = getString(R.string.pdf_12);
        } else if (id.equals("13")) {
            pdfName = getString(R.string.pdf_13);
        } else if (id.equals("14")) {
            pdfName = getString(R.string.pdf_14);
        } else if (id.equals("15")) {
            pdfName = getString(R.string.pdf_15);
        }

        // Both listeners pass pdfName under the "PDF" extra and differ only in the activity they
        // start.
        readOnlineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ReadOnline.class);
                intent.putExtra("PDF", pdfName);
                startActivity(intent);
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), ReadOffline.class);
                intent.putExtra("PDF", pdfName);
                startActivity(intent);
            }
        });


    }


    /**
     * When the check on exitInterstitial passes, back does not close the screen at once. finish()
     * is deferred to the listener's onAdClosed() callback. Otherwise back behaves as usual.
     */
    @Override
    public void onBackPressed() {


        // isLoaded() is false while the ad is still loading or after a failed load, and back then
        // closes the screen at once.
        if (exitInterstitial.isLoaded()) {

            exitInterstitial.show();
            exitInterstitial.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    finish();
                }
            });
        } else {
            super.onBackPressed();
        }


    }


    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message, so the 3-second interstitial
        // runnable cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (fbInterstitial != null) {
            fbInterstitial.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only results for this screen's request code are handled. grantResults may be empty when
        // the request was interrupted, which is why its length is checked first.
        if (requestCode == permissionRequestCode) {

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "\u09a7\u09a8\u09cd\u09af\u09ac\u09be\u09a6 ! \u0985\u09a8\u09c1\u09ae\u09cb\u09a6\u09a8 \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u09b9\u09df\u09c7\u099b\u09c7\u0964", Toast.LENGTH_LONG).show();
                // When permission was missing at start, this is the only path that reaches
                // createAppFolder.
                createAppFolder();
            } else {
                // On denial only a message is shown; the request is made again only on the next
                // onCreate.
                Toast.makeText(this, "\u09a6\u09c1\u0983\u0996\u09bf\u09a4 ! \u0985\u09a8\u09c1\u09ae\u09cb\u09a6\u09a8 \u09ac\u09cd\u09af\u09be\u09b0\u09cd\u09a5 \u09b9\u09df\u09c7\u099b\u09c7\u0964 \n \u09aa\u09c1\u09a8\u09b0\u09be\u09df \u099a\u09c7\u09b7\u09cd\u099f\u09be \u0995\u09b0\u09c1\u09a3", Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Builds "<external storage>/.<package_name>/", a hidden directory because of the leading dot,
     * and creates it when absent. mkdir() creates only the last level, not missing parents. The
     * delete_file menu entry rebuilds the same path, so the two must stay in step.
     */
    private void createAppFolder() {

        folderPath = Environment.getExternalStorageDirectory() + "/." + getString(R.string.package_name) + "/";
        folder = new File(folderPath);

        if (!folder.exists()) {

            folder.mkdir();

        }


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu, menu);
        return true;

    }

    /**
     * Each handled entry returns true to consume the click. exit calls finish() and then breaks to
     * the superclass call, which is also reached by any id not listed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {

            case R.id.more:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:Example Publisher")));
                return true;
            case R.id.fb:
                // The app-specific URI is tried first. If no activity can take it, startActivity
                // throws and the web page is opened instead.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("fb://page/100000000000000")));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://m.facebook.com/examplepage/")));
                }
                return true;

            case R.id.youtube:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.youtube))));
                return true;

            case R.id.group:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.group))));
                return true;


            // Opens the store details page built from the package_name resource and shows a
            // message.
            case R.id.rate:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getString(R.string.package_name))));
                Toast.makeText(getBaseContext(), "\u09eb \u09b8\u09cd\u099f\u09be\u09b0 \u09b0\u09c7\u099f\u09bf\u0982 \u09a6\u09bf\u09a8", Toast.LENGTH_LONG).show();
                return true;

            case R.id.subscribe4app:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.subscribe4app))));
                return true;

            case R.id.share:

                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The share text is the share_text resource followed by a store link built from
                // package_name.
                String shareBody = getString(R.string.share_text) + "\n https://play.google.com/store/apps/details?id=" + getString(R.string.package_name);
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject here");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(shareIntent, "Share with"));


                return true;
            case R.id.feed:

                // The feedback body lists the device model, manufacturer, API level, fixed version
                // strings and the launch counter, for example "OC: 5".
                String deviceName = Build.MODEL;
                String deviceMan = Build.MANUFACTURER;
                int api = Build.VERSION.SDK_INT;
                String msg = "";
                msg += "\nOC: " + openCount;

                final String messageText = "Hello , " +
                        "\n\n\n" +
                        "\n\n" +
                        "Sent via " + deviceName + " by " + deviceMan +
                        "\nAndroid version: " + api +
                        "\nApp version: 4" +
                        "\nVersion name: 1.3" + msg;

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/email");
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.email)});
                intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback from " + getString(R.string.app_name) + " App");
                intent.putExtra(Intent.EXTRA_TEXT, messageText);
                startActivity(Intent.createChooser(intent, "Send Feedback:"));

                return true;

            case R.id.delete_file:

                try {

                    // Removes the folder that createAppFolder makes, with everything in it. If
                    // deleteDirectory throws IOException, a failure message is shown instead of
                    // the success one.
                    String path = Environment.getExternalStorageDirectory() + "/." + getString(R.string.package_name) + "/";
                    FileUtils.deleteDirectory(new File(path));
                    Toast.makeText(getBaseContext(), "\u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09be \u09b8\u0995\u09b2 \u09ab\u09be\u0987\u09b2 \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09be \u09b9\u09df\u09c7\u099b\u09c7", Toast.LENGTH_LONG).show();

                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getBaseContext(), "\u09ab\u09be\u0987\u09b2 \u09a1\u09bf\u09b2\u09bf\u099f \u0995\u09b0\u09a4\u09c7 \u09ac\u09bf\u09ab\u09b2 \u09b9\u09df\u09c7\u099b\u09c7", Toast.LENGTH_LONG).show();
                }

                return true;

            case R.id.exit:
                finish();
                break;


        }
        return super.onOptionsItemSelected(item);
    }
}
