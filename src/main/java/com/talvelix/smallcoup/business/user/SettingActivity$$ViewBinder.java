/*
 * Wires the settings screen: seven required views are found in the source and each gets a click
 * listener that calls the matching SettingActivity method. Only loginOut is also stored on the
 * target. The Unbinder keeps its own reference to each clicked view so that unbind can remove the
 * listeners and clear loginOut; unbind may run only once.
 */
package com.talvelix.smallcoup.business.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.talvelix.smallcoup.R;

public class SettingActivity$$ViewBinder<T extends com.talvelix.smallcoup.business.user.SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.talvelix.smallcoup.business.user.SettingActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these fields keeps a clicked view only for unbind; apart from loginOut, the activity
     * holds no reference to these views.
     */
    private View loginOutView;

    private View checkUpdateView;

    private View delUserView;

    private View accontView;

    private View protocolView;

    private View policyView;

    private View updatePwdView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The lookup and the cast are split because the same view serves both the loginOut field and
      // the loginOut click method; the description text names both in the error if the view is
      // missing.
      view = finder.findRequiredView(source, R.id.loginOut, "field 'loginOut' and method 'loginOut'");
      target.loginOut = finder.castView(view, R.id.loginOut, "field 'loginOut'");
      loginOutView = view;
      // The debouncing listener collapses rapid repeated taps, so a quick double tap calls
      // loginOut once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.loginOut();
        }
      });
      // The local view is reused for each lookup; every listener calls through target rather than
      // view, so reassigning it does not affect earlier listeners.
      view = finder.findRequiredView(source, R.id.checkUpdate, "method 'checkUpdate'");
      checkUpdateView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.checkUpdate();
        }
      });
      view = finder.findRequiredView(source, R.id.delUser, "method 'del'");
      delUserView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.del();
        }
      });
      view = finder.findRequiredView(source, R.id.accont, "method 'accont'");
      accontView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.accont();
        }
      });
      view = finder.findRequiredView(source, R.id.protocol, "method 'protocol'");
      protocolView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.protocol();
        }
      });
      view = finder.findRequiredView(source, R.id.policy, "method 'policy'");
      policyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.policy();
        }
      });
      view = finder.findRequiredView(source, R.id.updatePwd, "method 'updatePwd'");
      updatePwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.updatePwd();
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target doubles as the bound flag: it is nulled last, so a second call fails here before
      // touching the view fields that are already null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.loginOut = null;

      // Clearing each listener lets the views drop the anonymous listeners, which hold target.
      loginOutView.setOnClickListener(null);
      loginOutView = null;
      checkUpdateView.setOnClickListener(null);
      checkUpdateView = null;
      delUserView.setOnClickListener(null);
      delUserView = null;
      accontView.setOnClickListener(null);
      accontView = null;
      protocolView.setOnClickListener(null);
      protocolView = null;
      policyView.setOnClickListener(null);
      policyView = null;
      updatePwdView.setOnClickListener(null);
      updatePwdView = null;

      this.target = null;
    }
  }
}
