// A piece of DeviceStateUpdater.kt: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into DeviceStateUpdater after the line "flow.collect()" (stood at line 29)
        statusNotifier.update(null)
// back into DeviceStateUpdater after the line "}" (stood at line 36)
            manager.setMaxBandwidth(null)
            val queue = manager.bluetoothQueue
            // Cleared first so removeFirst yields 2 and leaves exactly 1 queued, whatever the
            // queue held before.
            queue.clear()
            queue.addLast(2)
            queue.addLast(1)
            val action = ManagerAction(18, false)
            action.target = manager
            val intValue = (queue.removeFirst() as Number).toInt()
            val list = listOf(manager.deviceBluetoothAddress)
            val state = ConnectionState.NOT_CONNECTED
            val callback = ProfileCallback()
            callback.manager = manager
            callback.action = action
            callback.addresses = list
            callback.state = state
            manager.getBluetoothProfile(intValue, callback)
