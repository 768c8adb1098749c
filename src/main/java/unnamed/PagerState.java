/*
 * Pager scroll state built on ScrollableListState. The constructor validates the starting page
 * offset, then wires a chain of state holders, derived states and lambdas, most of which keep a
 * back-reference to this instance. The page count is not stored as a number: it is a Function0
 * kept in pageState and invoked by getItemCount, so the count follows whatever that function
 * returns. The static block builds a single StateSaver, defaultFlingBehavior, shared by all
 * instances.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import kotlin.jvm.functions.Function0;

public final class PagerState extends ScrollableListState {

    public final MutableStateParcelable pageState;

    @Override
    public int getItemCount() {
        // pageState holds the Function0, not its result, so each call invokes it again. It is the
        // last field the constructor sets.
        return ((Number) ((Function0) pageState.getValue()).invoke()).intValue();
    }

    public static final StateSaver defaultFlingBehavior;

    static {
        DefinitionFactory definitionFactory = new DefinitionFactory(7);
        ModuleDispatcher moduleDispatcher = new ModuleDispatcher(20);
        StepFunction stepFunction = new StepFunction(5);
        stepFunction.target = definitionFactory;
        VarHandle.storeStoreFence();
        ContextUtil.ensureArity(1, moduleDispatcher);
        defaultFlingBehavior = Savers.of(stepFunction, moduleDispatcher);
    }


    public PagerState(int currentPage, float currentPageOffsetFraction, Function0 pageCount) {
        // The check is written as negated comparisons so that NaN fails as well: 0.3 passes, while
        // 0.6 and NaN are reported through Preconditions.fail.
        if (!(-0.5d <= currentPageOffsetFraction) || !(currentPageOffsetFraction <= 0.5d)) {
            Preconditions.fail("currentPageOffsetFraction " + currentPageOffsetFraction + " is not within the range -0.5 to 0.5");
        }
        this.measureConstraintsState = Coroutines.stateOf(PackedOffset.of(0L));

        PageScrollPosition scrollPosition = new PageScrollPosition();
        // The scroll position starts at currentPage with the given fraction. pageIndexState,
        // nearestRange and nextIndexState all take the same starting page.
        scrollPosition.owner = this;
        scrollPosition.pageIndexState = new IntStateHolder(currentPage);
        scrollPosition.offsetFractionState = new FloatStateHolder(currentPageOffsetFraction);
        scrollPosition.nearestRange = new NearestRangeState(currentPage);
        // Each lambda or holder gets its owner set before a store-store fence and is published
        // only after it, so code reading the published reference sees the owner.
        VarHandle.storeStoreFence();
        this.scrollPosition = scrollPosition;
        this.firstVisibleItemIndex = currentPage;
        // Constraints start at Long.MAX_VALUE. firstVisibleIndexState starts at -1, while
        // firstVisibleItemIndex takes the start page.
        this.constraints = Long.MAX_VALUE;
        PagerLambda behaviorLambda = new PagerLambda(0);
        behaviorLambda.owner = this;
        VarHandle.storeStoreFence();
        this.scrollBehaviorState = UiFunctions.derivedState(behaviorLambda);

        this.hasLookaheadPass = true;

        this.measureResultState = new MutableStateParcelable(PagerDefaults.emptyMeasureResult, InvocationHandlerBase.policy);
        this.itemProvider = PagerDefaults.emptyItemProvider;
        this.prefetchState = Utils.createChannel();
        this.firstVisibleIndexState = new IntStateHolder(-1);
        this.nextIndexState = new IntStateHolder(currentPage);

        LogTag tag = LogTag.DEFAULT;
        LayoutLambda firstLayoutLambda = new LayoutLambda(3);
        firstLayoutLambda.owner = this;
        VarHandle.storeStoreFence();
        Coroutines.derivedOf(firstLayoutLambda, tag);
        LayoutLambda secondLayoutLambda = new LayoutLambda(4);
        secondLayoutLambda.owner = this;
        VarHandle.storeStoreFence();
        Coroutines.derivedOf(secondLayoutLambda, tag);

        PagerLambda layoutInfoLambda = new PagerLambda(1);
        layoutInfoLambda.owner = this;
        VarHandle.storeStoreFence();
        this.layoutInfoHolder = new LayoutInfoSource(layoutInfoLambda);

        ScopeLambda scopeLambda = new ScopeLambda(28);
        scopeLambda.owner = this;
        VarHandle.storeStoreFence();

        LayoutLambda measureLambda = new LayoutLambda(5);
        measureLambda.owner = this;
        VarHandle.storeStoreFence();

        PageMeasurer measurer = new PageMeasurer();
        measurer.onMeasure = scopeLambda;
        ScatterTable map = EmptyTables.EMPTY;
        measurer.primaryMap = new ScatterTable();
        measurer.keySet = new ScatterKeySet();
        int min = IntTables.EMPTY_SIZE;
        measurer.indexMap = new IntTable();
        measurer.secondaryMap = new ScatterTable();
        measurer.firstIndex = -1;
        // minIndex and maxIndex start at opposite extremes, so any first real index is both below
        // minIndex and above maxIndex.
        measurer.minIndex = Integer.MAX_VALUE;
        measurer.maxIndex = Integer.MIN_VALUE;
        // The measurer shares layoutInfoHolder with this state, so that field has to be assigned
        // before this line.
        measurer.layoutInfo = this.layoutInfoHolder;
        CallbackLambda callback = new CallbackLambda(25);
        // The measure lambda is reached through a CallbackLambda wrapper rather than being set on
        // the measurer directly.
        callback.delegate = measureLambda;
        VarHandle.storeStoreFence();
        measurer.callback = callback;
        VarHandle.storeStoreFence();
        this.scrollMeasurer = measurer;

        this.scrollableState = new ContentHandler(21);
        this.scrollBehavior = new DeferredStateHolder();
        this.scrollInProgressState = Coroutines.stateOf(null);

        RemeasureHandle remeasureHandle = new RemeasureHandle(1);
        remeasureHandle.owner = this;
        VarHandle.storeStoreFence();
        this.itemsProvider = remeasureHandle;
        ConstraintFactory.build(0, 0, 15);
        this.prefetchHandler = new PinnedItemList();

        this.canScrollBackwardState = Brush.newTrigger();
        this.scrollCompleteState = Brush.newTrigger();
        this.canScrollForwardState = Coroutines.stateOf(false);
        this.canScrollBackwardFlag = Coroutines.stateOf(false);
        this.pendingScrollState = Coroutines.stateOf(false);
        this.lookaheadState = Coroutines.stateOf(false);

        this.pageState = Coroutines.stateOf(pageCount);
    }

}
