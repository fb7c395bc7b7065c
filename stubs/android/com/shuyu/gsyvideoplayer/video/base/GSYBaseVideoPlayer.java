// Stand-in for GSYVideoPlayer (io.github.carguo:gsyvideoplayer, not served by Maven Central; its players are
// native): the player base, a FrameLayout that inflates the subclass's layout, keeps the player's state and
// settings, opens and closes a fullscreen copy of itself, and answers the start button. It plays nothing:
// starting ends in the error state with onPlayError, so the start image shows "replay".
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.GSYVideoViewBridge;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

import java.io.File;

/**
 * Each player registers itself with GSYVideoManager when it is built, and only the view named
 * "start" gets a click listener; since nothing plays, the progress listener set here is never
 * called, unlike the library, which reports progress during playback.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements View.OnClickListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle;
    protected File mCachePath;
    protected boolean mCache;
    protected boolean mIfCurrentIsFullscreen = false;
    protected boolean mHadPlay = false;
    protected boolean mLooping = false;
    protected float mSpeed = 1f;
    protected boolean mChangeVolume = false;
    protected boolean mChangePosition = false;
    protected boolean mBrightness = false;
    protected boolean mIsTouchWiget = true;
    protected boolean mNeedLockFull = false;
    protected boolean mNeedOrientationUtils = true;
    protected boolean mShowFullAnimation = true;
    protected boolean mShowPauseCover = false;
    protected View mStartButton;
    protected View mFullscreenButton;
    protected VideoAllCallBack mVideoAllCallBack;
    protected GSYVideoProgressListener mGSYVideoProgressListener;
    private GSYBaseVideoPlayer fullscreenCopy;
    private GestureDetector gestureDetector;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected void init(Context context) {
        removeAllViews();
        if (getLayoutId() != 0) LayoutInflater.from(context).inflate(getLayoutId(), this);
        mStartButton = findViewById(idNamed("start"));
        mFullscreenButton = findViewById(idNamed("fullscreen"));
        if (mStartButton != null) mStartButton.setOnClickListener(this);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                touchDoubleUp(e);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mIsTouchWiget || mIfCurrentIsFullscreen) {
                    touchSurfaceMoveFullLogic(Math.abs(e2.getX() - (e1 == null ? 0 : e1.getX())),
                            Math.abs(e2.getY() - (e1 == null ? 0 : e1.getY())));
                }
                return true;
            }
        });
        GSYVideoManager.register(this);
        updateStartImage();
    }

    private int idNamed(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public View getStartButton() {
        return mStartButton;
    }

    public View getFullscreenButton() {
        return mFullscreenButton;
    }

    /** The fullscreen copy while it is shown, else null. */
    public GSYBaseVideoPlayer getFullWindowPlayer() {
        return fullscreenCopy;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    public int getEnlargeImageRes() {
        // Always 0 in this stub, as is getShrinkImageRes below, where the library falls back to
        // its own enlarge and shrink drawables when none was set.
        return 0;
    }

    public int getShrinkImageRes() {
        return 0;
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setNeedOrientationUtils(boolean needOrientationUtils) {
        mNeedOrientationUtils = needOrientationUtils;
    }

    public void setShowFullAnimation(boolean showFullAnimation) {
        mShowFullAnimation = showFullAnimation;
    }

    public void setShowPauseCover(boolean showPauseCover) {
        mShowPauseCover = showPauseCover;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setSpeedPlaying(float speed, boolean soundTouch) {
        // The soundTouch flag is ignored and the speed is only stored, while the library passes
        // both on to its playing engine.
        mSpeed = speed;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    public void setGSYVideoProgressListener(GSYVideoProgressListener listener) {
        mGSYVideoProgressListener = listener;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, cacheWithPlay, null, title);
    }

    public boolean setUp(String url, boolean cacheWithPlay, File cachePath, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mCachePath = cachePath;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    /** Nothing can be decoded here: preparing ends at once in the error state. */
    public void startPlayLogic() {
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        post(() -> {
            setStateAndUi(CURRENT_STATE_ERROR);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        });
    }

    public void release() {
        if (fullscreenCopy != null) clearFullscreenLayout();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        if (state == CURRENT_STATE_NORMAL) changeUiToNormal();
        updateStartImage();
    }

    protected void changeUiToNormal() {
        setViewShowState(mStartButton, VISIBLE);
    }

    protected void updateStartImage() {
    }

    @Override
    public void onClick(View v) {
        if (v != mStartButton || mUrl == null || mUrl.isEmpty()) return;
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PAUSE);
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStop(mUrl, mTitle, this);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickResume(mUrl, mTitle, this);
            startPlayLogic();
        } else {
            if (mVideoAllCallBack != null) {
                if (mCurrentState == CURRENT_STATE_ERROR) mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
                else mVideoAllCallBack.onClickStartIcon(mUrl, mTitle, this);
            }
            startPlayLogic();
        }
    }

    /** A double tap toggles play and pause. */
    protected void touchDoubleUp(MotionEvent e) {
        if (mStartButton != null) onClick(mStartButton);
    }

    /** A move along x seeks; along y it changes volume on the right half and brightness on the left. */
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // Unlike the library, which picks brightness or volume from where the touch began, this
        // stub never sets brightness: a move over 80 along y with less than 80 along x always
        // marks volume.
        int threshold = 80;
        if (absDeltaX > threshold || absDeltaY > threshold) {
            if (absDeltaX >= threshold) {
                mChangePosition = true;
            } else {
                mChangeVolume = true;
                mBrightness = false;
            }
        }
    }

    /** Puts a fullscreen copy of this player (made with the (Context, Boolean) constructor) over the window's content. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored here, whereas the library uses them to hide the
        // action bar and status bar while fullscreen.
        Activity activity = CommonUtil.getActivityContext(context);
        ViewGroup content = activity == null ? null : activity.findViewById(android.R.id.content);
        GSYBaseVideoPlayer copy;
        try {
            copy = getClass().getConstructor(Context.class, Boolean.class).newInstance(context, Boolean.TRUE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("the player needs a (Context, Boolean) constructor", e);
        }
        copy.mUrl = mUrl;
        copy.mTitle = mTitle;
        copy.mCache = mCache;
        copy.mCachePath = mCachePath;
        copy.mLooping = mLooping;
        copy.mSpeed = mSpeed;
        copy.mVideoAllCallBack = mVideoAllCallBack;
        copy.mCurrentState = mCurrentState;
        copy.updateStartImage();
        if (content != null) content.addView(copy, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullscreenCopy = copy;
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, copy);
        return copy;
    }

    /** Takes the fullscreen copy away again. Called on the inline player or on the copy itself. */
    protected void clearFullscreenLayout() {
        GSYBaseVideoPlayer copy = fullscreenCopy != null ? fullscreenCopy : (mIfCurrentIsFullscreen ? this : null);
        fullscreenCopy = null;
        if (copy == null) return;
        if (copy.getParent() instanceof ViewGroup) ((ViewGroup) copy.getParent()).removeView(copy);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, copy);
    }
}
