/*
 * Lays out a RecyclerView in a line and brings a requested item to the middle of the visible area,
 * while the first and last items line up with the edges instead. A jump goes through
 * scrollToPosition, which stores the target in pendingPosition, scrolls there with the base class,
 * then posts centerPendingPosition to run after layout; that method posts itself again while the
 * item's view is not laid out yet. An animated scroll builds a CenterSmoothScroller, whose offset
 * uses the same edge-or-center rule and whose speed per pixel is set from screen density.
 * Attaching to a window stores the RecyclerView, which posting needs, and turns off overscroll and
 * edge glow.
 */
package com.garritor.px.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EdgeEffect;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A {@link LinearLayoutManager} which
 * <ul>
 * <li>centers the currently-scrolled-to item</li>
 * <li>has an un-squishy fling</li>
 * </ul>
 */
public class CenterLinearLayoutManager extends LinearLayoutManager {
  public CenterLinearLayoutManager(Context context) {
    super(context);
  }

  @SuppressWarnings("unused")
  public CenterLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  @SuppressWarnings("unused")
  public CenterLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }


  /**
   * Holds the layout manager that created it, and reads that manager's item count and reverse flag
   * during each offset calculation.
   */
  public static class CenterSmoothScroller extends LinearSmoothScroller {
    public final LinearLayoutManager layoutManager;

    public CenterSmoothScroller(Context context, LinearLayoutManager lm) {
      super(context);
      this.layoutManager = lm;
    }

    /*
     * Snap requested position to center.
     */
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
      // The result is how far to move the view so it lands in the box. For a middle item with box
      // 0..1000 and view 100..300, the box center is 500 and the view center is 200, so the view
      // moves 300.
      final int targetPosition = getTargetPosition();
      int itemCount = layoutManager.getItemCount(); // list must not be empty
      final boolean reverseLayout = layoutManager.getReverseLayout();

      if (targetPosition == 0) { // snap to start/end of start item
        // Item 0 lines up its start edges in normal layout. In reverse layout it sits at the far
        // end, so the end edges line up.
        return reverseLayout ? boxEnd - viewEnd : boxStart - viewStart;
      }
      else if (targetPosition == --itemCount) { // snap to start/end of last item
        return reverseLayout ? boxStart - viewStart : boxEnd - viewEnd;
      }
      else { // snap to center for anything else
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
      }
    }

    /*
     * Reduce fling speed.
     */
    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
      // This is milliseconds per pixel, so a larger value scrolls slower. On a 480 dpi screen it
      // is about 0.21 ms, which makes 1000 px take about 208 ms.
      return 100f / displayMetrics.densityDpi;
    }

    /*
     * Delegate LayoutManager methods for supporting different directions.
     */
    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
      // The base scroller needs a direction to head toward a target that is not yet on screen. The
      // manager answers this from its orientation and reverse flag.
      return layoutManager.computeScrollVectorForPosition(targetPosition);
    }
  }


  /**
   * Holds the index waiting to be centered, or NO_POSITION when nothing waits.
   */
  public int pendingPosition = RecyclerView.NO_POSITION;

  public final void centerPendingPosition() {
    if (pendingPosition == RecyclerView.NO_POSITION) return;

    final int position = pendingPosition;
    // It is cleared before any work, so a second posted call finds nothing to do.
    pendingPosition = RecyclerView.NO_POSITION;

    final int itemCount = getItemCount();
    final boolean reverseLayout = getReverseLayout();

    if (position == 0) {
      // Item 0 with offset 0 pins its start to the list start. Reverse layout passes
      // Integer.MIN_VALUE here instead of a measured offset.
      scrollToPositionWithOffset(position, reverseLayout ? Integer.MIN_VALUE : 0);
      return;
    }
    else if (position == (itemCount - 1)) {
      scrollToPositionWithOffset(position, reverseLayout ? 0 : Integer.MIN_VALUE);
      return;
    }

    // Returns null while the item has no laid-out view.
    View view = findViewByPosition(position);
    if (view != null) {
      final int availableSpace, availableStart, targetStart;
      if (getOrientation() == RecyclerView.HORIZONTAL) { // width
        availableSpace = getWidth() - getPaddingLeft() - getPaddingRight();
        availableStart = getPaddingLeft();
        // targetStart is the space left over beside the item, and half of it centers the item.
        // Example: width 1080, no padding, item 300 leaves 780, so the offset is 390 and the item
        // spans 390..690 around 540.
        targetStart = availableSpace - getDecoratedMeasuredWidth(view);
      }
      else { // height
        availableSpace = getHeight() - getPaddingTop() - getPaddingBottom();
        availableStart = getPaddingTop();
        targetStart = availableSpace - getDecoratedMeasuredHeight(view);
      }

      scrollToPositionWithOffset(position, availableStart + targetStart / 2);
    }
    else { // view not laid out yet, retry later
      // The position is put back and tried again on the next loop pass. Without an attached
      // RecyclerView no retry is posted.
      pendingPosition = position;
      if (recyclerView != null) {
        recyclerView.post(this::centerPendingPosition);
      }
    }
  }

  /**
   * Set in onAttachedToWindow. It stays null before attach, and then no centering is posted.
   */
  public RecyclerView recyclerView;

  @Override
  public void onAttachedToWindow(@NonNull RecyclerView view) {
    super.onAttachedToWindow(view);
    recyclerView = view;

    // disable over scroll
    recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

    // disable edge glow
    recyclerView.setEdgeEffectFactory(new RecyclerView.EdgeEffectFactory() {
      @Override
      public EdgeEffect createEdgeEffect(RecyclerView view, int direction) {
        // Absorb, pull and release do nothing, so no glow is ever started.
        return new EdgeEffect(view.getContext()) {
          @Override
          public void onAbsorb(int velocity) { }

          @Override
          public void onPull(float deltaDistance, float displacement) { }

          @Override
          public void onRelease() { }
        };
      }
    });
  }

  @Override
  public void scrollToPosition(int position) {
    final int itemCount = getItemCount();
    if (itemCount == 0) return;

    // Out-of-range indices are clamped; with 5 items, -3 becomes 0 and 9 becomes 4.
    if (position < 0) position = 0;
    if (position >= itemCount) position = itemCount - 1;

    pendingPosition = position; // centered once the item is laid out
    // The base jump gets the item laid out first, and the posted callback then centers it.
    super.scrollToPosition(position);

    if (recyclerView != null) {
      recyclerView.post(this::centerPendingPosition);
    }
  }

  @Override
  public void smoothScrollToPosition(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.State state, int position) {
    // A fresh scroller is built for each request, tied to this manager.
    RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext(), this);
    smoothScroller.setTargetPosition(position);
    startSmoothScroll(smoothScroller);
  }

  @Override
  public boolean supportsPredictiveItemAnimations() {
    return false;
  }
}
