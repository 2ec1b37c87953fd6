/*
 * Logs in or registers by phone number and password. The confirm button runs login or register
 * depending on a mode flag that only setRegister changes. Requesting a code starts a 120-second
 * countdown on the code button through an Rx interval; its Subscription is unsubscribed before
 * each new request and in onDestroy. A successful login caches the User, posts a BusEntity to
 * EventBus and closes the screen, and a successful registration calls login with the same fields.
 */
package com.talvelix.smallcoup.business.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.listener.OnHttpResponseCallBack;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.base.view.TitleBar;
import com.talvelix.smallcoup.business.entity.BusEntity;
import com.talvelix.smallcoup.business.entity.ResultBaseEntity;
import com.talvelix.smallcoup.business.entity.User;
import com.talvelix.smallcoup.business.http.business.UserHttpRequest;
import com.talvelix.smallcoup.business.user.PrivacyPolicyActivity;
import com.talvelix.smallcoup.business.user.ProtocolActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 登录 / 注册: one screen, switchTv flips between login mode and register mode.
 */
public class LoginActivity extends BaseActivity {

    /**
     * A non-Activity context, such as the application, needs FLAG_ACTIVITY_NEW_TASK because
     * Android will not start an activity outside a task.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    EditText mPhonedzEdit;
    EditText mPwdEdit;
    EditText mSuerPwd;
    EditText code;

    TextView getCode;
    TextView confirm;
    TextView switchTv;
    TitleBar titleBar;
    View registerLayout;

    /**
     * Read by the confirm button at click time. Only setRegister writes it, so the flag and the
     * visible texts stay in step.
     */
    private boolean isRegister;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity;
    }

    @Override
    public void initView() {
        mPhonedzEdit = findViewById(R.id.phonedzEdit);
        mPwdEdit = findViewById(R.id.pwdEdit);
        mSuerPwd = findViewById(R.id.surePwdEdit);
        code = findViewById(R.id.yzmEidi);
        getCode = findViewById(R.id.getCode);
        confirm = findViewById(R.id.confirm);
        switchTv = findViewById(R.id.switchTv);
        titleBar = findViewById(R.id.titleBar);
        registerLayout = findViewById(R.id.registerLayout);
    }

    @Override
    public void initData() {
        // Opens in login mode, which also hides registerLayout before the user sees it.
        setRegister(false);
    }

    @Override
    public void initEvent() {
        getCode.setOnClickListener(v -> getCode());
        confirm.setOnClickListener(v -> {
            if (isRegister) {
                register();
            } else {
                login();
            }
        });
        switchTv.setOnClickListener(v -> setRegister(!isRegister));
        findViewById(R.id.protocol).setOnClickListener(v -> ProtocolActivity.start(context));
        findViewById(R.id.policy).setOnClickListener(v -> PrivacyPolicyActivity.start(context));
    }

    private void setRegister(boolean register) {
        isRegister = register;
        registerLayout.setVisibility(register ? View.VISIBLE : View.GONE);
        titleBar.setTitle(register ? "注册" : "登录");
        confirm.setText(register ? "注册" : "登录");
        switchTv.setText(register ? "已有账号？去登录" : "没有账号？去注册");
    }

    private boolean checkPhone() {
        if (mPhonedzEdit.getText().toString().trim().length() == 0) {
            showShortToast("手机号码不能为空");
            return false;
        }

        // Only a minimum length is enforced: a 10-character entry is rejected, while 11 or more
        // characters pass. The content is not checked for digits.
        if (mPhonedzEdit.getText().toString().trim().length() < 11) {
            showShortToast("请输入11位手机号码");
            return false;
        }
        return true;
    }

    /**
     * msgType 1 = register (2 is the password change of UpdatePwdActivity).
     */
    public void getCode() {
        if (!checkPhone()) return;

        // Stops any running countdown before a new request, so only one interval drives the
        // getCode button at a time.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // Inside this callback the int parameter code shadows the EditText field of the same name.
        UserHttpRequest.sendCode(mPhonedzEdit.getText().toString().trim(), 1, new OnHttpResponseCallBack() {
            @Override
            protected void response(int code, String json, Exception e) {
                if (code == 0) {
                    CommonUtil.showShortToast(context, "发送成功");
                    rxjavaInterval();
                } else {
                    // On failure the raw json text of the reply is shown as the toast.
                    showShortToast(json);
                }
            }
        });
    }

    public void login() {
        if (!checkPhone()) return;

        if (mPwdEdit.getText().toString().trim().length() == 0) {
            showShortToast("密码不能为空");
            return;
        }

        showProgressDialog("登录中···");
        UserHttpRequest.login(mPhonedzEdit.getText().toString().trim(), mPwdEdit.getText().toString().trim(), (code, json, e) -> {
            dismissProgressDialog();
            // A reply that parses to a User counts as success; otherwise the message is read from
            // the same json through getResultObj.
            User user = ResulJsonParse.getObj(json, User.class);
            if (user != null) {
                // The user is cached before BusEntity(4) is posted, so the cache already holds the
                // new user when the event is delivered.
                ACacheIpm.setUser(user);
                EventBus.getDefault().post(new BusEntity(4));
                showShortToast("登录成功");
                finish();
            } else {
                showShortToast(ResulJsonParse.getResultObj(json).getMsg());
            }
        });
    }

    /**
     * Same checks as UpdatePwdActivity.rigster; a new account is logged in straight away.
     */
    public void register() {
        if (!checkPhone()) return;

        if (mPwdEdit.getText().toString().trim().length() == 0) {
            showShortToast("密码不能为空");
            return;
        }

        // Compares trimmed texts, so passwords that differ only in surrounding spaces count as
        // equal.
        if (!mPwdEdit.getText().toString().trim().equals(mSuerPwd.getText().toString().trim())) {
            showShortToast("两次输入的密码不一致");
            return;
        }

        // Checks the untrimmed length: 12345 is rejected, while six or more characters pass,
        // spaces included, even though the value sent is trimmed.
        if (code.getText().length() < 6) {
            showShortToast("请输入正确的验证码");
            return;
        }

        showProgressDialog("注册中···");
        // Here too the lambda parameter code is the response code and hides the EditText field.
        UserHttpRequest.register(mPhonedzEdit.getText().toString().trim(), mPwdEdit.getText().toString().trim(), code.getText().toString().trim(), (code, json, e) -> {
            dismissProgressDialog();
            ResultBaseEntity resultBaseEntity = ResulJsonParse.getResultObj(json);
            if (resultBaseEntity.isSuccess()) {
                // A successful registration goes straight into login, which re-runs its own checks
                // on the same fields and opens its own progress dialog.
                login();
            } else {
                showShortToast(resultBaseEntity.getMsg());
            }
        });
    }

    private final Long time = 120L;

    private Subscription subscription;

    private void rxjavaInterval() {
        // interval emits 0, 1, 2 and so on, one per second after a one-second wait. observeOn
        // delivers the ticks on the main thread because onNext changes a view.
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
                        // Worked example: tick 0 shows 120 S, tick 120 shows 0 S with the button
                        // still disabled, and tick 121 is the first to re-enable it with the
                        // original label.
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
        // Unsubscribing here stops the interval from touching getCode after the screen is
        // destroyed.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }

}
