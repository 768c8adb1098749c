/*
 * Receives session events: packets with their sender and channel, numbered commands, and
 * disconnection.
 */
package unnamed;

public interface SessionCallback {
    void onPacketReceived(SessionPacket packet, PacketSender from, SessionChannel channel);

    void onCommand(int cmd, ByteBuffer2 buf) throws MalformedDataException;

    void onDisconnect();
}
