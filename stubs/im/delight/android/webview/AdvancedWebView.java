package im.delight.android.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for Android-AdvancedWebView, which no registry serves here: a plain WebView with the
 * constructor that layout inflation calls. The app uses only WebView's own members.
 */
public class AdvancedWebView extends WebView {

    /**
     * This constructor does no setup, unlike the library's, which enables JavaScript and DOM
     * storage.
     */
    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
