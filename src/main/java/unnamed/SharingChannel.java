package unnamed;

/**
 * The audio channel each device of a sharing session plays.
 */
public final class SharingChannel {
    public final SharingChannelType left;
    public final SharingChannelType right;

    public SharingChannel(SharingChannelType left, SharingChannelType right) {
        this.left = left;
        this.right = right;
    }
}
