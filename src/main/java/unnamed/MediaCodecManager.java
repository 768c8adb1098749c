/*
 * Bundles several unrelated roles in one class, chosen by mode or by which method is called, and
 * reinterprets the fields delegate, requests and released for each role. The Context constructor
 * builds the mode-0 process-wide instance returned by getInstance; other callers use the int
 * constructor and fill the fields themselves. The roles include creating and starting a MediaCodec
 * session, choosing an instance-construction strategy for a Gson type, sending a one-way binder
 * call and completing a task, a listener queue drained by one thread at a time, tracking requests,
 * and relaying start and stop toggles to a device. Most instance methods cast the shared fields to
 * the types their role expects, so a setup that does not match the role can fail at a cast.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Trace;
import android.view.Surface;

import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicReference;

public final class MediaCodecManager implements CodecAdapterFactory, Completion {
    /**
     * Double-checked singleton slot, volatile so that a thread seeing a non-null value also sees
     * the fully constructed instance.
     */
    public static volatile MediaCodecManager instance;
    /**
     * Depends on the role: a callback, set, map, thread supplier, lock object or holder, according
     * to the method that reads it.
     */
    public Object delegate;
    /**
     * Depends on the role: the paused state in toString, the drain-in-progress flag in drain,
     * permission for the Unsafe path in createAdapter, the synchronous-adapter choice in
     * createCodec, and the toggle value in onStop.
     */
    public boolean released;
    /**
     * Selects the branch in onStart, onStop and toString; the Context constructor sets it to 0.
     */
    public final int mode;
    /**
     * Depends on the role: a pointer event, request set, thread supplier, delegate holder, filter
     * list, listener deque or device.
     */
    public Object requests;

    /**
     * Returns an error message for interfaces and abstract classes, and null for any other class.
     * Interfaces are tested first because their modifiers also count as abstract.
     */
    public static String checkInstantiable(Class<?> clazz) {
        int modifiers = clazz.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + clazz.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + clazz.getName() + "\nSee " + "https://github.com/google/gson/blob/main/Troubleshooting.md#".concat("r8-abstract-class");
        }
        return null;
    }

    /**
     * Creates the shared instance on first use and stores only the application context, never the
     * caller's context. The second null check inside the lock stops two racing threads from each
     * building an instance.
     */
    public static MediaCodecManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MediaCodecManager.class) {
                if (instance == null) {
                    instance = new MediaCodecManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Searches the pointer changes in order for the first one whose id matches and returns its
     * pressed state. It returns false when the list is empty or no change has that id.
     */
    public boolean isFlagSet(long flag) {
        PointerChange flagId = null;
        Iterator<PointerChange> it = ((ArrayList<PointerChange>) ((PointerEventData) this.requests).changes).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            PointerChange flagId2 = it.next();
            if (Utils.pointerIdEquals(flagId2.id, flag)) {
                flagId = flagId2;
                break;
            }
        }
        if (flagId != null) {
            return flagId.pressed;
        }
        return false;
    }

    @Override
    public void onStart() {
        // Modes 2 to 6 forward to a feature toggle callback and any other mode to a device toggle
        // callback; unlike onStop, no device state changes here.
        switch (this.mode) {
            case 2:
                ((FeatureToggleCallback) this.delegate).onStart();
                return;
            case 3:
                ((FeatureToggleCallback) this.delegate).onStart();
                return;
            case 4:
                ((FeatureToggleCallback) this.delegate).onStart();
                return;
            case 5:
                ((FeatureToggleCallback) this.delegate).onStart();
                return;
            case 6:
                ((FeatureToggleCallback) this.delegate).onStart();
                return;
            default:
                ((DeviceToggleCallback) this.delegate).onStart();
                return;
        }
    }

    /**
     * A null request counts as released and returns true. Otherwise the request is removed from
     * both sets, clear() runs only if it was in at least one, and the return value tells whether
     * it was.
     */
    public boolean release(Request2 request) {
        if (request == null) {
            return true;
        }
        // Both removals must run, so this one is done before the short-circuiting || below.
        boolean isOwner = ((Set) this.delegate).remove(request);
        boolean removed = ((HashSet) this.requests).remove(request) || isOwner;
        if (removed) {
            request.clear();
        }
        return removed;
    }

    /**
     * Creates the codec by name and wraps it with a buffer adapter and a listener thread. It then
     * configures and starts the codec with flag bits set by the adapter branch and the surface
     * check. Example: released true on SDK 36, with no surface and detached-surface support, gives
     * flags 4 | 8 = 12.
     */
    public CodecSession createCodec(EndCallBinding binding) throws IOException {
        EventSink adapter;
        String codecName = ((CodecInfo) binding.codecInfo).name;
        MediaCodec codec = null;
        CodecSession session = null;
        try {
            Trace.beginSection("createCodec:" + codecName);
            codec = MediaCodec.createByCodecName(codecName);
            int flags = 0;
            // The synchronous adapter is used only when released is set and the SDK is at least
            // 36, and it adds bit 4. Otherwise an async adapter runs on a thread from the requests
            // supplier and bit 4 stays clear.
            if (this.released && Build.VERSION.SDK_INT >= 36) {
                ContextualDelegate syncAdapter = new ContextualDelegate(17);
                syncAdapter.target = codec;
                // storeStoreFence keeps the field writes above ordered before the adapter
                // reference is published to other code.
                VarHandle.storeStoreFence();
                adapter = syncAdapter;
                flags = 0 | 4;
            } else {
                Object asyncAdapterHandler = AsyncCodecAdapter.sharedParams;
                HandlerThread adapterThread = (HandlerThread) ((ThreadSupplier) this.requests).get();
                AsyncCodecAdapter asyncAdapter = new AsyncCodecAdapter();
                asyncAdapter.codec = codec;
                asyncAdapter.codecThread = adapterThread;
                asyncAdapter.flushLock = new FlushCondition();
                asyncAdapter.pendingError = new AtomicReference<>();
                VarHandle.storeStoreFence();
                adapter = asyncAdapter;
            }
            // The listener thread comes from the delegate supplier and is separate from the
            // adapter thread.
            HandlerThread listenerThread = (HandlerThread) ((ThreadSupplier) this.delegate).get();
            ViewGroupHelper callbackExecutor = (ViewGroupHelper) binding.callbackExecutor;
            session = new CodecSession(codec, listenerThread, adapter, callbackExecutor);
            Trace.endSection();
            Surface surface = (Surface) binding.surface;
            // Bit 8 is added only when no surface is given, the codec supports detached surfaces
            // and the SDK is at least 35.
            if (surface == null && ((CodecInfo) binding.codecInfo).detachedSurfaceSupported && Build.VERSION.SDK_INT >= 35) {
                flags |= 8;
            }
            CodecSession.configureAndStart(session, (MediaFormat) binding.format, surface, (MediaCrypto) binding.crypto, flags);
            return session;
        } catch (Exception e) {
            // Cleanup matches how far setup got: before the session exists only the raw codec is
            // released, and after that the session is shut down.
            if (session == null) {
                if (codec != null) {
                    codec.release();
                }
            } else {
                session.shutdown2();
            }
            // The same exception propagates to the caller after cleanup.
            throw e;
        }
    }

    /**
     * Sends the request held behind requests to the bound service as a one-way binder call. It
     * then marks the given task complete with a null result and drains the task's listeners. Any
     * throwable, checked or not, escapes through sneakyThrow.
     */
    public void connectService(com.google.android.gms.common.internal.a codecClient, ErrorCallback drainState) {
        try {
            DelegatingConsumer surfaceEventChannel = (DelegatingConsumer) ((ContextualDelegate) this.requests).target;
            surfaceEventChannel.getClass();
            ServiceClient client = (ServiceClient) codecClient;
            JSONScannerUtils feature = ApiFeatures.defaultFeature;
            IInterface serviceInterface;
            // Connection state and the bound interface are read together under the client's lock.
            // State 5 raises DeadObjectException, and a client that is not connected raises
            // IllegalStateException.
            synchronized (client.f) {
                if (client.m == 5) {
                    throw new DeadObjectException();
                }
                if (!client.j()) {
                    throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
                }
                IInterface boundService = client.j;
                ColorFilter3.checkNotNull(boundService, "Client is connected but service is null");
                serviceInterface = boundService;
            }
            ServiceProxy service = (ServiceProxy) serviceInterface;
            ParcelableItems request = (ParcelableItems) surfaceEventChannel.delegate;
            Parcel parcel = Parcel.obtain();
            parcel.writeInterfaceToken(service.descriptor);
            int marker = ParcelUtil.marker;
            // A presence int comes before the payload: 0 for no request, or 1 followed by the
            // parcelled request.
            if (request == null) {
                parcel.writeInt(0);
            } else {
                parcel.writeInt(1);
                request.writeToParcel(parcel, 0);
            }
            try {
                // Uses transaction code 1 with flag 1 (FLAG_ONEWAY) and no reply parcel, so the
                // call does not wait for a result. The parcel is recycled even if transact throws.
                service.remote.transact(1, parcel, null, 1);
            } finally {
                parcel.recycle();
            }
            TaskState state = drainState.task;
            // checkNotComplete runs before the result is set under the task lock. The listener
            // queue is drained only after that lock is released.
            synchronized (state.lock) {
                state.checkNotComplete();
                state.complete = true;
                state.result = null;
            }
            ((MediaCodecManager) state.listenerQueue).drain(state);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public CodecSession createCodecAsync(EndCallBinding binding) throws IOException {
        return createCodec(binding);
    }

    /**
     * Chooses how a Gson-style deserializer builds an instance of the token's type and returns a
     * supplier for it. It tries, in order: registered creators, EnumSet or EnumMap, a no-args
     * constructor, a default collection or map, then Unsafe. Failures come back as a supplier that
     * carries the error message.
     */
    public Supplier createAdapter(TypeToken typeToken, boolean checkForMissingNoArgConstructor) {
        DefaultCollectionSupplier factory;
        EnumContainerSupplier enumSupplier;
        Type type = typeToken.getType();
        Class<?> rawType = typeToken.getRawType();
        Map factory2 = (Map) this.delegate;
        // If the delegate map holds a creator for the exact type or for the raw class, this calls
        // ErrorHelper.fail and returns null instead of building a supplier.
        if (factory2.get(type) != null || factory2.get(rawType) != null) {
            ErrorHelper.fail();
            return null;
        }
        // EnumSet matches any subtype and keeps the full type for its element type; EnumMap
        // matches only the exact class.
        if (EnumSet.class.isAssignableFrom(rawType)) {
            EnumContainerSupplier initializer = new EnumContainerSupplier(0);
            initializer.type = type;
            VarHandle.storeStoreFence();
            enumSupplier = initializer;
        } else if (rawType == EnumMap.class) {
            EnumContainerSupplier initializer2 = new EnumContainerSupplier(1);
            initializer2.type = type;
            VarHandle.storeStoreFence();
            enumSupplier = initializer2;
        } else {
            enumSupplier = null;
        }
        if (enumSupplier != null) {
            return enumSupplier;
        }
        // The access filter result from the requests list decides whether reflection and
        // non-public constructors may be used.
        FilterResult filterResult = LazyFactory.getFilterResult((List) this.requests);
        // Abstract classes and interfaces skip the constructor lookup entirely.
        if (!Modifier.isAbstract(rawType.getModifiers())) {
            try {
                Constructor<?> cachedField = rawType.getDeclaredConstructor();
                // When the filter is not ALLOW, the constructor must be accessible without
                // forcing, and under BLOCK_ALL it must also be public; otherwise a failing
                // supplier is returned.
                if (filterResult != FilterResult.ALLOW
                        && (!AccessChecker.INSTANCE.canAccess(null, cachedField)
                                || filterResult == FilterResult.BLOCK_ALL && !Modifier.isPublic(cachedField.getModifiers()))) {
                    FailingSupplier failure = new FailingSupplier(0);
                    failure.message = "Unable to invoke no-args constructor of " + rawType + "; constructor is not accessible and ReflectionAccessFilter does not permit making it accessible. Register an InstanceCreator or a TypeAdapter for this type, change the visibility of the constructor or adjust the access filter.";
                    VarHandle.storeStoreFence();
                    return failure;
                }
                // Only ALLOW permits setAccessible. If that call throws, the message explaining
                // the fix is returned inside a failing supplier rather than thrown.
                if (filterResult == FilterResult.ALLOW) {
                    RecordHelper cachedField2 = ReflectionSupport.recordHelper;
                    String declaringClass = null;
                    try {
                        cachedField.setAccessible(true);
                    } catch (Exception e) {
                        declaringClass = "Failed making constructor '" + ReflectionSupport.describeConstructor(cachedField) + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " + e.getMessage() + ReflectionSupport.accessHint(e);
                    }
                    if (declaringClass != null) {
                        FailingSupplier failure = new FailingSupplier(1);
                        failure.message = declaringClass;
                        VarHandle.storeStoreFence();
                        return failure;
                    }
                }
                DelegatingCallback constructorSupplier = new DelegatingCallback(15);
                constructorSupplier.target = cachedField;
                VarHandle.storeStoreFence();
                return constructorSupplier;
            } catch (NoSuchMethodException e2) {
                // no no-args constructor; try the other strategies below
            }
        }
        // The declared type is matched against default implementations with isAssignableFrom, so
        // the first implementation the declared type can hold wins. Example: List takes ArrayList
        // (7), Set takes LinkedHashSet (8), SortedSet fails the first two and takes TreeSet (9),
        // and Queue takes ArrayDeque (10).
        if (Collection.class.isAssignableFrom(rawType)) {
            if (rawType.isAssignableFrom(ArrayList.class)) {
                factory = new DefaultCollectionSupplier(7);
            } else if (rawType.isAssignableFrom(LinkedHashSet.class)) {
                factory = new DefaultCollectionSupplier(8);
            } else if (rawType.isAssignableFrom(TreeSet.class)) {
                factory = new DefaultCollectionSupplier(9);
            } else if (rawType.isAssignableFrom(ArrayDeque.class)) {
                factory = new DefaultCollectionSupplier(10);
            } else {
                factory = null;
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            // OrderedTreeMap is chosen only when its type fits and, for a parameterized type, the
            // first type argument has String as its raw type. Example: Map<Integer, V> skips it
            // and takes LinkedHashMap (3).
            boolean isLazyType = rawType.isAssignableFrom(OrderedTreeMap.class);
            if (isLazyType && type instanceof ParameterizedType) {
                Type[] typeArgs = ((ParameterizedType) type).getActualTypeArguments();
                if (typeArgs.length == 0 || TypeUtils.rawTypeOf(typeArgs[0]) != String.class) {
                    isLazyType = false;
                }
            }
            if (isLazyType) {
                factory = new DefaultCollectionSupplier(2);
            } else if (rawType.isAssignableFrom(LinkedHashMap.class)) {
                factory = new DefaultCollectionSupplier(3);
            } else if (rawType.isAssignableFrom(TreeMap.class)) {
                factory = new DefaultCollectionSupplier(4);
            } else if (rawType.isAssignableFrom(ConcurrentHashMap.class)) {
                factory = new DefaultCollectionSupplier(5);
            } else if (rawType.isAssignableFrom(ConcurrentSkipListMap.class)) {
                factory = new DefaultCollectionSupplier(6);
            } else {
                factory = null;
            }
        } else {
            factory = null;
        }
        if (factory != null) {
            return factory;
        }
        // With no supplier yet, a non-null message means an interface or abstract class and gives
        // failing kind 2. A concrete class goes through the checks below.
        String errorMessage = checkInstantiable(rawType);
        if (errorMessage == null) {
            // When the flag is false, a generic failure is returned without trying the Unsafe
            // path.
            if (!checkForMissingNoArgConstructor) {
                FailingSupplier failure = new FailingSupplier(3);
                failure.message = "Unable to create instance of " + rawType + "; Register an InstanceCreator or a TypeAdapter for this type.";
                VarHandle.storeStoreFence();
                return failure;
            }
            if (filterResult != FilterResult.ALLOW) {
                FailingSupplier failure = new FailingSupplier(4);
                failure.message = "Unable to create instance of " + rawType + "; ReflectionAccessFilter does not permit using reflection or Unsafe. Register an InstanceCreator or a TypeAdapter for this type or adjust the access filter to allow using reflection.";
                VarHandle.storeStoreFence();
                return failure;
            }
            // Here released permits the Unsafe-based supplier, kind 16, which is built from the
            // raw class.
            if (this.released) {
                DelegatingCallback unsafeSupplier = new DelegatingCallback(16);
                unsafeSupplier.target = rawType;
                VarHandle.storeStoreFence();
                return unsafeSupplier;
            }
            String errorMessage2 = "Unable to create instance of " + rawType + "; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem.";
            // A class with no declared constructors at all gets an extra hint about keeping the
            // no-args constructor.
            if (rawType.getDeclaredConstructors().length == 0) {
                errorMessage2 = errorMessage2.concat(" Or adjust your R8 configuration to keep the no-args constructor of the class.");
            }
            FailingSupplier failure = new FailingSupplier(5);
            failure.message = errorMessage2;
            VarHandle.storeStoreFence();
            return failure;
        }
        FailingSupplier failure = new FailingSupplier(2);
        failure.message = errorMessage;
        VarHandle.storeStoreFence();
        return failure;
    }

    /**
     * Adds a listener under the lock on delegate, creating the deque on first use; adding does not
     * start a drain.
     */
    public void enqueue(TaskListener request) {
        synchronized (this.delegate) {
            if (((ArrayDeque) this.requests) == null) {
                this.requests = new ArrayDeque();
            }
            ((ArrayDeque) this.requests).add(request);
        }
    }

    /**
     * Runs queued listeners with the given state, letting only one drain run at a time: released
     * marks a drain in progress, and any second caller returns at once. Each listener is polled
     * under the lock but called outside it, so a listener can enqueue more without deadlock, and
     * items added during the drain are run by the same loop.
     */
    public void drain(TaskState state) {
        synchronized (this.delegate) {
            if (((ArrayDeque) this.requests) == null) {
                return;
            }
            if (this.released) {
                return;
            }
            this.released = true;
        }
        while (true) {
            TaskListener request;
            synchronized (this.delegate) {
                request = (TaskListener) ((ArrayDeque) this.requests).poll();
                // The flag is cleared in the same locked block that sees the queue empty, so a
                // later drain call can run again.
                if (request == null) {
                    this.released = false;
                    return;
                }
            }
            request.onComplete(state);
        }
    }

    @Override
    public void onStop() {
        // Pushes the current released value to the device toggle for this mode, then forwards
        // onStop to the callback in delegate. Mode 2 also refreshes the device when the value is
        // true, and mode 5 writes the device's toggleFlag field directly.
        switch (this.mode) {
            case 2:
                BeatsDevice.applyLinkedToggle((BeatsDevice) this.requests, this.released);
                if (this.released) {
                    ((BeatsDevice) this.requests).refresher.refresh();
                }
                ((FeatureToggleCallback) this.delegate).onStop();
                return;
            case 3:
                BeatsDevice.applySecondaryToggle((BeatsDevice) this.requests, this.released);
                ((FeatureToggleCallback) this.delegate).onStop();
                return;
            case 4:
                BeatsDevice.applyTertiaryToggle((BeatsDevice) this.requests, this.released);
                ((FeatureToggleCallback) this.delegate).onStop();
                return;
            case 5:
                ((BeatsDevice) this.requests).toggleFlag = this.released;
                ((FeatureToggleCallback) this.delegate).onStop();
                return;
            case 6:
                BeatsDevice.applyExtraToggle((BeatsDevice) this.requests, this.released);
                ((FeatureToggleCallback) this.delegate).onStop();
                return;
            default:
                BeatsDevice.applyToggle((BeatsDevice) this.requests, this.released);
                ((DeviceToggleCallback) this.delegate).onStop();
                return;
        }
    }

    @Override
    public String toString() {
        // Mode 8 shows the delegate map. Mode 10 shows the request count from the delegate set and
        // released as isPaused. Other modes use Object's form.
        switch (this.mode) {
            case 8:
                return ((Map) this.delegate).toString();
            case 10:
                return super.toString() + "{numRequests=" + ((Set) this.delegate).size() + ", isPaused=" + this.released + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Leaves every other field null or false, so the caller must set delegate, requests and
     * released to match the mode.
     */
    public MediaCodecManager(int i) {
        this.mode = i;
    }

    /**
     * Mode-0 setup: requests becomes an empty HashSet. delegate becomes a holder whose provider
     * wraps the context in a ValueHolder inside a DoubleCheckedProvider, and whose listener
     * factory points back at this instance.
     */
    public MediaCodecManager(Context context) {
        this.mode = 0;
        this.requests = new HashSet();
        ValueHolder initializer = new ValueHolder(9);
        initializer.value = context;
        // Each fence orders the preceding field writes before the object is handed to the next
        // one.
        VarHandle.storeStoreFence();
        DoubleCheckedProvider doubleCheck = new DoubleCheckedProvider();
        doubleCheck.provider = initializer;
        VarHandle.storeStoreFence();
        ListenerNotifier factory = new ListenerNotifier();
        factory.host = this;
        VarHandle.storeStoreFence();
        SpatializerHolder adapterCache = new SpatializerHolder();
        adapterCache.callback = new BoundCallback(1, adapterCache);
        adapterCache.provider = doubleCheck;
        adapterCache.listenerFactory = factory;
        VarHandle.storeStoreFence();
        this.delegate = adapterCache;
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so any throwable, checked or not, is thrown as-is. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
