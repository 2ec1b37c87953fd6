/*
 * Wraps one server reply as its status code, message and raw data text, and judges success from
 * the code alone.
 */
package com.talvelix.smallcoup.business.entity;

/**
 * 接口返回 {code,msg,data}，code 为 0 即成功；data 保存为原始 JSON 文本
 */
public class ResultBaseEntity {
    public static final int SUCCESS = 0;

    /**
     * Starts at -1 rather than 0, so an instance whose code was never set reads as failed:
     * isSuccess compares -1 with 0 and returns false.
     */
    private int code = -1;
    private String msg;
    private String data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
