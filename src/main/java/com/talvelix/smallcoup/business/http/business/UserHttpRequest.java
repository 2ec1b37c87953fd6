/*
 * Account and social requests: login, registration, verification codes, changing phone or
 * password, profile update and lookup, deleting an account, the message list, and following.
 * Passwords go through xUtils' MD5.md5 before being put, so the map never holds the plain text.
 * Each method builds a new IHashMap and hands it, with a relative path and the caller's listener,
 * to HttpManager. Only getUserMsg pages, passing the negated offset.
 */
package com.talvelix.smallcoup.business.http.business;

import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.manager.HttpManager;
import com.talvelix.smallcoup.business.entity.User;
import com.talvelix.smallcoup.business.http.IHashMap;

import org.xutils.common.util.MD5;

public class UserHttpRequest {

    /**
     * 登录
     */
    public static void login(String phone, String pwd, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("phone", phone);
        // The hash is put under pwd in place of the password the caller passed.
        map.put("pwd", MD5.md5(pwd));
        HttpManager.getInstance().post(map, "user/login", 0, listener);
    }

    /**
     * 修改手机号或密码
     */
    public static void updatePhoneOrPwd(int id,String phone, String pwd,String code,int msgType, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("id", id);
        map.put("phone", phone);
        // The password is hashed the same way as in login, so the server receives the same form
        // for both.
        map.put("pwd", MD5.md5(pwd));
        map.put("code",code);
        map.put("msgType",msgType);
        HttpManager.getInstance().post(map, "user/updatePhoneOrPwd", 0, listener);
    }


    /**
     * 注册
     */
    public static void register(String phone, String pwd, String code,OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("phone", phone);
        map.put("pwd", MD5.md5(pwd));
        map.put("code", code);
        HttpManager.getInstance().post(map, "user/register", 0, listener);
    }

    /**
     * 发送验证码
     */
    public static void sendCode(String phone,int msgType, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("phone", phone);
        map.put("msgType", msgType);

        // This request goes by GET, with phone and msgType as query values.
        HttpManager.getInstance().get(map, "user/sendCode", 0, listener);
    }


    /**
     * 消息列表
     *
     * @param offset
     * @param listener
     */
    public static void getUserMsg(int uid, int offset, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("limit", 10);
        map.put("offset", offset);
        // The uid goes in the path; offset 10 gives -10 as the fourth argument.
        HttpManager.getInstance().get(map, "msg/getList/"+uid, -offset, listener);
    }

    /**
     * 关注
     *
     * @param focusUserId
     * @param listener
     */
    public static void focus(int uid, int focusUserId, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("uid", uid);
        map.put("focusUserId", focusUserId);
        HttpManager.getInstance().post(map, "focus/user", 0, listener);
    }

    /**
     * 关注列表
     *
     * @param uid
     * @param listener
     */
    public static void getFocusUserList(int uid, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        // Neither follow list pages: the map is empty and 0 is passed.
        HttpManager.getInstance().get(map, "focus/getFocusUserList/" + uid, 0, listener);
    }


    /**
     * 粉丝列表
     *
     * @param uid
     * @param listener
     */
    public static void getFansList(int uid, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        HttpManager.getInstance().get(map, "focus/getFansList/" + uid, 0, listener);
    }

    /**
     * 完善帐户
     *
     * @param user
     * @param listener
     */
    public static void updateAccout(User user, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        // Each profile field is read from a User getter and put under its own key; the password is
        // not among them.
        map.put("id", user.getId());
        map.put("ip",user.getIp());
        map.put("birthday", user.getBirthday());
        map.put("name", user.getName());
        map.put("job", user.getJob());
        map.put("recommend", user.getRecommend());
        map.put("sex", user.getSex());
        map.put("addr", user.getAddr());
        map.put("hometown", user.getHometown());

        HttpManager.getInstance().post(map, "user/updateAccout", 0, listener);
    }

    /**
     * 获取用户详情
     *
     * @param listener
     */
    public static void getUserDetails(int id, OnHttpResponseListener listener) {
        IHashMap map =new IHashMap();
        map.put("id", id);
        HttpManager.getInstance().get(map, "user/getUserDetails", 0, listener);
    }

    /**
     * 是否关注
     *
     * @param listener
     */
    public static void isFocus(int uid, int focusUserId, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("uid", uid);
        map.put("focusUserId", focusUserId);
        // This is a read-only check sent as GET, while focus sends the same two fields by POST.
        HttpManager.getInstance().get(map, "focus/isFocus", 0, listener);
    }


    public static void delUser(int id,String phone, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("id", id);
        map.put("phone", phone);
        // Both id and phone are sent to user/delUser by POST.
        HttpManager.getInstance().post(map, "user/delUser", 0, listener);
    }


}
