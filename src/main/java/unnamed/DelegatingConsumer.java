package unnamed;

/*
 * Holds a delegate: the home screen's saved wide-layout state (WideLayoutState); its role that
 * forwards each event to a DownloadStateHandler is parked in DelegatingConsumer.2.java.
 */
public final class DelegatingConsumer {

    public Object delegate;
}
