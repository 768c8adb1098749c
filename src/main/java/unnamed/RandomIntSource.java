/*
 * Serves BaseRandom's nextInt2 with one full-range int per call from the subclass's Random.
 */
package unnamed;

import java.util.Random;

public abstract class RandomIntSource extends BaseRandom {
    public abstract Random getRandom();

    @Override
    public final int nextInt2() {
        return getRandom().nextInt();
    }

    public RandomIntSource() {
        super(0);
    }
}
