// Piece of unnamed/ThrowingHelper: its imports for these roles, the interfaces of its implements line other than the connection listener (ExtractorSource, ResultCallback3, EventInvoker, OnApplyWindowInsetsListener, NameFunction, CancelHandle, TransferFunction), and the methods of those roles: invoke (switch (kind): the audio output events 9-12 and default), apply, queryDecoders, createStrategies (4-6, default), cancel, transfer (25-28, default), release, applyInsets. They wait for the ExoPlayer/media3 internals and the insets types they name.
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import java.lang.invoke.VarHandle;
import java.util.List;
// implements ExtractorSource, ResultCallback3, EventInvoker, OnApplyWindowInsetsListener, NameFunction, CancelHandle, TransferFunction

    @Override
    public void invoke(Object o) {
        // kind picks the handler. Kinds 9 to 12 receive a DeviceBinding, and 9, 11 and 12 act only
        // for the output's current binding. Any other kind receives an OutputRef.
        switch (kind) {
            case 9:
                {
                    DeviceBinding binding = (DeviceBinding) o;
                    AudioOutput output = binding.source;
                    // Events from a binding that is no longer the output's current one, or for an
                    // output with no listener, are dropped here.
                    if (binding == output.currentBinding && output.listener != null) {
                        OutputConfiguration configuration = output.configuration;
                        int frameSize = configuration.frameSize;
                        long durationUs;
                        // A frameSize of -1 gives no frame count, so the fixed value
                        // Long.MIN_VALUE + 1 takes the place of a computed duration.
                        if (frameSize != -1) {
                            // Counted bytes divided by bytes per frame: 4096 bytes at frameSize 4
                            // give 1024 frames, which framesToDurationUs converts using the
                            // track's sample rate.
                            long frames = ((ByteCounter) configuration.buffer).byteCount / frameSize;
                            TrackHolder track = output.track;
                            // Throws NullPointerException if the output has no track, before the
                            // sample rate is read.
                            track.getClass();
                            durationUs = BrowserConstants.framesToDurationUs(frames, track.audioTrack.getSampleRate());
                        } else {
                            durationUs = -9223372036854775807L;
                        }
                        SystemClock.elapsedRealtime();
                        TransferCallbacks listener = output.listener;
                        int byteCount = ((ByteCounter) output.configuration.buffer).byteCount;
                        BrowserConstants.usToMs(durationUs);
                        RendererEvents events = ((AudioRenderer) listener.target).eventDispatcher;
                        Handler handler = events.handler;
                        // When the renderer's dispatcher has no handler, nothing is posted and the
                        // event goes nowhere.
                        if (handler != null) {
                            RendererEventTask task = new RendererEventTask(1);
                            task.events = events;
                            // Orders the write of task.events before the post, so the handler
                            // thread sees the dispatcher already set.
                            VarHandle.storeStoreFence();
                            handler.post(task);
                        }
                    }
                    return;
                }
            case 10:
                {
                    DeviceBinding binding = (DeviceBinding) o;
                    binding.getClass();
                    // The shared pending count drops for every binding passed, whether or not a
                    // listener is attached. A null binding has already thrown at getClass(), so
                    // the count is left as it was.
                    AudioOutput.pendingReleaseCount.getAndDecrement();
                    TransferCallbacks listener = binding.source.listener;
                    if (listener != null) {
                        int encoding = binding.config.encoding;
                        RendererEvents events = ((AudioRenderer) listener.target).eventDispatcher;
                        Handler handler = events.handler;
                        if (handler != null) {
                            // Kind 3 here, where case 9 posts kind 1, so the dispatcher handles a
                            // different event for this case.
                            RendererEventTask task = new RendererEventTask(3);
                            task.events = events;
                            VarHandle.storeStoreFence();
                            handler.post(task);
                        }
                    }
                    return;
                }
            case 11:
                {
                    DeviceBinding binding = (DeviceBinding) o;
                    AudioOutput output = binding.source;
                    if (binding == output.currentBinding) {
                        TransferCallbacks listener = output.listener;
                        // The wakeup reaches the renderer only when the output has wakeupEnabled
                        // set and the renderer has a wakeupListener.
                        if (listener != null && output.wakeupEnabled) {
                            FrameListener frameListener = ((AudioRenderer) listener.target).wakeupListener;
                            if (frameListener != null) {
                                frameListener.onWakeup();
                            }
                        }
                    }
                    return;
                }
            case 12:
                {
                    DeviceBinding binding = (DeviceBinding) o;
                    AudioOutput output = binding.source;
                    // Only ever sets the flag to true. This method never clears it.
                    if (binding == output.currentBinding && output.handleUnderrun) {
                        output.underrunOccurred = true;
                    }
                    return;
                }
            default:
                {
                    TransferCallbacks listener = ((OutputRef) o).output.listener;
                    if (listener != null) {
                        RendererBase renderer = (AudioRenderer) listener.target;
                        CapabilityListener capabilityListener;
                        // The listener reference is copied under the renderer's lock, and that
                        // lock is released before the listener's own lock is taken, so the two
                        // locks are never held together here.
                        synchronized (renderer.lock) {
                            capabilityListener = renderer.capabilityListener;
                        }
                        if (capabilityListener != null) {
                            Object lock;
                            lock = capabilityListener.lock;
                            synchronized (lock) {
                                capabilityListener.callback.getClass();
                            }
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public Object apply(Object o) {
        // Returns the runtime class's simple name, for example "PrimaryExtractor" for a
        // PrimaryExtractor. A null argument throws NullPointerException at the first getClass().
        ContainerExtractor extractor = (ContainerExtractor) o;
        extractor.getClass();
        return extractor.getClass().getSimpleName();
    }

    public List queryDecoders(String mimeType, boolean secure, boolean tunneling) throws DecoderLookupException {
        return DecoderCatalog.queryDecoders(mimeType, secure, tunneling);
    }

    @Override
    public ContainerExtractor[] createStrategies() {
        // Each call builds a new one-element array around a fresh extractor. Kinds 4 to 6 pick a
        // specific extractor, and every other kind gets FallbackExtractor.
        switch (kind) {
            case 4:
                return new ContainerExtractor[]{new PrimaryExtractor()};
            case 5:
                return new ContainerExtractor[]{new SecondaryExtractor()};
            case 6:
                return new ContainerExtractor[]{new TertiaryExtractor()};
            default:
                return new ContainerExtractor[]{new FallbackExtractor()};
        }
    }

    @Override
    public void cancel() {}

    @Override
    public double transfer(double value) {
        // Kinds 25 and 26 work on the magnitude and put the sign back with Math.copySign, so
        // negative input mirrors positive input.
        switch (kind) {
            case 25:
                {
                    // Linear to encoded, sign preserved
                    double magnitude;
                    if (value < 0.0) {
                        magnitude = -value;
                    } else {
                        magnitude = value;
                    }
                    // Below 0.0031308049535603718 the curve is linear: dividing by 0.07739938 is
                    // multiplying by 12.92. Above it the curve is a power of 1/2.4. The linear
                    // part ends at 0.0031308 / 0.0774 ≈ 0.04045, which is case 26's threshold.
                    // Example: -0.5 gives 0.5^0.41667 ≈ 0.74915, then (0.74915 − 0.05213) /
                    // 0.94787 ≈ 0.7354, returned as -0.7354.
                    return Math.copySign(magnitude >= 0.0031308049535603718
                            ? (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                            : magnitude / 0.07739938080495357, value);
                }
            case 26:
                {
                    // Encoded to linear, sign preserved
                    double magnitude;
                    if (value < 0.0) {
                        magnitude = -value;
                    } else {
                        magnitude = value;
                    }
                    // Undoes case 25. At or above 0.04045 it raises (0.94787·m + 0.05213) to 2.4,
                    // so 0.7354 gives back about 0.5. Below that it multiplies by 0.0774, so 0.02
                    // becomes about 0.00155.
                    return Math.copySign(magnitude >= 0.04045 ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                            : magnitude * 0.07739938080495357, value);
                }
            case 27:
                {
                    float[] primaries = ColorTransferMath.defaultPrimaries;
                    // Kinds 27 and 28 share standardParams: 27 runs them through inverseTransfer
                    // and 28 through transfer.
                    return ColorTransferMath.inverseTransfer(ColorTransferMath.standardParams, value);
                }
            case 28:
                {
                    float[] primaries = ColorTransferMath.defaultPrimaries;
                    return ColorTransferMath.transfer(ColorTransferMath.standardParams, value);
                }
            default:
                {
                    float[] primaries = ColorTransferMath.defaultPrimaries;
                    // Any kind outside 25 to 28 lands here and uses absTransfer with
                    // extendedParams.
                    return ColorTransferMath.absTransfer(ColorTransferMath.extendedParams, value);
                }
        }
    }

    public void release() {}


    @Override
    public InsetsResult applyInsets(View view, InsetsResult insets) {
        view.getClass();
        // Only the left, right and bottom insets become padding, and the top padding is forced to
        // 0. Insets of 80 top and 48 bottom with no sides therefore give padding 0, 0, 0, 48.
        InsetsCompat systemBars = insets.impl.getInsets(2);
        systemBars.getClass();
        view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom);
        // Returns CONSUMED instead of the insets it was given.
        return InsetsResult.CONSUMED;
    }
