/*
 * A ListView that lets the user reorder rows by dragging a bordered snapshot of a row. The static
 * accessors expose drag state (dragged id, hover drawable, dragging flag, offsets) to helper
 * objects built with this view, such as the long-click and scroll listeners. During a drag,
 * onTouchEvent moves the snapshot, checkSwap swaps items in cheeseList when the snapshot's middle
 * crosses a neighbour row, and autoScroll nudges the list near its edges. Release animates the
 * snapshot back onto its row, or waits while the list is still scrolling. Rows are found by stable
 * id through a StableIdArrayAdapter whose order must match cheeseList.
 */
package com.dravitro.smartphone.DragNDrop;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.DragStartListener;
import unnamed.SwapPreDrawListener;
import unnamed.InvalidateOnUpdateListener;
import unnamed.DragEndAnimatorListener;
import unnamed.RectEvaluator;
import unnamed.ListScrollListener;
import unnamed.StableIdArrayAdapter;
import unnamed.ColorResources;

public class DynamicListView extends ListView {
    /**
     * Shared evaluator that interpolates Rect bounds for the release animation.
     */
    private static final TypeEvaluator rectEvaluator = new RectEvaluator();
    private BitmapDrawable hoverDrawable;
    /**
     * Static pairs like this one give outside helper classes read or write access to private drag
     * state; each setter returns the value it stored.
     */
    public static BitmapDrawable setHoverDrawable(DynamicListView dynamicListView, BitmapDrawable drawable) {
    	dynamicListView.hoverDrawable = drawable;
    	return drawable;
    }
    /**
     * Builds the bordered snapshot for a row and, as a side effect, resets originalBounds and
     * hoverBounds to that row's current layout rect.
     */
    public static BitmapDrawable createHoverDrawable(DynamicListView dynamicListView, View view) {
    	return dynamicListView.createDragDrawable(view);
    }
    /**
     * Base step for auto-scroll; init turns it into scrollAmount.
     */
    private final int scrollDp = 16;
    private final int animDuration = 150;
    private final int borderWidth = 4;
    /**
     * currentY is the latest pointer y and downY the baseline it is measured from, set on
     * ACTION_DOWN and moved to currentY after each swap, so currentY - downY is the movement since
     * the last swap.
     */
    private int currentY = -1;
    private int downY = -1;
    public static int getDownY(DynamicListView dynamicListView) {
    	return dynamicListView.downY;
    }
    private int downX = -1;
    public static int getDownX(DynamicListView dynamicListView) {
    	return dynamicListView.downX;
    }
    /**
     * Extra y shift added with deltaY to both the hover position and the swap trigger; it is only
     * changed from outside through setDragOffset.
     */
    private int dragOffset = 0;
    public static int getDragOffset(DynamicListView dynamicListView) {
    	return dynamicListView.dragOffset;
    }
    public static int setDragOffset(DynamicListView dynamicListView, int offset) {
    	dynamicListView.dragOffset = offset;
    	return offset;
    }
    /**
     * hoverBounds moves with the finger, while originalBounds stays at the row's rect from when
     * the snapshot was made and is the reference for every offset.
     */
    private Rect hoverBounds;
    private Rect originalBounds;
    private boolean dragging = false;
    public static boolean isDragging(DynamicListView dynamicListView) {
    	return dynamicListView.dragging;
    }
    public static boolean setDragging(DynamicListView dynamicListView, boolean value) {
    	dynamicListView.dragging = value;
    	return value;
    }
    /**
     * True while the most recent autoScroll call started a scroll.
     */
    private boolean autoScrolling = false;
    public static boolean isAutoScrolling(DynamicListView dynamicListView) {
    	return dynamicListView.autoScrolling;
    }
    private int scrollAmount = 0;
    /**
     * -1 marks an unset item id for aboveId, draggedId and belowId; cancelDrag resets all three to
     * it.
     */
    private final int noValue = -1;
    private long aboveId = noValue;
    public static long setAboveId(DynamicListView dynamicListView, long id) {
    	dynamicListView.aboveId = id;
    	return id;
    }
    private long draggedId = noValue;
    public static long getDraggedId(DynamicListView dynamicListView) {
    	return dynamicListView.draggedId;
    }
    public static long setDraggedId(DynamicListView dynamicListView, long id) {
    	dynamicListView.draggedId = id;
    	return id;
    }
    private long belowId = noValue;
    public static long setBelowId(DynamicListView dynamicListView, long id) {
    	dynamicListView.belowId = id;
    	return id;
    }
    /**
     * -1 means no pointer is tracked, and ACTION_MOVE is ignored until ACTION_DOWN stores a
     * pointer id.
     */
    private final int invalidPointer = -1;
    private int activePointerId = invalidPointer;
    /**
     * Set when a release was requested while the list was still scrolling, so a later releaseDrag
     * call still finishes the drop.
     */
    private boolean releasePending = false;
    public static boolean isReleasePending(DynamicListView dynamicListView) {
    	return dynamicListView.releasePending;
    }
    /**
     * Last scroll state pushed in through setScrollState; releaseDrag defers while it is not
     * SCROLL_STATE_IDLE.
     */
    private int scrollState = 0;
    public static int setScrollState(DynamicListView dynamicListView, int state) {
    	dynamicListView.scrollState = state;
    	return state;
    }
    
    private OnItemLongClickListener longClickListener =
        new DragStartListener(this);
    private OnScrollListener scrollListener = new ListScrollListener(this); 
    
    
    
    /**
     * Backing data that checkSwap reorders; its indices must match adapter positions because swap
     * positions come from getPositionForView.
     */
    public ArrayList cheeseList;
    public DynamicListView(Context context) {
        super(context);
        init(context);
    }

    public DynamicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DynamicListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Installs both listeners and converts the step as scrollAmount = (int)(16 / density), for
     * example 8 px at density 2.0 and 5 px at density 3.0.
     */
    public void init(Context context) {
        setOnItemLongClickListener(longClickListener);
        setOnScrollListener(scrollListener);
        int smoothSpeed = scrollDp;
        float densityScale = context.getResources().getDisplayMetrics().density;
        scrollAmount = (int) (smoothSpeed / densityScale);
    }

    private BitmapDrawable createDragDrawable(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        int top = view.getTop();
        int left = view.getLeft();

        Bitmap hoverBmp = createBorderedBitmap(view);
        BitmapDrawable hover = new BitmapDrawable(getResources(), hoverBmp);

        // originalBounds is the row's rect in list coordinates; hoverBounds starts as a copy so
        // moving it leaves the reference untouched.
        originalBounds = new Rect(left, top, left + width, top + height);
        hoverBounds = new Rect(originalBounds);
        hover.setBounds(hoverBounds);
        return hover;
    }

    /**
     * Snapshots the view and strokes a borderWidth (4 px) grey_dark rectangle over the bitmap's
     * full area; the stroke is centred on the edge, so about half of it lands inside the bitmap.
     */
    private Bitmap createBorderedBitmap(View view) {
        Bitmap fullSize = createViewBitmap(view);
        Canvas cnvFull = new Canvas(fullSize);
        Rect src = new Rect(0, 0, fullSize.getWidth(), fullSize.getHeight());
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        paint.setColor(getResources().getColor(ColorResources.grey_dark));
        cnvFull.drawBitmap(fullSize, 0, 0, null);
        cnvFull.drawRect(src, paint);
        return fullSize;
    }

    /**
     * The view must already be laid out, since a zero width or height makes Bitmap.createBitmap
     * throw IllegalArgumentException.
     */
    private Bitmap createViewBitmap(View v) {
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        v.draw(canvas);
        return bitmap;
    }
    
    public static void refreshNeighborIds(DynamicListView dynamicListView, long draggedId) {
    	dynamicListView.updateNeighborIds(draggedId);
    }

    /**
     * Finds the dragged item's on-screen position and stores the ids of the items just above and
     * below it; if the item has no visible row the position is -1, so the lookups use -2 and 0.
     */
    private void updateNeighborIds(long draggedId) {
        int position = getPositionForId(draggedId);
        StableIdArrayAdapter adapter = (StableIdArrayAdapter) getAdapter();
        aboveId = adapter.getItemId(position - 1);
        belowId = adapter.getItemId(position + 1);
    }

    /**
     * Scans only the visible children, pairing child i with adapter position firstVisiblePosition
     * + i, and returns null when the item is not on screen.
     */
    public View getViewForId(long itemId) {
        int firstVisiblePosition = getFirstVisiblePosition();
        StableIdArrayAdapter adapter = ((StableIdArrayAdapter) getAdapter());
        for (int offset = 0; offset < getChildCount(); offset++) {
            View view = getChildAt(offset);
            long id = adapter.getItemId(firstVisiblePosition + offset);
            if (id == itemId) {
                return view;
            }
        }
        return null;
    }

    /**
     * Returns -1 when the item has no visible row.
     */
    public int getPositionForId(long itemId) {
        View v = getViewForId(itemId);
        if (v == null) {
            return -1;
        } else {
            return getPositionForView(v);
        }
    }

    /**
     * Children draw first, so the hover snapshot is painted on top of them.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (hoverDrawable!= null) {
            hoverDrawable.draw(canvas);
        }
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_CANCEL:
                cancelDrag();
                break;
            case MotionEvent.ACTION_DOWN:
                downX = (int) event.getX();
                downY = (int) event.getY();
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Pulls the index of the lifted pointer out of the action bits; only lifting the
                // pointer that started the gesture ends the drag.
                int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                int pointerId = event.getPointerId(pointerIndex);
                if(pointerId == activePointerId)
                    releaseDrag();
                break;
            case MotionEvent.ACTION_UP:
                releaseDrag();
                break;
            case MotionEvent.ACTION_MOVE:
                if (activePointerId == invalidPointer)
                    break;
                // Reads y from the tracked pointer rather than pointer 0, so a second finger does
                // not move the drag.
                currentY = (int) event.getY(event.findPointerIndex(activePointerId));
                int deltaY = currentY - downY;
                if (dragging) {
                    // Example: originalBounds.top 300, dragOffset 0, downY 500 and currentY 560
                    // put the snapshot's top at 360.
                    hoverBounds.offsetTo(originalBounds.left, originalBounds.top + dragOffset + deltaY);
                    hoverDrawable.setBounds(hoverBounds);
                    invalidate();
                    checkSwap();
                    // The flag is cleared and then recomputed from the new hover position on every
                    // move.
                    autoScrolling = false;
                    refreshAutoScroll();
                    // While dragging the list itself does not handle the move
                    return false;
                }
                break;
        }
        // handled is still false here, so every event other than a drag move also reaches
        // ListView's own handling.
        if (!handled) {
            handled = super.onTouchEvent(event);
        }
        return handled;
    }

    public static void handleSwap(DynamicListView dynamicListView) {
    	dynamicListView.checkSwap();
    }

    /**
     * The trigger is the snapshot's vertical middle: with originalBounds 100..200, dragOffset 0
     * and deltaY 60 it is 210, so a below neighbour whose top is 200 is swapped in. A below match
     * wins when both qualify, and a neighbour without a visible row is null and never swaps.
     */
    private void checkSwap() {
        int deltaY = currentY - downY;
        int swapTrigger = (originalBounds.bottom + originalBounds.top) / 2 + dragOffset + deltaY;
        boolean belowSwappable = false;
        boolean aboveSwappable = false;
        View aboveView = getViewForId(aboveId);
        View belowView = getViewForId(belowId);
        View draggedView = getViewForId(draggedId);

        if (belowView != null)
            belowSwappable = (swapTrigger > belowView.getTop());

        if (aboveView != null)
            aboveSwappable = (swapTrigger < aboveView.getBottom());

        if (belowSwappable || aboveSwappable) {
            long swapId = belowSwappable ? belowId : aboveId;
            int originalDraggedPosition = getPositionForView(draggedView);
            View swapView = belowSwappable ? belowView : aboveView;
            if (swapView == null) {
                updateNeighborIds(draggedId);
                return;
            }
            int newDraggedPosition = getPositionForView(swapView);
            // Data is swapped first, then notifyDataSetChanged rebuilds the rows from it.
            swapItems(cheeseList, originalDraggedPosition, newDraggedPosition);
            draggedView.setVisibility(View.VISIBLE);
            ((BaseAdapter) getAdapter()).notifyDataSetChanged();
            // Resetting the baseline makes later deltas relative to this swap.
            downY = currentY;
            int overId;
            // The swapped row's top is recorded before relayout and handed, with swapId and
            // deltaY, to a one-off pre-draw listener for the next frame.
            overId = swapView.getTop();
            updateNeighborIds(draggedId);
            final ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnPreDrawListener(new SwapPreDrawListener(this,observer, swapId, deltaY, overId));
        }
    }
    
    /**
     * Exchanges two elements in place; either index out of range makes ArrayList throw
     * IndexOutOfBoundsException.
     */
    private void swapItems(ArrayList arrayList, int index1, int index2) {
        Object temp = arrayList.get(index1);
        arrayList.set(index1, arrayList.get(index2));
        arrayList.set(index2, temp);
    }

    public static void finishDrag(DynamicListView dynamicListView) {
    	dynamicListView.releaseDrag();
    }

    /**
     * With no drag and no pending release it falls back to cancelDrag. Otherwise it clears the
     * drag flags, and while the list is still scrolling it only sets releasePending, so a later
     * call (for example through finishDrag) passes the first check and completes the drop.
     */
    private void releaseDrag() {
        View draggedView = getViewForId(draggedId);
        if (!dragging && !releasePending) {
            cancelDrag();
            return;
        }
        dragging = false;
        releasePending = false;
        autoScrolling = false;
        activePointerId = invalidPointer;
		if (scrollState != OnScrollListener.SCROLL_STATE_IDLE) {
            releasePending = true;
            return;
        }
        // The target is the dragged row's current top at the original left; the animator moves the
        // drawable's bounds there, invalidating on each frame, and DragEndAnimatorListener
        // receives the row for the end of the animation.
        hoverBounds.offsetTo(originalBounds.left, draggedView.getTop());
        ObjectAnimator hoverViewAnimator = ObjectAnimator.ofObject(hoverDrawable, "bounds",
                rectEvaluator, hoverBounds);
        hoverViewAnimator.addUpdateListener(new InvalidateOnUpdateListener(this));
        hoverViewAnimator.addListener(new DragEndAnimatorListener(this, draggedView));
        hoverViewAnimator.start();
    }

    /**
     * Only an active drag resets the ids, shows the row again and drops the snapshot; the flags
     * and pointer are cleared in every case.
     */
    private void cancelDrag() {
        View draggedView = getViewForId(draggedId);
        if (dragging) {
            aboveId = noValue;
            draggedId = noValue;
            belowId = noValue;
            draggedView.setVisibility(View.VISIBLE);
            hoverDrawable = null;
            invalidate();
        }
        dragging = false;
        autoScrolling = false;
        activePointerId = invalidPointer;
    }

    public static void updateAutoScroll(DynamicListView dynamicListView) {
    	dynamicListView.refreshAutoScroll();
    }

    private void refreshAutoScroll() {
        autoScrolling = autoScroll(hoverBounds);
    }

    /**
     * Scrolls one scrollAmount step when the bounds touch or pass the top edge while content
     * remains above (scroll offset > 0), or touch or pass the bottom (getHeight) while content
     * remains below (offset + extent < range). The up case is checked first. Returns whether a
     * scroll was started; smoothScrollBy gets a duration of 0.
     */
    public boolean autoScroll(Rect bounds) {
        int top = bounds.top;
        int bottom = bounds.bottom;
        int scroll_y = computeVerticalScrollOffset();
        int offset = getHeight();
        int extent = computeVerticalScrollExtent();
        int range = computeVerticalScrollRange();

        if (top <= 0 && scroll_y > 0) {
        	smoothScrollBy(-scrollAmount, 0);
               
            return true;
        }
        
        if (bottom >= offset && (scroll_y+extent) < range) {
        	
        		smoothScrollBy(scrollAmount, 0);
        		return true;
        }

        return false;
    }
    
    public void setCheeseList(ArrayList cheeseList) {
        this.cheeseList = cheeseList;
    }

}
