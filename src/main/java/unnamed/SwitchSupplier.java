/*
 * Provider whose get builds a different object for each variant. For variants 0 to 4 the untyped
 * context field is treated as an Android Context; for any other variant it is treated as a Class.
 * Variant 4 lazily creates one shared TransferState.instance under a lock and returns it. Variants
 * 1 to 3 and the default case build a new object on each call. Fields of new objects are set
 * before a storeStoreFence, so they are published fully set.
 */
package unnamed;

import android.content.Context;

import java.lang.invoke.VarHandle;
import java.util.HashMap;

public final class SwitchSupplier implements Provider2 {
    public final int variant;
    public Object context;

    public SwitchSupplier(int i) {
        this.variant = i;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            // A ClassCastException results if context is not a Context for variants 0 to 4.
            case 0:
                Context context = (Context) this.context;
                return Brush.w(context);

            // Pairs the context with a new Preferences delegate inside an ActionBarHolder.
            case 1:
                Context context2 = (Context) this.context;
                ActionBarHolder actionBarHolder = new ActionBarHolder(19);
                actionBarHolder.context = context2;
                Preferences preferences = new Preferences(15);
                actionBarHolder.delegate = preferences;
                VarHandle.storeStoreFence();
                return actionBarHolder;
            // Builds a DefaultSourceFactory. It has a FactoryLoader that holds the extractor
            // config, a parser factory and two fresh maps, and uses as data source an
            // ActionBarHolder that wraps the application context around a SourceFactory.
            case 2:
                Context context3 = (Context) this.context;
                ExtractorsConfig extractorsConfig = new ExtractorsConfig();
                extractorsConfig.parserFactory = new ParserFactory(15);
                extractorsConfig.parseSubtitles = true;
                extractorsConfig.flags = 3;
                SourceFactory sourceFactory = new SourceFactory(3);
                ActionBarHolder actionBarHolder2 = new ActionBarHolder(18);
                actionBarHolder2.context = context3.getApplicationContext();
                actionBarHolder2.delegate = sourceFactory;
                VarHandle.storeStoreFence();
                ParserFactory parserFactory = new ParserFactory(15);
                DefaultSourceFactory defaultSourceFactory = new DefaultSourceFactory();
                FactoryLoader factoryLoader = new FactoryLoader();
                factoryLoader.extractors = extractorsConfig;
                factoryLoader.parserFactory = parserFactory;
                HashMap hashMap = new HashMap();
                factoryLoader.factories = hashMap;
                HashMap hashMap7 = new HashMap();
                factoryLoader.suppliers = hashMap7;
                factoryLoader.parseSubtitles = true;
                factoryLoader.flags = 3;
                VarHandle.storeStoreFence();
                defaultSourceFactory.loader = factoryLoader;
                // Installing a different data source factory clears both maps, so entries built
                // for another factory are dropped.
                if (actionBarHolder2 != factoryLoader.dataSourceFactory) {
                    factoryLoader.dataSourceFactory = actionBarHolder2;
                    hashMap.clear();
                    hashMap7.clear();
                }
                defaultSourceFactory.liveMinSpeed = -3.4028235E38f;
                defaultSourceFactory.liveTargetOffsetMs = -9223372036854775807L;
                defaultSourceFactory.liveMinOffsetMs = -9223372036854775807L;
                defaultSourceFactory.liveMaxOffsetMs = -9223372036854775807L;
                defaultSourceFactory.liveMaxSpeed = -3.4028235E38f;
                defaultSourceFactory.enabled = true;
                VarHandle.storeStoreFence();
                return defaultSourceFactory;
            // Builds a TrackSelector from the application context, or null without a context, with
            // the default selection parameters and default audio attributes.
            case 3:
                Context context4 = (Context) this.context;
                Object obj = TrackSelector.SHARED_STATE;
                Preferences preferences2 = new Preferences(8);
                VarHandle.storeStoreFence();
                SelectionParameters selectionParameters = SelectionParameters.DEFAULT;
                TrackSelector trackSelector = new TrackSelector();
                trackSelector.lock = new Object();
                trackSelector.context = context4 != null ? context4.getApplicationContext() : null;
                trackSelector.selectionFactory = preferences2;
                // A SelectionParameters instance is used as is; any other value is copied through
                // a ParametersBuilder.
                if (selectionParameters instanceof SelectionParameters) {
                    trackSelector.parameters = selectionParameters;
                } else {
                    selectionParameters.getClass();
                    ParametersBuilder parametersBuilder = new ParametersBuilder(selectionParameters);
                    parametersBuilder.copyFrom(selectionParameters);
                    trackSelector.parameters = parametersBuilder.build();
                }
                trackSelector.audioAttributes = AudioAttributesHolder.DEFAULT;
                // Audio channel limits need a Context, so this only warns and does not fail when
                // none is given.
                if (trackSelector.parameters.constrainAudioChannels && context4 == null) {
                    EnumEntriesFactory.warn("Audio channel count constraints cannot be applied without reference to Context. Build the track selector instance with one of the non-deprecated constructors that take a Context argument.");
                }
                VarHandle.storeStoreFence();
                return trackSelector;
            case 4:
                Context context5 = (Context) this.context;
                TrackSelectionResult trackSelectionResult = TransferState.DEFAULT_RESULT;
                // Check and creation happen under the class lock, so concurrent callers share the
                // single instance.
                synchronized (TransferState.class) {
                    if (TransferState.instance == null) {
                        TransferState.instance = new NetworkCallbackHolder(context5, 1).build();
                    }
                    return TransferState.instance;
                }
            default:
                Class cls = (Class) this.context;
                try {
                    // Creates the class through its public no-arg constructor. Any failure,
                    // including a missing constructor or a result that is not a
                    // MediaSourceFactory, becomes an IllegalStateException.
                    return (MediaSourceFactory) cls.getConstructor(null).newInstance(null);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
        }
    }
}
