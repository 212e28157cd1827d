/*
 * Shows an order's feedback web page in a full-screen WebView, with the order id in the title.
 * Callers open it through startFeedBackActivity, which puts into the intent the URL and order id
 * extras that onCreate reads.
 */
package teldevik.com.tap.feedback.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import teldevik.com.tap.commons.BaseActivity;

/**
 * The feedback form of an order, a web page.
 */
public class FeedbackActivity extends Activity {

    public static final String URL = "url", ORDER_ID = "ltOrderId";

    public static void startFeedBackActivity(BaseActivity activity, String url, String ltOrderId) {
        // The extra keys are the public constants above, so any caller building its own intent has
        // to use them as well.
        activity.startActivity(new Intent(activity, FeedbackActivity.class).putExtra(URL, url).putExtra(ORDER_ID, ltOrderId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Feedback for order " + getIntent().getStringExtra(ORDER_ID));
        WebView webView = new WebView(this);
        // With a WebViewClient set, links followed inside the page load in this WebView rather
        // than being handed to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(URL));
    }
}
