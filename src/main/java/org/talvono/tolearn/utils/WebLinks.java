package org.talvono.tolearn.utils;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

/**
 * 网页中点击的链接：本站链接在当前WebView中打开（它带有js接口），其他网站的链接交给浏览器
 */
public class WebLinks {

    /** Whether url is on the same host as the page pageUrl, which may be null. */
    public static boolean sameHost(String url, String pageUrl) {
        String host = Uri.parse(url).getHost();
        return host != null && pageUrl != null && host.equals(Uri.parse(pageUrl).getHost());
    }

    /** Loads url in view when inView holds; else hands it to the browser, if the device has one. */
    public static void follow(WebView view, String url, boolean inView) {
        if (inView) {
            view.loadUrl(url);
        } else {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                // nothing on the device opens it: the link is not followed
            }
        }
    }
}
