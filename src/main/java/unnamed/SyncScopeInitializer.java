package unnamed;

import java.lang.invoke.VarHandle;

public final class SyncScopeInitializer extends ScopeBase {
    /**
     * Launches on this object's own scope before setting up a synchronized lazy initializer.
     */
    public SyncScopeInitializer() {
        FlowFirst.launch(optionalParamsList, ScopeKt.scopeOf(this), SharedHelpers.create(), null);
        
        LazyMode mode = LazyMode.SYNCHRONIZED;
        SwitchInitializer initializer = new SwitchInitializer(17);
        
        VarHandle.storeStoreFence();
        EntityMapper.lazy(mode, initializer);
    }
}
