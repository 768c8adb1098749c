/*
 * Binds a BaseProperty's name, Bluetooth address, string value and id into a fixed UPDATE of
 * table_property_model, matching the row by its id.
 */
package unnamed;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.sqlite.SQLiteStatement;

import com.apple.vienna.v5.data.models.properties.BaseProperty;

/**
 * The update adapters of the app's Room DAOs, chosen by kind: 0 rewrites a device property row
 * found by its id.
 */
public final class PropertySource extends EntityDeleteOrUpdateAdapter<Object> {
    public final int kind;

    public PropertySource(int kind) {
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // With OR ABORT, a constraint conflict stops this statement with an error and leaves the
        // row unchanged.
        return "UPDATE OR ABORT `table_property_model` SET `name` = ?,`bluetooth_address` = ?,`value` = ?,`id` = ? WHERE `id` = ?";
    }

    @Override
    protected void bind(SQLiteStatement statement, Object entity) {
        // Any entity that is not a BaseProperty throws ClassCastException here, before anything is
        // bound.
        BaseProperty property = (BaseProperty) entity;
        statement.bindText(1, PropertyRepository2.propertyName(property.getName()));
        statement.bindText(2, property.getDeviceBtAddress());
        statement.bindText(3, property.getStringValue());
        // The id fills both the SET slot and the WHERE slot, so the row keeps its id; an id that
        // matches no row updates nothing.
        statement.bindLong(4, property.getId());
        statement.bindLong(5, property.getId());
    }
}
