/*
 * Holds one-line static helpers: string concatenation, the last steps of data-class toString and
 * hashCode, and thin wrappers over resource lookup, layout inflation and a boolean preference
 * write. No method keeps state, so they can be called in any order. Many share one body under
 * different names, so changing one leaves its twins as they were.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * The small string, hash and Android helpers these files call under this name: the string
 * building and hash steps of Kotlin data classes (a step is (hash + value's hash) * multiplier),
 * layout inflation, string resources and one boolean preference write.
 */
public final class StringUtils {
    private StringUtils() {}

    /**
     * Each part goes through StringBuilder.append(Object), so a null part adds the text "null",
     * and nothing is put between parts: concat("a", 1, null) gives "a1null".
     */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String prefixed(String prefix, String text) {
        return prefix + text;
    }

    public static String withPrefix(String prefix, String text) {
        return prefix + text;
    }

    /**
     * The prefix comes first even though it is the second argument: withPrefix(7, "id=") gives
     * "id=7".
     */
    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    public static String concatKey(String prefix, String text) {
        return prefix + text;
    }

    public static String tag(String prefix, String text) {
        return prefix + text;
    }

    public static String format(String prefix, String text, String suffix) {
        return prefix + text + suffix;
    }

    /**
     * surround(3, "[", "]") gives "[3]". appendStatus below uses the same order without a suffix.
     */
    public static String surround(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String appendStatus(int status, String prefix) {
        return prefix + status;
    }

    /** The start of a data class's toString with two int fields. */
    public static StringBuilder join(int first, int second, String firstName, String secondName, String thirdName) {
        // Returns the builder unfinished so that an append method can add the last field and the
        // closing text: join(1, 2, "P(a=", ", b=", ", c=") builds "P(a=1, b=2, c=".
        return new StringBuilder(firstName).append(first).append(secondName).append(second).append(thirdName);
    }

    /**
     * The passed builder is changed, so it also holds the full text after the call.
     */
    public static String append(StringBuilder builder, Object value, Object suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAll(StringBuilder builder, Object value, Object suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, Object suffix) {
        return builder.append(value).append(suffix).toString();
    }

    public static String appendLast(StringBuilder builder, Object value, Object suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /**
     * Integer.hashCode(value) is the value itself, so the step is (hash + value) * multiplier in
     * wrapping int arithmetic: value 3, hash 5 and multiplier 31 give 248. The next five methods
     * compute the same.
     */
    public static int accumulateHash(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int combineHash(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int hashStep(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int mixInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int mixIntHash(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /**
     * Long.hashCode XORs the high 32 bits into the low 32, so both 1L and 1L << 32 add 1. hashLong
     * below is identical.
     */
    public static int mixLong(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static int hashLong(long value, int hash, int multiplier) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /**
     * Kotlin's first throws NoSuchElementException on an empty list rather than returning null.
     */
    public static Object first(List list) {
        return CollectionsKt.first(list);
    }

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // The inflater comes from parent's context, but the view is attached only to root, and
        // only when attachToRoot is true.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    public static void putBoolean(SharedPreferences preferences, String key, boolean value) {
        // apply updates the in-memory preferences at once and writes to storage in the background
        // without reporting a failure.
        preferences.edit().putBoolean(key, value).apply();
    }
}
