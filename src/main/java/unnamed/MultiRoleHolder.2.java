// Piece of MultiRoleHolder: members of class MultiRoleHolder (which also implements DataDecoder and ImageSource for kinds 19/20); roles of kinds other than 0 (ViennaApp's receiver holder) and 23 (Utils' spec) wait for their callers: SealTestBeginning, AllowNotifications, HeartRateAdvertising, HeartRateGuide, FindMyDebugDevice, SharedLocks2, CanvasDrawScope, VolumeControl, ClosedCaptionSubtitle, and the Glide, Compose layout and emoji internals
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Trace;
import android.text.Editable;
import android.text.Selection;
import android.util.SparseArray;
import android.view.KeyEvent;
import androidx.appcompat.widget.Toolbar;
import com.apple.bnd.R;
import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.lang.ref.WeakReference;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
    /**
     * Kind 16 holds the context only through a WeakReference in primary and the controller in
     * tertiary. Secondary holds a DeviceIdConsumer whose owner is this holder, and the fence
     * orders the owner store before the consumer is published to the field.
     */
    public MultiRoleHolder(DeviceController controller, Context context) {
        this.kind = 16;
        this.tertiary = controller;
        this.primary = new WeakReference<>(context);
        DeviceIdConsumer consumer = new DeviceIdConsumer();
        consumer.owner = this;
        VarHandle.storeStoreFence();
        this.secondary = consumer;

        // Reports device id changes of the context to the consumer.
        Session session = controller.sessionProvider.open(controller.sessionConfig, null);
        // Each construction opens a session from the controller's provider with its sessionConfig.
        // The listener carrying that session is registered on the context together with the
        // consumer.
        DeviceListener listener = new DeviceListener(1);
        listener.session = session;
        VarHandle.storeStoreFence();
        context.registerDeviceIdChangeListener(listener, consumer);
    }

    public MultiRoleHolder() {
        // Kind 28 is a per-thread value store. Primary is an AtomicReference to the thread map,
        // starting at ThreadMaps.initial, secondary is the monitor that setValue locks, and
        // tertiary is the main thread's own slot.
        this.kind = 28;
        this.primary = new AtomicReference<>(ThreadMaps.initial);
        this.secondary = new Object();
    }

    public static boolean deleteSpanAtCursor(Editable editable, KeyEvent keyEvent, boolean forwardDelete) {
        // Returns false and leaves the text alone when any modifier key is held, when there is no
        // selection (-1), or when the selection is a range rather than a cursor.
        if (!KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState())) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(editable);
        int selectionEnd = Selection.getSelectionEnd(editable);
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        GlyphReplacementSpan[] spans = editable.getSpans(selectionStart, selectionEnd, GlyphReplacementSpan.class);
        if (spans == null || spans.length <= 0) {
            return false;
        }
        for (GlyphReplacementSpan glyphReplacementSpan : spans) {
            int spanStart = editable.getSpanStart(glyphReplacementSpan);
            int spanEnd = editable.getSpanEnd(glyphReplacementSpan);
            // Example: a span covering [3, 5) is deleted by forward delete at 3, by backward
            // delete at 5, and by either direction at 4, while forward delete at 5 leaves it. Only
            // the first matching span is removed before returning true.
            if (forwardDelete && spanStart == selectionStart
                    || !forwardDelete && spanEnd == selectionStart
                    || selectionStart > spanStart && selectionStart < spanEnd) {
                editable.delete(spanStart, spanEnd);
                return true;
            }
        }
        return false;
    }

    public static MultiRoleHolder getInstance(Context context) {
        // Double-checked locking: once the instance exists, the unlocked check skips the monitor,
        // and the fence makes the holder's fields visible before sInstance is assigned. The holder
        // keeps the application context, the set in tertiary collects discovered component
        // classes, and the map in secondary caches their created results.
        if (sInstance == null) {
            synchronized (lock) {
                if (sInstance == null) {
                    MultiRoleHolder holder = new MultiRoleHolder(1);
                    holder.primary = context.getApplicationContext();
                    holder.tertiary = new HashSet();
                    holder.secondary = new HashMap();
                    VarHandle.storeStoreFence();
                    sInstance = holder;
                }
            }
        }
        return sInstance;
    }

    public List loadItems(int index, TwoArgFunction function) {
        // The current layout's uptimeMillis is the timestamp. getLayoutInfo throws when no layout
        // is stored in secondary, and a null state in tertiary throws an uninitialized-property
        // exception.
        long uptimeMillis = getLayoutInfo().uptimeMillis;
        OffsetState offsetState = (OffsetState) this.tertiary;
        if (offsetState == null) {
            Intrinsics.throwUninitializedPropertyAccessException("state");
            throw null;
        }
        CallbackAdapter adapter = new CallbackAdapter(24);
        // The adapter carries the caller's function and this holder into offsetState.schedule,
        // which is called for the index with true. The schedule's result is turned into a List.
        adapter.callback = function;
        adapter.receiver = this;
        VarHandle.storeStoreFence();
        return CommonUtils.toList(offsetState.schedule(index, uptimeMillis, true, adapter));
    }

    public void setValue(Object obj) {
        long threadId = BitUtils.currentThreadId();
        // The main thread's value is kept directly; other threads use the per-thread map.
        if (threadId == SentinelHolder.mainThreadId) {
            this.tertiary = obj;
            return;
        }
        // Other threads serialize on secondary. An existing entry is overwritten in its values
        // slot, while a thread with no entry gets the map returned by with(threadId, obj) stored
        // in the AtomicReference in place of the old one.
        synchronized (this.secondary) {
            SparseArrayMap threadMap = (SparseArrayMap) ((AtomicReference) this.primary).get();
            int index = threadMap.indexOf(threadId);
            if (index >= 0) {
                threadMap.values[index] = obj;
            } else {
                ((AtomicReference) this.primary).set(threadMap.with(threadId, obj));
            }
        }
    }

    public void setNavigationDescription(int resId) {
        Toolbar toolbar = (Toolbar) this.primary;
        // A resId of 0 falls back to the CharSequence kept in tertiary; any other value goes to
        // the toolbar as a string resource id.
        if (resId == 0) {
            toolbar.setNavigationContentDescription((CharSequence) this.tertiary);
        } else {
            toolbar.setNavigationContentDescription(resId);
        }
    }

    /**
     * Canvas, density, direction and size all live in the drawParams of the CanvasDrawer held in
     * tertiary, and getCanvas and getSize read them back from there.
     */
    public void setCanvas(DrawCanvas canvas) {
        ((CanvasDrawer) this.tertiary).drawParams.canvas = canvas;
    }

    public void setDensity(DensityConverter density) {
        ((CanvasDrawer) this.tertiary).drawParams.density = density;
    }

    public void setDirection(DirectionMode direction) {
        ((CanvasDrawer) this.tertiary).drawParams.direction = direction;
    }

    public void setSize(long size) {
        ((CanvasDrawer) this.tertiary).drawParams.size = size;
    }

    public void dispatchPlacement(LayoutElement layoutElement, Pass pass) {
        NodeSet measureNodes = (NodeSet) this.primary;
        NodeSet placeNodes = (NodeSet) this.secondary;
        NodeSet lookaheadNodes = (NodeSet) this.tertiary;
        // Primary takes measure requests, secondary placement requests and tertiary lookahead
        // ones. Lookahead passes go to their own set and to the lookahead set, while a plain pass
        // for an element that has a lookahead goes only to the lookahead set. Example: an element
        // with a lookahead in Measurement ends up in tertiary only; one without a lookahead goes
        // to the measure set.
        switch (pass) {
            case LookaheadMeasurement:
                measureNodes.add(layoutElement);
                lookaheadNodes.add(layoutElement);
                return;
            case LookaheadPlacement:
                placeNodes.add(layoutElement);
                lookaheadNodes.add(layoutElement);
                return;
            case Measurement:
                if (layoutElement.lookahead != null) {
                    lookaheadNodes.add(layoutElement);
                    return;
                }
                measureNodes.add(layoutElement);
                return;
            case Placement:
                if (layoutElement.lookahead != null) {
                    lookaheadNodes.add(layoutElement);
                    return;
                }
                placeNodes.add(layoutElement);
                return;
            default:
                // Any other Pass value ends in Failures.noBranchMatched().
                Failures.noBranchMatched();
                return;
        }
    }

    public boolean isPlacedInLayers(LayoutElement layoutElement) {
        boolean noLookahead = layoutElement.lookahead == null;
        boolean contains = ((ItemSet) ((NodeSet) this.primary).items).contains(layoutElement);
        if (!contains) {
            contains = ((ItemSet) ((NodeSet) this.secondary).items).contains(layoutElement);
        }
        // True only when the element has a lookahead and sits in the measure or placement set;
        // secondary is searched only when primary lacks it. An element without a lookahead gives
        // false whatever the sets hold.
        return !noLookahead && contains;
    }

    @Override
    public int decodeImageSize() throws IOException {
        int kind = this.kind;
        switch (kind) {
            case 19:
                ArrayList arrayList = (ArrayList) this.secondary;
                ByteBuffer buffer = BufferIo.rewind((ByteBuffer) this.primary);
                BytePool pool = (BytePool) this.tertiary;
                // Kind 19 reads from the rewound buffer in primary, and a null buffer yields -1
                // without asking any parser.
                if (buffer == null) {
                    return -1;
                }
                int size = arrayList.size();
                for (int index = 0; index < size; index++) {
                    ImageTypeParser imageTypeParser = (ImageTypeParser) arrayList.get(index);
                    // Parsers are tried in list order, and the first result other than -1 wins.
                    // The finally resets the position to 0 after each parser, even when it throws,
                    // so the next one reads from the start.
                    try {
                        int orientation = imageTypeParser.getOrientation(buffer, pool);
                        if (orientation != -1) {
                            return orientation;
                        }
                    } finally {
                        ((Buffer) buffer).position(0);
                    }
                }
                return -1;
            default:
                ArrayList arrayList2 = (ArrayList) this.secondary;
                ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder) this.tertiary;
                BytePool pool2 = (BytePool) this.primary;
                int size2 = arrayList2.size();
                for (int index = 0; index < size2; index++) {
                    ImageTypeParser imageTypeParser2 = (ImageTypeParser) arrayList2.get(index);
                    StreamReader streamReader = null;
                    int orientation;
                    try {
                        // Each parser gets a fresh reader over the rewound file descriptor. The
                        // reader is released and the descriptor rewound both after success and
                        // before rethrowing, so the next parser and later calls start at the
                        // beginning. An empty list, or no orientation found, gives -1.
                        streamReader = new StreamReader(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool2);
                        orientation = imageTypeParser2.readOrientation(streamReader, pool2);
                    } catch (Throwable th) {
                        if (streamReader != null) {
                            streamReader.release();
                        }
                        rewinder.rewindAndGet();
                        throw th;
                    }
                    streamReader.release();
                    rewinder.rewindAndGet();
                    if (orientation != -1) {
                        return orientation;
                    }
                }
                return -1;
        }
    }

    public void buildCaptionTracks(OutputSink outputSink, TrackIds trackIds) {
        SampleSink[] sinks = (SampleSink[]) this.secondary;
        for (int index = 0; index < sinks.length; index++) {
            trackIds.generateNewId();
            trackIds.checkInitialized();
            // Each sink slot gets one new track id. The format at the same index in primary must
            // exist, so primary needs at least as many entries as the sinks array.
            SampleSink sink = outputSink.track(trackIds.trackId, 3);
            AudioTrackFormat audioTrackFormat = (AudioTrackFormat) ((List) this.primary).get(index);
            String mimeType = audioTrackFormat.sampleMimeType;
            // Only the two CEA caption MIME types pass; any other type fails checkArgument with a
            // message naming it.
            CommonUtils.checkArgument("application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType), "Invalid closed caption MIME type provided: %s", mimeType);
            String id = audioTrackFormat.id;
            if (id == null) {
                // A format without its own id takes the trackIds' formatId.
                trackIds.checkInitialized();
                id = (String) trackIds.formatId;
            }
            FormatBuilder builder = new FormatBuilder();
            builder.id = id;
            builder.containerMimeType = MimeTypeUtil.normalize("video/mp2t");
            builder.sampleMimeType = MimeTypeUtil.normalize(mimeType);
            builder.selectionFlags = audioTrackFormat.selectionFlags;
            builder.language = audioTrackFormat.language;
            builder.accessibilityChannel = audioTrackFormat.accessibilityChannel;
            builder.initializationData = audioTrackFormat.initializationData;
            sink.format(builder.build());
            // The sink that received the built format is stored back in its slot of the array.
            sinks[index] = sink;
        }
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        switch (this.kind) {
            case 19:
                ByteBuffer buffer = BufferIo.rewind((ByteBuffer) this.primary);
                ByteBufferInputStream byteBufferInputStream = new ByteBufferInputStream();
                byteBufferInputStream.markPos = -1;
                byteBufferInputStream.buffer = buffer;
                VarHandle.storeStoreFence();
                return BitmapFactory.decodeStream(byteBufferInputStream, null, options);
            default:
                // The descriptor is rewound before decoding, so the bitmap is read from the start
                // of the file whatever earlier header reads consumed.
                return BitmapFactory.decodeFileDescriptor(((ParcelFileDescriptorRewinder) this.tertiary).rewindAndGet().getFileDescriptor(), null, options);
        }
    }

    @Override
    public void prepare() {
        int kind = this.kind;
    }

    @Override
    public ImageHeaderParser$ImageType getImageType() throws IOException {
        switch (this.kind) {
            case 19:
                // Kind 19 hands the parser list and the rewound buffer to
                // ImageHeaderUtils.getType.
                return ImageHeaderUtils.getType((ArrayList) this.secondary, BufferIo.rewind((ByteBuffer) this.primary));
            default:
                ArrayList arrayList2 = (ArrayList) this.secondary;
                ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder) this.tertiary;
                BytePool pool = (BytePool) this.primary;
                int size = arrayList2.size();
                for (int index = 0; index < size; index++) {
                    ImageTypeParser imageTypeParser = (ImageTypeParser) arrayList2.get(index);
                    StreamReader streamReader = null;
                    ImageHeaderParser$ImageType type;
                    try {
                        streamReader = new StreamReader(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
                        // This uses the same per-parser reader, release and rewind as
                        // decodeImageSize. The first type other than UNKNOWN is returned, and
                        // UNKNOWN when no parser recognizes the header.
                        type = imageTypeParser.readType(streamReader);
                    } catch (Throwable th) {
                        if (streamReader != null) {
                            streamReader.release();
                        }
                        rewinder.rewindAndGet();
                        throw th;
                    }
                    streamReader.release();
                    rewinder.rewindAndGet();
                    if (type != ImageHeaderParser$ImageType.UNKNOWN) {
                        return type;
                    }
                }
                return ImageHeaderParser$ImageType.UNKNOWN;
        }
    }

    public void initializeFromBundle(Bundle bundle) {
        HashSet hashSet = (HashSet) this.tertiary;
        // A bundle entry is a candidate when its value equals the androidx_startup string. Its key
        // is then loaded as a class name and kept in tertiary only when it implements
        // StartupComponent. A null bundle does nothing, and an unknown class name is rethrown as
        // InitializationException.
        String string = ((Context) this.primary).getString(R.string.androidx_startup);
        if (bundle != null) {
            try {
                HashSet hashSet2 = new HashSet();
                for (String str : bundle.keySet()) {
                    if (string.equals(bundle.getString(str, null))) {
                        Class cls = Class.forName(str);
                        if (StartupComponent.class.isAssignableFrom(cls)) {
                            hashSet.add(cls);
                        }
                    }
                }
                // Every class in tertiary is initialized, including ones added by earlier calls,
                // which initializeComponent returns from its cache. All of them share one
                // in-progress set.
                for (Class component : (HashSet<Class>) hashSet) {
                    initializeComponent(component, hashSet2);
                }
            } catch (ClassNotFoundException e) {
                throw new InitializationException(e);
            }
        }
    }

    public Object initializeComponent(Class cls, HashSet hashSet) {
        HashMap map = (HashMap) this.secondary;
        boolean tracing = TraceState.isEnabled();
        Object result;
        try {
            if (tracing) {
                Trace.beginSection(TraceNames.sectionName(cls.getSimpleName()));
            }
            // hashSet holds the classes whose initialization is under way on the current chain, so
            // meeting one again means a cycle. Example: A depends on B and B on A; A and B enter
            // the set, B's dependency A is found in it, and IllegalStateException is thrown. It
            // reaches the first caller wrapped in InitializationException by each enclosing call.
            if (hashSet.contains(cls)) {
                StringBuilder sb = new StringBuilder("Cannot initialize ");
                sb.append(cls.getName());
                sb.append(". Cycle detected.");
                throw new IllegalStateException(sb.toString());
            }
            if (!map.containsKey(cls)) {
                hashSet.add(cls);
                try {
                    // The component is built through its no-argument constructor, and each
                    // dependency not yet cached is initialized first, so create runs only after
                    // all its dependencies exist.
                    StartupComponent component = (StartupComponent) cls.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
                    List dependencies = component.dependencies();
                    if (!dependencies.isEmpty()) {
                        for (Class dependency : (List<Class>) dependencies) {
                            if (!map.containsKey(dependency)) {
                                initializeComponent(dependency, hashSet);
                            }
                        }
                    }
                    result = component.create((Context) this.primary);
                    // On success the class leaves the in-progress set and its result is cached in
                    // secondary. Later requests return the cached value without creating it again.
                    hashSet.remove(cls);
                    map.put(cls, result);
                } catch (Throwable th) {
                    throw new InitializationException(th);
                }
            } else {
                result = map.get(cls);
            }
        } finally {
            Trace.endSection();
        }
        return result;
    }

    public Object getValue() {
        long threadId = BitUtils.currentThreadId();
        // Main-thread reads take tertiary directly. Other threads read the current map without
        // locking and get null if they have never set a value.
        if (threadId == SentinelHolder.mainThreadId) {
            return this.tertiary;
        }
        SparseArrayMap threadMap = (SparseArrayMap) ((AtomicReference) this.primary).get();
        int index = threadMap.indexOf(threadId);
        return index >= 0 ? threadMap.values[index] : null;
    }

    public DrawCanvas getCanvas() {
        return ((CanvasDrawer) this.tertiary).drawParams.canvas;
    }

    public int getStartOffset() {
        if (getLayoutInfo().visibleItems.isEmpty()) {
            return -1;
        }
        // The visible range is widened by beyondBoundsItemCount and clamped at 0, computed in
        // long. Example: first visible index 2 and 3 beyond-bounds items give -1, which is
        // returned as 0. An empty layout returns -1.
        long startOffsetIncludingHiddenItems = ((long) ((MeasuredItem) CollectionsKt.first(getLayoutInfo().visibleItems)).index) - getLayoutInfo().beyondBoundsItemCount;
        return (int) (startOffsetIncludingHiddenItems < 0L ? 0L : startOffsetIncludingHiddenItems);
    }

    public boolean hasItems() {
        return !getLayoutInfo().visibleItems.isEmpty();
    }

    public int getEndOffset() {
        if (getLayoutInfo().visibleItems.isEmpty()) {
            return -1;
        }
        // The result is clamped to the last item index. Example: last visible index 8, 2
        // beyond-bounds items and 10 items give 10, which is returned as 9.
        long endOffsetIncludingHiddenItems = ((long) ((MeasuredItem) CollectionsKt.last(getLayoutInfo().visibleItems)).index) + getLayoutInfo().beyondBoundsItemCount;
        long lastIndex = getItemCount() - 1L;
        return (int) (endOffsetIncludingHiddenItems > lastIndex ? lastIndex : endOffsetIncludingHiddenItems);
    }

    public MeasuredPage getLayoutInfo() {
        MeasuredPage lazyListLayoutInfo = (MeasuredPage) this.secondary;
        if (lazyListLayoutInfo != null) {
            return lazyListLayoutInfo;
        }
        // Every layout read goes through here, so calling any of them before secondary is set
        // throws an uninitialized-property exception.
        Intrinsics.throwUninitializedPropertyAccessException("layoutInfo");
        throw null;
    }

    public int getScrollDistance() {
        if (getLayoutInfo().visibleItems.isEmpty()) {
            return 0;
        }
        // This is the distance between the end of the last visible item plus spacing and the
        // viewport end. Example: spacing 8, item size 100, last offset 950 and viewport end 1000
        // give |1058 − 1000| = 58. No visible items gives 0.
        return Math.abs((getLayoutInfo().spacing + getLayoutInfo().itemSize + ((MeasuredItem) CollectionsKt.last(getLayoutInfo().visibleItems)).offset) - getLayoutInfo().viewportEndOffset);
    }

    public int getFirstOffset() {
        boolean isEmpty = getLayoutInfo().visibleItems.isEmpty();
        int zero = 0;
        if (isEmpty) {
            return 0;
        }
        int offsetToFirstItemWithoutDecoration = ((MeasuredItem) CollectionsKt.first(getLayoutInfo().visibleItems)).offset - getLayoutInfo().viewportStartOffset;
        // A first item that starts after the viewport start counts as 0; otherwise the amount it
        // is scrolled past is returned. Example: offset −30 with start 0 gives 30, while offset 10
        // gives 0.
        if (offsetToFirstItemWithoutDecoration > 0) {
            offsetToFirstItemWithoutDecoration = zero;
        }
        return Math.abs(offsetToFirstItemWithoutDecoration);
    }

    public long getSize() {
        return ((CanvasDrawer) this.tertiary).drawParams.size;
    }

    public int getItemCount() {
        // The count is read each time from the ValueHolder in primary as a Number.
        return ((Number) ((ValueHolder) this.primary).getValue()).intValue();
    }

    public boolean hasGlyphForRange(CharSequence charSequence, int start, int end, GlyphFlags flags) {
        // The low two bits of cacheState cache the glyph check (0 not yet checked, 1 no glyph, 2
        // glyph present), and bit 4 is kept. Example: cacheState 4 with a glyph found becomes 6,
        // and (6 & 3) == 2 returns true; later calls skip the paint.
        if ((flags.cacheState & 3) == 0) {
            PaintHolder paintHolder = (PaintHolder) this.tertiary;
            FlatTable table = flags.getMetadata();
            int offset = table.fieldOffset(8);
            if (offset != 0) {
                ((ByteBuffer) table.byteBuffer).getShort(offset + table.position);
            }
            ThreadLocal threadLocal = PaintHolder.threadPaints;
            // A per-thread StringBuilder is reused and cleared, then filled with the characters of
            // [start, end) for the paint's hasGlyph check.
            if (threadLocal.get() == null) {
                threadLocal.set(new StringBuilder());
            }
            StringBuilder sb = (StringBuilder) threadLocal.get();
            sb.setLength(0);
            while (start < end) {
                sb.append(charSequence.charAt(start));
                start++;
            }
            boolean hasGlyph = paintHolder.paint.hasGlyph(sb.toString());
            flags.cacheState = (flags.cacheState & 4) | (hasGlyph ? 2 : 1);
        }
        return (flags.cacheState & 3) == 2;
    }

    public boolean hasAnyPending() {
        // True when any of the measure, lookahead or placement sets still holds an element.
        return !((ItemSet) ((NodeSet) this.primary).items).isEmpty()
                || !((ItemSet) ((NodeSet) this.tertiary).items).isEmpty()
                || !((ItemSet) ((NodeSet) this.secondary).items).isEmpty();
    }

    public Object segmentEmojis(CharSequence charSequence, int i, int end, int maxEmojis, boolean replaceAll, EmojiSpanCollector collector) {
        // The trie is walked from the root held by secondary's TransitionContext, and the machine
        // begins in state 1 at that root.
        ByteNode root = (ByteNode) ((TransitionContext) this.secondary).root;
        EmojiStateMachine machine = new EmojiStateMachine();
        machine.state = 1;
        machine.rootNode = root;
        machine.currentNode = root;
        VarHandle.storeStoreFence();

        int cp = Character.codePointAt(charSequence, i);
        boolean keepGoing = true;
        int emojiCount = 0;

        // Every pass of the outer loop starts a new candidate sequence at previousEnd.
        outer:
        while (true) {
            // previousEnd marks where the current candidate began. Action 1 (no match) moves i one
            // code point past previousEnd and starts a new candidate, and action 2 consumes the
            // code point and steps on. Action 3 ends a match at a node with metadata without
            // consuming the current code point, which then starts the next candidate.
            int previousEnd = i;
            while (i < end && emojiCount < maxEmojis && keepGoing) {
                SparseArray children = machine.currentNode.children;
                ByteNode candidate;
                if (children == null) {
                    candidate = null;
                } else {
                    candidate = (ByteNode) children.get(cp);
                }

                int action;
                if (machine.state == 2) {
                    if (candidate != null) {
                        machine.currentNode = candidate;
                        machine.depth++;
                        action = 2;
                    } else if (cp == 65038) {
                        machine.reset();
                        action = 1;
                    } else if (cp == 65039) {
                        action = 2;
                    } else {
                        ByteNode currentNode = machine.currentNode;
                        if (currentNode.metadata != null) {
                            // A single-code-point match is flushed only when isEmojiPresentation
                            // holds; longer matches ending at a node with metadata are always
                            // flushed.
                            if (machine.depth != 1) {
                                machine.flushNode = currentNode;
                                machine.reset();
                                action = 3;
                            } else if (machine.isEmojiPresentation()) {
                                machine.flushNode = machine.currentNode;
                                machine.reset();
                                action = 3;
                            } else {
                                machine.reset();
                                action = 1;
                            }
                        } else {
                            machine.reset();
                            action = 1;
                        }
                    }
                } else if (candidate != null) {
                    machine.state = 2;
                    machine.currentNode = candidate;
                    machine.depth = 1;
                    action = 2;
                } else {
                    machine.reset();
                    action = 1;
                }

                machine.lastCodepoint = cp;

                if (action != 1) {
                    if (action != 2) {
                        if (action == 3) {
                            // Unless replaceAll is set, a span the paint can already draw is
                            // skipped and not counted toward maxEmojis. Otherwise the collector
                            // gets [previousEnd, i) and may stop the scan by returning false.
                            if (!replaceAll && hasGlyphForRange(charSequence, previousEnd, i, machine.flushNode.metadata)) {
                                continue outer;
                            }
                            keepGoing = collector.handleEmoji(charSequence, previousEnd, i, machine.flushNode.metadata);
                            emojiCount++;
                            continue outer;
                        }
                    } else {
                        i += Character.charCount(cp);
                        if (i < end) {
                            cp = Character.codePointAt(charSequence, i);
                        }
                    }
                } else {
                    i = Character.charCount(Character.codePointAt(charSequence, previousEnd)) + previousEnd;
                    if (i < end) {
                        cp = Character.codePointAt(charSequence, i);
                    }
                    continue outer;
                }
            }

            // A match still open when the loop stops is flushed under the same rules, provided the
            // limit and keepGoing still allow it. The collector's result is then returned.
            if (machine.state == 2 && machine.currentNode.metadata != null && (machine.depth > 1 || machine.isEmojiPresentation()) && emojiCount < maxEmojis && keepGoing && (replaceAll || !hasGlyphForRange(charSequence, previousEnd, i, machine.currentNode.metadata))) {
                collector.handleEmoji(charSequence, previousEnd, i, machine.currentNode.metadata);
            }

            return collector.getResult();
        }
    }
