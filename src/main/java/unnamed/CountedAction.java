package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * R8 merged several small lambdas into this one class; kind says which one runs. Kinds join as
 * their callers do: 2 is CompanionDeviceRegistry's test for a pending entry equal to key; 14 is
 * BeatsNotificationManager's battery summary, writing each level through format; 6 is
 * FileDownloadManager.finish's test for a queued download of the URL value.
 */
public final class CountedAction implements Function1<Object, Object> {
    public final int kind;
    public Object key;
    public String format;
    public Object value;

    public CountedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        switch (kind) {
            case 2:
                return Intrinsics.areEqual(item, key);
            case 6:
                return Intrinsics.areEqual(((FileSet) item).name, value);
            case 14:
                return String.format(format, item);
            default:
                throw new IllegalStateException("lambda kind " + kind + " has not joined yet");
        }
    }
}
