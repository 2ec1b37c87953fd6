// Stand-in for the Umeng share SDK (an outside service, not served by Maven Central): hands the text or link to the system share chooser.
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMWeb web;
    private String text;
    private ShareContent content;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setShareContent(ShareContent content) {
        this.content = content;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /** The link wins over the text, the text over the content's text. */
    public void share() {
        String body = web != null ? web.toText() : text != null ? text : content != null ? content.mText : "";
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, body);
        if (callback != null) callback.onStart(platform);
        try {
            activity.startActivity(Intent.createChooser(send, "分享到" + platform.getName()));
        } catch (ActivityNotFoundException e) {
            if (callback != null) callback.onError(platform, e);
            return;
        }
        if (callback != null) callback.onResult(platform);
    }
}
