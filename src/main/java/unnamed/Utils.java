package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.Continuation;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.internal.ScopeCoroutine;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;
import com.apple.vienna.v4.interaction.system.services.MuteStateService;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.common.base.Function;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.lang.invoke.VarHandle;
import java.lang.reflect.Method;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.RandomAccess;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import okhttp3.Headers;
import okhttp3.internal.Util;

/**
 * Every member is static, so the class is used through its name and holds no per-instance data.
 */
public abstract class Utils {

    public static boolean initialized = false;
    public static final String[] TIMING_FUNCTIONS = new String[]{"standard", "accelerate", "decelerate", "linear"};
    public static int counter;
    public static Boolean cachedState;
    public static final int DEFAULT_VALUE = 0;
    public static final Object LOCK = new Object();
    public static final Object SECONDARY_LOCK = new Object();

    public static final boolean pointHitsRegion(float x, float y, ta region) {
        // The point becomes a square of side 0.01 centred on it, so the hit test has a non-zero
        // area to intersect with the region.
        FloatRectBounds bounds = new FloatRectBounds(x - 0.005F, y - 0.005F, x + 0.005F, y + 0.005F);
        ta pointPath = wa.a();
        ta.b(pointPath, bounds);
        ta intersection = wa.a();
        // The result of e on region and the small square is judged only by whether intersection.a
        // is empty.
        intersection.e(region, pointPath, 1);
        boolean empty;
        if (intersection.a.isEmpty()) {
            empty = true;
        } else {
            empty = false;
        }

        // f is called on both temporary objects before returning, after the emptiness check has
        // already been taken.
        intersection.f();
        pointPath.f();
        // XOR with true negates the flag, so the result is true exactly when intersection.a is
        // non-empty.
        return empty ^ true;
    }

    // Radii are packed into one long: x in the high 32 bits, y in the low 32 bits.
    public static final boolean isInsideEllipse(float x, float y, float centerX, float centerY, long radii) {
        // The test is the ellipse equation dx²/rx² + dy²/ry² ≤ 1, with the boundary counted as
        // inside. Example: centre (0,0), rx 3, ry 2 and point (3,0) give 1.0, so true. A zero
        // radius yields Infinity or NaN, so the result is false.
        float dx = x - centerX;
        float dy = y - centerY;
        float radiusX = Float.intBitsToFloat((int)(radii >> 32));
        float radiusY = Float.intBitsToFloat((int)(4294967295L & radii));
        return dy * dy / (radiusY * radiusY) + dx * dx / (radiusX * radiusX) <= 1.0F;
    }

    public static String lenientFormat(String template, Object... args) {
        // String.valueOf turns a null template into the text "null" rather than failing.
        template = String.valueOf(template);
        int argIndex = 0;

        int index;
        String text;
        // The first pass converts each argument to text and writes it back into args, so the
        // caller's array is left holding strings.
        for(index = 0; index < args.length; ++index) {
            Object arg = args[index];
            if (arg != null) {
                try {
                    // A throwing toString is logged at WARNING and replaced by
                    // "<ClassName@hexIdentity threw ExceptionClass>", so formatting itself never
                    // fails on a bad argument.
                    text = arg.toString();
                } catch (Exception e) {
                    StringBuilder nameBuilder = new StringBuilder();
                    nameBuilder.append(arg.getClass().getName());
                    nameBuilder.append('@');
                    nameBuilder.append(Integer.toHexString(System.identityHashCode(arg)));
                    String objectName = nameBuilder.toString();
                    Logger logger = Logger.getLogger("com.google.common.base.Strings");
                    StringBuilder messageBuilder = new StringBuilder("Exception during lenientFormat for ");
                    messageBuilder.append(objectName);
                    logger.log(Level.WARNING, messageBuilder.toString(), e);
                    StringBuilder textBuilder = new StringBuilder("<");
                    textBuilder.append(objectName);
                    textBuilder.append(" threw ");
                    textBuilder.append(e.getClass().getName());
                    textBuilder.append(">");
                    text = textBuilder.toString();
                }
            } else {
                // Null arguments become the literal text "null".
                text = "null";
            }

            args[index] = text;
        }

        index = template.length();
        // Capacity is sized for the template plus about 16 characters per argument, which only
        // avoids early growth.
        StringBuilder builder = new StringBuilder(index + args.length * 16);
        int templateStart = 0;

        // Each `%s` consumes one argument in order. The loop stops early when the template runs
        // out of placeholders, leaving index at the first unused argument.
        for(index = argIndex; index < args.length; ++index) {
            int placeholder = template.indexOf("%s", templateStart);
            if (placeholder == -1) {
                break;
            }

            builder.append(template, templateStart, placeholder);
            builder.append(args[index]);
            templateStart = placeholder + 2;
        }

        // Text after the last substituted placeholder is copied as is, and so are any `%s` left
        // over when there are more placeholders than arguments.
        builder.append(template, templateStart, template.length());
        // Surplus arguments are appended in brackets. Example: template "a %s b" with args 1 and 2
        // gives "a 1 b [2]".
        if (index < args.length) {
            builder.append(" [");
            builder.append(args[index]);

            for(int rest = index + 1; rest < args.length; ++rest) {
                builder.append(", ");
                builder.append(args[rest]);
            }

            builder.append(']');
        }

        return builder.toString();
    }

    public static ArrayList toList(Iterator iterator) {
        ArrayList list = new ArrayList();
        // Calling getClass forces a NullPointerException on a null iterator before any work.
        iterator.getClass();

        while(iterator.hasNext()) {
            Object element = iterator.next();
            list.add(element);
        }

        return list;
    }

    // Parses Cache-Control and Pragma headers into a cache policy.
    public static ParsedCacheControl parseCacheControl(Headers headers) {
        // The -1 defaults mean "not given" for the second-based fields, and every flag starts
        // false.
        int size = headers.size();
        boolean canUseHeaderValue = true;
        int minFreshSeconds = -1;
        boolean onlyIfCached = false;
        boolean noCache = false;
        boolean noStore = false;
        int maxAgeSeconds = -1;
        int sMaxAgeSeconds = -1;
        boolean isPrivate = false;
        boolean isPublic = false;
        boolean mustRevalidate = false;
        int maxStaleSeconds = -1;
        boolean noTransform = false;
        boolean immutable = false;
        String headerValue = null;

        for (int index = 0; index < size; index++) {
            String name = headers.name(index);
            String value = headers.value(index);
            if (StringsKt.equals(name, "Cache-Control", true)) {
                if (headerValue == null) {
                    headerValue = value;
                } else {
                    // A second Cache-Control header leaves the directives merged but prevents
                    // storing any single raw header value.
                    canUseHeaderValue = false;
                }
            } else {
                if (!StringsKt.equals(name, "Pragma", true)) {
                    continue;
                }

                canUseHeaderValue = false;
            }

            // pos walks the header value one directive at a time, and each pass through this loop
            // consumes one directive and its optional parameter.
            int pos = 0;
            while (pos < value.length()) {
                int length = value.length();
                int end = pos;
                // The directive name ends at the first '=', ',' or ';', or at the end of the
                // value.
                while (true) {
                    if (end >= length) {
                        end = value.length();
                        break;
                    }
                    if (StringsKt.contains("=,;", value.charAt(end), false)) {
                        break;
                    }
                    end++;
                }

                String directive = StringsKt.trim(value.substring(pos, end)).toString();
                String parameter;
                // Only '=' introduces a parameter. A ',' or ';' (or the end) means the directive
                // stands alone.
                if (end != value.length() && value.charAt(end) != ',' && value.charAt(end) != ';') {
                    end++;
                    byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
                    int valueLength = value.length();
                    // Spaces and tabs after '=' are skipped before the parameter starts.
                    while (true) {
                        if (end >= valueLength) {
                            end = value.length();
                            break;
                        }
                        char current = value.charAt(end);
                        if (current != ' ' && current != '\t') {
                            break;
                        }
                        end++;
                    }

                    // A quoted parameter runs to the next double quote, and parsing resumes just
                    // past that quote. Example: `max-age="60", private` gives parameter 60 and
                    // then continues at the comma.
                    if (end < value.length() && value.charAt(end) == '"') {
                        end++;
                        int closingQuote = StringsKt.indexOf(value, '"', end, false);
                        parameter = value.substring(end, closingQuote);
                        pos = closingQuote + 1;
                    } else {
                        // An unquoted parameter runs to the next ',' or ';' and is trimmed.
                        // Example: "max-age = 60 ;x" gives directive max-age and parameter 60.
                        int remainingLength = value.length();
                        pos = end;
                        while (true) {
                            if (pos >= remainingLength) {
                                pos = value.length();
                                break;
                            }
                            if (StringsKt.contains(",;", value.charAt(pos), false)) {
                                break;
                            }
                            pos++;
                        }
                        parameter = StringsKt.trim(value.substring(end, pos)).toString();
                    }
                } else {
                    // Skips the separator so the next pass starts after it. At the end of the
                    // value this pushes pos past the length, which ends the loop.
                    end++;
                    pos = end;
                    parameter = null;
                }

                if ("no-cache".equalsIgnoreCase(directive)) {
                    noCache = true;
                } else if ("no-store".equalsIgnoreCase(directive)) {
                    noStore = true;
                } else if ("max-age".equalsIgnoreCase(directive)) {
                    // The second argument is the default handed to Util.toNonNegativeInt, so
                    // max-age stays -1 when that call falls back.
                    maxAgeSeconds = Util.toNonNegativeInt(parameter, -1);
                } else if ("s-maxage".equalsIgnoreCase(directive)) {
                    sMaxAgeSeconds = Util.toNonNegativeInt(parameter, -1);
                } else if ("private".equalsIgnoreCase(directive)) {
                    isPrivate = true;
                } else if ("public".equalsIgnoreCase(directive)) {
                    isPublic = true;
                } else if ("must-revalidate".equalsIgnoreCase(directive)) {
                    mustRevalidate = true;
                } else if ("max-stale".equalsIgnoreCase(directive)) {
                    // max-stale uses Integer.MAX_VALUE as its default, so a max-stale with no
                    // parameter can take the largest value instead of -1.
                    maxStaleSeconds = Util.toNonNegativeInt(parameter, Integer.MAX_VALUE);
                } else if ("min-fresh".equalsIgnoreCase(directive)) {
                    minFreshSeconds = Util.toNonNegativeInt(parameter, -1);
                } else if ("only-if-cached".equalsIgnoreCase(directive)) {
                    onlyIfCached = true;
                } else if ("no-transform".equalsIgnoreCase(directive)) {
                    noTransform = true;
                } else if ("immutable".equalsIgnoreCase(directive)) {
                    immutable = true;
                }
            }
        }

        String cacheControlHeader;
        if (!canUseHeaderValue) {
            cacheControlHeader = null;
        } else {
            cacheControlHeader = headerValue;
        }

        ParsedCacheControl cacheControl = new ParsedCacheControl();
        cacheControl.a = noCache;
        cacheControl.b = noStore;
        cacheControl.c = maxAgeSeconds;
        cacheControl.d = sMaxAgeSeconds;
        cacheControl.e = isPrivate;
        cacheControl.f = isPublic;
        cacheControl.g = mustRevalidate;
        cacheControl.h = maxStaleSeconds;
        cacheControl.i = minFreshSeconds;
        cacheControl.j = onlyIfCached;
        cacheControl.k = noTransform;
        cacheControl.l = immutable;
        cacheControl.m = cacheControlHeader;
        // The fence orders the field stores before any later store that publishes the new object.
        VarHandle.storeStoreFence();
        return cacheControl;
    }

    /**
     * readSize may read an extra length int, so this must run with the parcel positioned just
     * after the header.
     */
    public static boolean readBoolean(Parcel parcel, int header) {
        // Booleans take a full 4-byte int, and any nonzero value reads as true. A header that
        // declares any other size throws SafeParcelReader.ParseException.
        enforceSize(parcel, header, 4);
        int value = parcel.readInt();
        boolean result;
        if (value != 0) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public static int readInt(Parcel parcel, int header) {
        enforceSize(parcel, header, 4);
        return parcel.readInt();
    }

    // The size sits in the header's high 16 bits unless they are all set; then it follows as an int.
    public static int readSize(Parcel parcel, int header) {
        int size;
        // Example: header 0x00040002 has high bits 0x0004, so the size is 4. The (char) cast keeps
        // the size unsigned, from 0 to 65534 here.
        if ((header & -65536) != -65536) {
            size = (char)(header >> 16);
        } else {
            size = parcel.readInt();
        }

        return size;
    }

    /**
     * Math.round on a float rounds half up, and results beyond the int range clamp to
     * Integer.MIN_VALUE or MAX_VALUE.
     */
    public static int roundToInt(float value) {
        if (!Float.isNaN(value)) {
            return Math.round(value);
        } else {
            // NaN is reported through Intrinsics.throwIllegalArgument. If that returns, the result is 0.
            Intrinsics.throwIllegalArgument("Cannot round NaN value.");
            return 0;
        }
    }

    public static long roundToLong(double value) {
        if (!Double.isNaN(value)) {
            return Math.round(value);
        } else {
            // Mirrors roundToInt: NaN goes to Intrinsics.throwIllegalArgument, and if that returns
            // the result is 0.
            Intrinsics.throwIllegalArgument("Cannot round NaN value.");
            return 0L;
        }
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        // Advances past the field body by its declared size, so the next read starts at the
        // following header.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static boolean startsWith(byte[] data, byte[] prefix) {
        // A null prefix gives false, and an empty prefix matches any array. data must be non-null.
        if (prefix != null && data.length >= prefix.length) {
            for (int index = 0; index < prefix.length; ++index) {
                if (data[index] != prefix[index]) {
                    return false;
                }
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Copies a, b, c and d, in that order, into the left, top, right and bottom arguments of Rect.
     */
    public static final Rect toAndroidRect(IntRectBounds bounds) {
        return new Rect(bounds.a, bounds.b, bounds.c, bounds.d);
    }

    public static String pointerIdToString(long value) {
        return "PointerId(value=" + value + ")";
    }

    public static AbstractList transform(List list, Function function) {
        // RandomAccess lists get TransformedRandomAccessList, and all other lists get TransformedSequentialList.
        return list instanceof RandomAccess ? new TransformedRandomAccessList(list, function) : new TransformedSequentialList(list, function);
    }

    /**
     * Reads a header int, requires its low 16 bits to equal the expected object-header id, and
     * returns the absolute position where the object's fields end. That is the position checkEnd
     * expects.
     */
    public static int readObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // The (char) cast keeps only the low 16 bits as an unsigned id.
        int id = (char)header;
        if (id != '\u4f45') {
            StringBuilder message = new StringBuilder("Expected object header. Got 0x");
            message.append(Integer.toHexString(header));
            throw new SafeParcelReader.ParseException(message.toString(), parcel);
        } else {
            // end is checked against overflow (end below start) and against the parcel's total
            // data size before it is returned.
            int end = size + start;
            if (end >= start && end <= parcel.dataSize()) {
                return end;
            } else {
                StringBuilder message = new StringBuilder("Size read is invalid start=");
                message.append(start);
                message.append(" end=");
                message.append(end);
                throw new SafeParcelReader.ParseException(message.toString(), parcel);
            }
        }
    }

    public static void enforceSize(Parcel parcel, int header, int expectedSize) {
        // readSize is called first, so an escaped size that is stored as a following int is
        // consumed here.
        int size = readSize(parcel, header);
        if (size != expectedSize) {
            StringBuilder message = new StringBuilder();
            message.append("Expected size ");
            message.append(expectedSize);
            message.append(" got ");
            message.append(size);
            message.append(" (0x");
            message.append(Integer.toHexString(size));
            message.append(")");
            throw new SafeParcelReader.ParseException(message.toString(), parcel);
        }
    }

    public static final CoroutineScope createScope(CoroutineContext context) {
        // A job is added only when the context lacks a Job.Key element, so an existing job is kept.
        if (context.get(Job.Key) == null) {
            // JobKt.Job(null) creates a job with no parent.
            context = context.plus(JobKt.Job(null));
        }

        return CoroutineScopeKt.CoroutineScope(context);
    }

    // Packs the float into the high 32 bits and the two flags into the low bits.
    public static final long packFloatFlags(float value, boolean first, boolean second) {
        // Example: 1.0f with first true and second false packs to 0x3F80000000000001, with the
        // float bits high and flag bit 0 set.
        long firstBit;
        if (first) {
            firstBit = 1L;
        } else {
            firstBit = 0L;
        }

        long secondBit;
        if (second) {
            secondBit = 2L;
        } else {
            secondBit = 0L;
        }

        // The mask keeps the flag bits within the low 32 bits before the shifted float bits are
        // ORed above them.
        return (secondBit | firstBit) & 4294967295L | (long)Float.floatToRawIntBits(value) << 32;
    }

    // The fragments' root scope (PartnerModeFragment, SharingModeFragment): the same MainScope as createDefaultScope.
    public static final CoroutineScope newRootScope() {
        return createDefaultScope();
    }

    // A scope over the given context (with a Job of its own when the context has none).
    public static final CoroutineScope newScope(CoroutineContext context) {
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context);
    }

    public static final CoroutineScope createDefaultScope() {
        // A SupervisorJob keeps one failing child from cancelling the scope's other children.
        CompletableJob job = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher dispatchers = Dispatchers.getDefault();
        // The supervisor job and the main dispatcher are combined by ay1.V into the scope's
        // context.
        CoroutineContext context = ay1.V(job, Dispatchers.getMain());
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /**
     * Returns false only when the style chain c then a exists and its b value equals 1. A missing
     * platform or paragraph style counts as enabled.
     */
    public static final boolean isEmojiSupportEnabled(TextStyleFields style) {
        PlatformTextStyleFields platformStyle = style.c;
        PlatformParagraphStyleFields paragraphStyle;
        EmojiSupportMatchValue match;
        if (platformStyle != null) {
            paragraphStyle = platformStyle.a;
            if (paragraphStyle != null) {
                // b is copied into a fresh holder, and the fence orders that store before the
                // holder is read.
                match = new EmojiSupportMatchValue();
                match.a = paragraphStyle.b;
                VarHandle.storeStoreFence();
            } else {
                match = null;
            }
        } else {
            match = null;
        }

        boolean enabled = false;
        boolean matchesOne;
        if (match != null && match.a == 1) {
            matchesOne = true;
        } else {
            matchesOne = false;
        }

        if (!matchesOne) {
            enabled = true;
        }

        return enabled;
    }

    public static String toSpacedHex(byte[] bytes) {
        if (bytes != null) {
            StringBuilder builder = new StringBuilder();
            int length = bytes.length;

            for(int index = 0; index < length; ++index) {
                // Each byte becomes two uppercase hex digits, and negative bytes print as their
                // unsigned value. Example: 0x0A and -1 give "0A FF".
                builder.append(String.format("%02X", bytes[index]));
                // The separator goes between bytes only, so no space trails the text. An empty
                // array yields "".
                if (index != length - 1) {
                    builder.append(" ");
                }
            }

            return builder.toString();
        } else {
            return null;
        }
    }

    /**
     * Same digits as toSpacedHex without separators. Example: 0x0A and -1 give "0AFF". Null yields
     * null.
     */
    public static String toHex(byte[] bytes) {
        if (bytes != null) {
            StringBuilder builder = new StringBuilder();
            int length = bytes.length;

            for(int index = 0; index < length; ++index) {
                builder.append(String.format("%02X", bytes[index]));
            }

            return builder.toString();
        } else {
            return null;
        }
    }

    public static final void cancelScope(CoroutineScope scope, CancellationException cause) {
        // Only the context's Job can be cancelled. A scope without one is a usage error and throws
        // IllegalStateException.
        Job job = scope.getCoroutineContext().get(Job.Key);
        if (job != null) {
            job.cancel(cause);
        } else {
            StringBuilder message = new StringBuilder("Scope cannot be cancelled because it does not have a job: ");
            message.append(scope);
            throw new IllegalStateException(message.toString());
        }
    }

    // Returns -1 when the first version is newer and 1 when the second is newer.
    public static int compareVersions(String first, String second) {
        int result = 0;
        boolean firstValid;
        // Valid versions are two or three dot-separated digit groups, such as "1.2" or "1.2.3".
        // Null or any other form counts as invalid.
        if (first != null && Pattern.matches("^(\\d+\\.\\d+(\\.\\d+)?)$", first)) {
            firstValid = true;
        } else {
            firstValid = false;
        }

        boolean secondValid;
        if (second != null && Pattern.matches("^(\\d+\\.\\d+(\\.\\d+)?)$", second)) {
            secondValid = true;
        } else {
            secondValid = false;
        }

        if (firstValid && secondValid) {
            // Parts are compared numerically, not as text. Example: "1.10" against "1.9" compares
            // 10 with 9, so the result is -1.
            String[] firstParts = first.split("\\.");
            String[] secondParts = second.split("\\.");
            int firstLength = firstParts.length;
            int secondLength = secondParts.length;

            // The first unequal part decides the result. Lower-numbered parts always take
            // priority.
            for (int index = 0; index < firstLength && index < secondLength; ++index) {
                long firstValue = Long.valueOf(firstParts[index]);
                long secondValue = Long.valueOf(secondParts[index]);
                if (firstValue > secondValue) {
                    result = -1;
                    break;
                }

                if (firstValue < secondValue) {
                    result = 1;
                    break;
                }
            }

            // When the shared parts are equal, only the next part of the longer version counts.
            // Example: "1.2" against "1.2.0" gives 0, and "1.2" against "1.2.5" gives 1.
            if (result == 0) {
                if (firstLength > secondLength) {
                    if (Long.valueOf(firstParts[secondLength]).longValue() != 0L) {
                        return -1;
                    }
                } else if (firstLength < secondLength && Long.valueOf(secondParts[firstLength]).longValue() != 0L) {
                    return 1;
                }
            }

            return result;
        } else if (firstValid) {
            return -1;
        } else if (secondValid) {
            return 1;
        } else {
            return 0;
        }
    }

    public static long[] toLongArray(Serializable value) {
        if (value instanceof int[]) {
            int[] ints = (int[])value;
            long[] longs = new long[ints.length];

            for(int index = 0; index < ints.length; ++index) {
                longs[index] = ints[index];
            }

            return longs;
        } else {
            // A long[] is returned as the same array instance, and any other type, including null,
            // yields null.
            return value instanceof long[] ? (long[])value : null;
        }
    }

    public static final Object runSuspend(Function2 block, Continuation continuation) {
        // The new coroutine takes the caller continuation's context and resumes that continuation
        // when it completes.
        ScopeCoroutine coroutine = new ScopeCoroutine(continuation.getContext(), continuation);
        // The coroutine is passed as both the first and the third argument to ay1.f0, and its
        // result is returned unchanged.
        Object result = ay1.f0(coroutine, true, coroutine, block);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    public static Parcelable createParcelable(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // A zero-size field reads as null without touching the parcel.
        if (size == 0) {
            return null;
        } else {
            Parcelable parcelable = (Parcelable)creator.createFromParcel(parcel);
            // Seeking to start plus size skips any bytes the creator left unread, so the next
            // field is read from its own header.
            parcel.setDataPosition(size + start);
            return parcelable;
        }
    }

    public static String readString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        } else {
            String value = parcel.readString();
            // Repositions by the declared size rather than by what readString consumed, keeping
            // later fields aligned.
            parcel.setDataPosition(start + size);
            return value;
        }
    }

    public static Object[] createTypedArray(Parcel parcel, int header, Parcelable.Creator creator) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if (size == 0) {
            return null;
        } else {
            // The declared size bounds the field, and the position afterwards is reset to start
            // plus size, as in createParcelable.
            Object[] items = parcel.createTypedArray(creator);
            parcel.setDataPosition(size + start);
            return items;
        }
    }

    public static void checkEnd(Parcel parcel, int end) {
        // Any position other than end, whether short of it or past it, throws ParseException.
        if (parcel.dataPosition() != end) {
            StringBuilder message = new StringBuilder("Overread allowed size end=");
            message.append(end);
            throw new SafeParcelReader.ParseException(message.toString(), parcel);
        }
    }

    public static final boolean pointerIdsEqual(long first, long second) {
        boolean equal;
        if (first == second) {
            equal = true;
        } else {
            equal = false;
        }

        return equal;
    }

    public static byte[] parseMacAddress(String address) {

        if (address == null) return null;

        // Colons are removed, so the string must hold exactly 12 hex characters. Other lengths and
        // null return null.
        String cleanMac = address.replace(":", "");

        if(cleanMac.length() != 12) return null;

        ByteArrayOutputStream stream = new ByteArrayOutputStream();

        // Each pair of characters is parsed base 16 into one byte, giving six bytes. A non-hex
        // pair makes Integer.parseInt throw NumberFormatException.
        for(int i=0; i < cleanMac.length(); i+=2){
            String byteString = cleanMac.substring(i, i+2);
            int integer = Integer.parseInt(byteString, 16);
            stream.write(integer);
        }

        return stream.toByteArray();
    }

    /**
     * Maps a single-bit flag to its bit index. Example: 8 is 2 to the power 3, so it gives 3.
     */
    public static int bitPositionOf(int type) {
        int position;
        switch(type) {
            case 1:
                position = 0;
                break;
            case 2:
                position = 1;
                break;
            case 4:
                position = 2;
                break;
            case 8:
                position = 3;
                break;
            case 16:
                position = 4;
                break;
            case 32:
                position = 5;
                break;
            case 64:
                position = 6;
                break;
            case 128:
                position = 7;
                break;
            case 256:
                position = 8;
                break;
            case 512:
                position = 9;
                break;
            default:
                // Only single bits from 1 to 512 map to positions 0 to 9. Any other value goes to
                // Intrinsics.throwIllegalArgument and, if that returns, yields 0.
                StringBuilder message = new StringBuilder("type needs to be >= FIRST and <= LAST, type=");
                message.append(type);
                Intrinsics.throwIllegalArgument(message.toString());
                position = 0;
        }

        return position;
    }

    public static final boolean isScopeActive(CoroutineScope scope) {
        Job job = scope.getCoroutineContext().get(Job.Key);
        if (job != null) {
            return job.isActive();
        }
        // A scope with no Job in its context is reported as active.
        return true;
    }

    public static boolean isBluetoothEnabled(){
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // AppFlags.bluetoothOverride makes this true even with no adapter or with the adapter
        // switched off.
        return (adapter != null && adapter.isEnabled()) || AppFlags.bluetoothOverride;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable propagates unchanged and the compiler
        // does not require a declaration for it. This method never returns normally.
        throw (T) thrown;
    }


    /**
     * Returns true only when findFirmwareFile completes without throwing for the device's serial
     * number. A null device or any exception gives false.
     */
    public static boolean tryRemoveDevice(Context context, BeatsDeviceApi device){

        if(device != null){
            String serialNumber = device.getSerialNumber();
            try {
                FirmwareUpdateManager.getInstance(context).findFirmwareFile(serialNumber);
                return true;
            } catch (InvalidDataException | FirmwareFileException | NullPointerException e) {
                // These three exception types give false directly. Any other exception falls
                // through to the final return false.
                return false;
            } catch (Exception e) {
                e.getMessage();
            }
        }
        return false;
    }

    public static void startMuteService(Context context) {
        // getClass makes a null context fail with NullPointerException before the service start is
        // attempted.
        context.getClass();

        try {
            // If starting the foreground service throws any Exception, the mute state is handled
            // directly through AudioManager instead.
            context.startForegroundService(new Intent(context, MuteStateService.class));
        } catch (Exception e) {
            // "audio" is the audio system-service name. A result that is not an AudioManager,
            // including null, ends the method quietly.
            Object systemService = context.getSystemService("audio");
            AudioManager audioManager = systemService instanceof AudioManager ? (AudioManager) systemService : null;
            if (audioManager == null)

                return;

            // The fallback runs a MuteToggle for this AudioManager and context with
            // DefaultsFactory(0) as its argument.
            new MuteToggle(audioManager, context).execute(new DefaultsFactory(0));
            return;

        }
    }

    public static void attachListener(TextView textView) {
        // A null textView fails here with NullPointerException before the library call.
        textView.getClass();
        // The library's accessible-link support (the listener R8 inlined): screen readers can
        // reach the text's clickable spans.
        androidx.core.view.ViewCompat.enableAccessibleClickableSpanSupport(textView);
    }
}
