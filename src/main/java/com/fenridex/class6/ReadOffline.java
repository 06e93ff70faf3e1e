/*
 * Shows a PDF from a local copy in a hidden folder on external storage, downloading it first
 * through the shared download queue when no copy exists. onCreate reads a URL from the "PDF"
 * intent extra and uses its last path segment as the local file name. If that file exists it is
 * opened at once with showPdf; otherwise a download task is queued, and its completion callback
 * calls showPdf. After a PDF is shown, loadFbInterstitial waits three seconds and tries an
 * Audience Network interstitial, falling back to AdMob on error. Banners and an exit interstitial
 * for back press are set up on every start.
 */
package com.fenridex.class6;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.j;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.quavimex.Callback;
import com.quavimex.Progress;
import com.quavimex.ProgressListener;
import com.quavimex.RequestListener;
import com.quavimex.ResponseHandler;
import com.quavimex.Status;
import com.quavimex.core.Core;
import com.quavimex.internal.DownloadRunnable;
import com.quavimex.internal.RequestQueue;
import com.quavimex.request.Request;
import com.quavimex.request.RequestBuilder;
import com.quavimex.util.HttpUtils;

import fonts.typeface.util.FontChanger;

import java.io.File;

public class ReadOffline extends AppCompatActivity {

    PDFView pdfView;
    String pdfPath;
    String fileName;
    ProgressBar progressBar;
    /**
     * Static, so every instance of this activity shares one value; each onCreate rebuilds it from
     * the current intent.
     */
    private static String filePath;
    private static String basePath;
    File file;
    /**
     * Key of the download in RequestQueue. It holds the field default until a new task is queued,
     * takes that task's request id, and is reset to 0 on a download error.
     */
    int downloadId;
    /**
     * Whole-number percentage of bytes received, updated by the progress listener.
     */
    long progress = 0;
    RelativeLayout adContainer;
    com.facebook.ads.InterstitialAd fbInterstitial;
    /**
     * AdMob interstitial that is created only when the Audience Network interstitial reports an
     * error.
     */
    InterstitialAd followUpInterstitial = null;
    /**
     * Requested in onCreate and shown by onBackPressed if it has loaded by then.
     */
    InterstitialAd exitInterstitial = null;
    AdView bannerAdView;
    private com.facebook.ads.AdView fbBanner;
    private com.facebook.ads.AdView fbBannerLocal;
    LinearLayout bannerContainer;
    /**
     * Carries the delayed interstitial request; onDestroy removes its pending callbacks so the
     * request does not run after the screen is gone.
     */
    final Handler handler = new Handler();

    private final String tag = j.class.getSimpleName();

    /**
     * Posts a runnable that fires 3000 ms later: it requests an Audience Network interstitial and
     * shows it as soon as it loads. If that ad reports an error, an AdMob interstitial with its
     * own unit id is requested instead and shown once loaded. It is called after a PDF is shown,
     * on both the cached-file path and the download-complete path.
     */
    void loadFbInterstitial() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                fbInterstitial = new com.facebook.ads.InterstitialAd(ReadOffline.this
                        , getString(R.string.fb_i_4));
                fbInterstitial.loadAd(CacheFlag.ALL);

                //	Set an interstitial listener for Facebook audience network:
                fbInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onAdLoaded(Ad ad) {
                        fbInterstitial.show();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // Fallback path: builds and requests the AdMob interstitial only after the
                        // Audience Network ad has failed.
                        followUpInterstitial =
                                new InterstitialAd(ReadOffline.this);
                        followUpInterstitial.setAdUnitId(
                                ReadOffline.this
                                        .getString(R.string.int_6));
                        AdRequest followUpRequest =
                                new AdRequest.Builder()
                                        .build();
                        followUpInterstitial.loadAd(
                                followUpRequest);
                        // Prepare the Interstitial Ad Listener
                        followUpInterstitial.setAdListener(
                                new AdListener());

                        // The 2nd admob interstitial will be shown immediately after it loaded
                        followUpInterstitial.setAdListener(
                                new AdListener() {
                                    @Override
                                    public void onAdLoaded() {
                                        followUpInterstitial.show();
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

    }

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
        // Builds the layout and resolves the local path from the intent's URL. It then either
        // shows the existing file or drives the download; the banner and exit-ad setup after that
        // branch runs on both paths.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_offline);


        setTitle("\u09aa\u09cd\u09b0\u09a5\u09ae\u09ac\u09be\u09b0 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u09aa\u09cd\u09b0\u09df\u09cb\u099c\u09a8 ");

        pdfView = findViewById(R.id.pdfView);
        // Stays invisible until showPdf or the download completion makes it visible.
        pdfView.setVisibility(View.INVISIBLE);


        progressBar = findViewById(R.id.indeterminateBar);

        adContainer = findViewById(R.id.ad_offline);

        Intent intent = getIntent();
        // Callers must pass the document URL under the key "PDF"; it is split and used as the
        // download URL below.
        pdfPath = intent.getStringExtra("PDF");

        if (pdfPath.length() == 0) {
        }
        new FontChanger(this).applyFont(this, "fonts/font.ttf");

        // The text after the last slash becomes the local file name, so a URL ending in
        // /books/ch1.pdf gives ch1.pdf. Two URLs with the same last segment therefore map to the
        // same local file.
        String[] tokens = pdfPath.split("/");
        fileName = tokens[tokens.length - 1];

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Files live in a dot-prefixed folder, named from the package_name string, under the
        // external storage root. This lets the exists check find a downloaded file again on later
        // visits.
        basePath = Environment.getExternalStorageDirectory() + "/." + getString(R.string.package_name) + "/";
        filePath = basePath + fileName;
        file = new File(filePath);

        //if not exists download and show
        if (file.exists()) {
            // A cached copy is rendered at once, with no download and no rectangle banner.
            showPdf();
            loadFbInterstitial();
        } else {

            // The 250-high rectangle Audience Network banner is created only on the download path.
            AudienceNetworkAds.initialize(getBaseContext());
            fbBannerLocal = new com.facebook.ads.AdView(ReadOffline.this,
                    getString(R.string.fb_b_4_1), AdSize.RECTANGLE_HEIGHT_250);
            LinearLayout container = findViewById(R.id.fb_banner_4_1);
            // Add the ad view to your activity layout
            container.addView(fbBannerLocal);
            // Request an ad
            fbBannerLocal.loadAd();

            // The task's state is looked up in the shared RequestQueue by downloadId. A running
            // task is paused and a paused one is resumed; only otherwise is a new request built.
            if (Status.RUNNING == RequestQueue.getInstance().getStatus(downloadId)) {
                Request runningTask = RequestQueue.getInstance().requests.get(downloadId);
                if (runningTask != null) {
                    // pause the download
                    runningTask.status = Status.PAUSED;
                }
            } else {

                //start.
                progressBar.setIndeterminate(true);
                // Tints the spinner with the color_progressbar string resource, which must be a
                // color string Color.parseColor accepts, such as #RRGGBB, or it throws.
                progressBar.getIndeterminateDrawable()
                        .setColorFilter(Color.parseColor(getString(R.string.color_progressbar)),
                                PorterDuff.Mode.SRC_IN);


                // check for pause status
                if (Status.PAUSED == RequestQueue.getInstance().getStatus(downloadId)) {
                    Request pausedTask = RequestQueue.getInstance().requests.get(downloadId);
                    if (pausedTask != null) {
                        // resume downloading.
                        pausedTask.status = Status.QUEUED;
                        // Resuming hands the same task back to the download executor and keeps the
                        // returned future on the task.
                        pausedTask.future = Core.getInstance().executors.downloadExecutor().submit(new DownloadRunnable(pausedTask));
                    }
                } else { // otherwise start a new download task
                    // The request is described by URL, target folder and file name, the same three
                    // values later hashed into its id.
                    final RequestBuilder request = new RequestBuilder(pdfPath, basePath, fileName);

                    final Request task = new Request(request);

                    // Register listener callback, when file catches different status, listeners will be called.
                    task.listener = new RequestListener() {
                        @Override
                        public void onStart() {
                            // Leaves indeterminate mode once the download starts.
                            progressBar.setIndeterminate(false);
                        }
                    };
                    task.responseHandler = new ResponseHandler() {
                    };
                    task.progressListener = new ProgressListener() {
                        @Override
                        public void onProgress(Progress info) {
                            // Computed in long arithmetic before dividing: 512000 of 2048000 bytes
                            // gives 51200000 / 2048000 = 25. A totalBytes of 0 would throw
                            // ArithmeticException here.
                            progress = (info.currentBytes * 100L / info.totalBytes);
                            // The title shows the percentage appended to a fixed prefix, for
                            // example "... 25 %".
                            setTitle("\u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u099a\u09b2\u099b\u09c7 ... " + progress + " %");
                            progressBar.setIndeterminate(true);
                            progressBar.setMinimumHeight(0);
                        }
                    };
                    task.callback = new Callback() {
                        @Override
                        public void onComplete() {
                            // On success, the spinner and ad area are hidden and the file now at
                            // filePath is rendered. The interstitial is then scheduled, as on the
                            // cached path.
                            progressBar.setVisibility(View.GONE);
                            adContainer.setVisibility(View.GONE);
                            pdfView.setVisibility(View.VISIBLE);
                            showPdf();
                            loadFbInterstitial();
                        }

                        @Override
                        public void onError() {
                            // On failure, the user sees the error_message toast, the bar is reset
                            // to 0 and downloadId is cleared to 0.
                            Toast.makeText(getApplicationContext(), getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                            progressBar.setProgress(0);
                            downloadId = 0;
                            progressBar.setIndeterminate(false);
                        }
                    };
                    // The id is a hash of URL, folder and file name, so the same document maps to
                    // the same key in RequestQueue.requests.
                    task.requestId = HttpUtils.hashKey(task.url, task.dirPath, task.fileName);
                    RequestQueue.getInstance().requests.put(task.requestId, task);
                    // The task is registered, marked QUEUED and given the next sequence number
                    // before it is submitted. The returned future is stored on the task.
                    task.status = Status.QUEUED;
                    task.sequenceNumber = RequestQueue.getInstance().sequence.incrementAndGet();
                    task.future = Core.getInstance().executors.downloadExecutor().submit(new DownloadRunnable(task));
                    // Stored so that later status lookups use this request's key.
                    downloadId = task.requestId;
                }

            }

        }

        // facebook audience network

        AudienceNetworkAds.initialize(getBaseContext());

        // Instantiate a FacebookBanner view
        fbBanner = new com.facebook.ads.AdView(ReadOffline.this, getString(R.string.fb_b_4), AdSize.BANNER_HEIGHT_50);
        // Audience Network banner first. If it loads, the AdMob banner stays hidden. If it errors,
        // the AdMob banner is shown and requested, then hidden again if that also fails, leaving a
        // blank slot.
        bannerContainer = findViewById(R.id.banner_container);
        // Add the ad view to your activity layout
        bannerContainer.addView(fbBanner);
        // Request an ad
        fbBanner.loadAd();
        fbBanner.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                bannerAdView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                bannerAdView.setVisibility(View.VISIBLE);

                // Instantiate an AdRequest
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                // Load the Banner ad in AdMob
                bannerAdView.loadAd(adRequest);
                // Prepare an AdMob Listener
                bannerAdView.setAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        // No more ads; show blank
                        bannerAdView.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        // end FB Audience network

        //load alternate admob banner
        MobileAds.initialize(getApplicationContext(), getString(R.string.banner_6));
        //alternate banner ad
        bannerAdView = findViewById(R.id.banner_1);
        // Starts hidden; only the Audience Network banner's error callback makes it visible.
        bannerAdView.setVisibility(View.GONE);

        //interstitial ad preparation
        exitInterstitial = new InterstitialAd(ReadOffline.this);
        // Requested up front so it may already be loaded when back is pressed.
        exitInterstitial.setAdUnitId(getString(R.string.int_7));
        AdRequest exitRequest = new AdRequest.Builder()
                .build();
        exitInterstitial.loadAd(exitRequest);
        //interstitial ad prep done
    }

    /**
     * Switches the screen to reader mode: it hides the ad area, the progress bar and the action
     * bar, shows the PDFView and renders the local file. It relies on file having been set in
     * onCreate.
     */
    final void showPdf() {
        adContainer.setVisibility(View.GONE);
        pdfView.setVisibility(View.VISIBLE);
        getSupportActionBar().hide();
        progressBar.setVisibility(View.GONE);
        //pdf
        pdfView.fromFile(file)
                .load();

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
        // Drops the delayed interstitial request if it has not run yet, and releases the Audience
        // Network interstitial if one was created.
        handler.removeCallbacksAndMessages(null);
        if (fbInterstitial != null) fbInterstitial.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() { super.onResume(); }



}
