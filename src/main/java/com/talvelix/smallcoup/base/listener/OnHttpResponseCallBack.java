/*
 * Adapts the raw response listener by parsing the {code,msg,data} envelope before handing results
 * to subclasses through response().
 */
package com.talvelix.smallcoup.base.listener;

import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.business.entity.ResultBaseEntity;

/**
 * 解析返回结果：成功时code为0、json为data；失败时code为-1、json为提示信息
 */
public abstract class OnHttpResponseCallBack implements OnHttpResponseListener {

    @Override
    public void onHttpResponse(int requestCode, String resultJson, Exception e) {
        // getResultObj never returns null, so a null or unparsable resultJson lands in the failure
        // branch with its fallback message.
        ResultBaseEntity result = ResulJsonParse.getResultObj(resultJson);
        if (result.isSuccess()) {
            response(0, result.getData(), null);
        } else {
            // e may be null here when the request itself succeeded but the server reported a
            // non-success code.
            response(-1, result.getMsg(), e);
        }
    }

    protected abstract void response(int code, String json, Exception e);
}
