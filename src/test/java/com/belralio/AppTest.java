/*
 * Robolectric tests that start the app's activities in a simulated Android runtime, drive buttons,
 * dialogs and the main looper, and read the results through shadows. RemoteConfig's static fields
 * act as shared input to first_java and webview_java. loadConfig resets the loaded flag and three
 * values before each test, and tests that need other values overwrite them before starting an
 * activity. The config test sends HTTP through a local ConfigServer acting as proxy. The rate test
 * seeds the apprater preferences that first_java counts launches in.
 */
package com.belralio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void loadConfig() {
        // With the flag set, first_java skips its connection error. The three values are what
        // later assertions compare against, e.g. "howto" as the how-to intent's data.
        RemoteConfig.configLoaded = true;
        RemoteConfig.bannerUrl = "banner-unit";
        RemoteConfig.interstitialUrl = "interstitial-unit";
        RemoteConfig.youtubeUrl = "howto";
    }

    private static first_java startFirst() {
        // setup() runs create, start, resume and visible, so dialogs and toasts shown at start are
        // already recorded when this returns.
        return Robolectric.buildActivity(first_java.class).setup().get();
    }

    @Test
    public void launchStopsAtThePackageGuard() {
        try {
            // Creating splash must throw a NullPointerException whose top frame is
            // verifyPackageName; reaching fail() means creation went through.
            Robolectric.buildActivity(splash.class).create();
            fail();
        } catch (final NullPointerException e) {
            assertEquals("verifyPackageName", e.getStackTrace()[0].getMethodName());
        }
    }

    private static void fetchConfig(final boolean loaded) throws InterruptedException {
        // The flag starts at the opposite of the expected outcome, so the final assertion passes
        // only if the fetch itself set it.
        RemoteConfig.configLoaded = !loaded;
        RemoteConfig.fetchConfig(RuntimeEnvironment.getApplication());
        // Polls at most 100 times 50 ms, about 5 s, idling the main looper each round so work the
        // fetch posted there gets to run.
        for (int i = 0; i < 100 && RemoteConfig.configLoaded != loaded; ++i) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(loaded, RemoteConfig.configLoaded);
    }

    @Test
    public void remoteConfigLoadsOnlyAWholeReply() throws Exception {
        HttpServer server = ConfigServer.start("stubs/config.json", 0);
        // The JVM's http proxy properties send plain-http requests that honour them to the local
        // server, whatever host they name.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        fetchConfig(true);
        server.stop(0);
        assertEquals("banner-unit", RemoteConfig.bannerUrl);
        assertEquals("interstitial-unit", RemoteConfig.interstitialUrl);
        assertEquals("http://localhost:8089/howto", RemoteConfig.youtubeUrl);
        assertEquals("http://localhost:8089/mix", RemoteConfig.mixUrl);
        assertEquals("http://localhost:8089/countries", RemoteConfig.countriesUrl);
        assertEquals("http://localhost:8089/sports", RemoteConfig.sportsUrl);
        assertEquals("http://localhost:8089/soccer", RemoteConfig.soccerUrl);
        assertEquals("http://localhost:8089/cricket", RemoteConfig.cricketUrl);
        assertEquals("http://localhost:8089/webcam", RemoteConfig.webcamUrl);
        assertEquals("http://localhost:8089/others", RemoteConfig.othersUrl);
        // The server is stopped, so connections to that proxy port fail, and a failed fetch must
        // leave configLoaded false.
        fetchConfig(false);
        // A reply carrying only the banner key must also leave the config unloaded.
        final File partial = File.createTempFile("config", ".json");
        Files.write(partial.toPath(), "{\"banner\": \"banner-unit\"}".getBytes());
        // Port 0 lets the system pick a free port, so the proxy port is set again to the new one.
        server = ConfigServer.start(partial.getPath(), 0);
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        fetchConfig(false);
        server.stop(0);
    }

    @Test
    public void mainScreenWithoutNetworkOrConfigShowsAnErrorWhoseOkClosesIt() {
        // First case: the config is not loaded. Its error dialog's negative button must finish the
        // activity once the looper runs the click.
        RemoteConfig.configLoaded = false;
        first_java activity = startFirst();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet Connection Error", shadowOf(dialog).getTitle());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        RemoteConfig.configLoaded = true;
        // Second case: the config is loaded but there is no active network, which
        // ConnectionChecker reports as disconnected. A new dialog instance must appear.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        startFirst();
        assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void mainScreenWelcomesAndShowsABannerOnlyWhenSet() {
        first_java activity = startFirst();
        // The expected text includes the leading spaces and the line break exactly.
        assertEquals("      Welcome user\nPlease Enjoy our app :)", ShadowToast.getTextOfLatestToast());
        assertTrue(((ViewGroup) activity.findViewById(R.id.adMobView)).getChildAt(0) instanceof AdView);
        // The string "null", not a null reference, is the value that keeps adMobView empty.
        RemoteConfig.bannerUrl = "null";
        assertEquals(0, ((ViewGroup) startFirst().findViewById(R.id.adMobView)).getChildCount());
    }

    @Test
    public void startOpensTheListOfTheSevenCategories() {
        first_java activity = startFirst();
        activity.findViewById(R.id.btnstart).performClick();
        // Robolectric records the started intent instead of launching it; it is reused below to
        // build webview_java.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(webview_java.class.getName(), intent.getComponent().getClassName());
        // Each URL is set to its own label, so a correct pairing yields markup such as
        // href="Mix">Mix< for every category.
        RemoteConfig.mixUrl = "Mix";
        RemoteConfig.countriesUrl = "Countries";
        RemoteConfig.sportsUrl = "Sports";
        RemoteConfig.soccerUrl = "Soccer";
        RemoteConfig.cricketUrl = "Cricket";
        RemoteConfig.webcamUrl = "Webcam";
        RemoteConfig.othersUrl = "Others";
        webview_java webview = Robolectric.buildActivity(webview_java.class, intent).setup().get();
        // The WebView is the content frame's first child because webview_java sets it as the
        // content view.
        WebView webView = (WebView) ((ViewGroup) webview.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(shadowOf(webView).getWebViewClient());
        for (final String name : new String[] {"Mix", "Countries", "Sports", "Soccer", "Cricket", "Webcam", "Others"}) {
            assertTrue(shadowOf(webView).getLastLoadData().data.contains("href=\"" + name + "\">" + name + "<"));
        }
    }

    @Test
    public void buttonsSendTheirIntents() {
        first_java activity = startFirst();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.btnhowtouse).performClick();
        assertEquals("howto", shadow.getNextStartedActivity().getDataString());
        activity.findViewById(R.id.btnrate).performClick();
        assertEquals("market://details?id=com.belralio", shadow.getNextStartedActivity().getDataString());
        activity.findViewById(R.id.btncontact).performClick();
        // The started intent carries the actual send intent in EXTRA_INTENT, and that inner intent
        // holds the address, subject and type.
        Intent send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.contact_email), send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(activity.getString(R.string.contact_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("text/plain", send.getType());
        ((ViewGroup) activity.findViewById(R.id.btnstart).getParent()).getChildAt(4).performClick();
        send = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.share_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(activity.getString(R.string.share_text), send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("text/plain", send.getType());
    }

    @Test
    public void backAsksBeforeExitAndNoKeepsTheAppOpen() {
        first_java activity = startFirst();
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure to Exit ?", shadowOf(dialog).getTitle());
        // The negative button of the exit dialog must leave the activity running.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ratePromptComesFromTheFifthLaunchTwoDaysOn() {
        final SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);
        // Seeds 3 launches and a first launch 172800001 ms ago, 1 ms past two days (2 × 86 400 000
        // ms).
        preferences.edit().putLong("launch_count", 3L).putLong("date_firstlaunch", System.currentTimeMillis() - 172800001L).commit();
        startFirst();
        // The fourth launch brings the count to 4, so no dialog appears yet.
        assertNull(ShadowDialog.getLatestDialog());
        startFirst();
        // The fifth launch reaches count 5 with the age already past, so the dialog shows; button
        // index 3 sets dontshowagain.
        rateDialogButton(3).performClick();
        assertTrue(preferences.getBoolean("dontshowagain", false));
        startFirst();
        // With dontshowagain set, the launch is not counted and the count stays at 5.
        assertEquals(5L, preferences.getLong("launch_count", 0L));
        preferences.edit().putBoolean("dontshowagain", false).commit();
        first_java activity = startFirst();
        // After clearing the flag, the sixth launch shows the dialog again. Button index 1 opens
        // the store page and sets the flag.
        rateDialogButton(1).performClick();
        assertEquals("market://details?id=com.belralio", shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(preferences.getBoolean("dontshowagain", false));
    }

    private static View rateDialogButton(final int index) {
        // The indexes refer to children of the layout inside the dialog's content frame, so they
        // depend on the order of that layout.
        return ((ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(index);
    }
}
