/*
 * Room runs the invoke block on its own connection and uses the map it returns. The block reads
 * every row of table_property_model once and turns each row into a BaseProperty. Each property
 * goes into a list under its row's bluetooth_address. The prepared statement is closed whether
 * reading succeeds or throws.
 */
package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.apple.vienna.v5.data.models.properties.BaseProperty;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

/**
 * Room query block of DevicePropertyRepository.observeProperties (case 3 of ModuleDispatcher's
 * switch, where R8 merged it): every stored property, grouped by bluetooth address.
 */
public final class PropertyListBlock implements Function1<SQLiteConnection, Object> {
    public final int kind;

    public PropertyListBlock(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(SQLiteConnection obj) {
        // The switch has only a default branch, so every kind runs the same query.
        switch (kind) {
            default:
                SQLiteConnection connection = obj;
                String sql = "SELECT * FROM table_property_model";
                String bluetoothAddress = "bluetooth_address";
                SQLiteStatement compileStatement = connection.prepare(sql);
                try {
                    // A missing column throws here, before any row is read; the finally block
                    // still closes the statement.
                    int columnIndex = SQLiteStatementUtil.getColumnIndexOrThrow(compileStatement, bluetoothAddress);
                    int columnIndex2 = SQLiteStatementUtil.getColumnIndexOrThrow(compileStatement, "name");
                    int columnIndex3 = SQLiteStatementUtil.getColumnIndexOrThrow(compileStatement, bluetoothAddress);
                    int columnIndex4 = SQLiteStatementUtil.getColumnIndexOrThrow(compileStatement, "value");
                    int columnIndex5 = SQLiteStatementUtil.getColumnIndexOrThrow(compileStatement, "id");
                    // A LinkedHashMap keeps addresses in the order they first appear. For example,
                    // rows for A, B, A give {A: [first, third], B: [second]}.
                    LinkedHashMap linkedHashMap = new LinkedHashMap();
                    while (compileStatement.step()) {
                        String string = compileStatement.getText(columnIndex);
                        List list;
                        // The address gets its list before the null check below, so an address
                        // appears in the map even when none of its rows adds a property.
                        if (linkedHashMap.containsKey(string)) {
                            list = (List) MapsKt.getValue(linkedHashMap, string);
                        } else {
                            list = new ArrayList();
                            linkedHashMap.put(string, list);
                        }
                        // A row whose name, bluetooth_address, value and id are all null adds
                        // nothing to its address's list.
                        if ((compileStatement.isNull(columnIndex2) && compileStatement.isNull(columnIndex3) && compileStatement.isNull(columnIndex4) && compileStatement.isNull(columnIndex5)) ? false : true) {
                            list.add(new BaseProperty(PropertyRepository2.propertyFromName(compileStatement.getText(columnIndex2)), compileStatement.getText(columnIndex3), compileStatement.getText(columnIndex4), compileStatement.getLong(columnIndex5)));
                        }
                    }
                    return linkedHashMap;
                } finally {
                    compileStatement.close();
                }
        }
    }
}
