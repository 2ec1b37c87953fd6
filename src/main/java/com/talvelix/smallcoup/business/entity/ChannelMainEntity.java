/*
 * Pairs the user's channel list with the full channel list, both made of ChannelBean; either is
 * null until set.
 */
package com.talvelix.smallcoup.business.entity;

import com.talvelix.smallcoup.business.view.channl.ChannelBean;

import java.util.List;

/**
 * 用户频道与全部频道
 */
public class ChannelMainEntity {
    private List<ChannelBean> userChannl;
    private List<ChannelBean> allChannl;

    public List<ChannelBean> getUserChannl() {
        return userChannl;
    }

    public void setUserChannl(List<ChannelBean> userChannl) {
        this.userChannl = userChannl;
    }

    public List<ChannelBean> getAllChannl() {
        return allChannl;
    }

    public void setAllChannl(List<ChannelBean> allChannl) {
        this.allChannl = allChannl;
    }
}
