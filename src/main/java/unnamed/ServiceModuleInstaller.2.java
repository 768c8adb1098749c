// Piece of ServiceModuleInstaller: cases of its switch (kind) in invoke, and registrations of cases 1 and 2 (Koin modules): kinds 3-12 and 14-28 wait for their callers (Room and Compose saver internals); the registrations wait for the classes their factories build (missing or not built yet)
import android.content.Context;
import androidx.room.util.SQLiteStatementUtil;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
            case 3:
                return null;
            case 4: {
                List values = (List) input;
                Object defaultValue = li2.D;
                // Input needs at least two Numbers; intValue truncates, so 3.9 becomes 3.
                int first = ((Number) values.get(0)).intValue();
                int second = ((Number) values.get(1)).intValue();
                return new li2(first, second);
            }
            case 5:
                return Unit.INSTANCE;
            case 6: {
                cs4 connection = (cs4) input;
                // The active = 1 test is part of the inner join, so a feature with no active
                // content row gets no key at all.
                ls4 statement = connection.a("SELECT localized_assets_features.name AS feature,localized_assets_contents.url AS url FROM localized_assets_features JOIN localized_assets_contents ON  localized_assets_features.name = localized_assets_contents.featureName AND localized_assets_contents.active = 1");
                Map result = null;
                try {
                    int featureColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "feature");
                    int urlColumn = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "url");
                    // LinkedHashMap keeps features in the order the rows arrive.
                    LinkedHashMap urlsByFeature = new LinkedHashMap<>();
                    while (true) {
                        if (!statement.k()) {
                            break;
                        }
                        String feature = statement.d(featureColumn);
                        List list;
                        // Repeated feature names add to one shared list instead of replacing it.
                        if (urlsByFeature.containsKey(feature)) {
                            list = (List) gq2.U(urlsByFeature, feature);
                        } else {
                            list = new ArrayList<>();
                            urlsByFeature.put(feature, list);
                        }
                        // A null url still leaves the feature's key in place, so a feature can map
                        // to an empty list.
                        if (statement.isNull(urlColumn)) {
                            continue;
                        }
                        list.add(statement.d(urlColumn));
                    }
                    result = urlsByFeature;
                } finally {
                    // The statement is closed even when a column lookup or a read throws; the
                    // exception then propagates and nothing is returned.
                    statement.close();
                }
                return result;
            }
            case 7: {
                mc3 range = (mc3) input;
                // Formats a half-open range, so b = 2 and c = 5 give "[2, 5)".
                return "[" + range.b + ", " + range.c + ')';
            }
            case 8: {
                AudioFile audioFile = ((AudioFileHolder) input).audioFile;
                // A holder with no audio file is skipped without error.
                if (audioFile != null) {
                    audioFile.release();
                }
                return Unit.INSTANCE;
            }
            case 9:
                return Unit.INSTANCE;
            case 10: {
                pf3 consumer = (pf3) input;
                int unusedValue = ka.a;
                qo4 contextLocal = g9.b;
                Context context = (Context) c55.M(consumer, contextLocal);
                j01 density = (j01) c55.M(consumer, jk0.h);
                ja3 configuration = (ja3) c55.M(consumer, ka3.a);
                v9 effect = null;
                // Without a configuration this returns null, though context and density have
                // already been read.
                if (configuration != null) {
                    effect = new v9();
                    effect.a = context;
                    effect.b = density;
                    effect.c = configuration.a;
                    effect.d = configuration.b;
                }
                return effect;
            }
            case 11:
                // This always throws. Because the returned throwable goes through sneakyThrow, a
                // checked exception passes through unwrapped.
                throw sneakyThrow(AnalyticsReporter.reportFailure(input));
            case 12:
                return Unit.INSTANCE;
            case 14:
                return new Observer((Map) input);
            case 15:
                return input;
            case 16: {
                List values = (List) input;
                Object firstValue = values.get(0);
                hz1 saver = uz3.i;
                Boolean falseValue = Boolean.FALSE;
                // An entry that is null or equal to Boolean.FALSE counts as absent and becomes
                // null. The list needs four entries, or get throws.
                zk4 first = Intrinsics.areEqual(firstValue, falseValue) || firstValue == null ? null : (zk4) ((Function1) saver.i).invoke(firstValue);
                Object secondValue = values.get(1);
                zk4 second = Intrinsics.areEqual(secondValue, falseValue) || secondValue == null ? null : (zk4) ((Function1) saver.i).invoke(secondValue);
                Object thirdValue = values.get(2);
                zk4 third = Intrinsics.areEqual(thirdValue, falseValue) || thirdValue == null ? null : (zk4) ((Function1) saver.i).invoke(thirdValue);
                Object fourthValue = values.get(3);
                zk4 fourth = null;
                if (!Intrinsics.areEqual(fourthValue, falseValue) && fourthValue != null) {
                    fourth = (zk4) ((Function1) saver.i).invoke(fourthValue);
                }
                kw4 styles = new kw4();
                styles.a = first;
                styles.b = second;
                styles.c = third;
                styles.d = fourth;
                return styles;
            }
            case 17: {
                List values = (List) input;
                Object rangesValue = values.get(1);
                hz1 saver = uz3.b;
                // Entry 1 is the optional ranges and entry 0 is the text. A null text throws
                // NullPointerException at requireNonNull.
                List ranges = Intrinsics.areEqual(rangesValue, Boolean.FALSE) || rangesValue == null ? null : (List) ((Function1) saver.i).invoke(rangesValue);
                Object textValue = values.get(0);
                String text = null;
                if (textValue != null) {
                    text = (String) textValue;
                }
                Objects.requireNonNull(text);
                return new rd(ranges, text);
            }
            case 18:
                return new hv4((Integer) input);
            case 19: {
                List values = (List) input;
                float first = ((Number) values.get(0)).floatValue();
                float second = ((Number) values.get(1)).floatValue();
                return new tv4(first, second);
            }
            case 20: {
                List values = (List) input;
                Object unusedCompanion = uv4.c;
                Object firstValue = values.get(0);
                ax4[] unusedTypes = zw4.b;
                sz3 saver = uz3.x;
                Boolean falseValue = Boolean.FALSE;
                zw4 first;
                // Since && binds before ||, a null entry always gives null, and reading first.a
                // next then throws; both entries are required.
                if (Intrinsics.areEqual(firstValue, falseValue) && saver == null || firstValue == null) {
                    first = null;
                } else {
                    first = (zw4) saver.h.a(firstValue);
                }
                long firstPacked = first.a;
                Object secondValue = values.get(1);
                zw4 second;
                if (Intrinsics.areEqual(secondValue, falseValue) && saver == null || secondValue == null) {
                    second = null;
                } else {
                    second = (zw4) saver.h.a(secondValue);
                }
                long secondPacked = second.a;
                return new uv4(firstPacked, secondPacked);
            }
            case 21: {
                Object unusedCompanion = kp1.h;
                return new kp1((Integer) input);
            }
            case 22: {
                zo shift = new zo();
                shift.a = (Float) input;
                return shift;
            }
            case 23: {
                List values = (List) input;
                Object firstValue = values.get(0);
                Integer first = firstValue != null ? (Integer) firstValue : null;
                // Both entries must be non-null Integers, or unboxing throws NullPointerException.
                int start = first.intValue();
                Object secondValue = values.get(1);
                Integer second = secondValue != null ? (Integer) secondValue : null;
                // ya2.a merges start and end into the single long kept in the range.
                long packed = ya2.a(start, second.intValue());
                nw4 range = new nw4();
                range.a = packed;
                return range;
            }
            case 24: {
                List values = (List) input;
                Object unusedCompanion = te4.d;
                Object colorValue = values.get(0);
                int unusedColorValue = af0.h;
                sz3 colorSaver = uz3.r;
                Boolean falseValue = Boolean.FALSE;
                af0 color;
                // Entries are color, offset and radius, in that order; a null in any of them
                // throws when it is unboxed or read below.
                if (Intrinsics.areEqual(colorValue, falseValue) && colorSaver == null || colorValue == null) {
                    color = null;
                } else {
                    color = (af0) colorSaver.h.a(colorValue);
                }
                long packedColor = color.a;
                Object offsetValue = values.get(1);
                sz3 offsetSaver = uz3.z;
                m63 offset;
                if (Intrinsics.areEqual(offsetValue, falseValue) && offsetSaver == null || offsetValue == null) {
                    offset = null;
                } else {
                    offset = (m63) offsetSaver.h.a(offsetValue);
                }
                long packedOffset = offset.a;
                Object radiusValue = values.get(2);
                Float radius = radiusValue != null ? (Float) radiusValue : null;
                return new te4(packedColor, packedOffset, radius.floatValue());
            }
            case 25: {
                zu4 value = new zu4();
                value.a = (Integer) input;
                return value;
            }
            case 26: {
                List values = (List) input;
                Object urlValue = values.get(0);
                String url = urlValue != null ? (String) urlValue : null;
                // The url is required, while styles stay null when their entry is null or
                // Boolean.FALSE.
                Objects.requireNonNull(url);
                Object stylesValue = values.get(1);
                hz1 saver = uz3.j;
                kw4 styles = null;
                if (!Intrinsics.areEqual(stylesValue, Boolean.FALSE) && stylesValue != null) {
                    styles = (kw4) ((Function1) saver.i).invoke(stylesValue);
                }
                gl2 link = new gl2();
                link.a = url;
                link.b = styles;
                return link;
            }
            case 27: {
                jv4 value = new jv4();
                value.a = (Integer) input;
                return value;
            }
            case 28: {
                n42 value = new n42();
                value.a = (Integer) input;
                return value;
            }
            // registrations of case 1
                BeanDefinition mapProviderDefinition = new BeanDefinition(rootQualifier, JvmClassMappingKt.getKotlinClass(MapViewProvider.class), null, mapProviderFactory, factoryKind, CollectionsKt.emptyList());
                InstanceFactory mapProviderBinding = new FactoryInstanceFactory(mapProviderDefinition);
                module.indexPrimaryType(mapProviderBinding);
            // factory local of case 1 (the first line of the case after the module cast):
                ComponentFactory mapProviderFactory = new ComponentFactory(19);
            // the default branch (the highest kind):
                List values = (List) input;
                // Presized to the input, so the output always has the same length as the input.
                ArrayList result = new ArrayList<>(values.size());
                int count = values.size();
                for (int index = 0; index < count; index++) {
                    Object item = values.get(index);
                    hz1 saver = uz3.c;
                    qd range;
                    if (Intrinsics.areEqual(item, Boolean.FALSE) || item == null) {
                        range = null;
                    } else {
                        range = (qd) ((Function1) saver.i).invoke(item);
                    }
                    // A null or Boolean.FALSE item fails the whole restore here instead of leaving
                    // a gap.
                    Objects.requireNonNull(range);
                    result.add(range);
                }
                return result;
            }
