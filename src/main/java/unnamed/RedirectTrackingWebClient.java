/*
 * WebView client that counts URL loads per page on the hosting activity and times them from the
 * first one. It resets the count and the start time when a page finishes. Before each load it
 * checks connectivity and opens the offline screen when there is none. It also closes the activity
 * when the registration flow reaches its close address. Returning false everywhere leaves the
 * WebView to load every URL itself.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.apple.vienna.v4.interaction.presentation.screens.network.NoNetworkAvailable;
import com.apple.vienna.v4.interaction.presentation.screens.web.WebViewerActivity;

public final class RedirectTrackingWebClient extends WebViewClient {
   public final WebViewerActivity activity;

   public RedirectTrackingWebClient(WebViewerActivity activity) {
      super();
      this.activity = activity;
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
      String url = request.getUrl().toString();
      WebViewerActivity activity = this.activity;
      // The counter lives on the activity so it survives across calls; it is reset only in
      // onPageFinished.
      int redirectCount = ++activity.retryCount;
      String.format("Redirect #%d: %s", redirectCount, url);
      request.getMethod();
      request.isRedirect();
      String.format("  - Headers: %s", request.getRequestHeaders());
      // The start time is taken only on the first counted load, so the elapsed time covers the
      // whole chain until the page finishes.
      if (activity.retryCount == 1) {
         activity.lastLoadTime = System.currentTimeMillis();
      }

      String.format("  - Time since start: %d ms", Long.valueOf(System.currentTimeMillis() - activity.lastLoadTime));
      if (!activity.connectivity.isNetworkAvailable()) {
         // Single-top stops repeated offline checks from stacking several copies of the offline
         // screen when it is already on top.
         Intent intent = new Intent(activity.getApplicationContext(), NoNetworkAvailable.class);
         intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
         activity.startActivity(intent);
         return false;
      }

      // Both the prefix and the suffix must match. Finishing is requested, but the method still
      // returns false.
      if (request.getUrl().toString().startsWith("https://www.shop.example/")
              && request.getUrl().toString().endsWith("mobileregister/close")) {
         activity.finish();
      }

      return false;
   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      String.format("onPageStarted: %s (after %d redirects)", url, Integer.valueOf(this.activity.retryCount));
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      WebViewerActivity activity = this.activity;
      String.format("Total redirects: %d", activity.retryCount);
      // Resetting here makes the next navigation count from one again, and its first load sets a
      // fresh start time.
      activity.retryCount = 0;
      activity.lastLoadTime = 0L;
   }

   @Override
   public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      String.format("onReceivedError after %d redirects:", Integer.valueOf(this.activity.retryCount));
      String.format("  - URL: %s", request.getUrl());
      String.format("  - Error Code: %d", Integer.valueOf(error.getErrorCode()));
      String.format("  - Description: %s", error.getDescription());
      error.getErrorCode();
   }

   @Override
   public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
      super.onReceivedHttpError(view, request, errorResponse);
      String.format("  - URL: %s", request.getUrl());
      String.format("  - Status Code: %d", Integer.valueOf(errorResponse.getStatusCode()));
      errorResponse.getReasonPhrase();
   }
}
