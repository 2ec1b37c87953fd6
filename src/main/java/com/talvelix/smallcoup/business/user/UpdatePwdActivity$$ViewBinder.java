/*
 * Connects the password-change screen's views and click handlers to an UpdatePwdActivity, and
 * later disconnects them. bind returns an InnerUnbinder. Its constructor looks up each required
 * view by id, stores it in the activity's fields, and attaches click listeners that call the
 * activity's getCode, login and rigster. The unbinder keeps the three clicked views so that unbind
 * can detach their listeners. unbind also clears the activity fields and may run only once.
 */
package com.talvelix.smallcoup.business.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.view.TitleBar;

public class UpdatePwdActivity$$ViewBinder<T extends com.talvelix.smallcoup.business.user.UpdatePwdActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the activity until unbind sets the target to null. A null target is what marks the
     * bindings as cleared.
     */
    protected static class InnerUnbinder<T extends com.talvelix.smallcoup.business.user.UpdatePwdActivity> implements Unbinder {
        protected T target;

        /**
         * These three views are kept here because unbind must remove their listeners. The confirm
         * view exists only here, since the activity has no field for it.
         */
        private View getCodeView;
        private View loginView;
        private View confirmView;

        protected InnerUnbinder(final T target, final Finder finder, final Object source) {
            this.target = target;

            // Each required lookup throws if the id is missing from the inflated layout. The
            // quoted text names the field in that error.
            target.mPhonedzEdit = finder.findRequiredViewAsType(source, R.id.phonedzEdit, "field 'mPhonedzEdit'", EditText.class);
            target.mPwdEdit = finder.findRequiredViewAsType(source, R.id.pwdEdit, "field 'mPwdEdit'", EditText.class);
            target.mSuerPwd = finder.findRequiredViewAsType(source, R.id.surePwdEdit, "field 'mSuerPwd'", EditText.class);

            target.code = finder.findRequiredViewAsType(source, R.id.yzmEidi, "field 'code'", EditText.class);

            // The view is looked up once and serves two purposes: it is cast into the activity
            // field and it gets the click listener.
            View getCode = finder.findRequiredView(source, R.id.getCode, "field 'getCode' and method 'getCode'");
            target.getCode = finder.castView(getCode, R.id.getCode, "field 'getCode'");
            getCodeView = getCode;
            // The debouncing listener drops a click that arrives while an earlier click is still
            // being dispatched. This keeps a fast double tap from sending two code requests.
            getCode.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.getCode();
                }
            });

            View login = finder.findRequiredView(source, R.id.login, "field 'login' and method 'login'");
            target.login = finder.castView(login, R.id.login, "field 'login'");
            loginView = login;
            login.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.login();
                }
            });

            target.titleBar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);

            // Only a click handler is bound for the confirm button, so nothing on the target is
            // assigned from it.
            View confirm = finder.findRequiredView(source, R.id.confirm, "method 'rigster'");

            confirmView = confirm;
            confirm.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.rigster();
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call finds the target already null and fails here, rather than
            // touching views that were released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mPhonedzEdit = null;
            target.mPwdEdit = null;
            target.mSuerPwd = null;
            target.code = null;
            target.getCode = null;
            target.login = null;

            target.titleBar = null;

            // The listeners are removed before the references are dropped, so the views stop
            // calling into the activity after unbind.
            getCodeView.setOnClickListener(null);
            getCodeView = null;

            loginView.setOnClickListener(null);
            loginView = null;

            confirmView.setOnClickListener(null);
            confirmView = null;

            this.target = null;
        }
    }
}
