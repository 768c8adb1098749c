// A piece of ArgumentChecks.java: lines moved out of it unchanged (parked) until their callers and types (PlaybackStatsTracker, PlayerListener, StreamExtractor, TimeSource, ResultCallback3's callers, FloatMapper, ValueFunction, ExtractorListFactory, IntCondition: media3 and other library internals, none in the build) are in the tree; each block goes back where its comment says.
// back into ArgumentChecks's imports after "import android.view.View;" (they stood at lines 3, 4, 8, 9 and 10)
import android.os.Looper;
import android.util.SparseArray;
import java.lang.invoke.VarHandle;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
// the class line stood at line 16 as:
public final class ArgumentChecks implements ResultCallback3, ValueFunction, FloatMapper, ExtractorListFactory, OnApplyWindowInsetsListener, IntCondition {
// back into ArgumentChecks before the line "    @Override" of onApplyWindowInsets (stood at lines 73 to 194)
    @Override
    public void deliver(Object obj) {
        // Types 0 to 5 and the default only cast and null-check the argument: a wrong type or null
        // throws, and nothing else happens.
        switch (this.type) {
            case 0:
                ((PlaybackStatsTracker) obj).getClass();
                return;
            case 1:
                ((PlaybackStatsTracker) obj).getClass();
                return;
            case 2:
                ((PlaybackStatsTracker) obj).getClass();
                return;
            case 3:
                ((PlaybackStatsTracker) obj).getClass();
                return;
            case 4:
                ((PlaybackStatsTracker) obj).getClass();
                return;
            case 5:
                ((PlaybackStatsTracker) obj).getClass();
                return;
            // Reports the release timeout to the listener as a PlaybackError carrying codes 2 and
            // 1003.
            case 15:
                PlayerListener listener = (PlayerListener) obj;
                CallFailure failure = new CallFailure("Player release timed out.");
                listener.onError(new PlaybackError(2, failure, 1003));
                return;
            case 16:
                ((PlayerListener) obj).onEvent();
                return;
            default:
                ((PlayerListener) obj).getClass();
                return;
        }
    }

    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            case 14:
                TimeSource timeSource = (TimeSource) obj;
                StateMachine machine = new StateMachine();
                // Null-checks before the machine keeps the time source.
                timeSource.getClass();
                machine.timeSource = timeSource;
                // Static reads kept for their class initialisation side effects.
                String label = BrowserConstants.label;
                // Falls back to the main looper when the calling thread has none.
                Looper looper = Looper.myLooper();
                if (looper == null) {
                    looper = Looper.getMainLooper();
                }
                machine.threadHolder = new pm2(looper.getThread());
                final TimelinePeriod period = new TimelinePeriod();
                machine.period = period;
                machine.window = new WindowHolder();
                final EndCallBinding binding = new EndCallBinding(2);
                binding.period = period;
                ListCursor iterator = j72.h;
                binding.items = er3.k;
                binding.mapping = EmptyMaps.EMPTY;
                // Fence makes the binding's fields visible before the binding is stored in the
                // machine.
                VarHandle.storeStoreFence();
                machine.binding = binding;
                machine.entries = new SparseArray();
                // Second fence makes the machine's fields visible before it is returned.
                VarHandle.storeStoreFence();
                return machine;
            case 20:
                QualifiedName name = (QualifiedName) obj;
                // Formats as "prefix: localName", e.g. "xml: lang".
                return name.prefix + ": " + name.localName;
            default:
                // Only casts; any other type throws ClassCastException.
                return (MappedValue) obj;
        }
    }

    @Override
    public float map(float f) {
        // Identity mapping: returns the input unchanged.
        return f;
    }

    @Override
    public StreamExtractor[] createExtractors() {
        switch (this.type) {
            // Type 18 gets the alternate extractor; every other type gets the default one.
            case 18:
                return new StreamExtractor[]{new AltStreamExtractor()};
            default:
                return new StreamExtractor[]{new DefaultStreamExtractor()};
        }
    }

    public Constructor extractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        switch (this.type) {
            case 6:
                Constructor constructor = null;
                // Returns null when the FLAC library reports it is unavailable. Class.forName
                // throws if the class is absent, so absence is not reported as null.
                if (Boolean.TRUE.equals(Class.forName("androidx.media3.decoder.flac.FlacLibrary").getMethod("isAvailable").invoke(null))) {
                    return Class.forName("androidx.media3.decoder.flac.FlacExtractor").asSubclass(StreamExtractor.class).getConstructor(Integer.TYPE);
                } else {
                    return constructor;
                }
            default:
                // Unlike the FLAC constructor, which takes an int, this one takes no arguments.
                return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(StreamExtractor.class).getConstructor();
        }
    }

    @Override
    public boolean test(int i, int i2, int i3, int i4, int i5) {
        // Always false, whatever the arguments.
        return false;
    }
