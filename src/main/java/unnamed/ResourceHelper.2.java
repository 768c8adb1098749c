// Piece of unnamed/ResourceHelper: its static requestConfig (no caller yet; waits for ScreenHolder kind 10 and ConfigCallback). Moved unchanged.
    public static void requestConfig(String version, ConfigCallback delegate) {
        final ContextualDelegate config = ContextualDelegate.getOrCreateInstance();
        final ScreenHolder config2 = new ScreenHolder(10);
        config2.state = delegate;
        VarHandle.storeStoreFence();
        final VersionRequest result = new VersionRequest(0);
        result.version = version;
        final ViennaApi api = (ViennaApi) config.target;
        api.getVersionInfo(result).enqueue(ContextualDelegate.createWithCallback(config2));
    }
