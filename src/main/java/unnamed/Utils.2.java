// Piece of unnamed/Utils.java (members of class Utils): roles whose callers are library internals (Compose, Coil) or unbuilt screens/services; move back into Utils when their classes build.
// Callers of these are Compose/Coil internals or unbuilt screens (attachListener stands in Utils.java).
    public static final MultiRoleHolder EMPTY_SPEC = new MultiRoleHolder(null, null, null, 23);
    public static MultiRoleHolder defaultSpec;
    /**
     * Returns true only when node.n is set and either the node from t() is missing or has no n, or
     * node.L.b is true; a node whose own n is null is never a root.
     */
    public static final boolean isOwnerRoot(mf2 node) {
        boolean result = false;
        if (node.n != null) {
            mf2 parent = node.t();
            boolean parentAttached;
            if (parent != null) {
                if (parent.n != null) {
                    parentAttached = true;
                } else {
                    parentAttached = false;
                }
            } else {
                parentAttached = false;
            }

            // A null parent counts the same as a parent whose n is null: either one makes this
            // node a root without L.b being read.
            if (!parentAttached) {
                result = true;
            } else if (node.L.b) {
                result = true;
            }
        }

        return result;
    }

    // Stores the float's bits in the low 32 bits next to the given unit bits.
    public static final long packFloatPair(float value, long unitBits) {
        // The mask stops sign extension: without it a negative float such as -1.0f (raw bits
        // 0xBF800000) would fill the upper 32 bits with ones and wipe the unit bits. The low half
        // of unitBits is ORed, not replaced, so callers pass it as zero.
        unitBits |= (long)Float.floatToRawIntBits(value) & 4294967295L;
        ax4[] types = zw4.b;
        return unitBits;
    }

    /**
     * Adds to the chain a cu2.m element chosen by orientation (n22.c for Vertical, n22.b for any
     * other value), then one w04 carrying every remaining argument; the order of the two c calls
     * sets their order in the chain.
     */
    public static final lx2 scrollable(lx2 modifier, i14 state, z93 orientation, u9 effect, boolean enabled, ml1 behavior, a03 interactionSource, fb3 spec) {
        z93 vertical = z93.Vertical;
        ix2 base = ix2.a;
        modifier = modifier.c(orientation == vertical ? cu2.m(base, n22.c) : cu2.m(base, n22.b));
        w04 element = new w04();
        element.a = state;
        element.b = orientation;
        element.c = enabled;
        element.d = behavior;
        element.e = interactionSource;
        element.f = spec;
        element.g = effect;
        // The fence orders the seven field writes before any later store that hands the element
        // on.
        VarHandle.storeStoreFence();
        return modifier.c(element);
    }

    // Adds a j21 built from the provider's result as a suppressed exception, unless one is already present.
    public static final boolean addSuppressedDiagnostic(Throwable throwable, NoArgFunction provider) {
        try {
            throwable.getClass();
            Integer version = ApiLevel.a;
            Throwable suppressedError = null;
            List suppressed;
            // When ApiLevel.a is below 19, suppressed exceptions are fetched through the reflective
            // method GetSuppressedMethod.b. A missing method or null result is treated as an empty list.
            if (version != null && version.intValue() < 19) {
                Method getSuppressed = GetSuppressedMethod.b;
                if (getSuppressed != null) {
                    Object result = getSuppressed.invoke(throwable, (Object[]) null);
                    if (result != null) {
                        suppressed = Arrays.asList((Throwable[]) result);
                        suppressed.getClass();
                    } else {
                        suppressed = kotlin.collections.CollectionsKt.emptyList();
                    }
                } else {
                    suppressed = kotlin.collections.CollectionsKt.emptyList();
                }
            } else {
                Throwable[] suppressedArray = throwable.getSuppressed();
                suppressedArray.getClass();
                suppressed = Arrays.asList(suppressedArray);
                suppressed.getClass();
            }

            int size = suppressed.size();
            boolean attached = false;
            // At most one j21 is ever attached: if one is already among the suppressed exceptions,
            // the method returns false here without calling the provider.
            for (int index = 0; index < size; index++) {
                if ((Throwable) suppressed.get(index) instanceof j21) {
                    return false;
                }
            }

            try {
                fj0 info = (fj0) provider.b();
                if (info != null) {
                    List entries = info.a;
                    // With info.b set the entries are only type-checked and attached stays false,
                    // so nothing is added; otherwise any non-empty list makes a j21 from info.
                    // Example: b false with two entries adds a j21 and returns true.
                    if (info.b) {
                        int entryCount = entries.size();
                        for (int index = 0; index < entryCount; index++) {
                            ((gj0) entries.get(index)).getClass();
                        }
                    } else if (!entries.isEmpty()) {
                        attached = true;
                    }

                    if (attached) {
                        suppressedError = new j21(Objects.requireNonNull(info));
                    }
                }
            } catch (Throwable error) {
                // A provider that throws still has its error attached as suppressed, but the
                // method returns false, since attached is set only on the success path.
                suppressedError = error;
            }

            if (suppressedError != null) {
                kotlin.ExceptionsKt.addSuppressed(throwable, suppressedError);
            }

            return attached;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * The flow replays up to 16 values to new collectors and buffers one more; with DROP_OLDEST an
     * emit never suspends, and once 17 values are held each new one drops the oldest.
     */
    public static final a03 createEventBuffer() {
        a03 holder = new a03();
        holder.a = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(16, 1, kotlinx.coroutines.channels.BufferOverflow.DROP_OLDEST);
        VarHandle.storeStoreFence();
        return holder;
    }

    /**
     * Position and offset hold two floats (x in the high 32 bits, y in the low), while node.x
     * holds width and height as ints; edges count as inside. Example: offset (10, 20) with size
     * 100x50 accepts x from 10 to 110 and y from 20 to 70.
     */
    public static final boolean containsPosition(p51 node, long position) {
        boolean contains = false;
        // Returns false without reading the offset unless node.g.t is set, and again unless
        // coordinates.W.t is set.
        if (node.g.t) {
            b92 coordinates = (b92)kn5.h0(node).K.j;
            if (coordinates.W.t) {
                long offset = coordinates.G(0L);
                float left = Float.intBitsToFloat((int)(offset >> 32));
                float top = Float.intBitsToFloat((int)(4294967295L & offset));
                long size = node.x;
                float bottom = (float)((int)(4294967295L & size)) + top;
                float x = Float.intBitsToFloat((int)(position >> 32));
                if (left <= x && x <= (float)((int)(size >> 32)) + left) {
                    float y = Float.intBitsToFloat((int)(position & 4294967295L));
                    if (top <= y && y <= bottom) {
                        contains = true;
                    }
                }
            }
        }

        return contains;
    }

    /**
     * Fills the lo1's parts a to e first, then sets as f a z of kind 14 that holds the lo1 itself,
     * so the two refer to each other; each fence orders an object's field writes before the
     * reference to it is stored elsewhere.
     */
    public static final lo1 createComponents(Context context) {
        aa loader = new aa(0);
        loader.h = context.getApplicationContext();
        VarHandle.storeStoreFence();

        int adjustment = lp1.a.a(context);
        ba interceptor = new ba();
        interceptor.a = adjustment;
        VarHandle.storeStoreFence();

        hz1 requestCache = mo1.a;
        o43 asyncCache = mo1.b;
        po1 adapter = new po1();
        adapter.a = asyncCache;

        oo1 handler = po1.c;
        y02 dispatcher = d41.a;
        handler.getClass();
        adapter.b = createScope(ay1.V(handler, dispatcher).D(EmptyCoroutineContext.INSTANCE).D(new rr4(null)));
        VarHandle.storeStoreFence();

        ug3 platformAdapter = new ug3(0);
        platformAdapter.h = new hx3(22);
        VarHandle.storeStoreFence();

        lo1 components = new lo1();
        components.a = loader;
        components.b = interceptor;
        components.c = requestCache;
        components.d = adapter;
        components.e = platformAdapter;

        z factory = new z(14);
        factory.h = components;
        VarHandle.storeStoreFence();
        components.f = factory;
        VarHandle.storeStoreFence();
        return components;
    }

    /**
     * Narrows the double to float, so precision beyond float is lost; the unit bits are 1 shifted
     * left 32. Example: packDouble(3.0) puts 3.0f's bits 0x40400000 under them, giving
     * 0x0000000140400000.
     */
    public static final long packDouble(double value) {
        return packFloatPair((float)value, 4294967296L);
    }

    /**
     * Same layout as packDouble; ints larger than 2^24 are rounded by the float conversion, so
     * packInt(16777217) stores 16777216.0f.
     */
    public static final long packInt(int value) {
        return packFloatPair((float)value, 4294967296L);
    }

