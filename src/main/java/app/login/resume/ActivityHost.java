/*
 * Defines what login flows need from a screen: its activity, resume listeners, and posting work to
 * run later.
 */
package app.login.resume;

import android.app.Activity;

/**
 * 供 LoginHelper 使用的宿主接口
 */
public interface ActivityHost {

    Activity getThisActivity();

    void addResumeListener(ResumeListener listener);

    void removeResumeListener(ResumeListener listener);

    void post(Runnable r);
    void postDelayed(Runnable r, long delayMillis);
}
