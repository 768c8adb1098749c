/*
 * Random permutation of 0..n-1 stored with its inverse, which can grow by inserting new elements
 * at random positions. Each grown copy gets its own Random, seeded from this one.
 */
package unnamed;

import java.util.Arrays;
import java.util.Random;

public final class RandomPermutation {
    public final int[] inverse;
    public final int[] permutation;
    public final Random random;

    public RandomPermutation() {
        this(new Random());
    }

    public RandomPermutation(Random random) {
        this(new int[0], random);
    }

    public RandomPermutation(int[] permutation, Random random) {
        this.permutation = permutation;
        this.random = random;
        // Writing inverse[permutation[i]] = i requires the values to be distinct and within
        // 0..length-1.
        this.inverse = new int[permutation.length];
        for (int i = 0; i < permutation.length; i++) {
            this.inverse[permutation[i]] = i;
        }
    }

    public final RandomPermutation withInsertions(int count) {
        int[] shuffled = new int[this.permutation.length + count];
        int[] positions = new int[count];
        int[] values = new int[count];
        int index = 0;

        // Inside-out shuffle: values ends as a random ordering of 0..count-1, while positions
        // collects random insertion slots in 0..length.
        while (index < count) {
            positions[index] = this.random.nextInt(this.permutation.length + 1);
            int randomValue = this.random.nextInt(index + 1);
            values[index] = values[randomValue];
            values[randomValue] = index++;
        }

        Arrays.sort(positions);

        int insertIndex = 0;
        int currentInsertion = 0;
        // Merge step: old entries shift up by count so the new values take 0..count-1. Example:
        // [0,1] with count 1 and position 1 gives [1,0,2].
        for (int i = 0; i < this.permutation.length + count; i++) {
            if (currentInsertion >= count || insertIndex != positions[currentInsertion]) {
                shuffled[i] = this.permutation[insertIndex++];
                if (shuffled[i] >= 0) {
                    shuffled[i] += count;
                }
            } else {
                shuffled[i] = values[currentInsertion++];
            }
        }

        return new RandomPermutation(shuffled, new Random(this.random.nextLong()));
    }
}
