// Stand-in for the Umeng share SDK (an outside service, not served by Maven Central): plain share content.
package com.umeng.socialize;

public class ShareContent {
    public String mText;
}
