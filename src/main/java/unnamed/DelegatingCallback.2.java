// Piece of DelegatingCallback (implements PlayerListenerEvent, InstanceFactory, TrackInfoFactory, FeatureSelectionListener, DismissCallback, ActivityResultHandler, ResultCallback3, SubscriberEvent, ObjectFactory): its methods deliver, buildSampleItems, onSealTestResult, construct, onDeviceSelected, dismissContent, and the cases 0 and default of its switch (kind) in onResult (back into DelegatingCallback.onResult's switch; notifyState is DeviceConnector.onConnectionStateChanged); kinds 1 (BluetoothEventReceiver), 2 (AllSetFirmwareUpdateActivity), 21 (EducationCardsCarouselActivity: its activity result, the default of onSealTestResult, now onResult case 21), 7 (PartnerModeFragment: onModeSelected, as FeatureClickListener) and 29 (FirmwareUpdateActivity) stay; the others wait for their callers: BeatsBatteryViewModel 9 (DefinitionFactory.2), MediaCodecManager 15/16, TaskRunnable2 18/19, MetadataRenderer 25/26, and the classes they name
import androidx.lifecycle.ViewModelKt;
import com.apple.vienna.v4.application.managers.DeviceConnector;
import com.apple.vienna.v4.interaction.presentation.screens.connected.ConnectedBeatsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.ConnectGuideActivityCompat;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;
import kotlin.jvm.internal.Intrinsics;
    PlayerListenerEvent, InstanceFactory, TrackInfoFactory,
    FeatureSelectionListener, PositionClickListener, ToolbarInsetsListener,
    DismissCallback, ActivityResultHandler, ResultCallback3, SubscriberEvent, ObjectFactory, DeviceInfoListener {
  @Override
  public void deliver(Object subscriber) {
    // Kinds 17 to 19 expect a PlaybackStatsTracker subscriber. Kinds 22 to 26, and any kind not
    // listed, expect a PlayerEventListener.
    switch (this.kind) {
      case 17:
        StreamState state = (StreamState)this.target;
        ((PlaybackStatsTracker)subscriber).streamState = state;
        return;
      case 18:
        LockedObject counters = (LockedObject)this.target;
        PlaybackStatsTracker tracker = (PlaybackStatsTracker)subscriber;
        // Counts are added, not replaced, so repeated deliveries accumulate totals on the tracker.
        tracker.droppedVideoFrames += counters.droppedFrames;
        tracker.playedVideoFrames += counters.playedFrames;
        return;
      case 19:
        ((PlaybackStatsTracker)subscriber).getClass();
        return;
      case 22:
        PlaybackConfig config = (PlaybackConfig)this.target;
        ((PlayerEventListener)subscriber).onPlaybackConfigChanged(config);
        return;
      case 23:
        AudioAttributesHolder attributes = (AudioAttributesHolder)this.target;
        ((PlayerEventListener)subscriber).onAudioAttributesChanged(attributes);
        return;
      case 24:
        PlayerEventInfo info = (PlayerEventInfo)this.target;
        ((PlayerEventListener)subscriber).onEventInfo(info);
        return;
      case 25:
        PreviewSurfaceCallback preview = (PreviewSurfaceCallback)this.target;
        ((PlayerEventListener)subscriber).onPlaybackConfigChanged(preview.preview.playbackConfig);
        return;
      case 26:
        TimedMetadata datum = (TimedMetadata)this.target;
        ((PlayerEventListener)subscriber).onTimedMetadata(datum);
        return;
      default:
        // Every kind not listed above lands here and must carry a list as target.
        RegularImmutableList list = (RegularImmutableList)this.target;
        ((PlayerEventListener)subscriber).onListChanged(list);
        return;
    }
  }

  @Override
  public RegularImmutableList buildSampleItems(int rendererIndex, TrackGroup group, int[] supports) {
    DisplaySettings settings = (DisplaySettings)this.target;
    ImmutableBuilder builder = ImmutableList.builder();
    // supports needs at least group.length entries, one per track, or indexing throws.
    for (int index = 0; index < group.length; ++index) {
      int support = supports[index];
      TrackCandidate candidate = new TrackCandidate(rendererIndex, group, index);
      candidate.eligibility = BaseRenderer.isSupported(support, settings.allowHorizontal) ? 1 : 0;
      AudioTrackFormat format = candidate.format;
      int width = format.width;
      // An unknown dimension (-1) on either side gives -1. For example, 1920 x 1080 gives 2073600.
      int pixelCount = width != -1 && format.height != -1 ? width * format.height : -1;
      candidate.pixelCount = pixelCount;
      // Orders the writes to candidate before it is handed to the builder.
      VarHandle.storeStoreFence();
      builder.add(candidate);
    }
    return builder.build();
  }

  @Override
  public void onSealTestResult(Object result) {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 12:
        ConnectGuideBaseActivity guideActivity = (ConnectGuideActivityCompat)target;
        ParcelableIntentHolder guideResult = (ParcelableIntentHolder)result;
        guideActivity.startAutoClose();
        return;
      // default (EducationCardsCarouselActivity 21): moved back into DelegatingCallback.onResult as its case 21
    }
  }

  @Override
  public Object construct() {
    int kind = this.kind;
    Object target = this.target;
    switch (kind) {
      case 15:
        Constructor constructor = (Constructor)target;
        Object instance = null;
        try {
          // A null argument array invokes the constructor with no arguments.
          instance = constructor.newInstance((Object[]) null);
        } catch (InstantiationException exception) {
          throw new RuntimeException("Failed to invoke constructor '" + ReflectionSupport.constructorToString(constructor)
              + "' with no args", exception);
        } catch (InvocationTargetException exception) {
          Logger3.fail("Failed to invoke constructor '" + ReflectionSupport.constructorToString(constructor) + "' with no args", exception.getCause());
        } catch (IllegalAccessException exception) {
          RecordSupport recordSupport = ReflectionSupport.recordSupport;
          Logger3.fail("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", exception);
        }
        // Stays null if neither fail call throws.
        return instance;
      default:
        Class type = (Class)target;
        try {
          // Any failure is rethrown with a hint about registering a creator or adding a no-args
          // constructor.
          return UnsafeAllocator.INSTANCE.newInstance(type);
        } catch (Exception exception) {
          throw new RuntimeException("Unable to create instance of " + type
              + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
              exception);
        }
    }
  }

  @Override
  public void onDeviceSelected(DeviceFeatureInfo info) {
    BeatsBatteryViewModel viewModel = ((BeatsBatteryFragment)this.target).viewModel;

    if (viewModel == null) {
      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      throw null;
    }

    Objects.requireNonNull(info);

    BeatsDevice.FeatureType type = info.type;

    Objects.toString(type);

    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new FeatureSelectionTask(viewModel, type, null), 3);
  }

  @Override
  public void dismissContent() {
    int kind = this.kind;
    Object target = this.target;
    switch(kind) {
      case 6:
        ((BeatsDeviceCardPresenter)((BeatsCardFragment)target).presenter).refresh();
        return;
      default:
        ((ConnectedBeatsActivity)target).presenter.dismiss();
        return;
    }
  }

      case 0:
        ConnectionObserver observer = (ConnectionObserver)target;
        StateChangeEvent event = (StateChangeEvent)result;
        // Kinds 0 and 1 differ only in the observer type that holds the callback.
        DeviceConnector.notifyState(observer.callback, event);
        return;
      default:
        BaseGreenCardPresenter presenter = (BaseGreenCardPresenter)target;
        Boolean connected = (Boolean)result;
        // The no-network screen opens only when attached, in state 9728, and result is false. A
        // null result throws on unboxing.
        if (presenter.activity != null && presenter.state2 == 9728 && !connected) {
          presenter.openNoNetworkScreen();
        }
        return;
