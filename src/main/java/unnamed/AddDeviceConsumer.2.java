// Piece of unnamed/AddDeviceConsumer: case 0 of its switch (this.id) in accept (moved unchanged, with the imports only it needs; its caller AutomaticallyAddJobIntentService is not built yet).
import com.apple.vienna.v4.interaction.system.services.AutomaticallyAddJobIntentService;
import java.util.Iterator;
            case 0:
                AutomaticallyAddJobIntentService automaticallyAddJobIntentService = (AutomaticallyAddJobIntentService) obj2;
                String str = (String) this.argument;
                List list = (List) obj;
                int i = AutomaticallyAddJobIntentService.defaultFlags;
                // A null or empty list leaves pendingDevices untouched. Only the first device is
                // probed here, and the iterator keeps the rest.
                if (list != null && list.size() > 0) {
                    automaticallyAddJobIntentService.pendingDevices = list.iterator();
                    String.format("probing %d devices", new Object[]{Integer.valueOf(list.size())});
                    Iterator it = automaticallyAddJobIntentService.pendingDevices;
                    if (it == null || !it.hasNext()) {
                        automaticallyAddJobIntentService.pendingDevices = null;
                        return;
                    }
                    BluetoothDevice bluetoothDevice = (BluetoothDevice) automaticallyAddJobIntentService.pendingDevices.next();
                    automaticallyAddJobIntentService.addDeviceIfNeeded(bluetoothDevice, str);
                    return;
                }
                return;
