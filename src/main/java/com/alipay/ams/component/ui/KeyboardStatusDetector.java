/*
 * Detects whether the soft keyboard is shown by watching layout passes of an activity's content
 * view and comparing the visible window frame with the root view height. attachTo captures the
 * content view and installs the layout listener; each pass then updates keyboardVisible and
 * notifies the callback only when the state flips. setListener may be called before or after
 * attaching, because the callback field is read on every pass.
 */
package com.alipay.ams.component.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.alipay.ams.component.log.EventLogger;

public class KeyboardStatusDetector {
    public View contentView;
    public boolean keyboardVisible = false;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    public OnKeyboardVisibilityListener listener;

    // 绑定当前 Activity 的内容视图并注册布局监听
    public void attachTo(Activity activity) {
        if (activity != null) {
            contentView = activity.getWindow()
                    .getDecorView()
                    .findViewById(android.R.id.content);
            registerLayoutListener();
        } else {
            EventLogger.logError("KeyboardStatusDetector", "Activity is null.");
        }
    }

    // 链式调用方法：注册键盘监听器
    public KeyboardStatusDetector registerLayoutListener() {
        // The callback dereferences contentView, so it must only be installed after attachTo has
        // set that view; when contentView is null the listener is created but never added.
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);

                int screenHeight = contentView.getRootView().getHeight();
                // Height hidden from the window, e.g. a 2400 px root with a visible frame from 80
                // to 1480 gives 2400 - 1400 = 1000 px.
                int keypadHeight = screenHeight - (r.bottom - r.top);

                // The threshold is in density-independent pixels, scaled to the screen density.
                // For example, an 80 px status bar with no keyboard gives 2400 - 2320 = 80,
                // which is read as hidden.
                float density = contentView.getResources().getDisplayMetrics().density;
                // With density 3 the threshold is 300 px, so the 1000 px example counts as a shown
                // keyboard.
                if (keypadHeight > 100 * density) { // 键盘可见，高度阈值可调
                    // Only a change of state calls the listener, so repeated layout passes with
                    // the keyboard up report it once.
                    if (!keyboardVisible) {
                        keyboardVisible = true;
                        if (listener != null) {
                            listener.onKeyboardVisibilityChanged(true);
                        }
                    }
                } else { // 键盘隐藏
                    if (keyboardVisible) {
                        keyboardVisible = false;
                        if (listener != null) {
                            listener.onKeyboardVisibilityChanged(false);
                        }
                    }
                }
            }
        };
        if (contentView != null) {
            contentView
                    .getViewTreeObserver()
                    .addOnGlobalLayoutListener(layoutListener);
        }
        return this;
    }

    // 链式调用方法：设置键盘状态变化的回调
    public KeyboardStatusDetector setListener(OnKeyboardVisibilityListener listener) {
        this.listener = listener;
        return this;
    }

    // 反注册监听器，避免内存泄漏
    public void unregister() {
        if (contentView != null) {
            contentView
                    .getViewTreeObserver()
                    .removeOnGlobalLayoutListener(layoutListener);
        }
    }

    // 键盘可见性变化监听器接口
    public interface OnKeyboardVisibilityListener {
        void onKeyboardVisibilityChanged(boolean visible);
    }
}
