/*
 * Fixed table of weights for nine SensorTypes keys, built once when the class loads. SENSOR_A gets
 * 0.01, SENSOR_C and SENSOR_D get 0.4, and all others get 1.0. The LinkedHashMap keeps the
 * insertion order shown.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class SensorWeights {
    public static final LinkedHashMap weightsByType;

    static {
        KeyWeightPair[] pairs = new KeyWeightPair[9];
        Float fullWeight = 1.0F;
        pairs[0] = new KeyWeightPair(SensorTypes.SENSOR_B, fullWeight);
        pairs[1] = new KeyWeightPair(SensorTypes.SENSOR_H, fullWeight);
        pairs[2] = new KeyWeightPair(SensorTypes.SENSOR_G, fullWeight);
        Float lowWeight = 0.01F;
        pairs[3] = new KeyWeightPair(SensorTypes.SENSOR_A, lowWeight);
        pairs[4] = new KeyWeightPair(SensorTypes.SENSOR_I, fullWeight);
        pairs[5] = new KeyWeightPair(SensorTypes.SENSOR_E, fullWeight);
        pairs[6] = new KeyWeightPair(SensorTypes.SENSOR_F, fullWeight);
        Float mediumWeight = 0.4F;
        pairs[7] = new KeyWeightPair(SensorTypes.SENSOR_C, mediumWeight);
        pairs[8] = new KeyWeightPair(SensorTypes.SENSOR_D, mediumWeight);
        LinkedHashMap linkedHashMap = new LinkedHashMap<>(MapsUtils.mapCapacity(9));
        for (int i = 0; i < 9; i++) {
            KeyWeightPair pair = pairs[i];
            // A repeated key would replace the earlier weight but keep its original position.
            linkedHashMap.put(pair.key, pair.weight);
        }
        weightsByType = linkedHashMap;
    }
}
