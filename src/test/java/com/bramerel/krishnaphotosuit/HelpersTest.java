/*
 * Robolectric checks of the static helpers in loadads and Glob, run against a plain Activity. They
 * cover showing an interstitial with no ad loaded, network detection, the settings alert, the
 * permission check, and preference defaults and round trips.
 */
package com.bramerel.krishnaphotosuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** loadads' public calls and Glob's preferences. */
@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * JUnit makes a new instance for each test method, so every test gets its own Activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void displayInterstitialWithNoAdOnlyKeepsTheCallback() {
        loadads ads = new loadads();
        // The callback throws if run. That fails the test if displayInterstitial calls it with no
        // ad, and the test also checks that the callback is kept in myCallback and no dialog is
        // shown.
        loadads.MyCallback callback = new loadads.MyCallback() {
            @Override
            public void callbackCall() {
                throw new AssertionError("called");
            }
        };
        ads.displayInterstitial(activity, callback);
        assertSame(callback, ads.myCallback);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void internetConnectionNeedsAConnectedNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Three cases are checked: a connected network gives true, a disconnected one gives false,
        // and no active network at all also gives false.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(loadads.hasActiveInternetConnection(activity));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(loadads.hasActiveInternetConnection(activity));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(loadads.hasActiveInternetConnection(activity));
    }

    @Test
    public void alertOpensTheSettings() {
        loadads.alert(activity);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // The positive button must start an activity whose action is ACTION_SETTINGS.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.idle();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void permissionsNeedEveryGrant() {
        String[] both = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With only the read permission granted, the check is false: every listed permission must
        // be granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(both[0]);
        assertFalse(loadads.hasPermissions(activity, both));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(both);
        assertTrue(loadads.hasPermissions(activity, both));
    }

    @Test
    public void preferencesRoundTripWithTheirDefaults() {
        // Before any write, getPref gives 1 and getBoolPref gives false. Values written with
        // setPref and setBoolPref then read back as stored.
        assertEquals(1, Glob.getPref(activity, "count"));
        assertFalse(Glob.getBoolPref(activity, "rated"));
        Glob.setPref(activity, "count", 5);
        Glob.setBoolPref(activity, "rated", true);
        assertEquals(5, Glob.getPref(activity, "count"));
        assertTrue(Glob.getBoolPref(activity, "rated"));
    }
}
