package unnamed;

import java.util.concurrent.TimeUnit;

/**
 * Static helpers for durations packed into a long: the magnitude is shifted left by one, and the
 * low bit is 0 for nanoseconds and 1 for milliseconds, as convertTo decodes it. INFINITE and
 * NEG_INFINITE are sentinels built from millisecond bounds.
 */
public abstract class Duration2 implements Comparable {
	public static final InvocationHandlerBase CACHE;
	public static final long INFINITE;
	public static final long NEG_INFINITE;	

	static {
    	CACHE = new InvocationHandlerBase(16);
		INFINITE = DurationMath.fromMillis(4611686018427387903L);
    	NEG_INFINITE = DurationMath.fromMillis(-4611686018427387903L);
    }
  
	public static final long plus(long value, long nanos) {
        long additionaMillis_millis = nanos / 1000000L;
        long additionaNanos = nanos - additionaMillis_millis * 1000000L;	       	
		long millis = DurationMath.saturatedAdd(value, additionaMillis_millis);
		// Only millisecond totals within about ±4.6e12 keep nanosecond precision. Value 5 with
		// nanos 2,500,000 splits into 2 ms plus 500,000 ns, giving (7,000,000 + 500,000) << 1 =
		// 15,000,000. Larger totals go through fromMillis, which drops the leftover nanoseconds.
		if (-4611686018426L <= millis ? millis < 4611686018427L : false) {
			int fieldValue = DurationDefaults.INIT_MARKER;
			return ((millis * 1000000L) + additionaNanos) << 1;
		}
		return DurationMath.fromMillis(millis);
	}
	
	public static final long convertTo(long j, DurationScale below) {
		below.getClass();
		long INFINITE_UNSIGNDL_VALUE = INFINITE;
		if (j == INFINITE_UNSIGNDL_VALUE) {
			return Long.MAX_VALUE;
		}
		long NEG_INFINITE_UNSIGNED_VALUE = NEG_INFINITE;
		if (j == NEG_INFINITE_UNSIGNED_VALUE) {
			return Long.MIN_VALUE;
		}
		// Example: 15 decodes to 7 in milliseconds, which TimeUnit.convert turns into 7,000,000
		// when the target is nanoseconds.
		long sl = j >> 1;
		DurationScale sh;
		if ((((int) j) & 1) == 0) {
			sh = DurationScale.NANOSECONDS;
		} else {
			sh = DurationScale.MILLISECONDS;
		}
		sh.getClass();
		TimeUnit timeunitConverter = below.getTimeUnit$kotlin_stdlib();
		TimeUnit timeunitConvertee = sh.getTimeUnit$kotlin_stdlib();
		return timeunitConverter.convert(sl, timeunitConvertee);
	}
	
	public static final long unaryMinus(long j) {
		int fieldValue = DurationDefaults.INIT_MARKER;
		// Negates the magnitude and keeps the unit bit: 15 (7 ms) becomes -14 + 1 = -13, which
		// decodes to -7 ms.
		return (-(j >> 1) << 1) + ((int) j & 1);
	}
}
