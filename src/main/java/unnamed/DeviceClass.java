package unnamed;

/**
 * The screen's width class, from its width in dp: compact below 600, medium below 840, large
 * from 840.
 */
public final class DeviceClass {
    public final int widthDp;

    public DeviceClass(int widthDp) {
        this.widthDp = widthDp;
    }

    public boolean isMedium() {
        return widthDp >= 600 && widthDp < 840;
    }

    public boolean isLarge() {
        return widthDp >= 840;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DeviceClass && ((DeviceClass) other).isMedium() == isMedium()
                && ((DeviceClass) other).isLarge() == isLarge();
    }

    @Override
    public int hashCode() {
        return (isLarge() ? 2 : 0) + (isMedium() ? 1 : 0);
    }
}
