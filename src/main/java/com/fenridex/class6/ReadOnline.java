/*
 * Streams a PDF from the URL in the "PDF" intent extra straight into the viewer without saving it.
 * onCreate starts LoadTask, which opens the HTTP connection off the main thread and passes the
 * stream to onPostExecute. There the PDFView is configured, and the reader is revealed once the
 * document has loaded. Meanwhile two AdMob banners are requested, an Audience Network interstitial
 * with an AdMob fallback is scheduled for three seconds later, and an exit interstitial is readied
 * for back press.
 */
package com.fenridex.class6;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAdListener;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.source.InputStreamSource;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import fonts.typeface.util.FontChanger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ReadOnline extends AppCompatActivity {

    AdView bannerAdView;
    PDFView pdfView;
    ProgressBar progressBar;
    /**
     * AdMob fallback that is created only if the Audience Network interstitial reports an error.
     */
    InterstitialAd interstitialAd = null;
    com.facebook.ads.InterstitialAd fbInterstitial;
    RelativeLayout adContainer;
    InterstitialAd exitInterstitial = null;
    /**
     * Carries the delayed interstitial request; onDestroy removes its pending callbacks.
     */
    final Handler handler = new Handler();

    // Closes the screen and reports the up navigation as handled
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The load task is started before the ads are set up, so the download runs while the ads
        // load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_online);

        setTitle("\u09b2\u09cb\u09a1\u09bf\u0982 ... \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a3");

        pdfView = findViewById(R.id.pdfView);
        // Hidden until loadComplete makes it visible.
        pdfView.setVisibility(View.INVISIBLE);

        progressBar = findViewById(R.id.indeterminateBar);

        adContainer = findViewById(R.id.ad_online);

        Intent intent = getIntent();
        String pdfURL = intent.getStringExtra("PDF");

//      Get Content
        LoadTask loadTask = new LoadTask();
        // The URL is passed as a String array because doInBackground casts its parameters back to
        // String[]; element 0 is the URL.
        loadTask.execute(new String[]{pdfURL});

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        new FontChanger(this).applyFont(this, "fonts/font.ttf");

        //ads
        MobileAds.initialize(getApplicationContext(),
                getString(R.string.banner_5));
        bannerAdView = findViewById(R.id.banner_1);

        AdRequest adRequest2 = new AdRequest.Builder()
                .build();
        // The first banner hides itself if it fails to load, freeing its space.
        bannerAdView.loadAd(adRequest2);
        bannerAdView.setAdListener(new AdListener() {
            public void onAdFailedToLoad(int errorCode) {
                // No more ads;
                bannerAdView.setVisibility(View.GONE);
            }


        }
        );

        //ads done.------
        MobileAds.initialize(getApplicationContext(),
                getString(R.string.banner_7));

        // Second banner, loaded unconditionally; its listener takes no action.
        AdView mAdView = findViewById(R.id.banner_2);
        AdRequest secondBannerRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(secondBannerRequest);

        mAdView.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }
        });


        // Fires 3000 ms after onCreate, whether or not the PDF has finished loading. It shows the
        // Audience Network interstitial once loaded, or on error requests an AdMob interstitial
        // and shows that once loaded.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fbInterstitial = new com.facebook.ads.InterstitialAd(ReadOnline.this
                        , getString(R.string.fb_i_2));
                fbInterstitial.loadAd(CacheFlag.ALL);

                //	Set an interstitial listener for Facebook audience network:
                fbInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        fbInterstitial.show();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Fallback path: the AdMob interstitial is built only after the Audience
                        // Network ad has failed.
                        interstitialAd =
                                new InterstitialAd(ReadOnline.this);
                        interstitialAd.setAdUnitId(
                                ReadOnline.this
                                        .getString(R.string.int_4));
                        AdRequest interstitialRequest =
                                new AdRequest.Builder()
                                        .build();
                        interstitialAd.loadAd(interstitialRequest);
                        // Prepare the Interstitial Ad Listener
                        interstitialAd.setAdListener(
                                new AdListener());

                        // The 2nd admob interstitial will be shown immediately after it loaded
                        interstitialAd.setAdListener(
                                new AdListener() {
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


        //interstitial ad preparation
        exitInterstitial = new InterstitialAd(ReadOnline.this);
        // Requested up front so it may already be loaded when back is pressed.
        exitInterstitial.setAdUnitId(getString(R.string.int_5));
        AdRequest exitRequest = new AdRequest.Builder()
                .build();
        exitInterstitial.loadAd(exitRequest);
        //interstitial ad prep done
    }

    /**
     * Raw AsyncTask: onPreExecute shows the spinner on the main thread, doInBackground opens the
     * stream on a worker thread, and onPostExecute hands it to the viewer back on the main thread.
     */
    final class LoadTask extends AsyncTask {
        @Override
        protected void onPreExecute() {
            Log.e("myLog---", "onPreExecute");
            pdfView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Returns a buffered stream over the response body only for HTTP 200. Any other status, a
         * malformed URL or an I/O failure yields null, since MalformedURLException is an
         * IOException. The connection stays open because the viewer reads from the stream
         * afterwards.
         */
        private InputStream loadStream(String... params) {
            InputStream stream = null;
            try {
                URL url = new URL(params[0]);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                // if connection was established
                if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    stream = new BufferedInputStream(urlConnection.getInputStream());
                }
            } catch (IOException ignored) {}

            return stream;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadStream((String[]) params);
        }

        @Override
        protected void onPostExecute(Object stream) {
            Log.e("myLog---", "onPostExecute");

            // A failed load gives a null stream: the error is shown and the progress bar hidden.
            if (stream == null) {
                Toast.makeText(getApplicationContext(), getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
                return;
            }
            // Builds a configurator over the open network stream; nothing is parsed or drawn until
            // load is called.
            PDFView.Configurator pdf = pdfView.new Configurator(new InputStreamSource((InputStream) stream));
            pdf.onLoadCompleteListener = new OnLoadCompleteListener() {
                @Override
                public void loadComplete(int nbPages) {
                    Log.e("myLog---", String.valueOf(nbPages));
                    Log.e("myLog---", "OnLoadCompleteListener");
                    // The reader is revealed only after the document is parsed: the action bar,
                    // spinner and ad area go away and the PDFView appears.
                    getSupportActionBar().hide();
                    progressBar.setVisibility(View.GONE);
                    pdfView.setVisibility(View.VISIBLE);
                    adContainer.setVisibility(View.GONE);
                }
            };
            pdf.load();
            pdfView.getKeepScreenOn();
        }
    }

    /**
     * When the exit ad is ready, it is shown and the activity finishes only after the ad closes;
     * otherwise back behaves normally.
     */
    @Override
    public void onBackPressed() {
        // Check if the interstitial is loaded
        if (exitInterstitial.isLoaded()) {

            // Show interstitial ad to user
            exitInterstitial.show();

            // Leave the screen once the ad is closed
            exitInterstitial.setAdListener(
                    new AdListener() {
                        public void onAdClosed() {
                            super.onAdClosed();
                            finish();
                        }
                    });
        } else
            // The interstitial wasn't loaded yet.
            super.onBackPressed();

    }

    @Override
    public void onDestroy() {
        // Drops the delayed interstitial request if it has not run yet.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
