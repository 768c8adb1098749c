/*
 * A feature list item of view type 4 holding a name, a label and five parallel lists. Each longer
 * constructor builds on the shorter one: items comes from the first list, extras from the second,
 * and counts is replaced by the third. The widest form also replaces enabled and fills tags. By
 * default every item starts enabled with a count of 0. The one-argument constructor leaves every
 * field null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class OptionsFeatureItem extends FeatureItem {
    public String name;
    public String label;
    public ArrayList items;
    public ArrayList counts;
    public ArrayList extras;
    public ArrayList tags;
    public ArrayList enabled;

    @Override
    public final int getViewType() {
        return 4;
    }

    public OptionsFeatureItem(FeatureKind kind) {
        super(kind);
    }

    public OptionsFeatureItem(FeatureKind kind, String name, String label, List foreignStaticRegistries) {
        super(kind);
        // getClass() calls act as null checks, so a null name or label throws before any list is
        // created.
        name.getClass();
        label.getClass();
        ArrayList foreignStaticRegistries2 = new ArrayList();
        this.counts = foreignStaticRegistries2;
        ArrayList servicesSet = new ArrayList();
        this.items = servicesSet;
        ArrayList deprecation = new ArrayList();
        this.extras = deprecation;
        ArrayList deprecation2 = new ArrayList();
        this.tags = deprecation2;
        ArrayList deprecation3 = new ArrayList();
        this.enabled = deprecation3;
        this.name = name;
        this.label = label;
        servicesSet.addAll(foreignStaticRegistries);
        // One default per item: three items give enabled [true, true, true] and counts [0, 0, 0].
        int size = foreignStaticRegistries.size();
        for (int i = 0; i < size; i++) {
            this.enabled.add(true);
            this.counts.add(0);
        }
    }

    public OptionsFeatureItem(FeatureKind kind, String name, String label, List foreignStaticRegistries, List foreignLocalEntityRegistries) {
        this(kind, name, label, foreignStaticRegistries);
        name.getClass();
        label.getClass();
        foreignLocalEntityRegistries.getClass();
        this.extras.addAll(foreignLocalEntityRegistries);
        // The delegated constructor already filled enabled and counts. Clearing them before
        // refilling keeps one entry per item; without it, three items would leave six entries in
        // each list.
        this.enabled.clear();
        this.counts.clear();
        int size = foreignStaticRegistries.size();
        for (int i = 0; i < size; i++) {
            this.enabled.add(true);
            this.counts.add(0);
        }
    }

    public OptionsFeatureItem(FeatureKind kind, String name, String label, List foreignStaticRegistries, List foreignLocalEntityRegistries, List foreignLocalStaticRegistries) {
        this(kind, name, label, foreignStaticRegistries, foreignLocalEntityRegistries);
        name.getClass();
        label.getClass();
        foreignLocalEntityRegistries.getClass();
        foreignLocalStaticRegistries.getClass();
        this.counts.clear();
        // counts now holds the third list exactly as given, so its length is not checked against
        // items.
        this.counts.addAll(foreignLocalStaticRegistries);
    }

    public OptionsFeatureItem(FeatureKind kind, String name, String label, List tiles, List items, List counts, List enabled, List tags) {
        // Arguments shift position here: tiles fills the items field, the items parameter goes to
        // extras, and the counts parameter replaces counts.
        this(kind, name, label, tiles, items, counts);
        name.getClass();
        label.getClass();
        items.getClass();
        counts.getClass();
        enabled.getClass();
        tags.getClass();
        this.enabled.clear();
        // enabled is replaced outright by the given list. tags, still empty from the base
        // constructor, simply receives its elements.
        this.enabled.addAll(enabled);
        this.tags.addAll(tags);
    }
}
