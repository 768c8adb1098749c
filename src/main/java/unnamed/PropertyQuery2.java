/*
 * Runs one of eight SQLite operations on table_property_model as a function of a connection, with
 * the operation chosen by kind. Callers set property and value before invoke. Property always
 * becomes the name filter; value is the bluetooth address for the single lookup and the delete,
 * and the value to compare for the rest. Each read prepares its statement, binds both parameters,
 * resolves column indexes once, and builds BaseProperty objects from name, address, value and id,
 * closing the statement in finally even when binding or reading throws. The lookup returns a
 * BaseProperty or null, the searches an ArrayList, and the delete a row count.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.apple.vienna.v5.data.database.Property;
import com.apple.vienna.v5.data.models.properties.BaseProperty;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class PropertyQuery2 implements Function1<SQLiteConnection, Object> {
    /**
     * Selects the operation in invoke: 0 single lookup, 1 equal value, 2 below, 3 delete, 4 at
     * most, 5 same address, 6 at least, and anything else above.
     */
    public final int kind;
    public PropertyQuery2(int kind) {
        this.kind = kind;
    }

    /**
     * Its name, from propertyName, is bound as the name parameter, so it must be set before
     * invoke.
     */
    public Property property;
    /**
     * Either an address or a comparison value depending on kind, always bound as text.
     */
    public String value;

    @Override
    public final Object invoke(SQLiteConnection connection) {
        // Any kind outside 0 to 6, negative values included, falls through to the above-value
        // search, so an unknown kind still runs a query rather than failing.
        switch (kind) {
            case 0:
                return findProperty(connection);
            case 1:
                return findByMatchingValue(connection);
            case 2:
                return findByValueBelow(connection);
            case 3:
                return deleteProperty(connection);
            case 4:
                return findByValueAtMost(connection);
            case 5:
                return findBySameAddress(connection);
            case 6:
                return findByValueAtLeast(connection);
            default:
                return findByValueAbove(connection);
        }
    }

    /**
     * Looks up the row for one address and property name. Returns the first matching row as a
     * BaseProperty, or null when step() finds none; any further matching rows are not read.
     */
    private Object findProperty(SQLiteConnection connection) {
        String address = this.value;
        Property property = this.property;
        SQLiteStatement statement = connection.prepare("SELECT * FROM table_property_model WHERE bluetooth_address = ? AND name = ?");
        BaseProperty result;
        try {
            statement.bindText(1, address);
            // Names are written with propertyName and read back with propertyFromName below, so
            // the two mappings must stay inverse of each other.
            statement.bindText(2, PropertyRepository2.propertyName(property));
            // Indexes are resolved once before stepping. getColumnIndexOrThrow throws if SELECT *
            // lacks a column, and the finally still closes the statement.
            int idx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int idx1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bluetooth_address");
            int idx2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "value");
            int idx3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            if (statement.step()) {
                Property name = PropertyRepository2.propertyFromName(statement.getText(idx));
                String s1 = statement.getText(idx1);
                String s2 = statement.getText(idx2);
                long l = statement.getLong(idx3);
                result = new BaseProperty(name, s1, s2, l);
            } else {
                result = null;
            }
        } finally {
            statement.close();
        }
        return result;
    }

    /**
     * Finds every address that has this property with exactly this value, and returns all rows of
     * those addresses, not just the matching ones. Example: with rows (A,P,"1"), (A,Q,"x") and
     * (B,P,"2"), searching P for "1" gives both A rows. No match gives an empty list.
     */
    private Object findByMatchingValue(SQLiteConnection connection) {
        Property property = this.property;
        String value = this.value;
        SQLiteStatement statement = connection.prepare("SELECT * FROM table_property_model WHERE bluetooth_address IN (SELECT bluetooth_address FROM table_property_model WHERE name = ? AND value = ?)");
        ArrayList list;
        try {
            statement.bindText(1, PropertyRepository2.propertyName(property));
            statement.bindText(2, value);
            int idx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int idx1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bluetooth_address");
            int idx2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "value");
            int idx3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            list = new ArrayList<>();
            // Each step() moves to the next row and returns false after the last, so the loop
            // collects every row in the order SQLite yields them.
            while (statement.step()) {
                Property name = PropertyRepository2.propertyFromName(statement.getText(idx));
                String s1 = statement.getText(idx1);
                String s2 = statement.getText(idx2);
                long l = statement.getLong(idx3);
                list.add(new BaseProperty(name, s1, s2, l));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Works like the exact-value search but keeps addresses where this property's value is less
     * than the bound one. The parameter is bound as text, so the ordering follows SQLite's rules
     * for the value column's affinity; under plain text ordering "10" sorts below "9".
     */
    private Object findByValueBelow(SQLiteConnection connection) {
        Property property = this.property;
        String value = this.value;
        SQLiteStatement statement = connection.prepare("SELECT * FROM table_property_model WHERE bluetooth_address IN (SELECT bluetooth_address FROM table_property_model WHERE name = ? AND value  < ?)");
        ArrayList list;
        try {
            statement.bindText(1, PropertyRepository2.propertyName(property));
            statement.bindText(2, value);
            int idx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int idx1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bluetooth_address");
            int idx2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "value");
            int idx3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            list = new ArrayList<>();
            while (statement.step()) {
                Property name = PropertyRepository2.propertyFromName(statement.getText(idx));
                String s1 = statement.getText(idx1);
                String s2 = statement.getText(idx2);
                long l = statement.getLong(idx3);
                list.add(new BaseProperty(name, s1, s2, l));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Deletes the named property for one address. Returns the total changed rows, read before the
     * statement is closed, boxed as an Integer.
     */
    private Object deleteProperty(SQLiteConnection connection) {
        Property property = this.property;
        String address = this.value;
        SQLiteStatement statement = connection.prepare("DELETE FROM table_property_model WHERE name = ? AND bluetooth_address = ?");
        int changed;
        try {
            statement.bindText(1, PropertyRepository2.propertyName(property));
            statement.bindText(2, address);
            // A DELETE yields no rows, so a single step() runs it to completion before the count
            // is read.
            statement.step();
            changed = SQLiteConnectionUtil.getTotalChangedRows(connection);
        } finally {
            statement.close();
        }
        return changed;
    }

    /**
     * Inclusive form of the below search: it keeps addresses whose value for this property is less
     * than or equal to the bound one, each returned with all of its rows. Example: under text
     * ordering, values "3" and "5" with a bound "5" keep both addresses.
     */
    private Object findByValueAtMost(SQLiteConnection connection) {
        Property property = this.property;
        String value = this.value;
        SQLiteStatement statement = connection.prepare("SELECT * FROM table_property_model WHERE bluetooth_address IN (SELECT bluetooth_address FROM table_property_model WHERE name = ? AND value <= ?)");
        ArrayList list;
        try {
            statement.bindText(1, PropertyRepository2.propertyName(property));
            statement.bindText(2, value);
            int idx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int idx1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bluetooth_address");
            int idx2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "value");
            int idx3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            list = new ArrayList<>();
            while (statement.step()) {
                Property name = PropertyRepository2.propertyFromName(statement.getText(idx));
                String s1 = statement.getText(idx1);
                String s2 = statement.getText(idx2);
                long l = statement.getLong(idx3);
                list.add(new BaseProperty(name, s1, s2, l));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Unlike the exact-value search, this one compares the address subquery with =, so SQLite
     * takes only the first address it produces. If several addresses match, rows of just one come
     * back, and which one is not fixed since the query has no ORDER BY. An empty subquery yields
     * NULL, which matches nothing, giving an empty list.
     */
    private Object findBySameAddress(SQLiteConnection connection) {
        Property property = this.property;
        String value = this.value;
        SQLiteStatement statement = connection.prepare("SELECT * FROM table_property_model WHERE bluetooth_address = (SELECT bluetooth_address FROM table_property_model WHERE name = ? AND value = ?)");
        ArrayList list;
        try {
            statement.bindText(1, PropertyRepository2.propertyName(property));
            statement.bindText(2, value);
            int idx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int idx1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bluetooth_address");
            int idx2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "value");
            int idx3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            list = new ArrayList<>();
            while (statement.step()) {
                Property name = PropertyRepository2.propertyFromName(statement.getText(idx));
                String s1 = statement.getText(idx1);
                String s2 = statement.getText(idx2);
                long l = statement.getLong(idx3);
                list.add(new BaseProperty(name, s1, s2, l));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Keeps addresses whose value for this property is greater than or equal to the bound value,
     * each returned with all of its rows. An address matched twice in the subquery does not repeat
     * rows, because IN only tests membership.
     */
    private Object findByValueAtLeast(SQLiteConnection connection) {
        Property property = this.property;
        String value = this.value;
        SQLiteStatement statement = connection.prepare("SELECT * FROM table_property_model WHERE bluetooth_address IN (SELECT bluetooth_address FROM table_property_model WHERE name = ? AND value >= ?)");
        ArrayList list;
        try {
            statement.bindText(1, PropertyRepository2.propertyName(property));
            statement.bindText(2, value);
            int idx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int idx1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bluetooth_address");
            int idx2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "value");
            int idx3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            list = new ArrayList<>();
            while (statement.step()) {
                Property name = PropertyRepository2.propertyFromName(statement.getText(idx));
                String s1 = statement.getText(idx1);
                String s2 = statement.getText(idx2);
                long l = statement.getLong(idx3);
                list.add(new BaseProperty(name, s1, s2, l));
            }
        } finally {
            statement.close();
        }
        return list;
    }

    /**
     * Strict greater-than search, which is also the fallback for any unknown kind. Example with
     * text values: a bound "5" keeps an address whose value is "7" but not one whose value is "5".
     */
    private Object findByValueAbove(SQLiteConnection connection) {
        Property property = this.property;
        String value = this.value;
        SQLiteStatement statement = connection.prepare("SELECT * FROM table_property_model WHERE bluetooth_address IN (SELECT bluetooth_address FROM table_property_model WHERE name = ? AND value > ?)");
        ArrayList list;
        try {
            statement.bindText(1, PropertyRepository2.propertyName(property));
            statement.bindText(2, value);
            int idx = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "name");
            int idx1 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "bluetooth_address");
            int idx2 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "value");
            int idx3 = SQLiteStatementUtil.getColumnIndexOrThrow(statement, "id");
            list = new ArrayList<>();
            while (statement.step()) {
                Property name = PropertyRepository2.propertyFromName(statement.getText(idx));
                String s1 = statement.getText(idx1);
                String s2 = statement.getText(idx2);
                long l = statement.getLong(idx3);
                list.add(new BaseProperty(name, s1, s2, l));
            }
        } finally {
            statement.close();
        }
        return list;
    }
}
