package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.apple.vienna.v4.application.managers.DeviceConnector;

/**
 * The sharing reconnect screen's view model (Koin factory DefinitionFactory kind 26). Each state
 * has its writable LiveData (...Live) and the one the screen observes:
 * status: true once the four hours since the disconnection are over (ReconnectWorker);
 * progressState: false once a reconnect attempt is over (the reconnect button shows the spinner);
 * connectionState: the shared device once it is connected again (EventCollector kind 15);
 * failedState: the reason an attempt failed (EventCollector kind 15, CountdownTimer kind 4).
 */
public final class ReconnectViewModel extends ViewModel {
    public AppContainer settings;
    public DeviceConnector connector;
    public ResourceHelper resources;
    public DeviceModelMapper deviceModelMapper;
    public ConnectionManagerHandle connectionManager;
    public DeviceRepository deviceRepository;
    public MutableLiveData status;
    public MutableLiveData statusLive;
    public MutableLiveData progressState;
    public MutableLiveData progressLive;
    public MutableLiveData connectionState;
    public MutableLiveData connectionLive;
    public MutableLiveData failedState;
    public MutableLiveData failedLive;
    public ServiceAdapter adapter;
}
