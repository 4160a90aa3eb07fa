/*
 * Runs BatteryTask, a runnable whose kind picks the helper it drives. Each test sets the fields
 * the task reads, runs a fresh task one or more times and checks the fields it changed. Kind 10
 * drives a scrollbar's show/hide animator, 5 a list auto-scroller, 11 a recycler's pending row
 * animations, 13 a bottom sheet settling and 15 a toolbar overflow.
 */
package app.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import e0.ChangeRecord;
import e0.DefaultRowAnimator;
import e0.MoveRecord;
import e0.RowHolder;
import e0.ScrollbarController;
import i.OverflowMenuPresenter;
import J0.SettleTracker;
import M.ListAutoScroller;
import M.RampScroller;
import P.DragHelper;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BatteryTaskTest {
    final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * ListView whose scrollability is a plain flag and which only adds up the requested scroll
     * distances, so kind 5's movement can be read without any layout.
     */
    static class Lv extends ListView {
        boolean can = true;
        int scrolled;

        Lv(Context c) {
            super(c);
        }

        @Override
        public boolean canScrollList(int d) {
            return can;
        }

        @Override
        public void scrollListBy(int y) {
            scrolled += y;
        }
    }

    /**
     * Hide check shared by both starting states: the state must become 3, with a started 500 ms
     * animation running from the value given as from down to 0. Fraction 0 reads the start value
     * and end() reads the final one.
     */
    static void hide(ScrollbarController c, float from) {
        ValueAnimator v = c.showHideAnimator;
        new BatteryTask(10, c).run();
        assertEquals(3, c.animationState);
        assertEquals(500, v.getDuration());
        assertTrue(v.isStarted());
        v.setCurrentFraction(0f);
        assertEquals(from, (Float) v.getAnimatedValue(), 0f);
        v.end();
        assertEquals(0f, (Float) v.getAnimatedValue(), 0f);
    }

    @Test
    public void kind10HidesFromCurrentValueOnlyWhenFadingInOrShown() {
        ScrollbarController c = new ScrollbarController();
        ValueAnimator v = c.showHideAnimator;
        new BatteryTask(10, c).run();
        assertFalse(v.isStarted());
        v.start();
        // Stopped halfway, the animator holds 0.5, so in state 1 the hide must start from 0.5
        // rather than from 1.
        v.setCurrentFraction(0.5f);
        c.animationState = 1;
        hide(c, 0.5f);
        // A finished 0→1 run leaves the value at 1 for the state 2 case.
        v.setFloatValues(0f, 1f);
        v.start();
        v.end();
        c.animationState = 2;
        hide(c, 1f);
    }

    @Test
    public void kind5StopsWhenRampEndedOrListCannotScrollAndThrowsBeforeStart() {
        Lv list = new Lv(ctx);
        ListAutoScroller a = new ListAutoScroller(list);
        RampScroller s = a.scroller;
        s.targetVelocityY = 0.5f;
        // stopTime 1 marks the ramp as ended, and that alone stops the animation.
        s.stopTime = 1;
        a.animating = true;
        new BatteryTask(5, a).run();
        assertFalse(a.animating);
        s.stopTime = -1;
        // The ramp is still running (stopTime -1) but the list cannot scroll: the task stops as
        // well and scrolls nothing.
        list.can = false;
        a.animating = true;
        new BatteryTask(5, a).run();
        assertFalse(a.animating);
        assertEquals(0, list.scrolled);
        list.can = a.animating = true;
        // No startTime was ever set on this ramp, and the run throws instead of scrolling.
        assertThrows(RuntimeException.class, new BatteryTask(5, a)::run);
    }

    @Test
    public void kind5ScrollsAlongTheRampAndKeepsGoing() {
        Lv list = new Lv(ctx);
        ListAutoScroller a = new ListAutoScroller(list);
        RampScroller s = a.scroller;
        long now = SystemClock.uptimeMillis();
        s.targetVelocityY = 0.5f;
        s.rampUpDuration = 500;
        s.startTime = now - 1000;
        s.lastTime = now - 16;
        a.animating = a.needsCancel = true;
        new BatteryTask(5, a).run();
        // The 8 pixels equal the target velocity 0.5 times the 16 ms since lastTime, with the ramp
        // started 1000 ms ago, past its 500 ms ramp-up.
        assertEquals(8, list.scrolled);
        assertTrue(a.animating);
        assertFalse(a.needsCancel);
        a.needsReset = true;
        new BatteryTask(5, a).run();
        // The reset run sets startTime to the earlier reading of now, so the test relies on the
        // uptime clock not moving in between; it adds no scroll.
        assertEquals(now, s.startTime);
        assertEquals(-1, s.stopTime);
        assertEquals(0.5f, s.stopValue, 0f);
        assertEquals(8, list.scrolled);
    }

    @Test
    public void kind11RunsPendingMovesAndChangesAtOnce() {
        RecyclerView rv = new RecyclerView();
        new BatteryTask(11, rv).run();
        DefaultRowAnimator an = new DefaultRowAnimator();
        rv.mItemAnimator = an;
        new BatteryTask(11, rv).run();
        assertTrue(an.running.isEmpty());
        MoveRecord m = new MoveRecord();
        ChangeRecord ch = new ChangeRecord();
        an.pendingMoves.add(m);
        an.pendingChanges.add(ch);
        new BatteryTask(11, rv).run();
        // A pending move and a pending change both start at once, in that order, and the batch
        // lists are empty afterwards.
        assertEquals(Arrays.asList(m, ch), an.running);
        assertTrue(an.movesList.isEmpty() && an.changesList.isEmpty());
    }

    @Test
    public void kind11RunsAdditionsAloneAtOnceAndThrowsOtherwise() {
        RecyclerView rv = new RecyclerView();
        DefaultRowAnimator an = new DefaultRowAnimator();
        rv.mItemAnimator = an;
        RowHolder h = new RowHolder();
        an.pendingAdditions.add(h);
        new BatteryTask(11, rv).run();
        assertEquals(Arrays.asList(h), an.running);
        assertTrue(an.additionsList.isEmpty());
        an.pendingMoves.add(new MoveRecord());
        an.pendingAdditions.add(h);
        // Once a move or a removal is queued beside an addition, this setup is expected to throw a
        // NullPointerException.
        assertThrows(NullPointerException.class, new BatteryTask(11, rv)::run);
        an.pendingRemovals.add(h);
        assertThrows(NullPointerException.class, new BatteryTask(11, rv)::run);
    }

    @Test
    public void kind13SettlesOnOrPassesTheTargetState() {
        BottomSheetBehavior b = new BottomSheetBehavior();
        SettleTracker t = new SettleTracker(b, new View(ctx));
        DragHelper d = new DragHelper(ctx);
        b.viewDragHelper = d;
        b.state = 2;
        d.state = 2;
        d.scroller.startScroll(0, 0, 0, 100, 200);
        t.targetState = 4;
        t.posted = true;
        // While the drag helper's 200 ms scroll is still running, the task stays posted and the
        // sheet keeps state 2.
        new BatteryTask(13, t).run();
        assertTrue(t.posted);
        assertEquals(2, b.state);
        d.scroller.abortAnimation();
        // Once the scroll is aborted, the helper's state goes to 0, posted is cleared and the
        // sheet takes the target state 4.
        new BatteryTask(13, t).run();
        assertEquals(0, d.state);
        assertFalse(t.posted);
        assertEquals(4, b.state);
        b.state = 1;
        // A later run leaves a sheet in state 1 untouched.
        new BatteryTask(13, t).run();
        assertEquals(1, b.state);
    }

    @Test
    public void kind15ShowsOverflowOnlyWithMenuViewAndPresenter() {
        Toolbar tb = new Toolbar();
        new BatteryTask(15, tb).run();
        tb.mMenuView = new ActionMenuView();
        new BatteryTask(16, tb).run();
        OverflowMenuPresenter p = new OverflowMenuPresenter();
        tb.mMenuView.mPresenter = p;
        // The overflow is shown only once both the menu view and its presenter exist; the earlier
        // runs without them must not throw.
        new BatteryTask(15, tb).run();
        assertTrue(p.overflowShowing);
    }
}
