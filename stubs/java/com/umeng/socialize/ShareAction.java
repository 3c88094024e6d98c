// Stand-in for UMeng's ShareAction (com.umeng.socialize; the share SDK is not served). share() hands
// the text, title, link and image to the platform's client app as a plain send intent and reports to
// the callback whether the client took it.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private final Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
    private String text = "";
    private String link = "";

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        send.setPackage(platform.clientPackage);
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        send.putExtra(Intent.EXTRA_STREAM, image.uri);
        return this;
    }

    public ShareAction withTitle(String title) {
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        return this;
    }

    public ShareAction withTargetUrl(String link) {
        this.link = link;
        return this;
    }

    public void share() {
        send.putExtra(Intent.EXTRA_TEXT, text.equals(link) ? link : text + " " + link);
        try {
            activity.startActivity(send);
            if (callback != null) callback.onResult(platform);
        } catch (ActivityNotFoundException e) {
            if (callback != null) callback.onError(platform, e);
        }
    }
}
