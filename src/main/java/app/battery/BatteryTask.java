/*
 * A single Runnable type that carries an integer kind and an untyped target; on each run it casts
 * the target to the type that kind expects and performs one small UI or connection step on it.
 * Some kinds reschedule themselves: kind 0 reposts on a handler every two seconds while a flag
 * stays set, and kind 5 reposts on the next animation frame while auto-scrolling continues, so one
 * instance can run many times. Other kinds are one-shot steps, such as finishing a bottom-sheet
 * settle, fading out a scrollbar, starting pending row animations or opening a toolbar overflow
 * menu.
 */
package app.battery;

import kotlin.jvm.internal.Ref;

import G.TaskExecutor;

import H0.ConnectionOutcome;

import I0.ApiClient;

import J0.ClientConnection;
import J0.ResultDispatcher;
import J0.TaskSource;

import M.ListAutoScroller;
import M.RampScroller;

import android.animation.ValueAnimator;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import e0.ChangeRecord;
import e0.DefaultRowAnimator;
import e0.MoveRecord;
import e0.PendingBatchRunner;
import e0.RowAnimator;
import e0.RowHolder;
import e0.ScrollbarController;

import i.HoverListView;
import i.OverflowMenuPresenter;

import java.util.ArrayList;
import java.util.Iterator;

import app.webview.WebViewAdapter;

public final class BatteryTask implements Runnable {
    /**
     * Picks the branch in run(). Values 0 to 14 each have their own case; any other value falls
     * through to the toolbar overflow branch.
     */
    public final int kind;
    /**
     * Cast at run time to the type the kind needs, so a target of the wrong type throws
     * ClassCastException only when the task runs.
     */
    public final Object target;

    public BatteryTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public BatteryTask(TaskSource source, TaskExecutor taskExecutor) {
        this.kind = 4;
        this.target = taskExecutor;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MfiServicePlugin plugin = (MfiServicePlugin) this.target;
                // While notifyScheduled is set, each run sends once and reposts this same task
                // 2000 ms later. Clearing the flag stops the loop at the next tick without
                // removing the callback.
                if (plugin.notifyScheduled) {
                    WebViewAdapter.instance.sendSysex();
                    plugin.mainHandler.postDelayed(this, 2000);
                    break;
                }
                break;
            case 1:
                ((ClientConnection) this.target).process();
                break;
            case 2:
                // The target is a reference cell, so the connection is read when the task runs,
                // not when the task was created.
                ApiClient client = ((ClientConnection) ((Ref.ObjectRef) this.target).element).client;
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                break;
            case 3:
                ((ResultDispatcher) this.target).listener.onResult(new ConnectionOutcome(4));
                break;
            case 4:
                throw null;
            case 5:
                ListAutoScroller autoScroller = (ListAutoScroller) this.target;
                // Each pass either stops by clearing animating, or scrolls once and reposts itself
                // with postOnAnimation, giving one step per animation frame. When animating is
                // already false, nothing happens.
                if (autoScroller.animating) {
                    RampScroller scroller = autoScroller.scroller;
                    // A pending reset restarts the ramp: the start and last times become now, and
                    // a stopTime of -1 marks that no stop has been requested yet.
                    if (autoScroller.needsReset) {
                        autoScroller.needsReset = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scroller.startTime = currentAnimationTimeMillis;
                        scroller.stopTime = -1;
                        scroller.lastTime = currentAnimationTimeMillis;
                        scroller.stopValue = 0.5f;
                    }
                    // Stops when a stop time exists and its ramp-down has fully elapsed, or when
                    // shouldAnimate returns false. For example, stopTime 1000 with
                    // rampDownDuration 500 ends the loop once the clock passes 1500.
                    if (scroller.stopTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration || !autoScroller.shouldAnimate()) {
                        autoScroller.animating = false;
                        break;
                    } else {
                        // First sends one synthetic action 3 (ACTION_CANCEL) event to the target,
                        // so it drops the touch it was handling before the list is scrolled under
                        // it. The event is recycled right after.
                        if (autoScroller.needsCancel) {
                            autoScroller.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            autoScroller.target.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        if (scroller.lastTime == 0) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.valueAt(currentAnimationTimeMillis2);
                        long elapsed = currentAnimationTimeMillis2 - scroller.lastTime;
                        // Storing now makes the next frame measure only its own interval, instead
                        // of the time since the start.
                        scroller.lastTime = currentAnimationTimeMillis2;
                        // Scroll distance follows the ramp curve 4v - 4v^2.
                        autoScroller.listView.scrollListBy((int) (elapsed * (value * 4.0f + -4.0f * value * value) * scroller.targetVelocityY));
                        autoScroller.target.postOnAnimation(this);
                        break;
                    }
                }
                break;
            case 6:
                ((P.DragHelper) this.target).setState(0);
                break;
            case 7:
                ((Y.DismissibleDialog) this.target).dismissListener.onDismiss(null);
                break;
            case 8:
                Y.ScreenFragment fragment = (Y.ScreenFragment) this.target;
                if (fragment.extraState != null) {
                    if (fragment.extraState == null) {
                        E1.AnimationState animationState = new E1.AnimationState(10);
                        Object obj = Y.ScreenFragment.defaultMarker;
                        animationState.primarySlot = obj;
                        animationState.secondarySlot = obj;
                        animationState.tertiarySlot = obj;
                        fragment.extraState = animationState;
                    }
                    fragment.extraState.getClass();
                    break;
                }
                break;
            case 9:
                ((Y.ScreenManager) this.target).getClass();
                throw new IllegalStateException("FragmentManager has not been attached to a host.");
            case 10:
                ScrollbarController scrollbar = (ScrollbarController) this.target;
                // State 1 cancels the running animation first and state 2 goes straight on; any
                // other state returns without change.
                int state = scrollbar.animationState;
                ValueAnimator valueAnimator = scrollbar.showHideAnimator;
                if (state == 1) {
                    valueAnimator.cancel();
                } else if (state != 2) {
                    break;
                }
                scrollbar.animationState = 3;
                // Animates from the current animated value down to 0 over 500 ms, so a bar caught
                // at 0.6 fades from 0.6 rather than jumping. The animated value must be a Float.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                break;
            case 11:
                // If the item animator is null, nothing runs. A non-null animator must be a
                // DefaultRowAnimator, or the cast fails.
                RowAnimator rowAnimator = ((RecyclerView) this.target).mItemAnimator;
                if (rowAnimator != null) {
                    DefaultRowAnimator animator = (DefaultRowAnimator) rowAnimator;
                    ArrayList removals = animator.pendingRemovals;
                    // The emptiness flags are taken before any list is cleared, because later
                    // steps use them to decide whether a batch may start at once.
                    boolean noRemovals = removals.isEmpty();
                    ArrayList moves = animator.pendingMoves;
                    boolean noMoves = moves.isEmpty();
                    ArrayList changes = animator.pendingChanges;
                    boolean noChanges = changes.isEmpty();
                    ArrayList additions = animator.pendingAdditions;
                    boolean noAdditions = additions.isEmpty();
                    if (noRemovals && noMoves && noAdditions && noChanges) {
                        break;
                    } else {
                        Iterator it = removals.iterator();
                        while (it.hasNext()) {
                            ((RowHolder) it.next()).getClass();
                            throw null;
                        }
                        removals.clear();
                        if (!noMoves) {
                            // Pending moves are copied into a batch registered on movesList, and
                            // the pending list is cleared, so requests that arrive while the batch
                            // runs go into a fresh list. With no removals, the batch starts
                            // immediately.
                            ArrayList movesBatch = new ArrayList();
                            movesBatch.addAll(moves);
                            animator.movesList.add(movesBatch);
                            moves.clear();
                            PendingBatchRunner movesRunner = new PendingBatchRunner(animator, movesBatch, 0);
                            if (!noRemovals) {
                                ((MoveRecord) movesBatch.get(0)).getClass();
                                throw null;
                            } else {
                                movesRunner.run();
                            }
                        }
                        if (!noChanges) {
                            ArrayList changesBatch = new ArrayList();
                            changesBatch.addAll(changes);
                            animator.changesList.add(changesBatch);
                            changes.clear();
                            PendingBatchRunner changesRunner = new PendingBatchRunner(animator, changesBatch, 1);
                            if (!noRemovals) {
                                ((ChangeRecord) changesBatch.get(0)).getClass();
                                throw null;
                            } else {
                                changesRunner.run();
                            }
                        }
                        if (!noAdditions) {
                            ArrayList additionsBatch = new ArrayList();
                            additionsBatch.addAll(additions);
                            animator.additionsList.add(additionsBatch);
                            additions.clear();
                            PendingBatchRunner additionsRunner = new PendingBatchRunner(animator, additionsBatch, 2);
                            // Additions start immediately only when no removals, moves or changes
                            // were pending in this pass.
                            if (noRemovals && noMoves && noChanges) {
                                additionsRunner.run();
                                break;
                            } else {
                                ((RowHolder) additionsBatch.get(0)).getClass();
                                throw null;
                            }
                        } else {
                            break;
                        }
                    }
                }
                break;
            case 12:
                ((StaggeredGridLayoutManager) this.target).checkForGaps();
                break;
            case 13:
                J0.SettleTracker tracker = (J0.SettleTracker) this.target;
                // Cleared before anything else, so the tracker reads as not posted while this run
                // decides the next step.
                tracker.posted = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) tracker.behavior;
                P.DragHelper dragHelper = bottomSheetBehavior.viewDragHelper;
                // While the drag helper is still settling, settleTo is called again with the same
                // target. Once it has stopped, or if there is no helper, a sheet still in state 2
                // (settling) is moved to the target state.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (bottomSheetBehavior.state == 2) {
                        bottomSheetBehavior.setStateInternal(tracker.targetState);
                        break;
                    }
                } else {
                    tracker.settleTo(tracker.targetState);
                    break;
                }
                break;
            case 14:
                HoverListView hoverListView = (HoverListView) this.target;
                hoverListView.resolveHoverTask = null;
                hoverListView.drawableStateChanged();
                break;
            default:
                ActionMenuView actionMenuView = ((Toolbar) this.target).mMenuView;
                // Opens the overflow only when the toolbar has both a menu view and a presenter;
                // otherwise the task does nothing.
                if (actionMenuView != null) {
                    OverflowMenuPresenter presenter = actionMenuView.mPresenter;
                    if (presenter != null) {
                        presenter.showOverflow();
                        break;
                    }
                }
                break;
        }
    }
}
