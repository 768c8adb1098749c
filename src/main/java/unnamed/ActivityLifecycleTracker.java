/*
 * Tracks which activity is on top and whether the app is in the foreground, driven by the
 * platform's activity lifecycle callbacks. Started activities are pushed onto screenStack by class
 * name and counted in foregroundDepth, and destroyed ones are removed and counted down.
 * updateScreenStack then publishes the top of the stack as currentScreen and binds or unbinds the
 * app's device service depending on that screen. Pausing the current screen schedules
 * pendingBackgroundTask on handler after 500 ms. A resume within that time cancels it and, if
 * appState was not foreground, marks it foreground and launches a task on the app's coroutine
 * scope.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.interaction.system.services.BeatsBudService;

import java.lang.invoke.VarHandle;
import java.util.AbstractList;
import java.util.Objects;
import java.util.Stack;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks
{

    /**
     * Holds an ordinal of AppVisibility; onActivityResumed compares it with FOREGROUND.ordinal()
     * so that the launch happens only on a change of state.
     */
    public int appState;
    public ViennaApp app;
    public String currentScreen;
    /**
     * Net count of counted starts minus destroys; updateScreenStack adds its updatesCount here
     * after any duplicate has zeroed it.
     */
    public int foregroundDepth;
    public Handler handler;
    public DispatchTask pendingBackgroundTask;
    /**
     * Activity class names with the most recent at the top; each name appears at most once,
     * because every push first removes earlier copies.
     */
    public Stack screenStack;

    /**
     * updatesCount is +1 from onActivityStarted, -1 from onActivityDestroyed, or 0 for a refresh
     * that only republishes the top. Example: starting A twice pushes A with depth 0→1, then finds
     * A again, removes it, zeroes the count and pushes it back, so depth stays 1.
     */
    public final void updateScreenStack(int updatesCount, String stringParam)
    {
        if (updatesCount != 0)
        {
            if (updatesCount > 0)
            {
                AbstractList stack = this.screenStack;
                boolean removed = false;

                while (true)
                {
                    // Repeats until indexOf returns -1, so every copy of the name is removed, not
                    // only the first.
                    int index = stack.indexOf(stringParam);
                    if (index < 0)
                    {
                        break;
                    }

                    stack.remove(index);
                    removed = true;
                }

                // a screen that was already on the stack is not counted again
                if (removed)
                {
                    updatesCount = 0;
                }

                // Pushing after the removals leaves the name exactly once, at the top.
                this.screenStack.push(stringParam);
                Objects.toString(this.screenStack);
            }

            // When the depth reaches zero a refresh call is made; with a count of 0 that call
            // skips the push branch, so the name argument is not stored and only the current top
            // is republished.
            if ((this.foregroundDepth += updatesCount) == 0)
            {
                this.updateScreenStack(0, "com.apple.vienna.NONE");
            }
        }

        // An empty stack leaves currentScreen and the service binding as they were.
        if (!this.screenStack.isEmpty())
        {
            String value$iv = (String) this.screenStack.peek();
            this.currentScreen = value$iv;

            ViennaApp app = this.app;
            if (app != null)
            {
                AppForegroundState screenInfo = AppForegroundState.INSTANCE;
                // Publishes the top name through the shared AppForegroundState object.
                AppForegroundState.topActivityName = value$iv;
                // Screens named in the service class's activityNames set unbind the service and
                // return before the bind step.
                if (BeatsBudService.activityNames.contains(value$iv))
                {
                    app.unbindBeatsBudService();
                    return;
                }
                // Any other top screen binds the service, but only once onboarding is completed.
                if (AppContainer.getInstance(app.getApplicationContext()).isOnboardingCompleted())
                {
                    app.bindBeatsBudService();
                }

            }

        }

    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle)
    {
    }

    @Override
    public final void onActivityDestroyed(Activity activity)
    {
        // Removes all copies of the name first, so the following updateScreenStack(-1) call only
        // decrements foregroundDepth and republishes the new top.
        String name = activity.getClass().getName();

        while (true)
        {
            AbstractList stack = this.screenStack;
            int index = stack.indexOf(name);

            if (index < 0)
            {
                break;
            }

            stack = this.screenStack;
            stack.remove(index);
        }

        this.updateScreenStack(-1, activity.getClass().getName());
        Objects.toString(this.screenStack);
    }

    @Override
    public final void onActivityPaused(Activity activity)
    {
        if (this.app != null)
        {
            String className = activity.getClass().getName();

            // A new task is built only when the paused activity is the current screen or the stack
            // is empty; otherwise whatever pendingBackgroundTask already holds is posted again.
            if (className.equals(this.currentScreen) || this.screenStack.isEmpty())
            {
                DispatchTask task = new DispatchTask(8);
                task.target = this;
                // The fence orders the write of target before the task is published through the
                // field.
                VarHandle.storeStoreFence();
                this.pendingBackgroundTask = task;
            }

            // The 500 ms delay gives a following onActivityResumed the chance to remove the
            // callback before it runs.
            this.handler.postDelayed(this.pendingBackgroundTask, (long)500);
        }

    }

    @Override
    public final void onActivityResumed(Activity activity)
    {
        ViennaApp app = this.app;
        if (app != null)
        {
            // Cancels the task a preceding pause posted, so switching between activities does not
            // let it run.
            if (this.pendingBackgroundTask != null)
            {
                this.handler.removeCallbacks(this.pendingBackgroundTask);
                this.pendingBackgroundTask = null;
            }

            // The coroutine is launched only on the transition into the foreground, not on every
            // resume.
            if (this.appState != AppVisibility.FOREGROUND.ordinal())
            {
                this.appState = AppVisibility.FOREGROUND.ordinal();

                CoroutineScope applicationScope = app.applicationScope;

                if (applicationScope == null)
                {
                    // applicationScope is a late-initialised property; reading it before it is set
                    // throws instead of continuing with null.
                    Intrinsics.throwUninitializedPropertyAccessException("applicationScope");
                    throw null;
                }

                BuildersKt.launch(applicationScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppLifecycleTask(app, 5));
            }

        }

    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle)
    {
    }

    @Override
    public final void onActivityStarted(Activity activity)
    {
        // Each start counts +1 and moves the class name to the top of the stack.
        this.updateScreenStack(1, activity.getClass().getName());
    }

    @Override
    public final void onActivityStopped(Activity activity)
    {
    }

}
