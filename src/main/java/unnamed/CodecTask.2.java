// Piece of unnamed/CodecTask.java (CodecTask.run, switch (kind)): kinds 0, 1, 4-20, 23-28 and the default wait for their callers (ObjectProvider, AudioNoisyReceiver, CodecSession, DecorViewExecutor, UiActionTask) and the classes they name.
import com.apple.vienna.v4.application.managers.DeviceConnector;
import com.apple.vienna.v4.application.managers.DeviceEventHandler;
import com.google.android.material.carousel.CarouselLayoutManager;
            /**
             * Each case casts the shared target to the type its kind expects, so a target paired
             * with the wrong kind fails with ClassCastException at the cast. Many cases only
             * delegate one call.
             */
            case 0:
                ((d0) target).b();
                return;
            case 1: {
                DeviceConnector connector = (DeviceConnector) ((b5) target).d;
                // Blocks this thread for 10000 ms. An interrupt clears connector.b, which skips
                // the timeout handling below.
                try {
                    Thread.sleep(10000L);
                } catch (InterruptedException e) {
                    int code = DeviceConnector.x;
                    Objects.toString(e.getCause());
                    connector.b = false;
                }
                // If b is still true after the full wait, k is called with w and then h, in that
                // order.
                if (connector.b) {
                    int code = DeviceConnector.x;
                    String.format("timeout of %dms reached", Integer.valueOf(10000));
                    connector.k(connector.w);
                    connector.h();
                }
                int code = DeviceConnector.x;
                return;
            }
            case 4:
                ((tc) target).b();
                return;
            case 5: {
                y8 owner = (y8) target;
                // Each step runs inside its own trace section, and the finally closes that section
                // even when the step throws.
                Trace.beginSection("measureAndLayout");
                try {
                    owner.j.s(true);
                } finally {
                    Trace.endSection();
                }
                Trace.beginSection("checkForSemanticsChanges");
                try {
                    owner.n();
                } finally {
                    Trace.endSection();
                }
                // O is cleared only after both steps return; if either throws, O stays set.
                owner.O = false;
                return;
            }
            case 6: {
                l9 captureManager = (l9) target;
                // Nothing is scanned and no events are sent unless f() returns true.
                if (captureManager.f()) {
                    Trace.beginSection("ContentCapture:changeChecker");
                    try {
                        captureManager.g.s(true);
                        ca2 previousNodes = captureManager.q;
                        int[] keys = previousNodes.keys;
                        long[] controlBytes = previousNodes.controlBytes;
                        // Control words are visited from index 0 through length minus 2. For
                        // example, three words give lastGroup 1, and fewer than two words skip the
                        // scan.
                        int lastGroup = controlBytes.length - 2;
                        if (lastGroup >= 0) {
                            int group = 0;
                            while (true) {
                                long word = controlBytes[group];
                                // A word whose masked test equals the mask is skipped whole;
                                // otherwise each of its bytes is checked in turn.
                                if ((((~word) << 7) & word & (-9187201950435737472L)) != -9187201950435737472L) {
                                    // While group is below lastGroup, the difference is negative,
                                    // its complement is non-negative and the shift gives 0, so 8
                                    // slots. At group == lastGroup, ~0 is -1, the shift gives 1,
                                    // and only 7 slots are read.
                                    int slots = 8 - ((~(group - lastGroup)) >>> 31);
                                    for (int slot = 0; slot < slots; slot++) {
                                        // Only a low byte below 128 marks a slot whose key is
                                        // read. The key index is group * 8 + slot, so slot 3 of
                                        // group 2 reads keys[19].
                                        if ((255 & word) < 128) {
                                            int id = keys[(group << 3) + slot];
                                            // Each id for which e().a(id) is false gets a
                                            // VIEW_DISAPPEAR event added to j, and n is sent Unit
                                            // once per such id.
                                            if (!captureManager.e().a(id)) {
                                                np0 disappearEvent = new np0(id, captureManager.p, op0.VIEW_DISAPPEAR, null);
                                                captureManager.j.add(disappearEvent);
                                                captureManager.n.t(Unit.INSTANCE);
                                            }
                                        }
                                        // Shifting by 8 brings the next slot's control byte into
                                        // the low byte.
                                        word >>= 8;
                                    }
                                    // Only the last group yields fewer than 8 slots, so this ends
                                    // the scan after it.
                                    if (slots != 8) {
                                        break;
                                    }
                                }
                                if (group == lastGroup) {
                                    break;
                                } else {
                                    group++;
                                }
                            }
                        }
                        // This inner section is closed right after the call to i on success, or in
                        // the catch before rethrowing. That way the outer section's finally closes
                        // only its own section.
                        Trace.beginSection("ContentCapture:sendAppearEvents");
                        try {
                            captureManager.i(captureManager.g.getSemanticsOwner().a(), captureManager.r);
                            Trace.endSection();
                            captureManager.b(captureManager.e());
                            captureManager.l();
                            // s is cleared only when i, b and l all return normally.
                            captureManager.s = false;
                            return;
                        } catch (Throwable th) {
                            Trace.endSection();
                            throw th;
                        }
                    } finally {
                        Trace.endSection();
                    }
                } else {
                    return;
                }
            }
            case 7:
                ((vb) target).b();
                return;
            case 8: {
                dd handler = (dd) ((dd) target).c.h;
                // frameTime is stamped on each animation that advances, while currentTime decides
                // whether a delayed start is due.
                long frameTime = SystemClock.uptimeMillis();
                ArrayList animations = handler.b;
                long currentTime = SystemClock.uptimeMillis();
                for (int index = 0; index < animations.size(); index++) {
                    bm4 animation = (bm4) animations.get(index);
                    if (animation != null) {
                        fh4 delayedStartTimes = handler.a;
                        Long startTime = (Long) delayedStartTimes.get(animation);
                        // An animation with a pending start time is skipped until that time has
                        // passed. Its entry is then removed, so the check is made once.
                        if (startTime != null) {
                            if (startTime.longValue() >= currentTime) {
                                continue;
                            }
                            delayedStartTimes.remove(animation);
                        }
                        long lastFrameTime = animation.i;
                        // When i is 0, the animation only records frameTime and calls c with its
                        // current b. No step is computed because there is no previous frame to
                        // measure from.
                        if (lastFrameTime == 0) {
                            animation.i = frameTime;
                            animation.c(animation.b);
                        } else {
                            animation.i = frameTime;
                            float durationScale = bm4.b().g;
                            // The elapsed time is divided by the duration scale. For example, a 32
                            // ms gap at scale 2 gives 16. A scale of 0 gives Integer.MAX_VALUE, so
                            // the step jumps as far as it can in one frame.
                            long deltaTime = durationScale == 0.0f ? 2147483647L : (long) (((float) (frameTime - lastFrameTime)) / durationScale);
                            boolean endRequested = animation.o;
                            float pendingPosition = animation.n;
                            boolean finished;
                            // An end request moves any pending position into the spring's i, then
                            // sets b to that target with zero velocity and marks the animation
                            // finished.
                            if (endRequested) {
                                if (pendingPosition != Float.MAX_VALUE) {
                                    animation.m.i = pendingPosition;
                                    animation.n = Float.MAX_VALUE;
                                }
                                animation.b = (float) animation.m.i;
                                animation.a = 0.0f;
                                animation.o = false;
                                finished = true;
                            } else {
                                cm4 spring = animation.m;
                                float value = animation.b;
                                float velocity = animation.a;
                                // A pending position splits the step. For example, a delta of 32
                                // advances 16 toward the old target, then the spring's target is
                                // swapped and the next 16 start from that half-way state.
                                if (pendingPosition != Float.MAX_VALUE) {
                                    long halfDelta = deltaTime / 2;
                                    r81 halfState = spring.c(value, velocity, halfDelta);
                                    cm4 nextSpring = animation.m;
                                    nextSpring.i = animation.n;
                                    animation.n = Float.MAX_VALUE;
                                    r81 state = nextSpring.c(halfState.a, halfState.b, halfDelta);
                                    animation.b = state.a;
                                    animation.a = state.b;
                                } else {
                                    r81 state = spring.c(value, velocity, deltaTime);
                                    animation.b = state.a;
                                    animation.a = state.b;
                                }
                                // b is clamped from below by h and from above by g, and the finish
                                // test uses the clamped value.
                                animation.b = Math.max(animation.b, animation.h);
                                float min = Math.min(animation.b, animation.g);
                                animation.b = min;
                                float currentVelocity = animation.a;
                                cm4 currentSpring = animation.m;
                                currentSpring.getClass();
                                // The animation finishes only when the absolute velocity is below
                                // e and the distance to the target i is below d; it then snaps
                                // exactly to the target.
                                if (!(Math.abs(currentVelocity) < currentSpring.e) || !(Math.abs(min - ((float) currentSpring.i)) < currentSpring.d)) {
                                    finished = false;
                                } else {
                                    animation.b = (float) animation.m.i;
                                    animation.a = 0.0f;
                                    finished = true;
                                }
                            }
                            // The clamp is repeated so the end-request and snap paths also stay
                            // within h to g before c receives the value.
                            animation.b = Math.min(animation.b, animation.g);
                            float max = Math.max(animation.b, animation.h);
                            animation.b = max;
                            animation.c(max);
                            // A finished animation's slot is set to null rather than removed, so
                            // the index loop above is not shifted. The f flag asks for compaction
                            // once the loop is done.
                            if (finished) {
                                ArrayList listeners = animation.k;
                                animation.f = false;
                                dd animationHandler = bm4.b();
                                animationHandler.a.remove(animation);
                                ArrayList handlerAnimations = animationHandler.b;
                                int indexOf = handlerAnimations.indexOf(animation);
                                if (indexOf >= 0) {
                                    handlerAnimations.set(indexOf, null);
                                    animationHandler.f = true;
                                }
                                animation.i = 0L;
                                animation.c = false;
                                for (int listenerIndex = 0; listenerIndex < listeners.size(); listenerIndex++) {
                                    if (listeners.get(listenerIndex) != null) {
                                        l15 listener = (l15) listeners.get(listenerIndex);
                                        float endValue = animation.b;
                                        listener.getClass();
                                        if (!(endValue < 1.0f)) {
                                            throw null;
                                        }
                                        throw null;
                                    }
                                }
                                // The list is walked backwards so that removing a null does not
                                // shift entries not yet visited.
                                for (int listenerIndex = listeners.size() - 1; listenerIndex >= 0; listenerIndex--) {
                                    if (listeners.get(listenerIndex) == null) {
                                        listeners.remove(listenerIndex);
                                    }
                                }
                            }
                        }
                    }
                }
                // Nulls left by finished animations are removed only after every animation has
                // been stepped.
                if (handler.f) {
                    for (int index = animations.size() - 1; index >= 0; index--) {
                        if (animations.get(index) == null) {
                            animations.remove(index);
                        }
                    }
                    // Once no animations remain, the duration-scale listener is unregistered and h
                    // is cleared.
                    if (animations.size() == 0) {
                        xa4 scaleListenerHolder = handler.h;
                        ValueAnimator.unregisterDurationScaleChangeListener((bd) scaleListenerHolder.h);
                        scaleListenerHolder.h = null;
                    }
                    handler.f = false;
                }
                // While any animation remains, a new frame callback wrapping d is posted, so this
                // task runs again on the next frame. An empty list stops the loop.
                if (animations.size() > 0) {
                    v94 frameCallbackProvider = handler.e;
                    CodecTask frameTask = handler.d;
                    Choreographer choreographer = (Choreographer) frameCallbackProvider.h;
                    cd frameCallback = new cd(0);
                    frameCallback.h = frameTask;
                    // The fence orders the stores that fill the callback before it is handed to
                    // the choreographer.
                    VarHandle.storeStoreFence();
                    choreographer.postFrameCallback(frameCallback);
                    return;
                }
                return;
            }
            case 9: {
                CodecCallbackState codecCallbackState = (CodecCallbackState) target;
                // All reads and writes of the count happen under lock a. The nested lock below is
                // the same monitor and is re-entered.
                synchronized (codecCallbackState.a) {
                    if (codecCallbackState.m) {
                        return;
                    }
                    // For example, l of 1 becomes 0 and calls a(), while l of 3 becomes 2 and
                    // returns. Once m is set, the count is left alone.
                    long pendingCount = codecCallbackState.l - 1;
                    codecCallbackState.l = pendingCount;
                    if (pendingCount > 0) {
                        return;
                    }
                    // A count that drops below zero records an IllegalStateException in n instead
                    // of calling a().
                    if (pendingCount < 0) {
                        IllegalStateException illegalStateException = new IllegalStateException();
                        synchronized (codecCallbackState.a) {
                            codecCallbackState.n = illegalStateException;
                        }
                        return;
                    }
                    codecCallbackState.a();
                    return;
                }
            }
            case 10: {
                // Unregisters the receiver kept in i from the context kept in h.
                SpatializerHolder spatializerHolder = (SpatializerHolder) target;
                ((Context) spatializerHolder.h).unregisterReceiver((AudioNoisyReceiver) spatializerHolder.i);
                return;
            }
            case 11: {
                AudioNoisyReceiver audioNoisyReceiver = (AudioNoisyReceiver) target;
                // The call to E is made only while the store's g flag is set; otherwise the
                // broadcast is ignored.
                if (audioNoisyReceiver.store.g) {
                    audioNoisyReceiver.callback.g.E(3, false);
                    return;
                }
                return;
            }
            case 12:
                ((BatchOperationRunner) target).i();
                return;
            case 13: {
                HandlerWrapper handlerWrapper = (HandlerWrapper) target;
                handlerWrapper.getClass();
                // Acts only when run on the thread held in a; from any other thread nothing
                // happens.
                if (Thread.currentThread() == handlerWrapper.a) {
                    handlerWrapper.e(-1, new ThrowingHelper(10));
                    return;
                }
                return;
            }
            case 14:
                ((hu1) (iu1) ((DeviceEventHandler) target).viewModelLazy.getValue()).a();
                return;
            case 15:
                ProgressDialogBase.a((ProgressDialogBase) target);
                return;
            case 16:
                ((CarouselLayoutManager) target).n0();
                return;
            case 17:
                ((gd0) target).s(true);
                return;
            case 18: {
                DecorViewExecutor decorViewExecutor = (DecorViewExecutor) target;
                Runnable runnable = decorViewExecutor.pendingTask;
                // The pending task runs at most once, and it is cleared only after run returns, so
                // a task that throws stays set.
                if (runnable != null) {
                    runnable.run();
                    decorViewExecutor.pendingTask = null;
                    return;
                }
                return;
            }
            case 19:
                zh0.a((zh0) target);
                return;
            case 20:
                ((ge4) target).a(null, new gi0(1));
                return;
            case 23: {
                StateMachine stateMachine = (StateMachine) target;
                // The token is taken from F() before the event is built, and both go to K with
                // code 1028. f.d() follows only after K returns.
                StateToken token = stateMachine.F();
                lv0 event = new lv0(7);
                VarHandle.storeStoreFence();
                stateMachine.K(token, 1028, event);
                stateMachine.f.d();
                return;
            }
            case 24: {
                wv0 watchdog = (wv0) target;
                // At or above 300000, W0 is set and the count is reset to 0, so the flag is raised
                // again only after another full count.
                long elapsed = watchdog.a0;
                if (elapsed >= 300000) {
                    ((ss2) watchdog.n.h).W0 = true;
                    watchdog.a0 = 0L;
                    return;
                }
                return;
            }
            case 25:
                ((TrackSelectorHolder) target).h();
                return;
            case 26:
                ((rz0) target).h.d();
                return;
            case 27: {
                b81 dropdown = (b81) target;
                // The popup state is read once and passed to s and stored in m, so both see the
                // same value.
                boolean isPopupShowing = dropdown.h.isPopupShowing();
                dropdown.s(isPopupShowing);
                dropdown.m = isPopupShowing;
                return;
            }
            case 28: {
                DeviceController deviceController = (DeviceController) target;
                AdapterHelper adapterHelper = deviceController.C;
                Context context = deviceController.e;
                String tag = BrowserConstants.a;
                int generateAudioSessionId = Brush.w(context).generateAudioSessionId();
                // A result of -1 is replaced by 0 before it is stored in f and handed on.
                if (generateAudioSessionId == -1) {
                    generateAudioSessionId = 0;
                }
                Integer audioSessionId = Integer.valueOf(generateAudioSessionId);
                adapterHelper.f = audioSessionId;
                hn sessionTask = new hn(0);
                sessionTask.h = adapterHelper;
                sessionTask.i = audioSessionId;
                VarHandle.storeStoreFence();
                it4 eventHandler = (it4) adapterHelper.c;
                // The session task is posted only while the looper thread of eventHandler.a is
                // alive. Otherwise it is dropped, though f has already been updated.
                if (eventHandler.a.getLooper().getThread().isAlive()) {
                    eventHandler.c(sessionTask);
                    return;
                }
                return;
            }
            default: {
                // Every kind not listed above ends here and sends an event built with 0 under code
                // 1034, with no follow-up call.
                StateMachine stateMachine = ((wf1) target).C;
                StateToken token = stateMachine.F();
                lv0 event = new lv0(0);
                VarHandle.storeStoreFence();
                stateMachine.K(token, 1034, event);
                return;
            }
