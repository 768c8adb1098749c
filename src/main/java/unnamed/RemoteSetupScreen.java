package unnamed;

import com.apple.vienna.v5.interaction.holder.BeatsRemoteService;

/**
 * What the remote setup block (DeviceTaskCoroutine block 27) reads from a screen's view model: the
 * bound BeatsRemoteService, null until the screen's connection hands it over, and the client the
 * view model injected.
 */
public interface RemoteSetupScreen {
    BeatsRemoteService getRemoteService();

    Object getRemoteClient();
}
