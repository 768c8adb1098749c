package unnamed;

import androidx.lifecycle.ViewModel;
import kotlin.jvm.internal.Reflection;

public abstract class ServiceKeys
{
    public static final TextValue REGISTRY_KEY;

    static {
        // Key built from ViewModel's class info, created once when the class loads.
        REGISTRY_KEY = new TextValue(Reflection.getOrCreateKotlinClass(ViewModel.class));
    }
}
