package unnamed;

/*
 * Forwards each event to the wrapped DownloadStateHandler.
 */
public final class DelegatingConsumer implements EventConsumer {

    /**
     * Must hold a DownloadStateHandler. Otherwise accept throws ClassCastException, or
     * NullPointerException when it is null.
     */
    public Object delegate;

    @Override
    public void accept(Object changeEvent) {
        ((DownloadStateHandler) this.delegate).invoke(changeEvent);
    }
}
