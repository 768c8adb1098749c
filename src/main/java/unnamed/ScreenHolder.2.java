// Piece of ScreenHolder (class ScreenHolder: members of the roles not built yet). The first line below is its original class line; its imports follow.
public final class ScreenHolder implements CheckableItem, RootViewProvider, Completion, StateListener, OnApplyWindowInsetsListener, LoaderFactory, FontLoader, ResultCallback, ValueCallback, SwipeCallbacks, ScreenCallbacks, HoverListener, ConnectionCallbacks, Resolver {
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import android.content.res.AssetManager;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MenuItem;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws.CreatePartnerModeActivity;
import com.google.android.material.appbar.AppBarLayout;
import java.io.File;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
    public static final ScreenHolder BRADFORD;
    public static final HolderDefaults DEFAULTS;

    static {
        ScreenHolder holder = new ScreenHolder(1);
        // Bradford adaptation matrix, reported by toString() for kind 1
        holder.target = new float[]{0.8951F, -0.7502F, 0.0389F, 0.2664F, 1.7135F, -0.0685F, -0.1614F, 0.0367F, 1.0296F};
        // The fence orders the target write before publication, so no thread can see BRADFORD with
        // a null target.
        VarHandle.storeStoreFence();
        BRADFORD = holder;
        DEFAULTS = new HolderDefaults();
    }

    /**
     * Builds a kind 2 holder whose target bundles the store, factory and params for
     * obtainViewModel.
     */
    public ScreenHolder(ModelStore store, FactoryCreator factory, CreationParams params) {
        this.kind = 2;
        // getClass() serves as a null check: a null argument throws NullPointerException here,
        // before anything is stored.
        store.getClass();
        factory.getClass();
        params.getClass();
        TransitionContext transitionContext = new TransitionContext(27);
        transitionContext.first = store;
        transitionContext.second = factory;
        transitionContext.third = params;
        transitionContext.fourth = new SwitchableHandler(27);
        // The context is fully filled in before target points to it.
        VarHandle.storeStoreFence();
        this.target = transitionContext;
    }

    /**
     * The view is set to GONE (8) only while it has a parent. The click callback with 0 runs
     * either way.
     */
    public void hideView(View view) {
        if (view.getParent() != null) {
            view.setVisibility(8);
        }
        ((ClickCallback) this.target).onClick(0);
    }

    /**
     * Synchronized because the pool deque is shared. Key and value are cleared so a pooled entry
     * keeps nothing alive. The caller must not touch the entry after returning it.
     */
    public synchronized void recycle(PoolEntry entry) {
        entry.key = null;
        entry.value = null;
        ((ArrayDeque) this.target).offer(entry);
    }

    public void cancelAll() {
        TrackList trackList = (TrackList) this.target;
        // until(0, size) covers 0 to size-1. With size 0, first exceeds last, so nothing is
        // resumed but the list is still cleared.
        IntSpan span = RangeUtils.until(0, trackList.size);
        int first = span.first;
        int last = span.last;
        if (first <= last) {
            while (true) {
                ((PendingRequest) trackList.items[first]).handler.resume(Unit.INSTANCE);
                if (first == last) {
                    break;
                }
                first++;
            }
        }
        trackList.clear();
    }

    /**
     * pivot packs two floats: x in the high 32 bits and y in the low 32. The scale is applied
     * about that point by moving it to the origin, scaling, then moving it back. With pivot (10,
     * 20) and scale 2, point (15, 20) lands at (20, 20). Changing the order would scale about the
     * origin instead.
     */
    public void translatePath(float scaleX, float scaleY, long pivot) {
        MultiRoleHolder multiRoleHolder = (MultiRoleHolder) this.target;
        DrawTransform config = multiRoleHolder.getTransform();
        int xBits = (int) (pivot >> 32);
        float pivotX = Float.intBitsToFloat(xBits);
        int yBits = (int) (pivot & 0xffffffffL);
        config.translate(pivotX, Float.intBitsToFloat(yBits));
        config.scale(scaleX, scaleY);
        config.translate(-Float.intBitsToFloat(xBits), -Float.intBitsToFloat(yBits));
    }

    /**
     * Only shifts the draw transform by (x, y).
     */
    public void lineTo(float x, float y) {
        ((MultiRoleHolder) this.target).getTransform().translate(x, y);
    }

    /**
     * Kind 7 forwards the raw object, null included. Other kinds ignore null and pass on the
     * unwrapped value.
     */
    @Override
    public void onResult(Object obj) {
        switch (this.kind) {
            case 7:
                ((ResultSink) this.target).accept(obj);
                return;
            default:
                if (obj != null) {
                    ResultWrapper wrapper = (ResultWrapper) obj;
                    ((ResultConsumer) this.target).deliver(wrapper.getValue());
                }
                return;
        }
    }

    /**
     * Kind 6 acts only when the presenter has both a source and an activity. Other kinds send -1,
     * the opposite of onNext.
     */
    @Override
    public void onPrevious() {
        switch (this.kind) {
            case 6:
                AddSourcePresenter addSourcePresenter = (AddSourcePresenter) this.target;
                if (addSourcePresenter.source != null) {
                    CreatePartnerModeActivity createPartnerModeActivity = addSourcePresenter.activity;
                    if (createPartnerModeActivity != null) {
                        createPartnerModeActivity.runUiTask();
                    }
                }
                return;
            default:
                ((SwitchCallback) this.target).invoke(-1);
                return;
        }
    }

    /**
     * A submenu closes the whole root menu first. The host callback, if set, is told afterwards.
     */
    @Override
    public void setChecked(MenuModel menu, boolean checked) {
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        CheckableItem checkableItem = ((ActionMenuHost) this.target).callback;
        if (checkableItem != null) {
            checkableItem.setChecked(menu, checked);
        }
    }

    /**
     * Removes only callbacks posted with this menu as token, the same token onItemHoverEnter uses.
     */
    @Override
    public void onItemHoverExit(MenuModel menu, MenuItem item) {
        ((CascadingPopup) this.target).handler.removeCallbacksAndMessages(menu);
    }

    /**
     * errorCode 0 counts as success. On failure the listener is told only if an adapter is set;
     * otherwise the failure is dropped.
     */
    @Override
    public void onServiceBinding(ConnectionStatus status) {
        boolean success = status.errorCode == 0;
        com.google.android.gms.common.internal.a client = (com.google.android.gms.common.internal.a) this.target;
        if (success) {
            client.f(null, client.w);
            return;
        }
        CallbackAdapter adapter = client.o;
        if (adapter != null) {
            ((FailureListener) adapter.listener).onFailed(status);
        }
    }

    /**
     * Clears every pending hover callback, since a null token matches all of them. Then it
     * schedules an update for the popup that follows the hovered menu.
     */
    @Override
    public void onItemHoverEnter(MenuModel menu, MenuEntry item) {
        CascadingPopup cascadingPopup = (CascadingPopup) this.target;
        Handler handler = cascadingPopup.handler;
        handler.removeCallbacksAndMessages(null);
        ArrayList showingMenus = cascadingPopup.showingMenus;
        int size = showingMenus.size();
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (menu == ((PopupInfo) showingMenus.get(index)).menu) {
                break;
            }
            index++;
        }
        // A menu that is not currently shown schedules nothing.
        if (index == -1) {
            return;
        }
        index++;
        // Hovering the last shown menu passes a null popup.
        PopupInfo nextPopup = index < showingMenus.size() ? (PopupInfo) showingMenus.get(index) : null;
        PopupUpdateRunnable popupUpdateRunnable = new PopupUpdateRunnable();
        popupUpdateRunnable.owner = this;
        popupUpdateRunnable.popup = nextPopup;
        popupUpdateRunnable.menuItem = item;
        popupUpdateRunnable.presenter = menu;
        VarHandle.storeStoreFence();
        // The menu is the token, so onItemHoverExit can cancel just this update. It runs 200 ms
        // later on the uptime clock.
        handler.postAtTime(popupUpdateRunnable, menu, SystemClock.uptimeMillis() + 200L);
    }

    /**
     * Neither the code nor the message reaches the consumer; it only learns that a failure
     * happened.
     */
    @Override
    public void onError(int code, String message) {
        ResourceHelper resourceHelper = ResourceHelper.instance;
        ResultConsumer resultConsumer = (ResultConsumer) this.target;
        String.valueOf(code);
        resultConsumer.onFailure();
    }

    /**
     * Only charge state 2 sets charging to true. Every other value, including unknown ones, sets
     * it to false.
     */
    @Override
    public void onChargeStateChanged() {
        BeatsBatteryViewModel beatsBatteryViewModel = (BeatsBatteryViewModel) this.target;
        int chargeState = beatsBatteryViewModel.getDevice().getChargeState();
        MutableLiveData chargingState = beatsBatteryViewModel.chargingState;
        if (chargeState == 2) {
            chargingState.setValue(Boolean.TRUE);
            return;
        }
        chargingState.setValue(Boolean.FALSE);
    }

    /**
     * Kind 6 ignores this. Other kinds send +1.
     */
    @Override
    public void onNext() {
        switch (this.kind) {
            case 6:
                break;
            default:
                ((SwitchCallback) this.target).invoke(1);
                break;
        }
    }

    /**
     * The refresh is launched in the view model's scope on the main dispatcher.
     */
    @Override
    public void onDeviceConnected() {
        BeatsBatteryViewModel beatsBatteryViewModel = (BeatsBatteryViewModel) this.target;
        Scope scope = ViewModelKt.getViewModelScope(beatsBatteryViewModel);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, new ChargeStateUpdate(beatsBatteryViewModel, null), 2);
    }

    @Override
    public void onServiceReady() {
        ((BeatsBatteryViewModel) this.target).registerListener();
    }

    @Override
    public AssetFetcher loadFont(AssetManager manager, String path) {
        return new AssetStreamFetcher(manager, path, 0);
    }

    @Override
    public void onDeviceUpdated() {
        BeatsBatteryViewModel beatsBatteryViewModel = (BeatsBatteryViewModel) this.target;
        Scope scope = ViewModelKt.getViewModelScope(beatsBatteryViewModel);
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, new LoadCoroutine(beatsBatteryViewModel, null, 1), 2);
    }

    @Override
    public AssetLoader build(TransitionContext transitionContext) {
        return new AssetPathLoader((AssetManager) this.target, this);
    }

    /**
     * The root menu always gives false. For a submenu, its item id is recorded before the callback
     * is asked, and the answer is false without a callback. Any other menu must be a SubMenuModel,
     * or the cast fails.
     */
    @Override
    public boolean isSelectable(MenuModel menu) {
        ActionMenuHost actionMenuHost = (ActionMenuHost) this.target;
        if (menu != actionMenuHost.menu) {
            actionMenuHost.openSubMenuId = ((SubMenuModel) menu).menuEntry.itemId;
            CheckableItem checkableItem = actionMenuHost.callback;
            if (checkableItem != null) {
                return checkableItem.isSelectable(menu);
            }
        }
        return false;
    }

    /**
     * Kind 8 serves an AppBarLayout; every other kind serves a CoordinatorLayout. Both return the
     * insets unchanged, and redraw and relayout only when the stored insets change.
     */
    @Override
    public InsetsResult onApplyInsets(View view, InsetsResult insetsResult) {
        boolean flag = true;
        int i = 0;
        switch (this.kind) {
            case 8:
                InsetsResult lastInsets = null;
                AppBarLayout appBarLayout = (AppBarLayout) this.target;
                // Insets are kept only when the bar fits system windows; otherwise null is stored.
                if (appBarLayout.getFitsSystemWindows()) {
                    lastInsets = insetsResult;
                }
                if (!Objects.equals(appBarLayout.m, lastInsets)) {
                    appBarLayout.m = lastInsets;
                    if (appBarLayout.C == null || appBarLayout.getTopInset() <= 0) {
                        flag = false;
                    }
                    appBarLayout.setWillNotDraw(!flag);
                    appBarLayout.requestLayout();
                }
                return insetsResult;
            default:
                Appeal impl = insetsResult.impl;
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
                if (!Objects.equals(coordinatorLayout.t, insetsResult)) {
                    coordinatorLayout.t = insetsResult;
                    // The layout skips drawing only when there is no top inset and no background.
                    boolean hasTopInset = insetsResult.getTop() > 0;
                    coordinatorLayout.u = hasTopInset;
                    if (hasTopInset || coordinatorLayout.getBackground() != null) {
                        flag = false;
                    }
                    coordinatorLayout.setWillNotDraw(flag);
                    if (!impl.isConsumed()) {
                        int childCount = coordinatorLayout.getChildCount();
                        while (i < childCount) {
                            View childAt = coordinatorLayout.getChildAt(i);
                            WeakHashMap weakHashMap = ViewStateMap.CACHE;
                            if (childAt.getFitsSystemWindows() && ((CoordinatorLayoutParams) childAt.getLayoutParams()).behavior != null && impl.isConsumed()) {
                                break;
                            }
                            i++;
                        }
                    }
                    coordinatorLayout.requestLayout();
                }
                return insetsResult;
        }
    }

    /**
     * Handlers are copied out before any is cancelled, because cancelling can change the list
     * while it is read. Afterwards the list must be empty, or the state check fails.
     */
    public void cancelPendingRequests(CancellationException cancellationException) {
        TrackList trackList = (TrackList) this.target;
        int count = trackList.size;
        ResultHandler[] scopeHandlers = new ResultHandler[count];
        int j = 0;
        for (int i = 0; i < count; i++) {
            scopeHandlers[i] = ((PendingRequest) trackList.items[i]).handler;
        }
        for (; j < count; j++) {
            scopeHandlers[j].cancel(cancellationException);
        }
        if (trackList.size == 0) {
            return;
        }
        StateChecks.fail("uncancelled requests present");
    }

    /**
     * The key is the fixed prefix plus the qualified class name. Local and anonymous classes have
     * no qualified name, so they are rejected.
     */
    public ViewModel obtainViewModel(TypeKey typeKey) {
        TransitionContext transitionContext = (TransitionContext) this.target;
        String name = typeKey.getQualifiedName();
        if (name != null) {
            return transitionContext.getOrCreate(typeKey, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name));
        }
        Logger3.throwIllegalArgumentMessage("Local and anonymous classes can not be ViewModels");
        return null;
    }

    /**
     * If the registry is already in state 1, a value fixed at true comes back and no callback is
     * registered. Otherwise the value starts false and the registered callback holds it.
     */
    public ValueSupplier createDeferred() {
        LoaderRegistry registry = LoaderRegistry.get();
        if (registry.getState() == 1) {
            return new ImmediateValue(true);
        }
        MutableValue value = StateFactory.mutableOf(Boolean.FALSE);
        LoadCallback loadCallback = new LoadCallback();
        loadCallback.state = value;
        loadCallback.owner = this;
        VarHandle.storeStoreFence();
        registry.registerCallback(loadCallback);
        return value;
    }

    @Override
    public Object resolve(ComposeScope composeScope, Float from, Float to, Function1 callback, Resumable continuation) {
        Object result = SharedUtils.animateTo(composeScope, from.floatValue(), LazyFactory.create(28, 0.0F, to.floatValue()), (MotionSpec) this.target, callback, continuation);
        if (result == SuspendMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return (AnimationOutcome) result;
    }

    /**
     * Size packs width in the high 32 bits and height in the low 32. The edges shrink it: 100 x 50
     * with left 10, right 5, top 2 and bottom 3 becomes 85 x 45, and the origin moves by (10, 2).
     */
    public void setBounds(float left, float top, float right, float bottom) {
        MultiRoleHolder multiRoleHolder = (MultiRoleHolder) this.target;
        DrawTransform config = multiRoleHolder.getTransform();
        float width = Float.intBitsToFloat((int) (multiRoleHolder.getSize() >> 32)) - (right + left);
        float height = Float.intBitsToFloat((int) (multiRoleHolder.getSize() & 0xffffffffL)) - (bottom + top);
        long widthBits = Float.floatToRawIntBits(width);
        long size = Float.floatToRawIntBits(height) & 0xffffffffL | widthBits << 32;
        // The negated test rejects NaN as well as negative sizes.
        if (!(Float.intBitsToFloat((int) (size >> 32)) >= 0.0F)
                || !(Float.intBitsToFloat((int) (size & 0xffffffffL)) >= 0.0F)) {
            ArgumentChecks.fail("Width and height must be greater than or equal to zero");
        }
        multiRoleHolder.setSize(size);
        config.translate(left, top);
    }

    public ScreenHolder(ModelStore store, FactoryCreator factory) {
        this(store, factory, EmptyParams.INSTANCE);
    }
