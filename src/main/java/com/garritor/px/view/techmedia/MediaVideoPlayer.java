/*
 * Extends a stock video player for lesson videos: it picks portrait or landscape layouts, manages
 * the start and fullscreen buttons around muting, and builds a fullscreen copy with a speed panel
 * and timed subtitles. The player registers itself as its own VideoAllCallBack in init, and
 * forwards prepare and completion events to an optional VideoEventListener. Entering fullscreen
 * goes through showFull or the fullscreen button, which calls startWindowFullscreen. That method
 * wires the copy's controls and keeps the returned player in fullscreenPlayer, so later speed
 * changes and replay clicks act on that copy. Subtitle data must be set before fullscreen starts,
 * because the display mode is chosen at that moment.
 */
package com.garritor.px.view.techmedia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.chad.library.adapter4.viewholder.QuickViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.garritor.px.R;
import com.garritor.px.data.AiCustomTeachBean;
import com.garritor.px.data.PinYinBean;
import com.garritor.px.databinding.ItemPinyinVideoSubtitleFullscreenBinding;
import com.garritor.px.utils.AnalyticsReporter;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

import callback.VideoEventListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import manager.MediaVideoManager;

@SuppressLint("SourceLockedOrientationActivity")
public class MediaVideoPlayer extends StandardGSYVideoPlayer implements VideoAllCallBack {
    /**
     * Optional outside listener; only onPrepared and onAutoComplete are forwarded to it, each
     * after a null check.
     */
    public VideoEventListener videoCallback;
    /**
     * The player returned by the last startWindowFullscreen call; it stays null until fullscreen
     * is first entered.
     */
    public GSYBaseVideoPlayer fullscreenPlayer;

    public MediaVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);

    }

    public MediaVideoPlayer(Context context) {
        super(context);
    }

    public MediaVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fails quietly when the context has no Activity. An IllegalStateException from the Activity
     * is caught and never rethrown: on Android 8.0 and 8.1 it goes to the player's debug log, and
     * on other versions its stack trace is printed.
     */
    private void setRequestedOrientation(int requestedOrientation) {
        Activity activity = CommonUtil.getActivityContext(getContext());
        if (activity == null) {
            return;
        }
        try {
            activity.setRequestedOrientation(requestedOrientation);
        } catch (IllegalStateException exception) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                Debuger.printfError("OrientationUtils", exception);
                return;
            }

            exception.printStackTrace();
        }
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        if (mHadPlay) {
            // The cast assumes the player is driven by MediaVideoManager and throws
            // ClassCastException under any other manager.
            MediaVideoManager gsyVideoManager = (MediaVideoManager) getGSYVideoManager();
            if (!gsyVideoManager.isNeedMute()) {
                setViewShowState(mStartButton, VISIBLE);
            } else {
                setViewShowState(mStartButton, GONE);
            }
        } else {
            setViewShowState(mStartButton, GONE);
        }
    }

    @Override
    public int getEnlargeImageRes() {
        return R.drawable.ic_video_fullscreen;
    }

    @Override
    public int getLayoutId() {
        // The fullscreen copy gets the landscape layout, which must hold every view id that
        // startWindowFullscreen looks up.
        if (mIfCurrentIsFullscreen) {
            return R.layout.layout_lesson_video_land;
        }
        return R.layout.layout_lesson_video;
    }

    @Override
    public int getShrinkImageRes() {
        return R.drawable.ic_back_3;
    }

    public ImageView getThumbImage() {
        return findViewById(R.id.thumbImage);
    }

    /**
     * Current fullscreen playback rate. It is reset to 1.0 on each fullscreen entry and changed
     * only by onSpeedSelected.
     */
    public float playSpeed = 1.0f;

    /**
     * Sets up the list that shows one cell per PinYinBean, with text above pinyin, and returns the
     * adapter so callers can swap in a new syllable list per subtitle.
     */
    public final BaseQuickAdapter initPinyinAdapter(RecyclerView rvSubtitle) {

        // With no item animator, each submitList replaces the cells at once instead of animating
        // between subtitles.
        rvSubtitle.setItemAnimator(null);
        FlexboxLayoutManager layoutManager = new FlexboxLayoutManager(getContext());
        // Row direction with wrapping lets syllable cells flow across the line and break onto new
        // lines, like running text.
        layoutManager.setFlexDirection(FlexDirection.ROW);
        layoutManager.setFlexWrap(FlexWrap.WRAP);
        rvSubtitle.setLayoutManager(layoutManager);

        BaseQuickAdapter<PinYinBean, QuickViewHolder> pinyinAdapter = new BaseQuickAdapter<PinYinBean, QuickViewHolder>() {
            @Override
            public QuickViewHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
                return new QuickViewHolder(R.layout.item_pinyin_video_subtitle_fullscreen, parent);
            }

            @Override
            public void onBindViewHolder(QuickViewHolder holder, int position, PinYinBean item) {
                ItemPinyinVideoSubtitleFullscreenBinding bind = ItemPinyinVideoSubtitleFullscreenBinding.bind(holder.itemView);
                bind.tvText.setText(item.getText());
                bind.tvPinyin.setText(item.getPinyin());
            }
        };
        rvSubtitle.setAdapter(pinyinAdapter);
        // Starts empty, so nothing shows until the progress listener finds a matching subtitle.
        pinyinAdapter.submitList(new ArrayList<>());
        return pinyinAdapter;
    }

    private void onExitFullscreenClicked(View v) {
        // The fullscreen layout is cleared before portrait is requested, so the copy is gone by
        // the time the Activity rotates back.
        clearFullscreenLayout();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    private void onFullscreenClicked(View view2) {
        // Goes into fullscreen first, then reports the click with the video URL as the value.
        showFull();
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("value", mUrl);
        AnalyticsReporter.INSTANCE.clickBtn("定制课程教学", null, "全屏", null, jsonObject);
    }

    /**
     * Marks only the clicked view as selected, reads its rate from the map, and shows the clicked
     * view's own label. For example, tapping the 0.75 view sets playSpeed to 0.75, copies its text
     * into tvCurrSpeed, and reports the value "0.75".
     */
    private void onSpeedSelected(Map speedViewMap, TextView tvCurrSpeed, View view) {
        final Set<TextView> speedViews = speedViewMap.keySet();

        for (TextView speedView : speedViews) {
            speedView.setSelected(speedView == view);
        }

        playSpeed = (Float) speedViewMap.get(view);

        tvCurrSpeed.setText(((TextView) view).getText());
        // The rate is applied to the fullscreen copy, not to this inline player; onQuitFullscreen
        // sets this player back to 1.0.
        fullscreenPlayer.setSpeedPlaying(playSpeed, true);

        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("value", playSpeed + "");
        AnalyticsReporter.INSTANCE.clickBtn("定制课程教学", null, "视频倍速", null, jsonObject);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // Keeps the copy so the speed handlers and onAutoComplete can reach it, then reuses its
        // fullscreen button as the exit control.
        fullscreenPlayer = super.startWindowFullscreen(context, actionBar, statusBar);
        fullscreenPlayer.getFullscreenButton().setVisibility(VISIBLE);
        fullscreenPlayer.getFullscreenButton().setOnClickListener(this::onExitFullscreenClicked);

        //获取全屏控件
        final TextView tvCurrSpeed = fullscreenPlayer.findViewById(R.id.tvCurrSpeed);
        final ConstraintLayout clSpeedPanel = fullscreenPlayer.findViewById(R.id.clSpeedPanel);

        final ImageView ivCloseSpeedPanel = fullscreenPlayer.findViewById(R.id.ivCloseSpeedPanel);
        final TextView tv0_5 = fullscreenPlayer.findViewById(R.id.tv0_5);
        final TextView tv0_75 = fullscreenPlayer.findViewById(R.id.tv0_75);
        final TextView tv1_0 = fullscreenPlayer.findViewById(R.id.tv1_0);

        final TextView tvSubtitle = fullscreenPlayer.findViewById(R.id.tvSubtitle);
        final RecyclerView rvSubtitle = fullscreenPlayer.findViewById(R.id.rvSubtitle);
        final TextView tvSubtitleTl = fullscreenPlayer.findViewById(R.id.tvSubtitleTl);
        final LinearLayout llSubtitle = fullscreenPlayer.findViewById(R.id.llSubtitle);

        playSpeed = 1.0f;
        // A provisional label of "1.0X"; the loop below replaces it with the 1.0 view's own text.
        tvCurrSpeed.setText(playSpeed + "X");

        tvCurrSpeed.setOnClickListener(e -> {
            // The panel slides to offset 0 to open, and the speed label hides while it is open.
            clSpeedPanel.animate().translationX(0);
            tvCurrSpeed.setVisibility(GONE);
        });

        ivCloseSpeedPanel.setOnClickListener(e -> {
            // Closing moves the panel right by its layout width, which assumes that width is a
            // fixed pixel size.
            clSpeedPanel.animate().translationX(clSpeedPanel.getLayoutParams().width);
            tvCurrSpeed.setVisibility(VISIBLE);
        });

        HashMap<TextView, Float> speedViewMap = new HashMap<>();
        speedViewMap.put(tv0_5, 0.5f);
        speedViewMap.put(tv0_75, 0.75f);
        speedViewMap.put(tv1_0, 1.0f);

        // One shared listener serves all three rate views; the map both marks the selection and
        // supplies the rate.
        View.OnClickListener speedOnClick = view -> onSpeedSelected(speedViewMap, tvCurrSpeed, view);

        for (Map.Entry<TextView, Float> speedEntry : speedViewMap.entrySet()) {
            TextView speedView = speedEntry.getKey();
            speedView.setOnClickListener(speedOnClick);
            // The Float is unboxed, so this compares values: with playSpeed at 1.0, only the 1.0
            // view starts out selected and gives the label its text.
            speedView.setSelected(speedEntry.getValue() == playSpeed);

            if (speedEntry.getValue() == playSpeed) {
                tvCurrSpeed.setText(speedView.getText());
            }
        }

        BaseQuickAdapter pinyinAdapter = null;
        // With no subtitles, the whole subtitle area is hidden and no progress listener is set.
        if (this.subtitles != null && !this.subtitles.isEmpty()) {
            llSubtitle.setVisibility(VISIBLE);

            // The first entry decides the mode for the whole list: a pinyin list uses the flexbox
            // adapter, otherwise plain text is shown.
            if (this.subtitles.get(0).getTextPinyin() != null) {
                tvSubtitle.setVisibility(GONE);
                rvSubtitle.setVisibility(VISIBLE);

                pinyinAdapter = initPinyinAdapter(rvSubtitle);
            } else {
                tvSubtitle.setVisibility(VISIBLE);
                rvSubtitle.setVisibility(GONE);
            }

            BaseQuickAdapter finalPinyinAdapter = pinyinAdapter;
            // Reads the subtitles field on every tick, so later changes to the list are matched.
            // The mode and views chosen above stay fixed until fullscreen is entered again.
            fullscreenPlayer.setGSYVideoProgressListener((progress, secProgress, currentPosition, duration) -> {

                for (AiCustomTeachBean.SubTitleBean subtitle : subtitles) {

                    // The range is inclusive at both ends. For example, at position 3500 a
                    // subtitle with st 3000 and et 4000 matches. It is applied only if its
                    // translation differs from the one on screen, which keeps a matching subtitle
                    // from being resubmitted on every tick.
                    if (currentPosition >= subtitle.getSt() && currentPosition <= subtitle.getEt() &&
                            !TextUtils.equals(tvSubtitleTl.getText().toString(), subtitle.getTextLang())) {

                        if (finalPinyinAdapter != null) {
                            finalPinyinAdapter.submitList(subtitle.getTextPinyin());
                        } else {
                            tvSubtitle.setText(subtitle.getText());
                        }

                        tvSubtitleTl.setText(subtitle.getTextLang());
                    }
                }
            });

        } else {
            llSubtitle.setVisibility(GONE);
        }

        return fullscreenPlayer;
    }

    private void hideThumbImage() {
        getThumbImage().setVisibility(GONE);
    }

    @Override
    public void init(Context context) {
        // The fullscreen copy also goes through init; only the inline player registers itself as
        // the callback and gets the fullscreen click handler.
        super.init(context);

        if (!isIfCurrentIsFullscreen()) {
            setVideoAllCallBack(this);

            // Both buttons start hidden. onPrepared shows the fullscreen button, and
            // changeUiToNormal decides whether the start button appears.
            this.getStartButton().setVisibility(GONE);
            this.getFullscreenButton().setVisibility(GONE);//弹出的全屏按钮

            getFullscreenButton().setOnClickListener(this::onFullscreenClicked);
        }
    }

    @Override
    public void onAutoComplete(String url, Object... objects) {

        if (videoCallback != null) {
            videoCallback.onAutoComplete(url, objects);
        }

        // While a fullscreen copy exists, completion sends a click to the copy's start button.
        // Otherwise the thumbnail comes back over the finished inline video.
        if (getFullWindowPlayer() != null && fullscreenPlayer != null) {
            fullscreenPlayer.getStartButton().performClick();
        } else {
            getThumbImage().setVisibility(VISIBLE);
        }
    }

    @Override
    public void onClick(View paramView) {
        // The start button's click is reported as a replay, but only from the inline player. Every
        // click, including this one, then goes on to the base handling.
        if (paramView.getId() == R.id.start) {
            if (!isIfCurrentIsFullscreen()) {
                final JSONObject jsonObject = new JSONObject();
                jsonObject.put("value", mUrl);
                AnalyticsReporter.INSTANCE.clickBtn("定制课程教学", null, "重播", null, jsonObject);
            }
        }
        super.onClick(paramView);
    }

    /**
     * This and the other empty overrides below satisfy VideoAllCallBack and leave those events
     * unhandled.
     */
    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String s, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    @Override
    public void onClickResumeFullscreen(String s, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String s, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStartIcon(String s, Object... objects) {

    }

    @Override
    public void onClickStartThumb(String s, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    @Override
    public void onClickStopFullscreen(String s, Object... objects) {

    }

    @Override
    public void onComplete(String s, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {
        // The player asks for landscape here as well as in showFull, so entering fullscreen by any
        // path rotates the Activity.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onEnterSmallWidget(String s, Object... objects) {

    }

    @Override
    public void onPlayError(String s, Object... objects) {

    }

    @Override
    public void onPrepared(String s, Object... objects) {

        if (videoCallback != null) {
            videoCallback.onPrepared(s, objects);
        }

        MediaVideoManager gsyVideoManager = (MediaVideoManager) getGSYVideoManager();
        // A muted player never shows the fullscreen button.
        if (!gsyVideoManager.isNeedMute()) {
            getFullscreenButton().setVisibility(VISIBLE);
        }

        // The thumbnail is hidden 70 ms after prepare rather than at once.
        postDelayed(this::hideThumbImage, 70L);
    }

    @Override
    public void onQuitFullscreen(String s, Object... objects) {
        // Resets this inline player to normal speed when fullscreen ends; the rate chosen in the
        // speed panel does not carry over.
        setSpeedPlaying(1.0f, true);
    }

    @Override
    public void onQuitSmallWidget(String s, Object... objects) {

    }

    @Override
    public void onStartPrepared(String s, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String s, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String s, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String s, Object... objects) {

    }

    public List<AiCustomTeachBean.SubTitleBean> subtitles;

    public void setSubtitleData(@Nullable final List<AiCustomTeachBean.SubTitleBean> subtitles) {
        this.subtitles = subtitles;
    }


    @Override
    public boolean setUp(String url, boolean changeState, String name) {

        // These settings run on every setUp, before the call is handed to the four-argument
        // overload with null as its third argument.
        setNeedOrientationUtils(false);
        // 设置非全屏时，点击全屏按钮是没有动画的
        setShowFullAnimation(false);
        // 是否开启全屏滑动改变声音、亮度、进度
        setIsTouchWiget(false);
        // 设置全屏超时锁定为false,全屏不显示锁屏按钮
        setNeedLockFull(false);
        setShowPauseCover(true);
        return this.setUp(url, changeState, null, name);
    }

    public void setVideoCallBack(VideoEventListener callback) {
        this.videoCallback = callback;
    }

    public void showFull() {
        // Landscape is requested before the fullscreen copy is built.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        startWindowFullscreen(getContext(), true, true);
    }

    @Override
    public void touchDoubleUp(MotionEvent e) {
        // Double taps do nothing on the inline player; only the fullscreen copy passes them to the
        // base class.
        if (isIfCurrentIsFullscreen()) {
            super.touchDoubleUp(e);
        }
    }

    @Override
    public void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // The base class runs first, then all three gesture flags are cleared, so a drag never
        // seeks or changes volume or brightness.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    @Override
    public void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // Resource 0 clears the icon while playing; every other state shows the replay icon.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(0);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.ic_replay2);
            } else {
                imageView.setImageResource(R.drawable.ic_replay2);
            }
        }
    }
}
