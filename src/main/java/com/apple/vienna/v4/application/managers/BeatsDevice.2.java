// Piece of BeatsDevice (after registerEventHandler): connect starts ConnectTask, so it joins BeatsDevice with the start cycle (needs imports android.bluetooth.BluetoothDevice, android.bluetooth.BluetoothManager, java.util.UUID).

    /**
     * Opens an RFCOMM socket to the device (the Serial Port Profile) and runs ConnectTask on its
     * own thread; the outcome reaches listener through DeviceConnector2.
     */
    public void connect(Context context, PairingCallback listener) {
        this.appContext = context.getApplicationContext();
        // The attempt's listener also hears a later drop, until attach hands the device on.
        addConnectionListener(listener);
        DeviceConnector2 connector = new DeviceConnector2();
        connector.context = context;
        connector.device = this;
        connector.listener = listener;
        try {
            BluetoothDevice remote = ((BluetoothManager) context.getSystemService("bluetooth")).getAdapter().getRemoteDevice(this.bluetoothAddress);
            this.socket = remote.createInsecureRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        } catch (IOException | SecurityException e) {
            connector.finishConnect(BluetoothConnectionError.ERROR_SPP);
            return;
        }
        connector.socket = this.socket;
        ConnectTask task = new ConnectTask();
        task.connector = connector;
        new Thread(task, "vienna_ConnectTask").start();
    }
