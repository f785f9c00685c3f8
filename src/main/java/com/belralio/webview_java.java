/*
 * Shows a WebView whose page is a generated list of seven links, pairing each label with a
 * category URL by array index. The URLs are read from RemoteConfig's static fields once, when the
 * activity is created.
 */
package com.belralio;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class webview_java extends AppCompatActivity {

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final WebView webView = new WebView(this);
        // A plain WebViewClient makes tapped links load inside this WebView instead of being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        this.setContentView(webView);
        final String[] names = {"Mix", "Countries", "Sports", "Soccer", "Cricket", "Webcam", "Others"};
        final String[] urls = {RemoteConfig.mixUrl, RemoteConfig.countriesUrl, RemoteConfig.sportsUrl, RemoteConfig.soccerUrl,
                RemoteConfig.cricketUrl, RemoteConfig.webcamUrl, RemoteConfig.othersUrl};
        final StringBuilder html = new StringBuilder();
        for (int i = 0; i < names.length; ++i) {
            // names and urls must keep the same length and order: the label at index i links to
            // the URL at index i.
            html.append("<p><a href=\"").append(urls[i]).append("\">").append(names[i]).append("</a></p>");
        }
        webView.loadData(html.toString(), "text/html", null);
    }
}
