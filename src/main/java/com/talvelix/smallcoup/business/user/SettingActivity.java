/*
 * Runs the settings screen, whose click handlers are reached through the binder's listeners: they
 * open the protocol, privacy and password screens, check the app version, log out or delete the
 * account. Login state comes from the cached user in ACacheIpm. Logout and deletion both remove
 * that user entry, relaunch the app's launch activity and then kill the current process.
 */
package com.talvelix.smallcoup.business.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.business.entity.AppVersion;
import com.talvelix.smallcoup.business.http.business.InitHttpRequest;
import com.talvelix.smallcoup.business.http.business.UserHttpRequest;
import com.talvelix.smallcoup.business.utils.DeviceUtils;
import com.talvelix.smallcoup.business.view.dialog.CoupDialog;
import com.talvelix.smallcoup.business.view.dialog.VersionDialog;

public class SettingActivity extends BaseActivity {
    TextView loginOut;

    public static void start(Context context){
        context.startActivity(new Intent(context,SettingActivity.class));
    }
    @Override
    protected int getLayoutId() {
        return R.layout.setting_activity;
    }

    @Override
    public void initData() {
        // Visibility of the logout button is decided once here from the cached user.
        if(ACacheIpm.getUser()!=null){
            loginOut.setVisibility(View.VISIBLE);
        }else{
            loginOut.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initEvent() {

    }
    public void checkUpdate(){
        // Only json is read here; a null parse result is treated as a failed check.
        InitHttpRequest.version((code, json, e) -> {
            AppVersion appVersion = ResulJsonParse.getObj(json, AppVersion.class);
            // A failed check shows its message. Comparison is exact string equality, so any
            // differing version, older or newer, opens the dialog.
            if(appVersion==null){
                CommonUtil.showShortToast(context,ResulJsonParse.getResultObj(json).getMsg());
                return;
            }
            if(!appVersion.getVersionNum().equals(DeviceUtils.getAppVersionName())){
                // The dialog receives the whole AppVersion, so whatever it shows comes from the
                // server response.
                VersionDialog versionDialog=new VersionDialog(context,appVersion);
                versionDialog.show();
            }else{
                CommonUtil.showShortToast(context,"最新版本");
            }
        });
    }
    public void del(){
        // Account deletion is offered only when a cached user exists; otherwise the tap does
        // nothing.
        if(ACacheIpm.getUser()!=null){
            new CoupDialog.Builder(context).setTitle("提示").setMessage("注销账号会将您的个人信息记录等从系统上全部删除，你确定注销吗？")
                    .setShowConentTv(true)
                    .setPositiveButtonListener((dialog, which) -> {
                        showProgressDialog("注销中··");
                        UserHttpRequest.delUser(ACacheIpm.getUser().id, ACacheIpm.getUser().getPhone(), new OnHttpResponseListener() {
                            @Override
                            public void onHttpResponse(int nReqCode, String result, Exception error) {
                                // The progress dialog is dismissed first, whether or not the call
                                // succeeded.
                                dismissProgressDialog();
                                // Only a success result clears the cached user and restarts; on
                                // failure the screen stays as it is with no message.
                                if(ResulJsonParse.getResultObj(result).isSuccess()){
                                    ACacheIpm.remove("user");
                                    Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                                    // The launch intent with FLAG_ACTIVITY_CLEAR_TOP reopens the
                                    // entry screen, and the process is killed straight after, so
                                    // nothing the old session held in memory carries over.
                                    LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    context.startActivity(LaunchIntent);
                                    android.os.Process.killProcess(android.os.Process.myPid());

                                }

                            }
                        });


                    }).build().show();
        }

    }
    public void accont(){
        // The account entry only shows a toast and opens nothing.
        CommonUtil.showShortToast(context,"暂未开放");
    }
    public void protocol(){
        ProtocolActivity.start(context);
    }
    public void policy(){
        PrivacyPolicyActivity.start(context);
    }
    public void updatePwd(){
        UpdatePwdActivity.start(context);
    }
    public void loginOut(){
        new CoupDialog.Builder(context).setTitle("提示").setMessage("你确定退出吗?")
                .setShowConentTv(true)
                .setPositiveButtonListener((dialog, which) -> {
                    // Unlike deletion, logout only clears the local cached user and makes no
                    // server call before relaunching.
                    ACacheIpm.remove("user");
                    Intent LaunchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                    LaunchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(LaunchIntent);
                    android.os.Process.killProcess(android.os.Process.myPid());
                }).build().show();
    }
}
