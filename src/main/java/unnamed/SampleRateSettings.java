/*
 * Task state holding released and started flags and an index, plus a fixed table of four sample
 * rates.
 */
package unnamed;

public final class SampleRateSettings extends StateHolderTask {
  public static final int[] SAMPLE_RATES = {5512, 11_025, 22_050, 44_100};
  public boolean released;
  public boolean started;
  public int sampleRateIndex;

  public SampleRateSettings(Object thread) { super(thread); }

}
