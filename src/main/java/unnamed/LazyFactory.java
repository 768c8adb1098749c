package unnamed;

import android.content.Context;
import com.apple.vienna.v4.application.managers.BeatsNotificationManager;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.context.GlobalContext;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/**
 * Kotlin's lazy(mode, initializer) under the name these files give it. R8 also merged Koin inject
 * lambdas under this name: new LazyFactory(kind) is one, fetching by kind when its lazy is read.
 */
public final class LazyFactory implements Function0<Object> {
    public final int kind;

    public LazyFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Kind 15 is BeatsBudConnector's beatsManager; kinds 6 to 8 are EventHub's dependencies: 6 the
     * localized-assets repository, 7 the folder its media go to (the app's files, where the welcome
     * screen looks for them); 8 is not read.
     */
    @Override
    public Object invoke() {
        switch (kind) {
            case 6:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(LocalizedAssetsSource.class), null, null);
            case 7:
                return ((Context) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(Context.class), null, null)).getFilesDir();
            case 15:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(BeatsNotificationManager.class), null, null);
            default:
                throw new IllegalStateException("inject kind " + kind + " has not joined yet");
        }
    }

    /** Okio's checkOffsetAndCount (internal to the library) under the name these files give it. */
    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public static Lazy lazy(LazyMode mode, Function0 initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.valueOf(mode.name()), initializer);
    }

    public static Lazy create(LazyMode mode, Function0 initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.valueOf(mode.name()), initializer);
    }
}
