/*
 * Overrides onAnimate and onFinish with empty bodies, so animation steps and finish calls do
 * nothing.
 */
package com.talvelix.smallcoup.base.calendar.models;

public class StubViewHolder extends AbstractViewHolder {

    @Override
    protected void onAnimate(float fraction) {

    }

    @Override
    public void onFinish(boolean selected) {

    }
}
