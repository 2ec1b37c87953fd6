/*
 * Lets a logged-in user change their password, confirmed by a verification code sent to a phone
 * number. getCode checks the number and requests a code, passing 2 as the type argument. On
 * success it starts a 120-second countdown that keeps the code button disabled. rigster validates
 * the form fields in order and then submits the user id, phone, new password and code, closing the
 * screen on success. The view fields are filled by the generated binder, which also routes clicks
 * here. The countdown subscription is shared by getCode, rxjavaInterval and onDestroy.
 */
package com.talvelix.smallcoup.business.user;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.listener.OnHttpResponseCallBack;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.base.view.TitleBar;
import com.talvelix.smallcoup.business.entity.ResultBaseEntity;
import com.talvelix.smallcoup.business.http.business.UserHttpRequest;
import com.talvelix.smallcoup.business.login.LoginActivity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UpdatePwdActivity extends BaseActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, UpdatePwdActivity.class);
        context.startActivity(intent);
    }

    /**
     * Assigned by UpdatePwdActivity$$ViewBinder after the layout is set, and set back to null on
     * unbind.
     */
    EditText mPhonedzEdit;
    EditText mPwdEdit;
    EditText mSuerPwd;
    EditText code;

    TextView getCode;
    TextView login;
    TitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.update_pwd_activity;
    }

    @Override
    public void initView() {

    }

    public void getCode() {
        // The empty check comes first so it shows its own message. The length check below would
        // also reject empty input.
        if (mPhonedzEdit.getText().toString().trim().length() == 0) {
            showShortToast("手机号码不能为空");
            return;
        }

        // Only the trimmed length is checked, so anything shorter than 11 characters is rejected.
        // For example, "1380013800" (10 characters) is refused, while the length check alone lets
        // 11 or more characters through.
        if (mPhonedzEdit.getText().toString().trim().length() < 11) {
            showShortToast("请输入11位手机号码");
            return;
        }

        // Once the countdown ends, the interval keeps ticking because it never completes on its
        // own. Stopping it here prevents two intervals from both writing the button text.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        UserHttpRequest.sendCode(mPhonedzEdit.getText().toString(), 2, new OnHttpResponseCallBack() {
            @Override
            protected void response(int code, String json, Exception e) {
                // A code of 0 counts as success. Any other code shows the json string itself as
                // the toast text.
                if (code == 0) {
                    CommonUtil.showShortToast(context, "发送成功");
                    rxjavaInterval();
                } else {
                    showShortToast(json);
                }
            }
        });
    }

    public void login() {
        LoginActivity.start(context);
    }


    /**
     * The checks run in this order: phone empty, phone length, password empty, passwords match,
     * code length, logged in. The first one that fails shows its message and nothing is sent.
     */
    public void rigster() {
        if (mPhonedzEdit.getText().toString().trim().length() == 0) {
            showShortToast("手机号码不能为空");
            return;
        }

        if (mPhonedzEdit.getText().toString().trim().length() < 11) {
            showShortToast("请输入11位手机号码");
            return;
        }

        if (mPwdEdit.getText().toString().trim().length() == 0) {
            showShortToast("密码不能为空");
            return;
        }

        if (!mPwdEdit.getText().toString().trim().equals(mSuerPwd.getText().toString().trim())) {
            showShortToast("两次输入的密码不一致");
            return;
        }

        // This check counts the untrimmed code text and needs at least 6 characters.
        if (code.getText().length() < 6) {
            showShortToast("请输入正确的验证码");
            return;
        }

        if (ACacheIpm.getUser() == null) {
            showShortToast("请登录");
            return;
        }

        UserHttpRequest.updatePhoneOrPwd(ACacheIpm.getUser().getId(), mPhonedzEdit.getText().toString().trim(), mPwdEdit.getText().toString().trim(), code.getText().toString().trim(), 2, (code, json, e) -> {
            // The result is read from the json whatever the callback code is. On success the
            // screen finishes before the toast is shown.
            ResultBaseEntity resultBaseEntity = ResulJsonParse.getResultObj(json);
            if (resultBaseEntity.isSuccess()) {
                finish();
                showShortToast("修改成功");
            } else {
                showShortToast(resultBaseEntity.getMsg());
            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * The countdown length in seconds. The button shows the remaining time until the count passes
     * this value.
     */
    private final Long time = 120L;

    @Override
    public void initEvent() {

    }

    private Subscription subscription;

    /**
     * The interval emits 0, 1, 2 and so on, one value per second, starting one second after
     * subscribing. observeOn moves each value to the main thread because onNext changes the
     * button.
     */
    private void rxjavaInterval() {
        subscription = Observable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Tick 0 shows "120 S" and tick 120 shows "0 S". Tick 121 and every later
                        // tick re-enable the button and restore its text.
                        if (aLong <= time) {
                            getCode.setEnabled(false);
                            getCode.setText("倒计时" + (time - aLong) + " S");
                        } else {
                            getCode.setEnabled(true);
                            getCode.setText("获取验证码");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Stops the interval so it never sets text on the button after the activity is destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

}
