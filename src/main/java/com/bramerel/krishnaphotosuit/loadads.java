/*
 * Runs an interstitial ad flow and offers static helpers for network, permission and settings
 * checks. loadintertialads builds a fresh InterstitialAd, starts loading it, then calls
 * displayInterstitial, which shows the ad if it is already loaded or else puts up a transparent
 * progress dialog. The listener closes that dialog on load, open or failure, and shows the ad once
 * it loads. It runs the stored MyCallback once on failure or close. The single shared instance
 * holds the ad, dialog and callback, so each new call replaces what the last one left.
 */
package com.bramerel.krishnaphotosuit;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class loadads {

    /**
     * Created on the first getInstance call and reused for the life of the process.
     */
    private static loadads mInstance = null;

    public InterstitialAd interstitial;
    AlertDialog alertDialog;
    AdRequest adRequest;
    MyCallback myCallback;

    public static loadads getInstance() {

        if (mInstance == null) {
            mInstance = new loadads();
        }
        return mInstance;
    }

    public void loadintertialads(final Context context, final MyCallback myCallback) {
        this.myCallback = myCallback;
        // A new ad object per call drops any earlier one along with its listener; the ad unit id
        // comes from a string resource.
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId(context.getResources().getString(R.string.interstial_ad_unit_id));
        adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
        // Every path that ends the wait dismisses the progress dialog if it is up; the callback
        // runs only on failure or close and is then cleared, so a second event does not run it
        // again.
        interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
                super.onAdLoaded();
                if (alertDialog != null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
                if (interstitial != null) {
                    if (interstitial.isLoaded()) {
                        interstitial.show();
                    }
                }
            }

            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                if (alertDialog != null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
                if (loadads.this.myCallback != null) {
                    loadads.this.myCallback.callbackCall();
                    loadads.this.myCallback = null;
                }
            }

            public void onAdClosed() {
                super.onAdClosed();

                if (loadads.this.myCallback != null) {
                    loadads.this.myCallback.callbackCall();
                    loadads.this.myCallback = null;
                }

            }

            public void onAdOpened() {
                super.onAdOpened();
                if (alertDialog != null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
            }
        });
        // If the ad has not loaded yet, this puts up the progress dialog that onAdLoaded or
        // onAdFailedToLoad later dismisses.
        displayInterstitial(context, myCallback);

    }

    private static boolean isNetworkAvailable(Context c) {
        ConnectivityManager conManager = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = conManager.getActiveNetworkInfo();

        // Counts any active network as available, without the isConnected check done in
        // hasActiveInternetConnection.
        if (activeNetworkInfo != null) {
            // network available
            return true;

        } else {
            // network unavailable
            return false;
        }
    }

    public static boolean hasActiveInternetConnection(Context c) {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // False when there is no active network, or when one exists but is not connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public static void alert(final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("Internet Alert");
        builder.setIcon(R.mipmap.ic_launcher);
        builder.setMessage("You need to internet connection");
        // Open Setting launches the system settings screen with the CLEAR_TOP and CLEAR_TASK
        // flags, and No just cancels the dialog.
        builder.setPositiveButton(
                "Open Setting",
                new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        Intent i = new Intent(
                                Settings.ACTION_SETTINGS);
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(i);
                    }
                });

        builder.setNegativeButton("No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        builder.show();

    }

    public void destroy(Context context) {
        if (interstitial != null) {
            interstitial = new InterstitialAd(context);
        }
    }

    public void displayInterstitial(final Context context, final MyCallback myCallback) {
        // Overwrites the stored callback, so the listener set up by loadintertialads will call
        // this one.
        this.myCallback = myCallback;
        if (interstitial != null) {
            if (interstitial.isLoaded()) {
                interstitial.show();
            } else {
                AlertDialog.Builder alert = new AlertDialog.Builder(context);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                alert.setView(inflater.inflate(R.layout.progressdialog, null));
                alertDialog = alert.create();
                alertDialog.setCanceledOnTouchOutside(false);
                // The context must be an Activity or this cast throws; the dialog is not shown on
                // a finishing Activity, since its window can no longer host one.
                if (!((Activity) context).isFinishing()) {
                    try {
                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alertDialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        // Below Android M, or with a null context or permission array, no check is made and true
        // is returned; an empty array also gives true.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {
            for (String permission : permissions) {
                if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Continuation invoked when the ad flow finishes, whether the ad was closed or failed to load.
     */
    public interface MyCallback {
        void callbackCall();
    }
}
