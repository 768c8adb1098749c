// Piece of unnamed/TransferCallbacks: the methods of roles whose classes are not built yet (moved unchanged; later sessions move them back).
// Its class line implemented, besides StateListener and PairingCallback: public final class TransferCallbacks implements hf0, x2, ng1, cx1, StateListener, gx2, PairingCallback, nv3, Handler3, Completion2, mq0 {
// method buildResult (caller kind not built)
    public static oh2 buildResult(TransferCallbacks callbacks, int statusCode) {
        li2 resultHolder = (li2) callbacks.target;
        // read the value without recording the read in the current snapshot
        lj4 snapshot = rl5.B();
        Function1 readObserver = snapshot != null ? snapshot.e() : null;
        lj4 previous = rl5.H(snapshot);
        gi2 value;
        // The finally block runs whether or not getValue throws, passing back snapshot, previous
        // and readObserver so the state swapped in before the try is restored.
        try {
            value = (gi2) resultHolder.l.getValue();
        } finally {
            rl5.R(snapshot, previous, readObserver);
        }

        // The status code goes through unchanged, together with the size from the value read
        // above, the holder's playlist flag and a de2(5) callback that is new on every call.
        ph2 builder = resultHolder.v;
        long size = value.j;
        boolean isPlaylist = resultHolder.j;

        de2 callback = new de2(5);

        // Orders the callback's construction before builder.a receives it.
        VarHandle.storeStoreFence();
        return builder.a(statusCode, size, isPlaylist, callback);
    }
// method c(View): DrawerLayout role
    @Override
    public boolean c(View view) {
        DrawerLayout drawerLayout = (DrawerLayout) this.target;
        // Views that DrawerLayout.m rejects, or for which i returns 2, are left alone with false.
        // Otherwise c(view, true) is called and true is returned.
        if (!DrawerLayout.m(view) || drawerLayout.i(view) == 2) {
            return false;
        }
        drawerLayout.c(view, true);
        return true;
    }
// method f(): e01 role
    @Override
    public long f() {
        e01 controller = (e01) this.target;

        // 16 marks an unspecified value
        long nanos = controller.z.f();
        // Fallback order: the controller's own value, then the qw3 lookup, then af0's a. With z
        // giving 16 and a manager whose a is 33, the result is 33. With z giving 16 and no
        // manager, the af0 value is returned.
        if (nanos != 16L) {
            return nanos;
        }

        qw3 manager = (qw3) d83.m(controller, tw3.a);
        if (manager != null) {
            long duration = manager.a;
            if (duration != 16L) {
                return duration;
            }
        }

        return ((af0) d83.m(controller, qp0.a)).a;
    }
// method h(Object): mq0 role
    @Override
    public Object h(Object param) {
        ev3 body = (ev3) param;
        mq0 transformer = (mq0) this.target;
        // Optional.ofNullable turns a null result from the wrapped transformer into
        // Optional.empty(), so the caller always gets an Optional.
        return Optional.ofNullable(transformer.h(body));
    }
// method i(): bj2 role
    @Override
    public Object i() {
        bj2 deviceHolder = (bj2) this.target;
        
        // Six references are copied into differently named collector slots: the holder's l_2 goes
        // to l, m to i and n to j. Keep these pairs matched when either class changes.
        gy1 deviceId = (gy1) deviceHolder.h;
        gy1 deviceName = (gy1) deviceHolder.i;
        gy1 lastSeen = (gy1) deviceHolder.k;
        qc1 fromHouse = (qc1) deviceHolder.l_2;
        qc1 sessionStarted = (qc1) deviceHolder.m;
        o43 profileInfo = (o43) deviceHolder.n;
        // Each call returns a new collector with its own list, oo4 and counter, so no two results
        // share them.
        uc1 collector = new uc1();

        ArrayList arrayList = new ArrayList(2);
        tc1 set = new tc1(arrayList);
        collector.g = set;

        oo4 date = new oo4();
        collector.h = date;

        AtomicInteger atomicInteger = new AtomicInteger();
        collector.p = atomicInteger;

        collector.m = deviceId;
        collector.n = deviceName;
        collector.o = lastSeen;
        collector.l = fromHouse;
        collector.i = sessionStarted;
        collector.j = profileInfo;
        // k is the shared uc1.B, the only field that is neither created nor copied from the
        // holder.
        collector.k = uc1.B;

        VarHandle.storeStoreFence();

        return collector;
    }
// method o(...): Mp4Webvtt parser role
    @Override
    public void o(byte[] data, int offset, int length, mr4 options, lp0 consumer) {
        od3 sampleBuffer = (od3) this.target;

        // reset to the data, limited to offset + length, and start reading at offset
        sampleBuffer.K(offset + length, data);
        sampleBuffer.M(offset);
        ArrayList cues = new ArrayList();
        // Reads top-level boxes while a() is above 0. Each box starts with an 8-byte header, size
        // then type, so its contents are size − 8 bytes.
        while (sampleBuffer.a() > 0) {
            va5.E("Incomplete Mp4Webvtt Top Level box header found.", sampleBuffer.a() >= 8);
            int cueBoxSize = sampleBuffer.m();
            int cueBoxType = sampleBuffer.m();
            // Example: a box of size 18 holding one payl box of size 10 with text "Hi".
            // payloadLength starts at 10, the inner header takes 8 and the text 2, reaching 0, and
            // one cue "Hi" with no settings results.
            if (cueBoxType == 1987343459) { // vttc
                int payloadLength = cueBoxSize - 8;
                CharSequence cueText = null;
                ds0 settingsBoxPayload = null;
                // payloadLength drops by each inner header (8) and then by its contents, so the
                // loop stops at the cue box's end.
                while (payloadLength > 0) {
                    va5.E("Incomplete vtt cue box header found.", payloadLength >= 8);
                    int boxPayloadSize = sampleBuffer.m();
                    int boxType = sampleBuffer.m();
                    payloadLength -= 8;
                    int boxPayloadLength = boxPayloadSize - 8;
                    // The contents are decoded as UTF-8 straight from the buffer's array, and N is
                    // then called with the same length.
                    String boxPayload = new String(sampleBuffer.a, sampleBuffer.b, boxPayloadLength, StandardCharsets.UTF_8);
                    sampleBuffer.N(boxPayloadLength);
                    payloadLength -= boxPayloadLength;
                    if (boxType == 1937011815) { // sttg (settings)
                        ei5 text2 = new ei5();
                        fi5.e(boxPayload, text2);
                        settingsBoxPayload = text2.a();
                    } else if (boxType == 1885436268) { // payl
                        cueText = fi5.f(null, boxPayload.trim(), Collections.EMPTY_LIST);
                    }
                }
                // A cue box without a payl box still yields a cue, with empty text.
                if (cueText == null) {
                    cueText = "";
                }
                // With a settings box, the cue comes from its parsed builder with the text set in.
                // Without one, a fresh ei5 carrying only the text is used.
                if (settingsBoxPayload != null) {
                    settingsBoxPayload.a = cueText;
                    settingsBoxPayload.b = null;
                    cues.add(settingsBoxPayload.a());
                } else {
                    Pattern compile = fi5.a;
                    ei5 settingsBuilder = new ei5();
                    settingsBuilder.c = cueText;
                    cues.add(settingsBuilder.a().a());
                }
            } else {
                // Boxes of any other type are passed over by their content length.
                sampleBuffer.N(cueBoxSize - 8);
            }
        }
        // All cues of the sample reach the consumer in one hs0, together with two
        // -9223372036854775807 values.
        consumer.accept(new hs0(cues, -9223372036854775807L, -9223372036854775807L));
    }
// method createImageCache: Glide role
    public w31 createImageCache() {
        File cacheDir = ((tp5) this.target).h.getCacheDir();
        File discCacheDir = cacheDir == null ? null : new File(cacheDir, "image_manager_disk_cache");
        // Returns null when there is no cache directory, or when the folder is neither an existing
        // directory nor can be created. An existing folder is reused as it is.
        if (discCacheDir == null || !discCacheDir.isDirectory() && !discCacheDir.mkdirs()) {
            return null;
        }

        w31 imageCache = new w31();

        // Each part is filled in before being stored into its parent, with a fence before each
        // store, so all of them are written before imageCache is returned.
        PairHolder config = new PairHolder(22);
        HashMap keyState = new HashMap<>();
        config.first = keyState;
        t01 queue = new t01(1, false);
        queue.h = new ArrayDeque();
        VarHandle.storeStoreFence();
        config.second = queue;
        VarHandle.storeStoreFence();
        imageCache.j = config;

        imageCache.h = discCacheDir;
        // 250 MB
        imageCache.i = 262144000L;

        b42 wakeLockManager = new b42(14);

        vv0 sizeBoundedCache = new vv0(1000L);
        wakeLockManager.h = sizeBoundedCache;

        az1 logger = new az1(24);
        ni3 resourceFactory = new ni3(10);
        o43 listener = new o43(16);
        listener.j = resourceFactory;
        listener.h = logger;
        listener.i = qg1.a;

        VarHandle.storeStoreFence();
        wakeLockManager.i = listener;
        VarHandle.storeStoreFence();
        imageCache.g = wakeLockManager;
        VarHandle.storeStoreFence();
        return imageCache;
    }
// method notifyVisibility: AutofillManager role
    public void notifyVisibility(View child, int visibility, boolean isVisible) {
        ((AutofillManager) this.target).notifyViewVisibilityChanged(child, visibility, isVisible);
    }
// method r(iz2): d42 role
    @Override
    public fx2 r(iz2 transactionContext) {
        Object instance = d42.b;
        TransferCallbacks lifecycleMonitor = (TransferCallbacks) this.target;
        // A new d42 is made on each call, with a set to this object's target.
        d42 loader = new d42();
        loader.a = lifecycleMonitor;
        VarHandle.storeStoreFence();
        return loader;
    }
// method onAudioSinkError: audio renderer role
    public void onAudioSinkError(Exception error) {
        // The error is always logged. The renderer event is posted only when the dispatcher has a
        // handler; otherwise logging is all that happens.
        y92.y("Audio sink error", error);
        ss2 playerHost = (ss2) this.target;
        bl eventDispatcher = playerHost.M0;
        Handler handler = eventDispatcher.a;
        if (handler != null) {
            // yk kind 8 gets the dispatcher before the fence and the post.
            yk runnable = new yk(8);
            runnable.h = eventDispatcher;
            VarHandle.storeStoreFence();
            handler.post(runnable);
        }
    }
