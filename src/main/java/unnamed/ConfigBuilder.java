/*
 * Holds Gson settings with fixed defaults and lists of registered adapter factories. build
 * combines these into a Gson, ordering the factories so that later registrations come first. It
 * adds date factories only when a non-default date or time style is set.
 */
package unnamed;

import com.google.gson.Gson;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

/**
 * Collects settings and produces a Gson. build copies the lists and map, so later
 * changes to the builder do not reach a scope that is already built.
 */
public final class ConfigBuilder {
    public final int dateStyle;
    public final yp1 serializer;
    public final int timeStyle;
    /**
     * Unlike most fields this one is not final, so the excluder can be swapped after construction.
     */
    public ke1 excluder = ke1.j;
    public final wo2 fieldNamingPolicy = wo2.DEFAULT;
    public final di1 identityMapper = ci1.IDENTITY;
    public final boolean escapeHtml;
    public final boolean lenient;
    public final HashMap instanceCreators = new HashMap();
    public final ArrayList factories = new ArrayList();
    public final ArrayList hierarchyFactories = new ArrayList();
    public final NumberReader numberAdapter;
    public final NumberReader objectAdapter;
    public final ArrayDeque pendingTypes;

    /**
     * Both styles start at 2, which build treats as the default, so a fresh builder adds no date
     * factories.
     */
    public ConfigBuilder() {
        yp1 defaultSerializer = Gson.h;
        this.dateStyle = 2;
        this.timeStyle = 2;
        this.escapeHtml = true;
        this.serializer = Gson.h;
        this.lenient = true;
        this.numberAdapter = Gson.j;
        this.objectAdapter = Gson.k;
        this.pendingTypes = new ArrayDeque();
    }

    public final Gson build() {
        ArrayList factories = this.factories;
        int size = factories.size();
        ArrayList hierarchyFactories = this.hierarchyFactories;
        // The extra capacity of 3 leaves room for the date factory and the two optional extra-type
        // factories added below.
        ArrayList allFactories = new ArrayList(hierarchyFactories.size() + size + 3);
        allFactories.addAll(factories);
        // Reversing makes the last registered factory come first. With factories [A, B] and
        // hierarchy factories [H1, H2], the list becomes [B, A, H2, H1], so plain factories always
        // come before hierarchy ones.
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        boolean extraTypesSupported = km4.a;
        int dateStyle = this.dateStyle;
        int timeStyle = this.timeStyle;
        // A date factory is added if either style is not 2. If km4.a is true, two more factories
        // are added for the types in km4.c and km4.b, each using the same styles.
        if (dateStyle != 2 || timeStyle != 2) {
            Class cls = Date.class;
            fw0 dateType = gw0.b;
            q45 dateFactory = JsonConfig.a(cls, new hw0(dateType, dateStyle, timeStyle));
            q45 firstExtraFactory = null;
            q45 secondExtraFactory = null;
            if (extraTypesSupported) {
                gw0 firstType = km4.c;
                firstType.getClass();
                firstExtraFactory = JsonConfig.a(firstType.a, new hw0(firstType, dateStyle, timeStyle));
                gw0 secondType = km4.b;
                secondType.getClass();
                secondExtraFactory = JsonConfig.a(secondType.a, new hw0(secondType, dateStyle, timeStyle));
            }
            allFactories.add(dateFactory);
            if (extraTypesSupported) {
                allFactories.add(firstExtraFactory);
                allFactories.add(secondExtraFactory);
            }
        }
        Object defaultSerializer = Gson.h;
        // allFactories is built fresh inside this call and is passed as is, while the two
        // registration lists are also passed as separate copies in their original order.
        return new Gson(this.excluder, this.identityMapper, new HashMap(this.instanceCreators), this.escapeHtml, this.serializer, this.lenient, this.fieldNamingPolicy, this.dateStyle, this.timeStyle, new ArrayList(factories), new ArrayList(hierarchyFactories), allFactories, this.numberAdapter, this.objectAdapter, new ArrayList(this.pendingTypes));
    }
}
