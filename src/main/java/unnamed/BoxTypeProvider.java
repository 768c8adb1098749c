/*
 * Holds an AudioTrackFormat and reports one fixed integer as its Atom type.
 */
package unnamed;

public final class BoxTypeProvider implements Atom {
    public final AudioTrackFormat box;

    public BoxTypeProvider(AudioTrackFormat box) {
        this.box = box;
    }

    @Override
    public final int getType() {
        return 1718776947;
    }
}
