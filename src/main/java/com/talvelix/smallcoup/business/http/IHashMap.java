/*
 * A request parameter map built on the raw HashMap; creating one also calls ACacheIpm.getUser()
 * and discards its return value.
 */
package com.talvelix.smallcoup.business.http;

import com.talvelix.smallcoup.base.manager.ACacheIpm;

import java.util.HashMap;

/**
 * Because it extends the raw HashMap, keys and values are plain Objects, so K and V do not
 * restrict what put accepts.
 */
public class IHashMap<K,V> extends HashMap {

    public IHashMap() {

        init();
    }

    private void init(){
        ACacheIpm.getUser();
    }




}
