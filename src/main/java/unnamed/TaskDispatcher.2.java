// Piece of TaskDispatcher: the cases of invoke()'s switch (branch) for kinds 0, 1, 2, 3, 4, 5, 6, 7, 8, 10, 12, 13, 14, 15, 16, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 (the default kind's line after the switch stands in TaskDispatcher.java); they wait for their constructors to be built (see not-built.txt)
// ---- its imports
import com.apple.vienna.v4.application.managers.ConnectionManagerImpl;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 27:
                return StateRegistries.create((RegistryOwner) holder);
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 12:
                FishTankState holderApp = (FishTankState) holder;
                RelativeLayout layout = (RelativeLayout) holderApp.container;
                TaskDispatcher accessor = (TaskDispatcher) holderApp.levelProvider;
                // A null level shows one status and a level of 95 or more shows another. Only
                // levels below 95 animate a fish.
                Integer value = (Integer) accessor.invoke();
                if (value == null) {
                    FishTankHelper.showStatus(layout, "\ud83d\udeab\ud83d\udc1f", 8);
                } else if (value.intValue() < 95) {
                    int percent = value.intValue();
                    String emoji = percent < 50 ? "\ud83d\udc1f" : "\ud83d\udc20";
                    // Lower levels swim slower and spawn fewer bubbles. At 50: step 49, duration
                    // 5000 - 1568 = 3432 ms, and frameDuration 735 / 93 + 10 = 17. At 1 the values
                    // are 5000 ms and 10, and at 94 they are 2024 ms and 25.
                    int step = percent - 1;
                    long duration = 5000L - step * 32L;
                    int frameDuration = step * 15 / 93 + 10;
                    // Below 50 the intervals double, so the fish bobs and wags at half the rate.
                    boolean stressed = percent < 50;
                    Context appContext2 = layout.getContext();
                    float screenWidth2 = layout.getWidth();
                    TextView fishView = new TextView(appContext2);
                    fishView.setText(emoji);
                    fishView.setTextSize(40f);
                    fishView.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
                    // The view is mirrored and starts 100 px off the left edge, and it travels to
                    // 100 px past the right edge.
                    fishView.setScaleX(-1f);
                    fishView.setX(-100f);
                    fishView.setY(layout.getHeight() / 2f);
                    layout.addView(fishView);
                    ObjectAnimator moveAnim = ObjectAnimator.ofFloat(fishView, "x", new float[]{-100f, screenWidth2 + 100f});
                    moveAnim.setDuration(duration);
                    moveAnim.setInterpolator(new LinearInterpolator());
                    long bobInterval = stressed ? 800L : 400L;
                    // The repeat count adds plays after the first, reversing each time. At 3432 ms
                    // with 400 ms swings that is 8 repeats.
                    int bobCount = (int) (duration / bobInterval);
                    ObjectAnimator bobAnim = ObjectAnimator.ofFloat(fishView, "y", new float[]{(layout.getHeight() / 2f) - 50f, (layout.getHeight() / 2f) + 50f});
                    bobAnim.setDuration(bobInterval);
                    bobAnim.setRepeatCount(bobCount);
                    bobAnim.setRepeatMode(ValueAnimator.REVERSE);
                    bobAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                    long tailInterval = stressed ? 1000L : 500L;
                    int tailCount = (int) (duration / tailInterval);
                    ObjectAnimator tailAnim = ObjectAnimator.ofFloat(fishView, "rotation", new float[]{-10f, 10f});
                    tailAnim.setDuration(tailInterval);
                    tailAnim.setRepeatCount(tailCount);
                    tailAnim.setRepeatMode(ValueAnimator.REVERSE);
                    tailAnim.setInterpolator(new AccelerateDecelerateInterpolator());
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(moveAnim, bobAnim, tailAnim);
                    animatorSet.addListener(new RemoveViewListener(layout, fishView, 0));
                    animatorSet.start();
                    // Spreads frameDuration posts over the first 60% of the swim, the first one at
                    // once. At 3432 ms that is 2059 ms / 17, or 121 ms apart.
                    long bubbleInterval = (long) (duration * 0.6d);
                    long spawnDelay = bubbleInterval / frameDuration;
                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    for (int b = 0; b < frameDuration; b++) {
                        DispatchRunnable dispatchRunnable = new DispatchRunnable(24);
                        dispatchRunnable.target = layout;
                        dispatchRunnable.argument = fishView;
                        // Orders the field writes above before the object is handed on, the same
                        // pattern used in the other cases.
                        VarHandle.storeStoreFence();
                        mainHandler.postDelayed(dispatchRunnable, b * spawnDelay);
                    }
                } else {
                    FishTankHelper.showStatus(layout, "\ud83c\udfc1\ud83e\udd88", 12);
                }
                return unit;
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 26:
                Bundle persistentBundle_ = null;
                WakeLockManager analyticsScopeBuilder_ = ((StateRegistryOwner) holder).stateSaver;
                // With no state saver, or when it writes nothing, the result is null rather than
                // an empty bundle.
                if (analyticsScopeBuilder_ != null) {
                    Bundle analyticsBundle_ = BundleFactory.bundleOf(Arrays.copyOf(new Pair[0], 0));
                    analyticsScopeBuilder_.saveState(analyticsBundle_);
                    if (!analyticsBundle_.isEmpty()) {
                        persistentBundle_ = analyticsBundle_;
                    }
                }
                return persistentBundle_;
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 25:
                DelegateHost delegateHost_ = (DelegateHost) holder;
                Blueprint blueprint_ = delegateHost_.blueprint;
                Object currentValue_ = delegateHost_.currentValue;
                // Resolving needs a current value that is set, otherwise an illegal state is
                // reported.
                if (currentValue_ != null) {
                    Object resolved_ = blueprint_.resolve(delegateHost_, currentValue_);
                    return resolved_;
                }
                Intrinsics.throwIllegalState("Value should be initialized");
                return null;
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 15:
                Class memoDoorKey_ = (Class) holder;
                Object interactionMemo_ = BundleFactory.newInstance(memoDoorKey_, null);
                return interactionMemo_;
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 16:
                return ((StateSource) holder).snapshot().value;
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 13:
                OpenHelperConfig configBuilder_ = (OpenHelperConfig) holder;
                SQLiteOpenHelper supportHelper_;
                // The no-backup directory applies only to a named database with
                // useNoBackupDirectory set. In that case the helper gets the file's absolute path
                // instead of the bare name.
                if (configBuilder_.name == null || !configBuilder_.useNoBackupDirectory) {
                    supportHelper_ = new FrameworkOpenHelper(configBuilder_.context, configBuilder_.name, new ContentHandler(11), configBuilder_.callback, configBuilder_.allowDataLossOnRecovery);
                } else {
                    Context statisticsContext = configBuilder_.context;
                    File renderFile_ = new File(Objects.requireNonNull(statisticsContext.getNoBackupFilesDir()), configBuilder_.name);
                    supportHelper_ = new FrameworkOpenHelper(configBuilder_.context, renderFile_.getAbsolutePath(), new ContentHandler(11), configBuilder_.callback, configBuilder_.allowDataLossOnRecovery);
                }
                // Write-ahead logging is set after the helper is built, the same way in both
                // branches.
                supportHelper_.setWriteAheadLoggingEnabled(configBuilder_.writeAheadLoggingEnabled);
                return supportHelper_;
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 19:
                ((PendingAction) holder).perform();
                return unit;
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 20:
                ScreenHost screenHost_ = (ScreenHost) holder;
                ScreenController screenController_ = new ScreenController();
                HostCallback hostCallback_ = new HostCallback(6);
                hostCallback_.host = screenHost_;
                VarHandle.storeStoreFence();
                Navigator navigator_ = new Navigator(16);
                navigator_.callback = hostCallback_;
                BackStackState backStackState_ = new BackStackState();
                backStackState_.backStack = StateFlowKt.MutableStateFlow(EmptyValues.INSTANCE);
                MutableFlow transitions_ = backStackState_.transitions = StateFlowKt.MutableStateFlow(new EntrySet());
                backStackState_.transitionsView = new ReadOnlyFlow(transitions_);
                backStackState_.pendingEntries = new EntryDeque();
                backStackState_.poppedEntries = new EntryDeque();
                backStackState_.visibleIds = new LinkedHashSet<>();
                backStackState_.attachedIds = new LinkedHashSet<>();
                backStackState_.removedIds = new LinkedHashSet<>();
                VarHandle.storeStoreFence();
                // The back-stack state is in place before attach, and the controller gets its
                // navigator only after attach.
                navigator_.state = backStackState_;
                new LinkedHashSet<>();
                navigator_.listeners = new LinkedHashSet<>();
                navigator_.observers = new LinkedHashSet<>();
                VarHandle.storeStoreFence();
                navigator_.attach(screenController_);
                screenController_.navigator = navigator_;
                VarHandle.storeStoreFence();
                return screenController_;
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 14:
                TrackedDatabase trackedDatabase_ = ((RoomTracker) holder).database;
                // True unless the database is open and not inside a transaction.
                return trackedDatabase_.isOpen() && !trackedDatabase_.inTransaction() ? false : true;
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 1:
                AboutController aboutBuilder_ = (AboutController) holder;
                CommonUtils.present(aboutBuilder_);
                return unit;
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 6:
                ScreenViewModel screenViewModel_ = ((ViewModelScreen) holder).viewModel;
                // An unset viewModel is reported as an uninitialized property.
                if (screenViewModel_ == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                return (Integer) screenViewModel_.levelData.current();
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 2:
                BeatsDeviceRoomDB_Impl mutexRepository_ = (BeatsDeviceRoomDB_Impl) holder;
                String tag_ = StringUtils.concat("vienna_", Reflection.getOrCreateKotlinClass(PropertyRepository2.class).getSimpleName());
                DeviceConnection insertAdapter_ = new DeviceConnection(0);
                VarHandle.storeStoreFence();
                PropertySource deleteAdapter_ = new PropertySource(0);
                VarHandle.storeStoreFence();
                PropertyRepository2 mutexInstance_ = new PropertyRepository2(tag_, mutexRepository_, insertAdapter_, deleteAdapter_);
                return mutexInstance_;
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 3:
                ((View) holder).animate().alpha(1f).setDuration(300).start();
                return unit;
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 10:
                SharedPreferencesHelper appInternalHelper_ = (SharedPreferencesHelper) holder;
                int publicInstance_ = EducationCardsCarouselActivity.DEFAULT_MODE;
                appInternalHelper_.visibility.setValue(Boolean.FALSE);
                return unit;
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 4:
                return ((Activity) holder).findViewById(android.R.id.content);
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 8:
                // "bluetooth" is the Context.BLUETOOTH_SERVICE key.
                Object systemService_ = ((Context) ((TransportProber) holder).contextProvider.getValue()).getSystemService("bluetooth");
                return (BluetoothManager) systemService_;
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 7:
                return (Integer) holder;
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 0:
                ConnectionAttempt preparedRuntime_ = (ConnectionAttempt) holder;
                preparedRuntime_.registry.refresh();
                Boolean readyToken_ = Boolean.TRUE;
                return readyToken_;
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 22:
                LazySession middleInstance_ = (LazySession) holder;
                ContextualDelegate windowFactory_ = middleInstance_.delegate;
                String windowContext_ = middleInstance_.fileName;
                Response repeatBlock_ = (Response) windowFactory_.driver;
                String statisticsType_ = repeatBlock_.getDatabaseName();
                // A driver without a database name opens only in memory and accepts only
                // ":memory:". A named driver accepts the same name, or one that matches after
                // normalizedName. Any mismatch fails before a connection is opened.
                if (statisticsType_ == null) {
                    if (!windowContext_.equals(":memory:")) {
                        Intrinsics.throwIllegalArgument("This driver is configured to open an in-memory database but a file-based named '" + windowContext_ + "' was requested.");
                        return null;
                    }
                } else if (!statisticsType_.equals(windowContext_)) {
                    if (!StringMatcher.normalizedName(statisticsType_).equals(StringMatcher.normalizedName(windowContext_))) {
                        throw new IllegalArgumentException(("This driver is configured to open a database named '" + repeatBlock_.getDatabaseName() + "' but '" + windowContext_ + "' was requested.").toString());
                    }
                }
                WritableDatabase usePromise_ = repeatBlock_.getWritableDatabase();
                Connection storeView_ = new Connection();
                storeView_.database = usePromise_;
                Connection detachController2_ = storeView_;
                return detachController2_;
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 23:
                Callable lifecycleRunner_ = (Callable) holder;
                try {
                    return lifecycleRunner_.call();
                } catch (Exception e) {
                    // Rethrows the callable's checked exception as it is, without wrapping it.
                    throw sneakyThrow(e);
                }
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 5:
                DeviceFragment gestureRouter_ = (DeviceFragment) holder;
                ConnectionManagerImpl lifecycleBinding_ = (ConnectionManagerImpl) ConnectionManager.getInstance(gestureRouter_.hostContext());
                // Always a one-element list holding whatever getConnectedDevice returns.
                Object[] directNodes_ = {lifecycleBinding_.getConnectedDevice()};
                ArrayCollection directCollection_ = new ArrayCollection();
                directCollection_.values = directNodes_;
                directCollection_.isVarargs = false;
                VarHandle.storeStoreFence();
                ArrayList directList_ = new ArrayList<>(directCollection_);
                SessionBundle sessionBundle_ = new SessionBundle(2, directList_);
                return sessionBundle_;
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 24:
                ((Runnable) holder).run();
                return unit;
// ---- switch (branch) in invoke(), at its place before the label that followed it
            case 28:
                LifecycleHost hostController2_ = (SessionController) holder;
                LifecycleTracker sessionHost_ = hostController2_.getTracker();
                ResumeRunner resumeRunner_ = new ResumeRunner(0);
                resumeRunner_.host = hostController2_;
                VarHandle.storeStoreFence();
                sessionHost_.addObserver(resumeRunner_);
                return unit;
// ---- switch (branch) in invoke(), at its place before the label that followed it
// ---- switch (branch) in invoke(), before case 9
            case 21:
                TaskRunnable delegateExecutable_ = (TaskRunnable) holder;
                ItemSnapshot wrapperInstance_ = new ItemSnapshot(0, 0.0F, delegateExecutable_);
                return wrapperInstance_;
