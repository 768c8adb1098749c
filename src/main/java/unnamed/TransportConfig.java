package unnamed;

/**
 * What a Transport connects with: the transport type, the transport number passed to
 * BluetoothDevice.connectGatt, and the protocol that decides header and write type.
 */
public abstract class TransportConfig {
    public final TransportType transportType;
    public final int transport;
    public final UpdateProtocol protocol;

    public TransportConfig(TransportType transportType, int transport, UpdateProtocol protocol) {
        this.transportType = transportType;
        this.transport = transport;
        this.protocol = protocol;
    }

    public final TransportType id() {
        return this.transportType;
    }
}
