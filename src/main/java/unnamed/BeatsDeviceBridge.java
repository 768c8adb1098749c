/*
 * Turns a Beats client's listener callbacks into app work. Most callbacks copy their arguments
 * into a task object and launch it on the shared scope. Each launch passes either no context or
 * Dispatchers.getMain(), and one passes Dispatchers.getIO(). Several callbacks register a
 * ModuleDispatcher on the launched Job, so it runs when that job finishes. A few events go
 * straight to the DeviceEventHandler at delegate.manager and are dropped when it is null; some of
 * these are forwarded only, others are forwarded as well as launched. getFeatureNames is the one
 * callback that returns a value. End-call control and battery-sharing events act only while
 * connection is legacy.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.sync.Mutex;
import com.apple.beats.BeatsClient;
import com.apple.beats.BeatsListener;
import com.apple.vienna.v4.application.managers.DeviceEventHandler;
import com.apple.vienna.v4.interaction.system.services.MuteStateService;
import com.apple.vienna.v5.data.models.SppConnection;
import com.apple.vienna.v5.interaction.holder.BeatsRemoteService;

import java.lang.invoke.VarHandle;
import org.koin.core.qualifier.QualifierKt;
import org.koin.java.KoinJavaComponent;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The class is abstract, but every callback here is final. A subclass can add members, yet it
 * cannot change how any of these events is routed.
 */
public abstract class BeatsDeviceBridge implements BeatsListener {
   public String deviceName;
   public String address;
   /**
    * Must be non-null once callbacks arrive, because several of them read delegate.manager
    * directly and would throw NullPointerException. The manager inside may be null, and then the
    * forwarded events are dropped.
    */
   public DeviceManagerHolder delegate;
   /**
    * Every coroutine launched by these callbacks goes into this scope; getFeatureNames alone does
    * not use it.
    */
   public CoroutineScope scope;
   /**
    * Handed to Utils.startMuteService whenever the mute state changes.
    */
   public BeatsRemoteService remoteService;
   public Mutex settings;
   /**
    * Gates the legacy-only callbacks: when this is null or not legacy, onEndCallControlChanged and
    * onBatteryInfoSharingModeChanged do nothing.
    */
   public SppConnection connection;

   /**
    * value must be non-null, since getClass() throws NullPointerException before anything is
    * launched. The Job that launch returns is then bound to a ModuleDispatcher completion handler.
    * onSharingModeChanged, onSharingChannelChanged, onSharingRoleChanged and the legacy
    * battery-sharing path follow the same launch, fence, attach order, with handler numbers 7, 5,
    * 4 and 8.
    */
   @Override
   public final void onSharingStatus(int index, String value) {
      value.getClass();
      Job job = CoroutineLauncher.launch(this.scope, null, null, new ListeningModeRotationTask(this, index, value, null, 1), 3);
      ModuleDispatcher completion = new ModuleDispatcher(6);
      // The store-store fence keeps the writes made while building the handler ordered before the
      // handler is passed to the job.
      VarHandle.storeStoreFence();
      // invokeOnCompletion runs the handler once the job finishes, whether it completed, failed or
      // was cancelled.
      job.invokeOnCompletion(completion);
   }

   /**
    * ConnectionManagerCoroutine is told what to do by its number. It gets 3 here, 7 on
    * authentication failure and 5 on transfer completion. The progress and secondary-volume
    * callbacks also pass a value and use 1 and 6.
    */
   @Override
   public final void onDisconnected() {
      CoroutineLauncher.launch(this.scope, null, null, new ConnectionManagerCoroutine(3, this, null), 3);
   }

   /**
    * Both arguments pass unchecked into SppConnectionRefresh, together with this bridge.
    */
   @Override
   public final void onAuthenticated(boolean enabled, int value) {
      CoroutineLauncher.launch(this.scope, null, null, new SppConnectionRefresh(this, enabled, value, null), 3);
   }

   @Override
   public final void onSharingModeChanged(int first, int second) {
      Job job = CoroutineLauncher.launch(this.scope, null, null, new SharingModeUpdate(first, this, null, second), 3);
      ModuleDispatcher completion = new ModuleDispatcher(7);
      VarHandle.storeStoreFence();
      job.invokeOnCompletion(completion);
   }

   /**
    * FirmwareEventCoroutine serves six firmware callbacks that differ only in the leading number:
    * 0 transfer unavailable, 1 started, 2 paused, 3 update failed, 4 aborted, 5 ready to transfer.
    * Every one of them except 0 names Dispatchers.getMain().
    */
   @Override
   public final void onFirmwareUpdateFailed() {
      CoroutineScope scope = this.scope;
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      // Unlike the callbacks that pass null, this launch names Dispatchers.getMain() as its
      // context.
      CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, new FirmwareEventCoroutine(3, this, null), 2);
   }

   /**
    * properties must be non-null. Instead of launching on scope, the task goes to
    * CoroutineLauncher.runBlocking with EmptyCoroutineContext, and its result is cast to String[].
    * A non-null result of any other type therefore throws ClassCastException.
    */
   @Override
   public final String[] getFeatureNames(BeatsProperties properties) {
      properties.getClass();
      GetFeatureNamesCoroutine task = new GetFeatureNamesCoroutine(this, properties, null);
      return (String[]) CoroutineLauncher.runBlocking(EmptyCoroutineContext.INSTANCE, task);
   }

   @Override
   public final void onSealTestResult(float first, float second, float third, float fourth) {
      CoroutineLauncher.launch(this.scope, null, null, new DeviceConfigSyncJob(this, first, second, third, fourth, null), 3);
   }

   /**
    * Nothing here dereferences mode, so a null mode reaches DeviceMessageSender; payload and name
    * are passed on as given.
    */
   @Override
   public final void onPartnerChanged(BeatsClient.TwsMode mode, byte[] payload, String name, int first, boolean flag, int second) {
      Objects.toString(mode);
      CoroutineLauncher.launch(this.scope, null, null, new DeviceMessageSender(first, second, this, null, mode, name, flag, payload), 3);
   }

   /**
    * ConnectionTask learns which event it carries from its trailing number: 1 listening mode, 2
    * volume, 3 end-call control, 4 charge state, 5 hrs state.
    */
   @Override
   public final void onListeningModeChanged(int value) {
      CoroutineLauncher.launch(this.scope, null, null, new ConnectionTask(value, this, null, 1), 3);
   }

   @Override
   public final void onLogAvailable(byte[] data, int offset, int length, boolean flag) {
      Object manager = this.delegate.manager;
   }

   /**
    * payload must be non-null. The response goes to the handler on the calling thread with no
    * coroutine, and it is dropped when delegate.manager is null.
    */
   @Override
   public final void onGapaChallengeResponse(byte[] payload, byte type) {
      payload.getClass();
      DeviceEventHandler handler = this.delegate.manager;
      if (handler != null) {
         handler.onGapaChallengeResponse(payload, type);
      }
   }

   @Override
   public final void onSharingChannelChanged(int first, int second) {
      Job job = CoroutineLauncher.launch(this.scope, null, null, new LegacyConnectionCheck(first, this, null, second), 3);
      ModuleDispatcher completion = new ModuleDispatcher(5);
      VarHandle.storeStoreFence();
      job.invokeOnCompletion(completion);
   }

   @Override
   public final void onChargeStateChanged(int first, int second) {
      CoroutineScope scope = this.scope;
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, new ConnectionTask(this, first, second, null, 4), 2);
   }

   @Override
   public final void onHrsStateChanged(int value) {
      CoroutineLauncher.launch(this.scope, null, null, new ConnectionTask(this, value, null, 5), 3);
   }

   /**
    * DeviceTaskCoroutine2 takes 11 for bud locations and 13 for sharing roles; neither location is
    * checked for null here.
    */
   @Override
   public final void onBudLocationChanged(BudLocation first, BudLocation second) {
      CoroutineLauncher.launch(this.scope, null, null, new DeviceTaskCoroutine2(this, first, second, null, 11), 3);
   }

   /**
    * The coroutine is launched first and the handler is called right after on the calling thread,
    * without waiting. The handler may therefore run before the launched work.
    */
   @Override
   public final void onAuthenticationFailed() {
      CoroutineLauncher.launch(this.scope, null, null, new ConnectionManagerCoroutine(7, this, null), 3);
      DeviceEventHandler handler = this.delegate.manager;
      if (handler != null) {
         handler.onAuthenticationFailed();
      }
   }

   @Override
   public final void onDiscoverableChanged(boolean enabled) {
      CoroutineScope scope = this.scope;
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, new ToggleCoroutine(this, enabled, null), 2);
   }

   @Override
   public final void onVolumeChanged(int value) {
      CoroutineLauncher.launch(this.scope, null, null, new ConnectionTask(this, value, null, 2), 3);
   }

   @Override
   public final void onBatteryLevelChanged(boolean charging, int level) {
      String.format(Locale.US, "onBatteryLevelChanged(%s, %d)", Arrays.copyOf(new Object[]{charging ? "yes" : "no", Integer.valueOf(level)}, 2));
      CoroutineLauncher.launch(this.scope, null, null, new FirmwareUpdateCoroutine(level, 1, this, null, charging), 3);
   }

   @Override
   public final void onSecondaryVolumeChanged(int value) {
      CoroutineScope scope = this.scope;
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, new ConnectionManagerCoroutine(this, value, null, 6), 2);
   }

   @Override
   public final void dropConnection() {
   }

   @Override
   public final void onFirmwareTransferProgress(int value) {
      CoroutineScope scope = this.scope;
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, new ConnectionManagerCoroutine(this, value, null, 1), 2);
   }

   @Override
   public final void onAuthenticationRequired() {
      DeviceEventHandler handler = this.delegate.manager;
      if (handler != null) {
         handler.onAuthenticationRequired();
      }
   }

   @Override
   public final void onFirmwareTransferAborted() {
      CoroutineScope scope = this.scope;
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, new FirmwareEventCoroutine(4, this, null), 2);
   }

   /**
    * The callback carries no mute value; only remoteService is handed on.
    */
   @Override
   public final void onMuteStateChanged() {
      int serviceId = MuteStateService.serviceId;
      Utils.startMuteService(this.remoteService);
   }

   @Override
   public final void onSecondaryBatteryLevelChanged(boolean flag, int value) {
      CoroutineScope scope = this.scope;
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, new StateNotifyCoroutine(value, 1, this, null, flag), 2);
   }

   /**
    * Both names must be non-null; getClass() throws NullPointerException otherwise.
    */
   @Override
   public final void onPeerNameChanged(String first, String second) {
      first.getClass();
      second.getClass();
   }

   @Override
   public final void onFirmwareTransferStarted() {
      CoroutineScope scope = this.scope;
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, new FirmwareEventCoroutine(1, this, null), 2);
   }

   @Override
   public final void onSharingRoleChanged(String first, String second) {
      first.getClass();
      second.getClass();
      Job job = CoroutineLauncher.launch(this.scope, null, null, new DeviceTaskCoroutine2(this, first, second, null, 13), 3);
      ModuleDispatcher completion = new ModuleDispatcher(4);
      VarHandle.storeStoreFence();
      job.invokeOnCompletion(completion);
   }

   /**
    * data must be non-null. The Transport named "firmware" is fetched from Koin on every call
    * instead of being kept in a field. The task gets that transport and the bytes, but not this
    * bridge.
    */
   @Override
   public final void onDataReceived(byte[] data) {
      data.getClass();
      Transport transport = (Transport)KoinJavaComponent.get(Transport.class, QualifierKt.named("firmware"));
      CoroutineLauncher.launch(this.scope, null, null, new DeviceTaskCoroutine(transport, data, null, 14), 3);
   }

   @Override
   public final void onActiveSharingSourceChanged(int value) {
      // The handler is told synchronously, before the activation work is queued on
      // Dispatchers.getIO().
      DeviceEventHandler handler = this.delegate.manager;
      if (handler != null) {
         handler.onActiveSharingSourceChanged(value);
      }
      CoroutineScope scope = this.scope;
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      CoroutineLauncher.launch(scope, Dispatchers.getIO(), null, new BeatsDeviceActivator(value, this, null), 2);
   }

   /**
    * A null connection counts as non-legacy, so the event is ignored unless a legacy connection is
    * present.
    */
   @Override
   public final void onEndCallControlChanged(int first, int second) {
      SppConnection connection = this.connection;
      if (connection != null && connection.isLegacy()) {
         CoroutineScope scope = this.scope;
         CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
         CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, new ConnectionTask(this, first, second, null, 3), 2);
      }
   }

   @Override
   public final void onFirmwareTransferCompleted() {
      CoroutineLauncher.launch(this.scope, null, null, new ConnectionManagerCoroutine(5, this, null), 3);
   }

   /**
    * pair may be null, because each side's state is read through null checks: a null pair or a
    * missing side gives a null state instead of an exception. The pair itself, possibly null, goes
    * unchanged to ScreenActionContinuation, and only a legacy connection launches it.
    */
   @Override
   public final void onBatteryInfoSharingModeChanged(BatteryInfoSharingMode pair) {
      Objects.toString(pair);
      BatteryInfo left;
      BatteryState leftState;
      if (pair != null && (left = pair.first) != null) {
         leftState = left.state;
      } else {
         leftState = null;
      }
      Objects.toString(leftState);

      BatteryInfo right;
      BatteryState rightState;
      if (pair != null && (right = pair.second) != null) {
         rightState = right.state;
      } else {
         rightState = null;
      }
      Objects.toString(rightState);

      SppConnection connection = this.connection;
      if (connection != null && connection.isLegacy()) {
         CoroutineScope scope = this.scope;
         CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
         Job job = CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, new ScreenActionContinuation(this, pair, null, 0), 2);
         ModuleDispatcher completion = new ModuleDispatcher(8);
         VarHandle.storeStoreFence();
         job.invokeOnCompletion(completion);
      }
   }

   @Override
   public final void onPeerFound(byte[] data, String name, int value) {
      CoroutineLauncher.launch(this.scope, null, null, new PartnerAddressCoroutine(value, this, null, name, data), 3);
   }

   /**
    * DeviceTaskCoroutine takes 11 for commands, 12 for BeatsInfo and 14 for received data; only
    * this one runs with Dispatchers.getMain().
    */
   @Override
   public final void onCommandReceived(int value, byte[] data) {
      CoroutineScope scope = this.scope;
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, new DeviceTaskCoroutine(this, value, data, null, 11), 2);
   }

   @Override
   public final void onFirmwareTransferPaused() {
      CoroutineScope scope = this.scope;
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, new FirmwareEventCoroutine(2, this, null), 2);
   }

   @Override
   public final void onGapaCertificateReceived(byte[] payload) {
      payload.getClass();
      DeviceEventHandler handler = this.delegate.manager;
      if (handler != null) {
         handler.onGapaCertificateReceived(payload);
      }
   }

   /**
    * beatsInfo must be non-null before the task is launched.
    */
   @Override
   public final void onBeatsInfo(BeatsInfo beatsInfo) {
      beatsInfo.getClass();
      CoroutineLauncher.launch(this.scope, null, null, new DeviceTaskCoroutine(this, beatsInfo, null, 12), 3);
   }

   @Override
   public final void onTransferUnavailable() {
      CoroutineLauncher.launch(this.scope, null, null, new FirmwareEventCoroutine(0, this, null), 3);
   }

   @Override
   public final void onSourceDeviceChanged(byte[] data, String name, boolean flag) {
      CoroutineScope scope = this.scope;
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, new SendBytesCoroutine(this, data, name, flag, null), 2);
   }

   @Override
   public final void onReadyToTransfer() {
      CoroutineScope scope = this.scope;
      CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
      CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, new FirmwareEventCoroutine(5, this, null), 2);
   }

}
