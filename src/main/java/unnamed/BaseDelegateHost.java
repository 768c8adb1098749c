package unnamed;

public abstract class BaseDelegateHost extends ServiceCallbackStub implements DelegateHost, DelegateOwner {
    /**
     * Starts null until a subclass or caller assigns it.
     */
    public HostDelegate delegate;

    protected BaseDelegateHost() {
        super(0);
    }
}
