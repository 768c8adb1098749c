package unnamed;

import com.apple.vienna.v4.coreutil.model.network.response.LatestVersionData;

/**
 * One class serving several small roles, picked by kind. The role built so far is kind 10,
 * ResourceHelper's hearer of the web API's latest app version answer: an available update marks
 * the app's download state UPDATE_AVAILABLE, as the store's answer does for store installs.
 */
public final class AccessibilityNodeManager implements ResultCallback {
    public final int kind;
    public final boolean flag;
    public ResourceHelper helper;

    public AccessibilityNodeManager(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    /** A state past UPDATE_AVAILABLE (a download under way or done) is kept. */
    @Override
    public void onResult(Object result) {
        LatestVersionData data = (LatestVersionData) result;
        if (data != null && Boolean.TRUE.equals(data.getUpdateAvailable())) {
            AppContainer container = AppContainer.getInstance(helper.context);
            DownloadState state = container.getDownloadState();
            if (state == DownloadState.NONE || state == DownloadState.UPDATE_AVAILABLE) {
                container.setDownloadState(DownloadState.UPDATE_AVAILABLE);
            }
        }
    }

    @Override
    public void onError(int code, String message) {
    }
}
