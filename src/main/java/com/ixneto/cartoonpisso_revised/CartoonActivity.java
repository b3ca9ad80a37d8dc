/*
 * Opens a single page: loads the URL from the web_link extra of the starting intent into the
 * layout's WebView. ClickActivityTest starts it with the intent that ClickActivity sends.
 */
package com.ixneto.cartoonpisso_revised;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Loads the episode's "web_link" extra in a WebView that fills the screen.
 */
public class CartoonActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, which would otherwise find no WebView.
        setContentView(R.layout.activity_cartoon);

        WebView webView = findViewById(R.id.webview);
        // Keeps the link's pages and redirects inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("web_link"));
    }
}
