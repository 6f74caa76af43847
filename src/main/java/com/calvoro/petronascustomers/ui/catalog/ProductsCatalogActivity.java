/*
 * Shows the product catalog page in a WebView with JavaScript on. A loading bar is hidden once
 * progress reaches 100. Links ending in ".pdf" are handed to an external viewer, and Back steps
 * through the WebView's history before leaving the screen.
 */
package com.calvoro.petronascustomers.ui.catalog;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.ui.base.BaseActivity;
import com.calvoro.petronascustomers.util.LocaleFormatter;

public class ProductsCatalogActivity extends BaseActivity {
    @BindView(R.id.webView_products)
    WebView webView_products;
    @BindView(R.id.progress_webView)
    ProgressBar progress_webView;

    /**
     * The two overloads cover the String callback used before API 24 and the request-based one
     * from API 24, and both lead to the same check.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return handleUrl(Uri.parse(url));
        }

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handleUrl(request.getUrl());
        }

        private boolean handleUrl(Uri uri) {
            boolean result = false;
            // The match is on the end of the full URL and is case-sensitive, so "a.pdf" is sent
            // out but "a.PDF" or "a.pdf?v=1" loads inside the WebView.
            if (uri.toString().endsWith(".pdf")) {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
                // Returning true stops the WebView from loading the PDF itself; false lets it
                // navigate normally.
                result = true;
            }
            return result;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_catalog);
        ButterKnife.bind(this);
        // The bar is shown before loading starts and only the Chrome client's 100% progress hides
        // it; nothing shows it again for later pages.
        progress_webView.setVisibility(View.VISIBLE);
        webView_products.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                if (progress >= 100) {
                    progress_webView.setVisibility(View.GONE);
                }
            }
        });
        webView_products.getSettings().setJavaScriptEnabled(true);
        webView_products.setWebViewClient(webViewClient);
        webView_products.loadUrl("https://catalog.example/products_html/index.html");

        // The locale is set again after content is loaded, repeating what BaseActivity.onCreate
        // did.
        LocaleFormatter.setLocale(this, "ar");
        actionBar.setTitle(R.string.products);
    }

    @Override
    public void onBackPressed() {
        // Back goes to the previous catalog page while history exists; on the first page it closes
        // the activity.
        if (webView_products.canGoBack()) {
            webView_products.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
