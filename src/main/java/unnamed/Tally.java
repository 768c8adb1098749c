/*
 * Immutable tally whose merge sums totals via PackedOffset, keeps the larger peak and ORs the
 * flags.
 */
package unnamed;

public final class Tally {
    public final long peak;
    public final long total;
    public final boolean flagged;

    /**
     * Parameter order is total, peak, flagged.
     */
    public Tally(long total, long peak, boolean flagged) {
        this.total = total;
        this.peak = peak;
        this.flagged = flagged;
    }

    public final Tally merge(Tally other) {
        return new Tally(
                PackedOffset.plus(this.total, other.total),
                Math.max(this.peak, other.peak),
                this.flagged | other.flagged
        );
    }
}
