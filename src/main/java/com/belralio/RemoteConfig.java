/*
 * Fetches one JSON object over HTTP with Volley and copies its string fields into static fields
 * that activities read directly. configPending is set to true just before the request is queued,
 * and either callback clears it, so a caller can poll it to learn when the result has arrived.
 * configLoaded becomes true only when every expected key was read. The request queue is created
 * once and reused by later calls.
 */
package com.belralio;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfig {
    /**
     * Stays false until a response parses fully; first_java checks it before showing ads.
     */
    static boolean configLoaded;
    private static String configUrl;
    static String bannerUrl;
    static String interstitialUrl;
    static String youtubeUrl;
    static String mixUrl;
    static String webcamUrl;
    static String countriesUrl;
    static String othersUrl;
    static String soccerUrl;
    static String sportsUrl;
    static String cricketUrl;
    static RequestQueue requestQueue;
    static boolean configPending;

    // The address parts are kept encoded and decoded at class load.
    static {
        configUrl = "http://" + PackageGuard.decode("thyjvhzluzpvthkypk") + "." + PackageGuard.decode("~lizp{l") + "/" + PackageGuard.decode("qzvu5wow") + "/";
    }

    public static void fetchConfig(final Context appctx) {
        if (RemoteConfig.requestQueue == null)
            RemoteConfig.requestQueue = Volley.newRequestQueue(appctx.getApplicationContext());
        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, RemoteConfig.configUrl, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(final JSONObject jsonObject) {
                RemoteConfig.configPending = false;
                // getString throws JSONException when a key is missing, which skips all later
                // keys. Fields assigned before the missing key keep their new values even though
                // configLoaded ends up false.
                try {
                    RemoteConfig.bannerUrl = jsonObject.getString("banner");
                    RemoteConfig.interstitialUrl = jsonObject.getString("interstitial");
                    RemoteConfig.youtubeUrl = jsonObject.getString("youtube_url");
                    RemoteConfig.othersUrl = jsonObject.getString("Others_URL");
                    RemoteConfig.webcamUrl = jsonObject.getString("Webcam_URL");
                    RemoteConfig.countriesUrl = jsonObject.getString("countries_URL");
                    RemoteConfig.mixUrl = jsonObject.getString("MIX_URL");
                    RemoteConfig.bannerUrl = jsonObject.getString("banner");
                    RemoteConfig.soccerUrl = jsonObject.getString("soccer_url");
                    RemoteConfig.sportsUrl = jsonObject.getString("sports_url");
                    RemoteConfig.cricketUrl = jsonObject.getString("cricket_url");
                    RemoteConfig.configLoaded = true;
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                    RemoteConfig.configLoaded = false;
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(final VolleyError error) {
                RemoteConfig.configPending = false;
                RemoteConfig.configLoaded = false;

            }
        });
        // Set before the request is queued, so any poll after this call sees true until one of the
        // callbacks clears it.
        RemoteConfig.configPending = true;
        RemoteConfig.requestQueue.add(request);
    }
}
