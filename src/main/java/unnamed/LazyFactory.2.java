// Piece of unnamed/LazyFactory.java (its invoke, as a switch (kind)): kind 15 is BeatsBudConnector's beatsManager inject (ComponentFactory kind 13); move it in when BeatsNotificationManager (cycle) builds with LazyFactory.
import com.apple.vienna.v4.application.managers.BeatsNotificationManager;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.context.GlobalContext;
        switch (kind) {
            case 15:
                return GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(BeatsNotificationManager.class), null, null);
            default:
                throw new IllegalStateException("inject kind " + kind + " has not joined yet");
        }
