/*
 * Turns lists of auth tokens, features and battery records to and from delimited strings so they
 * can be stored as text. Entries are separated by ';' and fields within an entry by ':', and each
 * to-method splits the text back in that order. An empty string or empty collection maps to the
 * empty counterpart. Parsing assumes well-formed text: a missing field fails on the list lookup,
 * and a bad number or unknown enum name throws.
 */
package com.apple.vienna.v5.data.database;

import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.coreutil.model.data.ProductAuthToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import unnamed.BatteryId;
import unnamed.BatteryInfo;
import unnamed.BatteryInfoSharingMode;
import unnamed.BatteryState;
import unnamed.BatteryStatus;
import unnamed.BatteryType;
import unnamed.ModuleDispatcher;
import kotlin.jvm.internal.Reflection;
import unnamed.StringUtils;

public final class Converter {
    public static final int $stable = 0;
    private final String tag = StringUtils.concat("vienna_", Reflection.getOrCreateKotlinClass(Converter.class).getSimpleName());

    /** Entry point used by the battery info list join */
    public static CharSequence formatBatteryInfo(BatteryInfo it) {
        // Delegates to the private formatter, giving the same id:type:level:state:status text that
        // fromBatteryInfo builds.
        return fromBatteryInfoList$lambda$0(it);
    }

    /** Entry point used by the auth token list join */
    public static CharSequence formatAuthToken(ProductAuthToken it) {
        return fromAuthTokenList$lambda$0(it);
    }

    private static final CharSequence fromAuthTokenList$lambda$0(ProductAuthToken it) {
        // Gives "seed:tokenKey". toAuthTokenList splits on ';' and ':', so a token containing
        // either character does not read back the same.
        return it.getSeed() + ":" + it.getTokenKey();
    }

    private static final CharSequence fromBatteryInfoList$lambda$0(BatteryInfo it) {
        return it.id + ":" + it.type + ":" + it.level + ":" + it.state + ":" + it.status;
    }

    public final String fromAuthTokenList(List<? extends ProductAuthToken> list) {
        if (list.isEmpty()) {
            return "";
        } else {
            // The limit of -1 means nothing is truncated, so the "..." marker never appears.
            return CollectionsKt.joinToString(list, ";", "", "", -1, "...", new ModuleDispatcher(15));
        }
    }

    public final List<ProductAuthToken> toAuthTokenList(String string) {
        if (string.length() <= 0) {
            // Returns Kotlin's shared empty list rather than a new ArrayList, unlike
            // toListFeature.
            return CollectionsKt.emptyList();
        } else {
            ArrayList<ProductAuthToken> tokens = new ArrayList<>();
            // Example: "3:abc;7:xyz" becomes tokens (3, "abc") and (7, "xyz"); a seed such as "x"
            // throws NumberFormatException, and a piece with no ':' fails on items.get(1).
            for (String it : (Iterable<String>) StringsKt.split(string, new String[]{";"}, false, 0)) {
                List items = StringsKt.split(it, new String[]{":"}, false, 0);
                tokens.add(new ProductAuthToken(
                        Integer.parseInt((String) items.get(0)),
                        (String) items.get(1)
                ));
            }
            return tokens;
        }
    }

    public final String fromListFeatures(List<BeatsDevice.Feature> list) {
        list.toString();
        // With no transform, each feature is written with its toString; an empty list gives "".
        String result = CollectionsKt.joinToString(list, ";", "", "", -1, "...", null);

        return result;
    }

    public final List<BeatsDevice.Feature> toListFeature(String value) {
        if (value.length() > 0) {
            ArrayList<BeatsDevice.Feature> features = new ArrayList<>();
            for (String it : (Iterable<String>) StringsKt.split(value, new String[]{";"}, false, 0)) {
                // valueOf needs an exact constant name, so a misspelled or removed feature name
                // throws IllegalArgumentException.
                features.add(BeatsDevice.Feature.valueOf(it));
            }
            return features;
        }
        return new ArrayList<>();
    }

    public final String fromBatteryInfoList(BatteryInfo[] list) {
        if (list.length == 0) {
            return "";
        }
        return ArraysKt.joinToString(list, ";", "", "", -1, "...", new ModuleDispatcher(16));
    }

    public final BatteryInfo[] toBatteryInfoList(String value) {
        // Like toListFeature and toAuthTokenList, an empty string gives an empty result. Each entry
        // needs five ':' fields in the order id:type:level:state:status.
        if (value.length() <= 0) {
            return new BatteryInfo[0];
        }
        Iterable entries = StringsKt.split(value, new String[]{";"}, false, 0);
        // The list is presized to the number of ';' pieces.
        ArrayList infos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
        for (String it : (Iterable<String>) entries) {
            List items = StringsKt.split(it, new String[]{":"}, false, 0);
            BatteryInfo info = new BatteryInfo();
            info.id = BatteryId.valueOf((String) items.get(0));
            info.type = BatteryType.valueOf((String) items.get(1));
            // Byte.parseByte accepts only -128 to 127, so a stored level of "100" parses but "200"
            // throws NumberFormatException.
            info.level = Byte.parseByte((String) items.get(2));
            info.state = BatteryState.valueOf((String) items.get(3));
            info.status = BatteryStatus.valueOf((String) items.get(4));
            infos.add(info);
        }
        return (BatteryInfo[]) infos.toArray(new BatteryInfo[0]);
    }

    public final BatteryInfoSharingMode toBatteryInfoSharingMode(String value) {
        // Only the first two ';' pieces are read; a value with fewer than two pieces fails on
        // values.get(1).
        List values = StringsKt.split(value, new String[]{";"}, false, 0);
        BatteryInfoSharingMode mode = new BatteryInfoSharingMode();
        mode.first = toBatteryInfo((String) values.get(0));
        mode.second = toBatteryInfo((String) values.get(1));
        return mode;
    }

    public final String fromBatteryInfoSharingMode(BatteryInfoSharingMode value) {
        // Either half being null throws NullPointerException here; otherwise the result is two
        // battery records joined by ';', which toBatteryInfoSharingMode splits back apart.
        return fromBatteryInfo(Objects.requireNonNull(value.first)) + ";" + fromBatteryInfo(Objects.requireNonNull(value.second));
    }

    public final String fromBatteryInfo(BatteryInfo value) {
        return value.id + ":" + value.type + ":" + value.level + ":" + value.state + ":" + value.status;
    }

    public final BatteryInfo toBatteryInfo(String value) {
        // Example: a five-field value such as "<id>:<type>:42:<state>:<status>" sets level 42;
        // fields beyond the fifth are ignored.
        List values = StringsKt.split(value, new String[]{":"}, false, 0);
        BatteryInfo info = new BatteryInfo();
        info.id = BatteryId.valueOf((String) values.get(0));
        info.type = BatteryType.valueOf((String) values.get(1));
        info.level = Byte.parseByte((String) values.get(2));
        info.state = BatteryState.valueOf((String) values.get(3));
        info.status = BatteryStatus.valueOf((String) values.get(4));
        return info;
    }

}
