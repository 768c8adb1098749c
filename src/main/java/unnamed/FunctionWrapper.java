/*
 * A two-argument function whose behavior is fixed by kind. Kind 0 calls EnumEntriesFactory.create
 * with a String, a Function0 and an ElementKey. Any other kind calls PlayerBinder.bind with an
 * ExoPlayer, a Uri and a DisplayModeResolver. Both branches read these from the objArg fields,
 * also pass flag and intArg, take the Composer2 from the first invoke argument, ignore the second
 * and return Unit.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import android.net.Uri;

import androidx.media3.exoplayer.ExoPlayer;

public final class FunctionWrapper implements Function2 {
    public boolean flag;
    public int intArg;
    public Object objArg1;
    public Object objArg2;
    public Object objArg3;
    /**
     * Since kind never changes, an instance always runs the same branch, and the objArg fields
     * must hold the types that branch casts to, or invoke throws ClassCastException.
     */
    public final int kind;

    public FunctionWrapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
            {
                String str = (String)objArg1;
                Function0 compute = (Function0) objArg2;
                ElementKey modifier = (ElementKey) objArg3;
                boolean flag = this.flag;
                int intArg = this.intArg;
                Composer2 composer = (Composer2) o1;
                // The low bit is set on intArg before it goes to RecomposeScopeImplKt.updateChangedFlags.
                EnumEntriesFactory.create(str, compute, modifier, flag, composer, RecomposeScopeImplKt.updateChangedFlags(intArg | 1));
                return unit;
            }
            default:
            {
                ExoPlayer player = (ExoPlayer) objArg1;
                Uri uri = (Uri) objArg2;
                DisplayModeResolver resolver = (DisplayModeResolver) objArg3;
                boolean flag = this.flag;
                int intArg = this.intArg;
                Composer2 composer = (Composer2) o1;
                PlayerBinder.bind(player, uri, resolver, flag, composer, RecomposeScopeImplKt.updateChangedFlags(intArg | 1));
                return unit;
            }
        }
    }
}
