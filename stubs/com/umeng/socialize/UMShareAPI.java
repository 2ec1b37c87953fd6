// Stand-in for the Umeng share SDK (an outside service, not served by Maven Central): the SDK entry; shares go out through the system chooser, which returns no result.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** No platform app answers through the activity result in the stand-in, so nothing waits here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
