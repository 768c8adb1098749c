/*
 * Mutable bag of service settings: collaborators, two executor services, numeric batch, timeout
 * and retry limits, and a debug flag, all public and with no defaults or checks.
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ServiceConfig {
    public Analytics analytics;
    public Clock clock;
    public DefaultDispatcher logger;
    public AccessibilityNodeManager prefs;
    public MetadataDecoderFactory store;
    public int batchSize;
    public int timeoutSeconds;
    public int retryCount;
    public boolean debugEnabled;
    public ExecutorService ioExecutor;
    public Codec errorHandler;
    public ExecutorService computeExecutor;
}
