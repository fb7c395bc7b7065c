/*
 * An AppBarLayout behavior that stops the app bar's own fling when a new touch or nested scroll
 * begins, and ignores the rest of a non-touch (fling) nested scroll once a touch has interrupted
 * it. onNestedPreScroll raises nestedTouchActive on a non-touch pass. onInterceptTouchEvent turns
 * it into flingBlocked. The nested scroll overrides skip super while blocked, and
 * onStopNestedScroll clears both flags. On layout it looks for a ViewPager2 among the
 * coordinator's direct children once, then hooks offset and page-selection listeners that return
 * page lists to their top while the bar is not fully collapsed. stopFling reaches the superclass's
 * fling runnable and scroller through reflection.
 */
package com.garritor.px.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.OverScroller;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class StopFlingAppBarLayoutBehavior extends AppBarLayout.Behavior {
    /**
     * Set on any TYPE_NON_TOUCH pre-scroll and cleared in onStopNestedScroll;
     * onInterceptTouchEvent copies it into flingBlocked.
     */
    public boolean nestedTouchActive;     // 当前是否处于惯性（非触摸）嵌套滚动
    /**
     * Recomputed on every intercepted touch event and cleared in onStopNestedScroll; while true,
     * onNestedPreScroll and both onNestedScroll overloads return without calling super.
     */
    public boolean flingBlocked;          // 本次手势是否拦截嵌套滚动

    /**
     * Weak, so the behavior does not keep the pager alive; scrollRecyclersToTop returns early if
     * it is unset or cleared.
     */
    public WeakReference<ViewPager2> pagerRef;
    /**
     * Stays false until a ViewPager2 is found, so the lookup repeats on every layout until then
     * and the listeners are registered at most once.
     */
    public boolean pageListenerAdded = false;

    /**
     * Reset whenever the bar reaches full collapse, so the next expansion returns the lists to top
     * once more.
     */
    public boolean atTopScrolled = false; // 当前session是否已滚过一次列表回顶部

    public StopFlingAppBarLayoutBehavior() {
        super();
    }

    public StopFlingAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout abl, @NonNull MotionEvent ev) {
        // Reset on each event, then blocked if a fling-driven nested scroll is in progress, so a
        // finger landing during a list fling stops that sequence from moving the bar.
        flingBlocked = false;
        if (nestedTouchActive) flingBlocked = true;
        // Only a new press cancels the bar's own fling; moves and releases pass straight to super.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            stopFling(abl);
        }
        return super.onInterceptTouchEvent(parent, abl, ev);
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout abl, int layoutDirection) {
        // Super runs first so the bar is laid out and its offset applied before any listener can
        // read it.
        boolean handled = super.onLayoutChild(parent, abl, layoutDirection);

        if (!pageListenerAdded) {
            ViewPager2 pager = findViewPager(parent);
            if (pager != null) {
                pagerRef = new WeakReference<>(pager);

                // AppBar offset变化监听，用于跟踪折叠状态
                abl.addOnOffsetChangedListener((appBarLayout, verticalOffset) ->
                        onAppBarOffsetChanged(appBarLayout, verticalOffset)
                );

                // ViewPager页面切换：新tab滚到顶部
                pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        // 只有AppBar未完全折叠时，才滚当前页到顶部
                        if (isCollapsed(abl)) return;
                        scrollRecyclersToTop();
                    }
                });

                pageListenerAdded = true;
            }
        }
        return handled;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout abl,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {

        // Recorded before the flingBlocked check so the flag is kept even on passes that are
        // skipped.
        if (type == ViewCompat.TYPE_NON_TOUCH) nestedTouchActive = true;

        // 惯性滚动被新手势打断时，不再处理本次嵌套滚动
        if (flingBlocked) return;

        super.onNestedPreScroll(parent, abl, target, dx, dy, consumed, type);

        // Snap模式：AppBar已完全折叠且惯性向上滚动时，停止列表本身滚动并消耗剩余距离
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            if (dy > 0 && isCollapsed(abl)) {
                if (target instanceof RecyclerView) {
                    RecyclerView rv = (RecyclerView) target;
                    // Only snapping lists are stopped; consumed[1] = dy reports the whole delta as
                    // used, so the list gets nothing left to scroll.
                    if (rv.getOnFlingListener() instanceof SnapHelper) {
                        ((RecyclerView) target).stopScroll();
                        consumed[1] = dy;
                    }
                }
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout abl,
                                       @NonNull View child, View target, int nestedScrollAxes, int type) {
        // Any new nested scroll, touch or not, cancels a running bar fling before super decides
        // whether to accept it.
        stopFling(abl);
        return super.onStartNestedScroll(parent, abl, child, target, nestedScrollAxes, type);
    }

    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout abl, @NonNull View target, int type) {
        super.onStopNestedScroll(parent, abl, target, type);

        // Clearing both flags here ends the block, so the next scroll sequence starts unblocked.
        nestedTouchActive = false;
        flingBlocked = false;

    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                               @NonNull AppBarLayout child,
                               @NonNull View target,
                               int dxConsumed, int dyConsumed,
                               int dxUnconsumed, int dyUnconsumed,
                               int type,
                               @NonNull int[] consumed) {
        // Same guard as the overload below, so a blocked sequence moves the bar whichever overload
        // is called.
        if (flingBlocked) return;
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        if (flingBlocked) return;
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
    }

    /**
     * 折叠状态变化回调，处理：
     * 1.AppBar完全折叠时，重置flag
     * 2.AppBar未完全折叠且尚未处理过时，将RecyclerView回到顶部
     */
    public final void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        updateScrollState(appBarLayout, verticalOffset);
    }

    public final void updateScrollState(AppBarLayout appBarLayout, int verticalOffset) {
        int totalRange = appBarLayout.getTotalScrollRange();
        // abs makes the sign irrelevant. With a range of 300, offset -300 is collapsed and -120 is
        // not. A range of 0 counts every offset as collapsed.
        boolean collapsed = Math.abs(verticalOffset) >= totalRange;

        if (collapsed) {
            atTopScrolled = false;
        } else {
            // Only the first non-collapsed offset after a collapse resets the lists; later offset
            // changes in the same expansion do nothing.
            if (!atTopScrolled) {
                scrollRecyclersToTop();
                atTopScrolled = true;
            }
        }
    }


    /**
     * 遍历当前页所有RecyclerView（含嵌套），将不在顶部且有内容的列表滚动回顶部
     */
    public final void scrollRecyclersToTop() {
        if (pagerRef == null) return;
        ViewPager2 pager = pagerRef.get();
        if (pager == null) return;

        // The pager's first child is taken as the RecyclerView holding its pages; anything else
        // ends the call.
        View page = pager.getChildAt(0);
        if (!(page instanceof RecyclerView)) return;

        RecyclerView tabContainer = (RecyclerView) page;

        // 遍历每个Tab里的View，查找里面RV
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            View itemView = tabContainer.getChildAt(i);
            RecyclerView list = findRecyclerView(itemView);
            // findRecyclerView returns the first list found depth-first inside the page, so at
            // most one list per page is reset.
            if (list == null) continue;
            // 当前RV不在顶部，且RV里面有内容，运行到顶部滚动
            if (!isAtTop(list) && hasAdapterItems(list)) {
                // Stopping first keeps an in-flight fling from carrying the list away again after
                // the jump to position 0.
                list.stopScroll();
                list.scrollToPosition(0);
            }
        }
    }


    /**
     * False when there is no adapter or it reports zero items.
     */
    public final boolean hasAdapterItems(RecyclerView rv) {
        return (rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
    }

    public final boolean isAtTop(RecyclerView rv) {
        // A list that cannot scroll further up counts as at top, including one whose content fits
        // without scrolling.
        return !rv.canScrollVertically(-1);
    }

    /**
     * Only direct children are checked; a ViewPager2 nested deeper is not found and the listeners
     * are never added.
     */
    public final ViewPager2 findViewPager(ViewGroup parent) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof ViewPager2) return (ViewPager2) child;
        }
        return null;
    }


    /**
     * AppBar是否完全折叠（offset达到完整滚动范围）
     * 所有需要判断"是否折叠"的地方统一调用此方法
     */
    public final boolean isCollapsed(AppBarLayout abl) {
        // Reads the offset this behavior applies to the bar rather than a listener value, so it
        // works from any callback. A scroll range of 0 always reports collapsed.
        int offset = Math.abs(getTopAndBottomOffset());
        int range = abl.getTotalScrollRange();
        return offset >= range;
    }

    public final RecyclerView findRecyclerView(View v) {
        // Pre-order search: the view itself is returned before any child, so an outer list wins
        // over lists nested inside it.
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (int i = 0; i < vg.getChildCount(); i++) {
                RecyclerView rv = findRecyclerView(vg.getChildAt(i));
                if (rv != null) return rv;
            }
        }
        return null;
    }

    /**
     * Removes the posted fling runnable from the bar's queue and clears the field, then aborts the
     * scroller if it is still running. Any reflection failure is printed and swallowed, leaving
     * the fling untouched rather than crashing the touch path.
     */
    private void stopFling(AppBarLayout abl) {
        try {
            Field flingRunnableField = getFlingRunnableField();
            Field scrollerField = getScrollerField();

            // The fields are private to a superclass, so access must be enabled before get and
            // set.
            if (flingRunnableField != null) flingRunnableField.setAccessible(true);
            if (scrollerField != null) scrollerField.setAccessible(true);

            Runnable flingRunnable = flingRunnableField != null ? (Runnable) flingRunnableField.get(this) : null;
            OverScroller scroller = scrollerField != null ? (OverScroller) scrollerField.get(this) : null;

            if (flingRunnable != null) {
                abl.removeCallbacks(flingRunnable);
                flingRunnableField.set(this, null);
            }

            if (scroller != null) {
                if (!scroller.isFinished()) scroller.abortAnimation();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Field getFlingRunnableField() {
        try {
            // getDeclaredField sees only fields declared in that exact class. Each name is tried
            // at a fixed depth counted from the runtime class: two levels up, then three. It
            // returns null if neither exists.
            return getClass().getSuperclass().getSuperclass().getDeclaredField("mFlingRunnable");
        } catch (NoSuchFieldException e) {
            try {
                return getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("flingRunnable");
            } catch (NoSuchFieldException ex) {
                return null;
            }
        }
    }

    /**
     * 在父类中查找OverScroller字段（mScroller或scroller），用于停止fling的收尾工作
     */
    private Field getScrollerField() {
        // Same depth scheme as getFlingRunnableField; a null result just skips the scroller abort
        // in stopFling.
        try {
            return getClass().getSuperclass().getSuperclass().getDeclaredField("mScroller");
        } catch (NoSuchFieldException e) {
            try {
                return getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("scroller");
            } catch (NoSuchFieldException ex) {
                return null;
            }
        }
    }
}
