// Piece of ComponentFactory2: cases of its switch (kind) in invoke (Koin definitions): kinds other than 0, 1, 4-9, 17 and 18 wait for the registrations parked in ModuleDispatcher.2.java (their classes are missing or not built yet)
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.SingleDevice;
import java.util.Map;

import kotlin.collections.CollectionsKt;

            case 2: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                extrasBase.getClass();
                scope.getClass();
                Context context = ModuleExtKt.androidContext(extrasBase);
                return new SuspendInvoker(context);
            }
            case 3: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                extrasBase.getClass();
                scope.getClass();
                return ServiceFactory.create(ModuleExtKt.androidContext(extrasBase));
            }
            case 10: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                extrasBase.getClass();
                scope.getClass();
                return new LoggerFactory();
            }
            case 11: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                extrasBase.getClass();
                scope.getClass();
                Coordinator guard = new Coordinator();
                Reflection.getOrCreateKotlinClass(Coordinator.class).getSimpleName();
                VarHandle.storeStoreFence();
                return guard;
            }
            case 12: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                extrasBase.getClass();
                scope.getClass();
                return new TransportProber();
            }
            case 13: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                extrasBase.getClass();
                scope.getClass();
                return new ReceiverFactory();
            }
            case 14: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                extrasBase.getClass();
                scope.getClass();
                return new BeatsConnector();
            }
            case 16: {
                Scope extrasBase = (Scope) raw0;
                ParametersHolder scope = (ParametersHolder) raw1;
                extrasBase.getClass();
                scope.getClass();
                Context context = ModuleExtKt.androidContext(extrasBase);
                // Only the first call creates the instance; later calls return it no matter which
                // context they resolve.
                if (ContextSingleton.instance == null) {
                    // The cached instance keeps the application context, not the context resolved
                    // from the arguments.
                    Context appContext = context.getApplicationContext();
                    ContextSingleton ctx = new ContextSingleton();
                    ctx.appContext = appContext;
                    VarHandle.storeStoreFence();
                    ContextSingleton.instance = ctx;
                }
                return ContextSingleton.instance;
            }
            case 19: {
                Scope or = (Scope) raw0;
                Integer[] arr = new Integer[2];
                DeviceUpdater deviceUpdater = (DeviceUpdater) raw1;
                // Saves the pair as a two-element list, first value then second.
                arr[0] = ((Product) deviceUpdater.pair.first).getValue();
                arr[1] = ((Product) deviceUpdater.pair.second).getValue();
                return CollectionsKt.listOf(arr);
            }
            case 20: {
                Scope or = (Scope) raw0;
                Map map = ((FlowCombiner) raw1).toMap();
                // An empty map is saved as null.
                return !map.isEmpty() ? map : null;
            }
            case 21: {
                int t = (Integer) raw0;
                Resolvable resolvable = (Resolvable) raw1;
                // Unboxing fails on null, and the value wraps at overflow: 4 gives 5, and
                // Integer.MAX_VALUE gives Integer.MIN_VALUE.
                int result = t + 1;
                return result;
            }
            case 22: {
                Scope or = (Scope) raw0;
                StateHolder observer = (StateHolder) raw1;
                Map sourceMap = observer.map;
                ScatterTable table = observer.table;
                Object[] keys = table.keys;
                Object[] values = table.values;
                long[] metaData = table.control;
                // offset is the index of the last control word scanned as a group, and the final
                // word is never scanned; with fewer than two words, no group is visited.
                int offset = metaData.length - 2;
                // Walk the occupied slots of the table, eight control bytes per group
                if (offset >= 0) {
                    int group = 0;
                    while (true) {
                        long groupMask = metaData[group];
                        // The test marks bytes that have the high bit set and the low bit clear,
                        // and -9187201950435737472L is 0x8080808080808080, so a group is skipped
                        // only when all eight of its bytes match.
                        if ((~groupMask << 7 & groupMask & 0x8080808080808080L) != -9187201950435737472L) {
                            // group never exceeds offset here, so this is always 8; for example,
                            // group 0 and offset 2 give ~(-2) = 1, and 1 >>> 31 = 0.
                            int slotCount = 8 - (~(group - offset) >>> 31);
                            for (int index = 0; index < slotCount; index++) {
                                // A low byte below 0x80 has its high bit clear, which marks an
                                // occupied slot.
                                if ((0xffL & groupMask) < 128L) {
                                    // The slot index is group * 8 + index; for example, group 2
                                    // and index 3 give slot 19.
                                    int idx = (group << 3) + index;
                                    Object key = keys[idx];
                                    Map innerMap = ((Scope2) values[idx]).getMap();
                                    // Empty inner maps remove their key, so a key whose contents
                                    // were cleared does not stay in the saved map.
                                    if (innerMap.isEmpty()) {
                                        sourceMap.remove(key);
                                    } else {
                                        sourceMap.put(key, innerMap);
                                    }
                                }
                                groupMask >>= 8;
                            }
                            if (slotCount != 8) {
                                break;
                            }
                        }
                        if (group == offset) {
                            break;
                        }
                        group++;
                    }
                }
                // An empty result is saved as null, the same as case 20.
                return !sourceMap.isEmpty() ? sourceMap : null;
            }
            case 23: {
                Scope or = (Scope) raw0;
                // Saves the value unchanged.
                return raw1;
            }
            case 24: {
                Object[] arr = new Object[2];
                Scope or = (Scope) raw0;
                KeyedValue entry = (KeyedValue) raw1;
                arr[0] = entry.key;
                // The key is kept as-is, and only the value goes through the default converter.
                arr[1] = Serializer.convert(entry.value, Serializer.defaultConverter, or);
                return CollectionsKt.listOf(arr);
            }
            case 25: {
                Scope or = (Scope) raw0;
                return ((ValueHolder) raw1).value;
            }
            case 26: {
                Scope or = (Scope) raw0;
                Float[] arr = new Float[2];
                FloatPair pair = (FloatPair) raw1;
                arr[0] = pair.first;
                arr[1] = pair.second;
                return CollectionsKt.listOf(arr);
            }
            case 27: {
                Object[] elems = new Object[2];
                Scope or = (Scope) raw0;
                FloatSpan span = (FloatSpan) raw1;
                FloatValue startValue = FloatValue.of(span.start);
                ValueConverter converter = Serializer.xConverter;
                elems[0] = Serializer.convert(startValue, converter, or);
                // Both ends use the same converter, and their order (start, end) must match on
                // restore.
                elems[1] = Serializer.convert(FloatValue.of(span.end), converter, or);
                return CollectionsKt.listOf(elems);
            }
            case 28: {
                Scope or = (Scope) raw0;
                return ((ValueCell) raw1).value;
            }
            // the default branch (the highest kind):
                Object[] arr = new Object[2];
                Scope or = (Scope) raw0;
                LinkEntry entry = (LinkEntry) raw1;
                arr[0] = entry.url;
                // The url is kept as-is, and only the link style is converted.
                arr[1] = Serializer.convert(entry.linkStyle, Serializer.fallbackConverter, or);
                return CollectionsKt.listOf(arr);
            }
