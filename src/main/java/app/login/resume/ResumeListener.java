package app.login.resume;

/**
 * 宿主回到前台的监听
 */
public interface ResumeListener {

    /**
     * 当宿主回到前台时回调。
     */
    void onResume();
}
