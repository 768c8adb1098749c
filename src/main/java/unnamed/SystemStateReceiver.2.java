// Piece of SystemStateReceiver: case of its switch (type) in onReceive; type 1 (screen on/off for the BLE scan caches) waits for BleScanManager
            case 1:
                if (intent != null) {
                    if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                        // Screen on clears every cached scan map and resets the flag; screen off
                        // only sets the flag.
                        BleScanManager.scanResults.clear();
                        BleScanManager.deviceMap.clear();
                        BleScanManager.lastSeenMap.clear();
                        BleScanManager.rssiMap.clear();
                        BleScanManager.receiverRegistered = false;
                        return;
                    } else if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                        BleScanManager.receiverRegistered = true;
                        return;
                    } else {
                        return;
                    }
                }
                return;
