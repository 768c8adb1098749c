package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.apple.vienna.v5.data.models.properties.BaseProperty;

/**
 * The insert adapters of the app's Room DAOs, chosen by kind: 0 inserts a device property and
 * leaves an existing row for the same address and name in place.
 */
public final class DeviceConnection extends EntityInsertAdapter<Object> {
    public final int kind;

    public DeviceConnection(int kind) {
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        return "INSERT OR IGNORE INTO `table_property_model` (`name`,`bluetooth_address`,`value`,`id`) VALUES (?,?,?,nullif(?, 0))";
    }

    @Override
    protected void bind(SQLiteStatement statement, Object entity) {
        BaseProperty property = (BaseProperty) entity;
        statement.bindText(1, PropertyRepository2.propertyName(property.getName()));
        statement.bindText(2, property.getDeviceBtAddress());
        statement.bindText(3, property.getStringValue());
        statement.bindLong(4, property.getId());
    }
}
