/*
 * Runs a callback once, on the host's next resume, and only if the session then reports a
 * logged-in user; the listener removes itself before checking.
 */
package app.login.resume;

import app.session.UserSession;

/**
 * 登录助手：统一处理“登录后延迟回调”
 * <p>
 * 用法： LoginHelper.loginCallback(this, () -> {
 * // 登录成功后执行的代码
 * });
 */
public class LoginHelper {

    /**
     * 宿主下一次回到前台时，若已登录则执行回调
     *
     * @param host     宿主
     * @param callback 登录成功后的操作
     */
    public static void loginCallback(ActivityHost host,
                                     Runnable callback) {

        host.addResumeListener(new ResumeListener() {
            @Override
            public void onResume() {
                // 一次性监听：触发后即移除自身
                host.removeResumeListener(this);

                // If the user is still logged out on that resume, the callback is dropped for
                // good, because the listener was already removed; a null callback is skipped.
                if (LoginHelper.hasLogin() && callback != null) {
                    callback.run();
                }
            }
        });
    }

    /**
     * 判断当前是否登录
     */
    public static boolean hasLogin() {
        return UserSession.instance.isLoggedIn();
    }
}
