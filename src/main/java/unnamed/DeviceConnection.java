package unnamed;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import com.apple.vienna.v4.coreutil.model.data.LocalizedAssetsContent;
import com.apple.vienna.v4.coreutil.model.data.LocalizedAssetsFeature;
import com.apple.vienna.v5.data.models.properties.BaseProperty;

/**
 * The insert adapters of the app's Room DAOs, chosen by kind: 0 inserts a device property and
 * leaves an existing row for the same address and name in place; 2 inserts a localized-assets
 * feature, keeping a stored one of the same name (and so its contents); 3 inserts one content.
 */
public final class DeviceConnection extends EntityInsertAdapter<Object> {
    public final int kind;

    public DeviceConnection(int kind) {
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        switch (kind) {
            case 2:
                return "INSERT OR IGNORE INTO `localized_assets_features` (`name`,`region`) VALUES (?,?)";
            case 3:
                return "INSERT OR ABORT INTO `localized_assets_contents` (`order`,`url`,`type`,`id`,`featureName`,`active`) VALUES (?,?,?,nullif(?, 0),?,?)";
            default:
                return "INSERT OR IGNORE INTO `table_property_model` (`name`,`bluetooth_address`,`value`,`id`) VALUES (?,?,?,nullif(?, 0))";
        }
    }

    @Override
    protected void bind(SQLiteStatement statement, Object entity) {
        if (kind == 2) {
            LocalizedAssetsFeature feature = (LocalizedAssetsFeature) entity;
            statement.bindText(1, feature.getName());
            statement.bindText(2, feature.getRegion());
            return;
        }
        if (kind == 3) {
            LocalizedAssetsContent content = (LocalizedAssetsContent) entity;
            statement.bindLong(1, content.getOrder());
            statement.bindText(2, content.getUrl());
            statement.bindText(3, content.getType());
            statement.bindLong(4, content.getId());
            if (content.getFeatureName() == null) {
                statement.bindNull(5);
            } else {
                statement.bindText(5, content.getFeatureName());
            }
            statement.bindLong(6, content.getActive() ? 1 : 0);
            return;
        }
        BaseProperty property = (BaseProperty) entity;
        statement.bindText(1, PropertyRepository2.propertyName(property.getName()));
        statement.bindText(2, property.getDeviceBtAddress());
        statement.bindText(3, property.getStringValue());
        statement.bindLong(4, property.getId());
    }
}
