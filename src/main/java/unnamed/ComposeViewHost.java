package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;

import com.apple.bnd.R;

import java.lang.invoke.VarHandle;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the per-view state that a Compose host provides to its content and wires it into the
 * composition. The constructor builds each piece either fresh or by reusing the previous host's
 * instance. Context-bound pieces are reused when both views share a Context, the view feedback
 * when the view itself is the same, and the shared cache, delegate holder and shared registry
 * whenever the previous host has them. setContent restores or creates a saveable state registry,
 * remembers a few values in the composer and provides twelve composition locals around the
 * content. attach and detach keep a reference count and register callbacks only while it is above
 * zero; onConfigurationChanged prunes caches and updates the observable configuration and metrics.
 */
public final class ComposeViewHost
{

    /**
     * Number of outstanding attach calls; callbacks are registered while it is above zero, and
     * detach clamps it at zero.
     */
    public int                     attachCount;
    public final View              view;
    public final ComposeOwner      composeOwner;
    public final LifecycleSource   lifecycleSource;
    public final SavedStateOwner   savedStateOwner;
    public final HostExtras        extras;
    public final ResourceCache     resourceCache;
    public final SharedCache       sharedCache;
    /**
     * Mutable copy that onConfigurationChanged updates in place through updateFrom;
     * configurationState holds separate snapshots so each change produces a new object.
     */
    public final Configuration     configuration;
    public final MutableValue      configurationState;
    public final AccessibilityState accessibilityState;
    public final PresetHolder      presetHolder;
    public final ContextHolder     contextHolder;
    public final DefaultHolder     defaultHolder;
    public final ContextService    contextService;
    public final MutableValue      metricsState;
    public final ViewFeedback      viewFeedback;
    public final ViewConfigurationHolder viewConfigurationHolder;
    public final DelegateHolder    delegateHolder;
    public final WindowFocusInfo   windowFocusInfo;
    public final SharedRegistry    sharedRegistry;
    public final HostCallbacks     callbacks;

    /**
     * previous may be null, in which case every piece is created fresh. Example: a new host over a
     * different view in the same Context reuses every context-bound piece but creates a new
     * ViewFeedbackImpl for the new view.
     */
    public ComposeViewHost(
            ComposeViewHost previous,
            View view,
            ComposeOwner composeOwner,
            LifecycleSource lifecycleSource,
            SavedStateOwner savedStateOwner,
            HostExtras extras)
    {
        View previousView;
        Context previousContext;
        // Without a previous host previousContext is null, so sameCtx is false for any view whose
        // context is non-null, and the context-bound pieces below are built fresh.
        if (previous != null && (previousView = previous.view) != null)
        {
            previousContext = previousView.getContext();
        }
        else
        {
            previousContext = null;
        }
        // context-bound state is shared with the previous host while the context stays the same
        boolean sameCtx = Intrinsics.areEqual(previousContext, view.getContext());

        this.view = view;
        this.composeOwner = composeOwner;
        this.lifecycleSource = lifecycleSource;
        this.savedStateOwner = savedStateOwner;
        this.extras = extras;

        ResourceCache resourceCache;
        if (sameCtx)
        {
            resourceCache = previous.resourceCache;
        }
        else
        {
            // A fresh map of weak references to cached resources; onConfigurationChanged removes
            // entries that were collected or that a change invalidates.
            resourceCache = new ResourceCache();
            resourceCache.entries = new HashMap<>();
            // Each storeStoreFence in this constructor orders the field writes of the new object
            // before it is stored where other code can read it.
            VarHandle.storeStoreFence();
        }
        this.resourceCache = resourceCache;

        SharedCache sharedCache;
        // Unlike the context-bound pieces, the shared cache follows the previous host regardless
        // of context, and is created only when there is none to reuse.
        if (previous == null || (sharedCache = previous.sharedCache) == null)
        {
            sharedCache = new SharedCache();
            sharedCache.store = new CacheStore();
            VarHandle.storeStoreFence();
        }
        this.sharedCache = sharedCache;

        Configuration configuration;
        if (sameCtx)
        {
            configuration = previous.configuration;
        }
        else
        {
            Configuration current = view.getContext().getResources().getConfiguration();
            // Copied so that updateFrom in onConfigurationChanged changes this host's object
            // rather than the one returned by the Resources.
            configuration = new Configuration(current);
        }
        this.configuration = configuration;

        MutableValue configurationState;
        if (sameCtx)
        {
            configurationState = previous.configurationState;
        }
        else
        {
            // A second copy for the observable state, kept separate from the mutable configuration
            // field.
            configurationState = States.newState(new Configuration(this.configuration));
        }
        this.configurationState = configurationState;

        AccessibilityState accessibilityState;
        if (sameCtx)
        {
            accessibilityState = previous.accessibilityState;
        }
        else
        {
            Context context = view.getContext();
            accessibilityState = new AccessibilityState();
            // getClass() acts as a null check, so a missing accessibility service fails here with
            // NullPointerException.
            Object systemService = context.getSystemService("accessibility");
            systemService.getClass();
            AccessibilityManager accessibilityManager = (AccessibilityManager) systemService;
        }
        this.accessibilityState = accessibilityState;

        PresetHolder presetHolder;
        if (sameCtx)
        {
            presetHolder = previous.presetHolder;
        }
        else
        {
            view.getContext();
            // Creates a fresh PresetHolder for the new context; view.getContext() above discards
            // its result.
            presetHolder = new PresetHolder(9);
        }
        this.presetHolder = presetHolder;

        ContextHolder contextHolder;
        if (sameCtx)
        {
            contextHolder = previous.contextHolder;
        }
        else
        {
            Context context = view.getContext();
            contextHolder = new ContextHolder();
            // The holder keeps the new view's context; it is reused with the rest of the
            // context-bound state.
            contextHolder.context = context;
            VarHandle.storeStoreFence();
        }
        this.contextHolder = contextHolder;

        DefaultHolder defaultHolder;
        if (sameCtx)
        {
            defaultHolder = previous.defaultHolder;
        }
        else
        {
            defaultHolder = new DefaultHolder();
        }
        this.defaultHolder = defaultHolder;

        ContextService contextService;
        if (sameCtx)
        {
            contextService = previous.contextService;
        }
        else
        {
            view.getContext();
            // Created fresh for the new context; view.getContext() above discards its result.
            contextService = new ContextServiceImpl(8);
        }
        this.contextService = contextService;

        MutableValue metricsState;
        if (sameCtx)
        {
            metricsState = previous.metricsState;
        }
        else
        {
            // Display metrics are read from the view's context and wrapped with
            // ValuePolicy.DEFAULT; onConfigurationChanged replaces the value when a particular
            // change bit is set.
            MetricsValue metrics = Metrics.fromContext(view.getContext());
            ValuePolicy policy = ValuePolicy.DEFAULT;
            metricsState = new PolicyValue(metrics, policy);
        }
        this.metricsState = metricsState;

        // feedback is bound to the view itself, not only to its context
        ViewFeedback viewFeedback;
        // Reuse depends on the same View instance, so a new view in an unchanged context still
        // gets its own feedback object.
        if (view == (previous != null ? previous.view : null))
        {
            viewFeedback = previous.viewFeedback;
        }
        else
        {
            ViewFeedbackImpl feedback = new ViewFeedbackImpl();
            viewFeedback = feedback;
            feedback.view = view;
            VarHandle.storeStoreFence();
        }
        this.viewFeedback = viewFeedback;

        ViewConfigurationHolder viewConfigurationHolder;
        if (sameCtx)
        {
            viewConfigurationHolder = previous.viewConfigurationHolder;
        }
        else
        {
            // ViewConfiguration.get returns the context's touch and scroll constants, wrapped here
            // for sharing.
            ViewConfiguration viewConfiguration = ViewConfiguration.get(view.getContext());
            viewConfigurationHolder = new ViewConfigurationHolder();
            viewConfigurationHolder.viewConfiguration = viewConfiguration;
            VarHandle.storeStoreFence();
        }
        this.viewConfigurationHolder = viewConfigurationHolder;

        DelegateHolder delegateHolder;
        // Like the shared cache and registry, the delegate holder follows the previous host
        // whenever it has one, independent of the context.
        if (previous == null || (delegateHolder = previous.delegateHolder) == null)
        {
            DefaultDelegate delegate = new DefaultDelegate();
            delegateHolder = new DelegateHolder();
            delegateHolder.delegate = delegate;
            VarHandle.storeStoreFence();
        }
        this.delegateHolder = delegateHolder;

        // Always new per host; attach fills in its focus state.
        this.windowFocusInfo = new WindowFocusInfo();

        SharedRegistry sharedRegistry;
        if (previous == null || (sharedRegistry = previous.sharedRegistry) == null)
        {
            sharedRegistry = new SharedRegistry(22);
        }
        this.sharedRegistry = sharedRegistry;

        new HostBinding(2, this);

        // A single callbacks object serves as both the component callbacks and the window focus
        // listener registered in attach.
        HostCallbacks comp = new HostCallbacks();
        comp.host = this;
        VarHandle.storeStoreFence();
        this.callbacks = comp;
    }

    /**
     * Composes the host content under a restart group with a fixed key. t packs change bits: 2 or
     * 4 for recomposerScope, 16 or 32 for content, 128 or 256 for this, plus the caller's flags.
     * With nothing changed and flags 0, t = 2|16|128 = 146 and t & 147 equals 146, so
     * shouldExecute is told the inputs are unchanged and the body may be skipped.
     */
    public final void setContent(final ComposeScopeRef recomposerScope,
            final ContentLambda content, Composer2 parent, int flags)
    {
        parent.startRestartGroup(123858079);

        int t = (parent.changed(recomposerScope) ? 4 : 2)
                | flags
                | (parent.changed(content) ? 32 : 16)
                | (parent.changed(this) ? 256 : 128);

        boolean registered = false;

        if (parent.shouldExecute((t & 1), ((t & 147) != 146)))
        {
            // The inspection slot-table set is looked up on the scope view first, then on its
            // parent view; only a Set that is not marked read-only, or that is also marked
            // mutable, is accepted.
            Object tag = recomposerScope.getTag(R.id.inspection_slot_table_set);
            Map map = null;
            Set slotTableSet = tag instanceof Set
                    && (!(tag instanceof ReadOnlyCollectionMarker) || tag instanceof MutableSetMarker)
                    ? (Set) tag : null;

            if (slotTableSet == null)
            {
                ViewParent parentView = recomposerScope.getParent();
                View parentViewAsView = parentView instanceof View
                        ? (View) parentView : null;

                Object parentTag = parentViewAsView != null
                        ? parentViewAsView.getTag(R.id.inspection_slot_table_set) : null;

                slotTableSet = parentTag instanceof Set
                        && (!(parentTag instanceof ReadOnlyCollectionMarker) || parentTag instanceof MutableSetMarker)
                        ? (Set) parentTag : null;
            }

            // an inspector is attached: record composition data for it
            if (slotTableSet != null)
            {
                // Registers this composition's data with the inspector and turns on parameter and
                // source information recording.
                slotTableSet.add(parent.compositionData());
                parent.parameterInfoEnabled = true;
                parent.sourceInfoEnabled = true;

                parent.slotTable.collectSourceInformation();
                parent.insertState.table.collectSourceInformation();

                // The insert state counts are realigned with the table once both tables collect
                // source information.
                InsertState sl = parent.insertState;
                SlotTableData table = sl.table;
                sl.groupCount = table.groupCount;
                sl.slotCount = table.slotCount;
            }

            // rememberedValue returns the EMPTY sentinel on the first composition only, so the
            // saveable registry is built once and then read back on recomposition.
            Object var10 = parent.rememberedValue();
            SavedStateOwner savedStateOwner = this.savedStateOwner;
            EmptyMarker empty = ComposerConstants.EMPTY;

            if (var10 == empty)
            {
                ViewParent var30 = recomposerScope.getParent();
                var30.getClass();
                View var32 = (View) var30;

                // The key is "SaveableStateRegistry:" plus the parent's string tag, or plus its
                // view id when there is no tag; for example, no tag and id 42 give
                // "SaveableStateRegistry:42".
                Object propertyValue = var32.getTag(R.id.compose_view_saveable_id_tag);
                String prefix = propertyValue instanceof String ? (String) propertyValue : null;
                String newValue = StringConcat.concat(
                        "SaveableStateRegistry:",
                        prefix == null ? String.valueOf(var32.getId()) : prefix
                );

                SavedStateStore registryStateLazy = savedStateOwner.getSavedStateStore();
                Bundle bundle = registryStateLazy.consumeRestored(newValue);

                // consumeRestored yields the bundle saved under that key, or null when nothing was
                // saved; each key's parcelable list is copied into a LinkedHashMap in the bundle's
                // key order.
                if (bundle != null)
                {
                    map = new LinkedHashMap<>();

                    for (String key2 : bundle.keySet())
                    {
                        ArrayList value = bundle.getParcelableArrayList(key2);
                        // getClass() makes a key without a parcelable list fail with
                        // NullPointerException instead of storing null.
                        value.getClass();
                        map.put(key2, value);
                    }
                }

                SaveableRegistry restoredState = SaveableRegistries.create(map, SaveableCheckers.DEFAULT);

                // A provider is registered only when the key has none; an IllegalArgumentException
                // from registration is swallowed and leaves registered false.
                if (registryStateLazy.getProvider(newValue) == null)
                {
                    try
                    {
                        RegistryStateProvider origin = new RegistryStateProvider(0);
                        origin.registry = restoredState;
                        VarHandle.storeStoreFence();
                        registryStateLazy.registerProvider(newValue, origin);
                        registered = true;
                    }
                    catch (IllegalArgumentException iae)
                    {
                    }
                }

                // The disposer gets the registered flag together with the store and key; it is
                // kept with the registry as its onDispose.
                RegistryDisposer disposer = new RegistryDisposer(registered, registryStateLazy, newValue);
                DisposableSaveableRegistry created = new DisposableSaveableRegistry();
                created.registry = restoredState;
                created.onDispose = disposer;
                VarHandle.storeStoreFence();
                parent.updateRememberedValue(created);
                var10 = created;
            }

            DisposableSaveableRegistry saveableStateRegistry = (DisposableSaveableRegistry) var10;

            boolean changed1 = parent.changed(saveableStateRegistry);
            Object sinkObject = parent.rememberedValue();

            // The effect lambda is rebuilt only when the registry instance changes or on the first
            // composition.
            if (changed1 || sinkObject == empty)
            {
                sinkObject = new EffectLambda(8, saveableStateRegistry);
                parent.updateRememberedValue(sinkObject);
            }

            EffectCallback hs = (EffectCallback) sinkObject;
            // Keyed on Unit, so the key itself never changes between recompositions.
            Effects.disposableEffect(Unit.INSTANCE, hs, parent);

            ProvidableLocal content2 = Content.scrollCaptureLocal;

            // The non-short-circuit OR evaluates both the ambient scroll-capture local and the
            // scope's own flag.
            boolean scrollCapture = (Boolean) parent.consume(content2)
                    | recomposerScope.getScrollCaptureInProgress$ui();

            boolean viewChanged = parent.changedInstance(recomposerScope.getView());
            Object configurationOrInitValue = parent.rememberedValue();

            // The ViewRef is rebuilt only when the scope's view instance changes, so the provided
            // reference stays stable across recompositions.
            if (viewChanged || configurationOrInitValue == empty)
            {
                View view = recomposerScope.getView();

                ViewRef viewRef = new ViewRef();
                configurationOrInitValue = viewRef;
                viewRef.view = view;
                VarHandle.storeStoreFence();

                parent.updateRememberedValue(configurationOrInitValue);
            }

            CompositionLocalBase[] compositionLocalProviders = new CompositionLocalBase[12];
            ViewRef rememberedViewRef = (ViewRef) configurationOrInitValue;
            compositionLocalProviders[0] = LifecycleSourceLocal.LOCAL.provides(this.lifecycleSource);
            compositionLocalProviders[1] = SavedStateOwnerLocal.LOCAL.provides(savedStateOwner);
            compositionLocalProviders[2] = AndroidLocals.resourceCacheLocal.provides(this.resourceCache);
            compositionLocalProviders[3] = AndroidLocals.sharedCacheLocal.provides(sharedCache);
            compositionLocalProviders[4] = AndroidLocals.contextLocal.provides(recomposerScope.getContext());
            compositionLocalProviders[5] = InspectionTablesLocal.LOCAL.provides(slotTableSet);
            compositionLocalProviders[6] = AndroidLocals.configurationLocal.provides(recomposerScope.getConfiguration());
            compositionLocalProviders[7] = SaveableRegistries.LOCAL.provides(saveableStateRegistry);
            compositionLocalProviders[8] = AndroidLocals.viewLocal.provides(recomposerScope.getView());
            compositionLocalProviders[9] = content2.provides(scrollCapture);
            compositionLocalProviders[10] = Content.viewConfigurationLocal.provides(recomposerScope.getViewConfiguration());
            compositionLocalProviders[11] = ViewRefLocal.LOCAL.provides(rememberedViewRef);

            // The content lambda is wrapped with a fixed key and provided inside all twelve
            // locals.
            LocalProviders.provideAll(compositionLocalProviders,
                    ComposableLambdas.create(1317454175, new HostContentLambda(recomposerScope, this, content), parent),
                    parent, 56);
        }
        else
        {
            // The skip branch leaves the content as previously composed.
            parent.skipToGroupEnd();
        }

        Session session = parent.endRestartGroup();
        if (session != null)
        {
            // A non-null session allows the composer to rerun setContent later with the same
            // arguments and flags.
            session.updateBlock = new HostContentLambda(this, recomposerScope, content, flags);
        }

    }

    /**
     * Example: two attaches followed by one detach leave the count at 1 and the callbacks
     * registered; the second detach reaches 0 and unregisters them. Extra detaches are clamped at
     * 0 and reach the unregister branch again.
     */
    public final void detach()
    {
        if (--this.attachCount < 0)
        {
            this.attachCount = 0;
        }

        if (this.attachCount == 0)
        {
            View var10000 = this.view;
            Context context = var10000.getContext();
            HostCallbacks var4 = this.callbacks;
            context.unregisterComponentCallbacks(var4);
            var10000.getViewTreeObserver().removeOnWindowFocusChangeListener(var4);
        }

    }

    /**
     * Only the first attach registers. Applying the current configuration right away picks up
     * anything that changed while detached, and the focus state is seeded before the listener is
     * added.
     */
    public final void attach()
    {
        if (++this.attachCount == 1)
        {
            View var10000 = this.view;
            Context context = var10000.getContext();
            HostCallbacks var6 = this.callbacks;
            context.registerComponentCallbacks(var6);
            this.onConfigurationChanged(var10000.getResources().getConfiguration());

            boolean var8 = var10000.hasWindowFocus();
            this.windowFocusInfo.focusState.setValue(var8);
            var10000.getViewTreeObserver().addOnWindowFocusChangeListener(var6);
        }

    }

    public final void onConfigurationChanged(Configuration newConfig)
    {
        // updateFrom returns a bitmask of the fields that differed; 0 means nothing changed and
        // the method returns without touching the caches.
        int changed = this.configuration.updateFrom(newConfig);

        if (changed != 0)
        {
            // drop cached resources that were collected or that the change invalidates
            Iterator var6 = this.resourceCache.entries.entrySet().iterator();

            while (var6.hasNext())
            {
                // A cleared weak reference gives null and the entry is removed; a live entry is
                // kept only when needNewResources reports that the changed bits do not affect it.
                CachedResource sl = (CachedResource) ((WeakReference) ((Map.Entry) var6.next()).getValue()).get();
                if (sl != null && !Configuration.needNewResources(changed, sl.configChanges))
                {
                    continue;
                }
                var6.remove();
            }

            // A fresh copy is written so observers of the state receive a new object, not the
            // mutable field.
            this.configurationState.setValue(new Configuration(newConfig));

            SharedCache var9 = this.sharedCache;

            // The shared cache may be shared with other hosts, so it is cleared under its own
            // monitor.
            synchronized (var9)
            {
                var9.store.clear();
            }

            // Metrics are recomputed from the view's context only when the change mask includes
            // bit 0x10000000.
            if ((0x10000000 & changed) != 0)
            {
                this.metricsState.setValue(Metrics.fromContext(this.view.getContext()));
            }

            if ((0xafff1d80 & changed) != 0)
            {
                this.windowFocusInfo.getClass();
                return;
            }

        }

    }

}
