/*
 * Gates an action behind login. When the user is logged in, the action runs inline on the UI
 * thread or is posted through the host. Otherwise the navigator posts a login screen launch and
 * registers a one-shot resume check that runs the action if login succeeded.
 */
package app.login.resume;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.garritor.px.app.App;
import com.garritor.px.ui.login.NavigateActivity;

public class LoginNavigator {

    public static LoginNavigator instance;

    /**
     * Lazily creates the shared instance; synchronized so that concurrent first calls get a single
     * object.
     */
    public static synchronized LoginNavigator getInstance() {
        if (instance == null) {
            instance = new LoginNavigator();
        }
        return instance;
    }


    public void executeLoginRunnable(final ActivityHost host, Runnable runnable) {
        executeLoginRunnable(host, null, runnable, null, 0);
    }
    public void executeLoginRunnable(final ActivityHost host, Bundle bundle, Runnable runnable) {
        executeLoginRunnable(host, bundle, runnable, null, 0);
    }

    /**
     * 统一入口：校验登录 -> 回到UI线程 -> 执行 Runnable
     *
     * @param showLoginViewIntentExtra 传给登录页的参数
     * @param loginPromptResId   打开登录页前 toast 的提示文本
     * @param navigationType     导航类型（各取值目前打开同一登录页）
     */
    public void executeLoginRunnable(
            final ActivityHost host,
            Bundle showLoginViewIntentExtra,
            final Runnable loggedInRunnable,
            final String loginPromptResId,
            final int navigationType) {
        if (host == null) {
            return;
        }

        // Logged out: the prompt, launch and callback registration are posted through the host
        // instead of running on the caller's thread, and the action waits for the next resume.
        if (!LoginHelper.hasLogin()) {
            host.post(() -> showLoginAndCallback(host, showLoginViewIntentExtra, loginPromptResId, navigationType, loggedInRunnable));
            return;
        }

        Thread currentThread = Thread.currentThread();

        // Compares against the thread stored in App.uiThread; from any other thread the action is
        // posted, otherwise it runs inline.
        if (currentThread != App.uiThread) {
            host.post(loggedInRunnable);
            return;
        }

        if (loggedInRunnable != null) {
            loggedInRunnable.run();
        }
    }


    public final void showLoginAndCallback(final ActivityHost host,
                                      Bundle showLoginViewIntentExtra, final String loginPromptResId,
                                      int navigationType, Runnable loggedInRunnable) {
        showLoginPrompt(host, showLoginViewIntentExtra, loginPromptResId, navigationType);
        // Registers the one-shot resume check that runs the action when the user comes back logged
        // in.
        LoginHelper.loginCallback(host, loggedInRunnable);
    }

    public final void showLoginPrompt(final ActivityHost host,
                                 Bundle showLoginViewIntentExtra, final String loginPromptResId, int navigationType) {

        if (host == null) {
            return;
        }

        if (!TextUtils.isEmpty(loginPromptResId)) {
            host.post(() -> ToastUtils.showShort(loginPromptResId));
        }

        host.post(() -> {
            // Both branches launch the same login screen with the same extras, so navigationType
            // does not change the outcome.
            if (navigationType > 0) {
                NavigateActivity.launcher.launch(host.getThisActivity(),showLoginViewIntentExtra);
            } else {
                NavigateActivity.launcher.launch(host.getThisActivity(),showLoginViewIntentExtra);
            }
        });

    }


}
