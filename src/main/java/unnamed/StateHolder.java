package unnamed;

public final class StateHolder extends ClosingViewModel {
    
    /**
     * Public and never set in this class; whoever creates the holder must assign it.
     */
    public AppContainer state;
}
