package com.talvelix.smallcoup.business;

import android.app.Application;

import org.xutils.x;

/**
 * App-wide set-up: xUtils first, since the database, HTTP and the caches read its context.
 */
public class CoupApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        x.Ext.init(this);
    }
}
