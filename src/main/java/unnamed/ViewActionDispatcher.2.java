// Piece of unnamed/ViewActionDispatcher (onResult's kind 9 stands in ViewActionDispatcher.java): its methods for kinds 1, 2, 5, 13, 22 (onResult2's kinds 10 and 11 stand in ViewActionDispatcher.java), the default kinds (onResult's default, the onboarding router's, stands in ViewActionDispatcher.java) and the library roles, with the interfaces Action, ItemConsumer, FrameClamp, ResultListener, ResultHandler, Tagged, Labeled, ByteSink, EventConsumer, RequestHandler of its implements line; they wait for their screens (ReleaseNotesActivity, SealTest screens, SettingsActivity, AppSettingsActivity, WelcomeActivity, OnboardingRouter, DeviceFragment) and the library internals they stand for.
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import android.content.Context;
import android.widget.FrameLayout;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail.NoNetworkToAddPillActivity;
import com.apple.vienna.v4.interaction.presentation.screens.sealtest.SealTestBeginningActivity;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.update.ReleaseNotesActivity;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;
import java.lang.invoke.VarHandle;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;


    /**
     * Builds a DatabaseBuilder for the target context that uses the no-backup directory when the
     * request names a database; a null or empty name goes to
     * ThrowingHelper.throwIllegalArgumentMessage instead, and null is returned only if that call
     * comes back.
     */
    @Override
    public Response handle(Request request) {
        Context context = (Context) this.target;
        String str = (String) request.databaseName;
        ConfigHolder request2 = (ConfigHolder) request.config;
        // getClass on a null config throws NullPointerException, so a request without config fails
        // before its name is checked.
        request2.getClass();
        if (str != null && str.length() != 0) {
            DatabaseBuilder databaseBuilder = new DatabaseBuilder();
            databaseBuilder.context = context;
            databaseBuilder.name = str;
            databaseBuilder.callback = request2;
            databaseBuilder.isNoBackupDirectory = true;
            databaseBuilder.isConfigured = true;
            // The builder's factory is a SafeLazy over a kind-13 TaskDispatcher holding the
            // builder, so no factory is made here; the fences order the payload and factory writes
            // before the builder is returned.
            TaskDispatcher logger = new TaskDispatcher(13);
            logger.payload = databaseBuilder;
            VarHandle.storeStoreFence();
            databaseBuilder.factory = new SafeLazy(logger);
            VarHandle.storeStoreFence();
            return databaseBuilder;
        }
        String str2 = "Must set a non-null database name to a configuration that uses the no backup directory.";
        ThrowingHelper.throwIllegalArgumentMessage(str2);
        return null;
    }

    /**
     * Under SnapshotKt.lock, replaces snapshots with a new list lacking only the first element
     * equal to the target function; later duplicates stay. Example: [a, f, b, f] becomes [a, b,
     * f], and with no match an equal copy is stored. Building a new list rather than editing in
     * place leaves any list a reader already took unchanged.
     */
    public void removeFirstMatch() {
        Function2 function2 = (Function2) this.target;
        synchronized (SnapshotKt.lock) {
            Iterable iterable = SnapshotKt.snapshots;
            iterable.getClass();
            // The capacity guess is the iterable's size when it is a collection, or 10 otherwise.
            ArrayList mutableList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            // Copies every element except the first one equal to this observer.
            boolean z = false;
            for (Object next : iterable) {
                boolean keep = true;
                if (!z && Intrinsics.areEqual(next, function2)) {
                    z = true;
                    keep = false;
                }
                if (keep) {
                    mutableList.add(next);
                }
            }
            SnapshotKt.snapshots = mutableList;
        }
    }

    /**
     * Scales j by timescale per million and clamps the result to frame indexes 0 to frameCount -
     * 1. Example: j = 2,500,000 with timescale 30 gives 75, which frameCount 50 clamps to 49.
     */
    @Override
    public long clampFrame(long j) {
        TimingInfo timingInfo = (TimingInfo) this.target;
        return BrowserConstants.clamp(j * timingInfo.timescale / 1000000L, 0L, timingInfo.frameCount - 1L);
    }

    /**
     * The hex column gets the whole array, trailing zeros included, while the text stops before
     * them. Example: bytes 48 69 00 00 are written as the text "Hi" beside Utils.toSpacedHex of
     * all four bytes.
     */
    @Override
    public void emitUtf8(byte[] bArr) {
        SinkOwner formatter = (SinkOwner) this.target;
        DataSink sink = formatter.sink;
        int i = 0;
        int length;
        // Trailing zero bytes are not part of the text.
        for (length = bArr.length; length > 0 && bArr[length - 1] == 0; length += -1) {
        }
        Charset forName = StandardCharsets.UTF_8;
        forName.getClass();
        String str = new String(bArr, i, length, forName);
        ((LogWriter) sink).write(str, Utils.toSpacedHex(bArr));
    }

    /**
     * id picks where the sample sinks come from: kind 1 a SampleHolder's samples, kind 13 the
     * SampleSink array in a MultiRoleHolder's secondary, any other id a SinkHolder's sinks, which
     * go through applyTimedAll instead of applyTimed.
     */
    public void applyTimed(long j, ByteBuffer2 byteBuffer) {
        int i = this.id;
        Object obj = this.target;
        switch (i) {
            case 1:
                ResultKt.applyTimed(j, byteBuffer, ((SampleHolder) obj).samples);
                return;
            case 13:
                ResultKt.applyTimed(j, byteBuffer, (SampleSink[]) ((MultiRoleHolder) obj).secondary);
                return;
            default:
                ResultKt.applyTimedAll(j, byteBuffer, (SampleSink[]) ((SinkHolder) obj).sinks);
                return;
        }
    }

    /**
     * Asks the target ProductSettingsPresenter to redraw; any other target type fails the cast.
     */
    @Override
    public void run() {
        ((ProductSettingsPresenter) this.target).updateView();
    }

    /**
     * Each accepted object must be a MapEntry2; it is put into the target map.
     */
    @Override
    public void accept(Object obj2) {
        ((MutableMap2) this.target).put((MapEntry2) obj2);
    }

    /**
     * Only kind 5 acts: a true result finishes the NoNetworkToAddPillActivity kept as the helper's
     * delegate, while a false result or a missing delegate does nothing; other ids have no effect.
     */
    @Override
    public void onResult(Object obj) {
        Object obj2 = this.target;
        switch (this.id) {
            case 5:
                ViewGroupHelper viewGroupHelper = (ViewGroupHelper) obj2;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                viewGroupHelper.getClass();
                if (booleanValue) {
                    NoNetworkToAddPillActivity noNetworkToAddPillActivity = (NoNetworkToAddPillActivity) viewGroupHelper.delegate;
                    if (noNetworkToAddPillActivity != null) {
                        noNetworkToAddPillActivity.finish();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void onResult2(Object obj) {
        Object obj2 = this.target;
        switch (this.id) {
            case 2:
                DeviceFragment deviceFragment = (DeviceFragment) obj2;
                ParcelableIntentHolder parcelableIntentHolder = (ParcelableIntentHolder) obj;
                parcelableIntentHolder.getClass();
                // Only a result code of -1 cancels through the fragment's view model; reaching it
                // before viewModel is set throws.
                if (parcelableIntentHolder.resultCode == -1) {
                    DeviceViewModel deviceViewModel = deviceFragment.viewModel;
                    if (deviceViewModel == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    deviceViewModel.handleCancel();
                    return;
                }
                return;
            case 22:
                BaseUpdateActivity baseUpdateActivity = (BaseUpdateActivity) obj2;
                ParcelableIntentHolder parcelableIntentHolder4 = (ParcelableIntentHolder) obj;
                parcelableIntentHolder4.getClass();
                int resultCode = parcelableIntentHolder4.resultCode;
                // Any non-zero result code marks the download as DOWNLOADING, then refreshes the
                // screen on top: settings reload on AppSettingsActivity, the limited-functionality
                // card on SettingsActivity, chosen by matching AppForegroundState.topActivityName
                // to the class's simple name and by this activity's type.
                if (resultCode != 0) {
                    AppContainer.getInstance(baseUpdateActivity).setDownloadState(DownloadState.DOWNLOADING);
                    DebugFlags debugFlags = DebugFlags.INSTANCE;
                    if (Intrinsics.areEqual(AppForegroundState.topActivityName, Reflection.getOrCreateKotlinClass(AppSettingsActivity.class).getSimpleName()) && (baseUpdateActivity instanceof AppSettingsActivity)) {
                        ((AppSettingsActivity) baseUpdateActivity).reloadSettings();
                    } else if (Intrinsics.areEqual(AppForegroundState.topActivityName, Reflection.getOrCreateKotlinClass(SettingsActivity.class).getSimpleName()) && (baseUpdateActivity instanceof SettingsActivity)) {
                        ((SettingsActivity) baseUpdateActivity).updateLimitedFunctionalityCard();
                        return;
                    }
                    return;
                }
                return;
            default:
                // Default kind: stores the connected device's address as the last address; the
                // result itself is not read, and with no device connected nothing is stored.
                WelcomeActivity welcomeActivity = (WelcomeActivity) obj2;
                ParcelableIntentHolder parcelableIntentHolder5 = (ParcelableIntentHolder) obj;
                int i3 = WelcomeActivity.DEFAULT_FLAGS;
                BeatsDeviceApi connectedDevice = ((ConnectionManager2) ConnectionManager.getInstance(welcomeActivity)).getConnectedDevice();
                if (connectedDevice != null) {
                    AppContainer.getInstance(welcomeActivity).setLastAddress(connectedDevice.getBluetoothAddress());
                    return;
                }
                return;
        }
    }
