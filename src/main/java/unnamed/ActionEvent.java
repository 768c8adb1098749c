package unnamed;

import com.apple.beats.BeatsBase;

/**
 * One fake device as the debug fake-device screens make it: its address, product, name, colour,
 * firmware version, whether it is connected, its image, the protocol its fake controller speaks
 * and its battery level. A colour or image of -1 means the product's default.
 */
public final class ActionEvent implements java.io.Serializable {
    public final String address;
    public final int productId;
    public final String name;
    public final int color;
    public final String version;
    public boolean connected;
    public final String imageKey;
    public final int productImage;
    public final BeatsBase.AdapterType deviceType;
    public final int batteryLevel;
    public final String productName;

    public ActionEvent(String address, int productId, String name, int color, String version, boolean connected, String imageKey, int productImage, BeatsBase.AdapterType deviceType, int batteryLevel, String productName) {
        this.address = address;
        this.productId = productId;
        this.name = name;
        this.color = color;
        this.version = version;
        this.connected = connected;
        this.imageKey = imageKey;
        this.productImage = productImage;
        this.deviceType = deviceType;
        this.batteryLevel = batteryLevel;
        this.productName = productName;
    }
}
