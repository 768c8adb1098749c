package com.apple.vienna.v5.interaction.presentation.educationcards;

import kotlinx.coroutines.CoroutineScope;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.media3.exoplayer.ExoPlayer;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import unnamed.PrimaryActionState;
import unnamed.ComposeInterop;
import unnamed.EducationCardsCarouselLoader;
import androidx.compose.foundation.pager.PagerStateKt;
import androidx.compose.foundation.layout.ColumnKt;
import unnamed.SizeModifiers;
import androidx.compose.runtime.ScopeUpdateScope;
import unnamed.SingleActionState;
import unnamed.Logger3;
import unnamed.InlinedLibraryCode;
import unnamed.ColorFilter3;
import unnamed.ScrollToItemCoroutine;
import androidx.compose.animation.core.Easing;
import unnamed.MediaClassLoaderHolder;
import unnamed.CamConstants;
import unnamed.ListValueProvider;
import unnamed.AppFlags;
import unnamed.CarouselCard;
import kotlinx.coroutines.Job;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.ui.Alignment;
import unnamed.ContinuationLambda;
import unnamed.Coroutines;
import androidx.compose.animation.EnterExitTransitionKt;
import unnamed.CoroutineLauncher;
import unnamed.CreationCallback;
import unnamed.ContentUpdater;
import unnamed.CardType;
import unnamed.SuspendBlock;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import unnamed.CardState;
import unnamed.Theme;
import unnamed.CardContent;
import unnamed.ComposeNodeSetters;
import kotlin.jvm.internal.Reflection;
import androidx.compose.ui.layout.MeasurePolicy;
import unnamed.RenderPagerRestart;
import unnamed.EducationCardProvider;
import unnamed.MeasureHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.ui.unit.Density;
import unnamed.CarouselSetupCoroutine;
import androidx.compose.ui.platform.CompositionLocalsKt;
import unnamed.RenderCardContainerRestart;
import unnamed.ActionBar;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.FloatFormatter;
import androidx.compose.animation.EnterTransition;
import unnamed.DeviceClass;
import kotlinx.coroutines.flow.StateFlow;
import androidx.compose.ui.Modifier;
import unnamed.EducationCardsCarouselLambda;
import unnamed.DeviceClassProvider;
import androidx.compose.foundation.layout.WindowInsetsHolder;
import unnamed.RenderCarouselRestart;
import androidx.compose.ui.graphics.Shape;
import unnamed.ActionBarCallback;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.lifecycle.ViewModelStore;
import unnamed.ShapeFactory;
import unnamed.RenderActionBarRestart;
import unnamed.CarouselAction;
import androidx.compose.runtime.Composer;
import unnamed.ModuleDispatcher;
import unnamed.ClickCallback;
import unnamed.CardProgress;
import unnamed.StartupPrompt;
import unnamed.ViewFinder;
import unnamed.BaseToolbarActivity;
import unnamed.Codec;
import unnamed.NavigateCallbacks;
import androidx.compose.runtime.internal.ComposableLambda;
import unnamed.NoLocation;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import unnamed.BottomBarRestart;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import unnamed.ActiveBudLocation;
import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.foundation.layout.BoxKt;
import unnamed.PopupCardButton;
import unnamed.CardSizing;
import unnamed.Collections2;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.RangesKt;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.compose.animation.core.EasingKt;
import unnamed.CoroutineBlock;
import unnamed.DelegatingCallback;
import unnamed.ScreenActionContinuation;
import unnamed.EnumEntriesFactory;
import unnamed.ChangeCounter;
import androidx.compose.foundation.layout.Arrangement;
import unnamed.OwnerObserver;
import unnamed.MultiCaseSuspendLambda;
import androidx.compose.animation.ExitTransition;
import unnamed.DelegatingSuspendLambda;
import androidx.compose.runtime.State;
import unnamed.ContextDrawables;

/**
 * Fields here are shared between the lifecycle callbacks and the composables: viewModel and
 * cardTypes are set in onCreate before any composition reads them, and players and cleanupHandle
 * are torn down in onDestroy.
 */
public final class EducationCardsCarouselActivity extends BaseToolbarActivity {
    public static final int DEFAULT_VALUE = 0;
    public final String logTag = "vienna_EducationCardsCarouselActivity";
    /**
     * Wrapped by Collections.synchronizedList so single add, remove and clear calls are
     * synchronized. Entries are treated as ExoPlayer instances: onPause pauses the ones set to
     * play, and onDestroy releases every entry and then empties the list.
     */
    public final List players = Collections.synchronizedList(new ArrayList<>());
    /**
     * Assigned once in onCreate; renderPager reads its cardSettingsFlow during composition, so
     * composition must not start before onCreate has set it.
     */
    public EducationCardProvider viewModel;
    /**
     * Null until onCreate finds the card-type extra, then a mutable copy of it. getHasPendingCards
     * reports whether it is set, and getPendingCards returns this same list, so changes made
     * through either side are seen by the other.
     */
    public List cardTypes;
    /**
     * Taken from the EXTRA_IS_FROM_ONBOARDING intent extra, false when the extra is absent.
     */
    public boolean isFromOnboarding;
    /**
     * When set, onDestroy cancels this job with no cause and then sets the field back to null, so
     * a later check finds nothing to cancel.
     */
    public Job cleanupHandle;

    /**
     * Registered in the constructor because AndroidX requires registerForActivityResult to be
     * called before the activity reaches the STARTED state; registering later throws.
     */
    public final ActivityResultLauncher contentStore;

    /**
     * Builds the result contract and a DelegatingCallback whose target is this activity, then
     * registers them, so a result is handed to the callback that points back here.
     */
    public EducationCardsCarouselActivity() {
        CreationCallback contract = new CreationCallback(1);
        DelegatingCallback resultCallback = new DelegatingCallback(21);
        resultCallback.target = this;
        // Orders the write of resultCallback.target before the callback is handed to
        // registerForActivityResult, so a reader on another thread never sees the callback without
        // its target.
        VarHandle.storeStoreFence();
        contentStore = this.registerForActivityResult(contract, resultCallback);
    }

    /** Whether cards were given (cardTypes): their settings are saved when the carousel closes. */
    public final boolean getHasPendingCards() {
        return cardTypes != null;
    }

    /**
     * Unchecked cast of the stored list; it returns the field itself, not a copy, and gives null
     * when onCreate found no card types.
     */
    public final List<CardType> getPendingCards() {
        return (List<CardType>) cardTypes;
    }

    /**
     * The view model is resolved first, then the intent extras are read. With no card list the
     * activity finishes and leaves cardTypes null; with a list both coroutines are launched only
     * after cardTypes is assigned, so they already see the stored copy.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ViewModelStore store = this.getViewModelStore();
        final CreationExtras extras = this.getDefaultViewModelCreationExtras();
        // Looked up through this activity's ViewModelStore and default creation extras, keyed by
        // the Kotlin class of EducationCardProvider.
        EducationCardProvider providerViewModel =
                (EducationCardProvider) Coroutines.getViewModel(
                        Reflection.getOrCreateKotlinClass(EducationCardProvider.class),
                        store,
                        extras,
                        ChangeCounter.scopeOf(this));
        viewModel = providerViewModel;

        // On Android 13 (TIRAMISU) and later the typed overload is used; earlier releases only
        // have the untyped one. Both return null when the extra is missing, which leads to the
        // finish branch below.
        final ArrayList educationCardTypesList = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? getIntent().getParcelableArrayListExtra("EXTRA_EDUCATION_CARD_TYPES_LIST", CardType.class)
                : getIntent().getParcelableArrayListExtra("EXTRA_EDUCATION_CARD_TYPES_LIST");
        isFromOnboarding = getIntent().getBooleanExtra("EXTRA_IS_FROM_ONBOARDING", false);

        // A missing list is the only case that ends the activity here; an empty list is kept and
        // the coroutines still start.
        if (educationCardTypesList != null) {
            // toMutableList copies the intent's ArrayList into a new list, so later edits to
            // cardTypes do not touch the intent extra.
            final List cardTypesList = CollectionsKt.toMutableList(educationCardTypesList);
            cardTypes = cardTypesList;
            // The setup coroutine receives the same list instance stored in cardTypes, so any
            // change it makes is visible through getPendingCards.
            CoroutineLauncher.launch(ContextDrawables.lifecycleScope(this), null, null, new CarouselSetupCoroutine(this, cardTypesList, null), 3);
            CoroutineLauncher.launch(ContextDrawables.lifecycleScope(this), null, null, new EducationCardsCarouselLoader(this, null, 1), 3);
        } else {
            finish();
        }
    }

    /**
     * super.onDestroy runs first, then every player is released, the list is cleared so no
     * released player stays reachable through it, and finally the job in cleanupHandle is
     * cancelled and dropped.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Read into a local so the loop and the clear below act on the same list.
        final List players = this.players;
        for (ExoPlayer exoPlayer: (List<ExoPlayer>) players) {
            exoPlayer.release();
        }
        players.clear();

        final Job cleanupHandle = this.cleanupHandle;
        if (cleanupHandle != null) {
            cleanupHandle.cancel(null);
        }
        this.cleanupHandle = null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Each entry is cast to ExoPlayer; the list must hold nothing else or the loop throws
        // ClassCastException.
        for (ExoPlayer exoPlayer: (List<ExoPlayer>) players) {
            // Players set to play, including those still buffering, are paused. setPlayWhenReady(false)
            // keeps the player prepared, so it can resume without loading again.
            if (exoPlayer.getPlayWhenReady()) {
                exoPlayer.setPlayWhenReady(false);
            }
        }
        // Override type 1 is the close transition: enter animation 0 means none for the activity
        // underneath, and this activity plays hold_visible as it leaves. This needs the API 34
        // overrideActivityTransition method and is set again on every pause.
        this.overrideActivityTransition(1, 0, com.apple.bnd.R.anim.hold_visible);
    }

    /**
     * Builds the footer column of one card: a title row when the card has a title, then either a
     * next/done button for a SingleActionState or a pair of option buttons for a
     * PrimaryActionState. Change bits come in through $changed, two bits per argument slot, and
     * are refined below.
     */
    public final void renderCardActions(final CarouselCard card, final CardState cardState, final Function1 onContentAction, final Function0 onNextPressed, final Function1 onOptionSelected, Composer $composer, final int $changed) {
        final Object actionState = cardState.actionState;
        $composer.startRestartGroup(-1487909759);

        // The card slot is always compared; the others are compared only when the caller left
        // their bits at zero (unknown). For each slot the higher bit means changed and the lower
        // means unchanged, for example 32 or 16 for card.
        int $dirty = ($composer.changedInstance(card) ? 32 : 16) | $changed;
        if (($changed & 0x0180) == 0) {
            $dirty |= $composer.changed(cardState) ? 0x0100 : 0x0080;
        }
        if (($changed & 0x0C00) == 0) {
            $dirty |= $composer.changedInstance(onContentAction) ? 0x0800 : 0x0400;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= $composer.changedInstance(onNextPressed) ? 0x4000 : 0x2000;
        }
        if ((0x30000 & $changed) == 0) {
            $dirty |= $composer.changedInstance(onOptionSelected) ? 0x20000 : 0x10000;
        }
        if ((0x180000 & $changed) == 0) {
            $dirty |= $composer.changedInstance(this) ? 0x100000 : 0x80000;
        }

        // The mask 0x92493 keeps bit 0 and the low (unchanged) bit of each slot; 599186 is
        // 0x92492, every slot marked unchanged with bit 0 clear. So the body is skipped only when
        // all arguments were unchanged and bit 0 is not set.
        if ($composer.shouldExecute((0x92493 & $dirty) != 599186, $dirty & 0x0001)) {
            // The footer is aligned with Codec.footerAlignment, made to fill and given 24 of
            // padding on every side.
            final Modifier footerModifier = ActionBar.paddingAll(Theme.align(Codec.footerAlignment).then(SizeModifiers.fill), 24.0F);
            // (0x1C00 mask) == 0x0800 means onContentAction's slot reports changed, which forces
            // the click callback to be rebuilt.
            final boolean actionChanged = ($dirty & 0x1C00) == 0x0800;
            // rememberedValue reads slots in call order, so the order and count of remember steps
            // in this group must stay the same between compositions or cached values end up in the
            // wrong places.
            Object cachedAction = $composer.rememberedValue();
            final Object empty = Composer.Companion.getEmpty();
            // The ClickCallback is rebuilt only on first composition or when onContentAction
            // changed; otherwise the same instance is reused, so the column modifier built from it
            // stays equal.
            if (actionChanged || cachedAction == empty) {
                ClickCallback clickCallback = new ClickCallback(0);
                cachedAction = clickCallback;
                clickCallback.callback = onContentAction;
                VarHandle.storeStoreFence();
                $composer.updateRememberedValue(cachedAction);
            }
            final Modifier columnModifier = Collections2.applyModifier(footerModifier, (Function1) cachedAction);
            final MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Codec.horizontalAlignment, $composer, 48);
            final int keyHash = Long.hashCode($composer.getCompoundKeyHash());
            final CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            final Modifier materializedModifier = AppFlags.materializeModifier($composer, columnModifier);
            final Function0 nodeFactory = ComposeNodeSetters.constructor;
            // On first composition a new layout node is created from
            // ComposeNodeSetters.constructor; on recomposition the existing node is reused. The
            // setters then apply measure policy, locals, key hash and modifier in that order.
            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            InlinedLibraryCode.set(ComposeNodeSetters.setMeasurePolicy, $composer, columnMeasurePolicy);
            InlinedLibraryCode.set(ComposeNodeSetters.setLocalMap, $composer, localMap);
            Integer keyHashValue = keyHash;
            InlinedLibraryCode.set(ComposeNodeSetters.setKeyHash, $composer, keyHashValue);
            InlinedLibraryCode.applyKeyHash($composer, ComposeNodeSetters.keyHashAction);
            InlinedLibraryCode.set(ComposeNodeSetters.setModifier, $composer, materializedModifier);

            final String cardTitle = card.title;
            // A null or empty title skips the title row, and hasTitle, passed to the buttons
            // below, is false in that case.
            final boolean isEmpty = cardTitle == null || cardTitle.length() == 0;
            final boolean hasTitle = !isEmpty;

            if (!isEmpty) {
                // Each branch uses its own replace group key, so switching between title and no
                // title drops the old branch's slots; the empty group keeps the group structure
                // the same shape.
                $composer.startReplaceGroup(-1197420989);
                final boolean isEnabled = cardState.enabled;
                final String title = card.title;
                final String subtitle = card.subtitle;

                // Rebuilds the SuspendBlock tap handler when this activity or the card instance
                // changes, so it never calls into a stale card.
                final boolean sizeChanged = $composer.changedInstance(this) | $composer.changedInstance(card);
                Object cardTapHandler = $composer.rememberedValue();
                if (sizeChanged || cardTapHandler == empty) {
                    SuspendBlock tapHandler = new SuspendBlock(5);
                    cardTapHandler = tapHandler;
                    tapHandler.firstArg = this;
                    tapHandler.secondArg = card;
                    VarHandle.storeStoreFence();
                    $composer.updateRememberedValue(cardTapHandler);
                }
                ColorFilter3.titleRow(title, (Function0) cardTapHandler, null, isEnabled, subtitle, $composer, 0);
                $composer.endReplaceGroup();
            } else {
                $composer.startReplaceGroup(-1197091893);
                $composer.endReplaceGroup();
            }

            // SingleActionState shows one button whose isLast flag comes from renderPager. The
            // shift moves onNextPressed's change bits down to nextButton's second argument, and
            // 0x6000 marks the fixed tag string as static.
            if (actionState instanceof SingleActionState) {
                $composer.startReplaceGroup(-1196992042);
                ColorFilter3.nextButton(((SingleActionState) actionState).isLast, onNextPressed, null, hasTitle,
                        "education_cards_btn_next_done", $composer, $dirty >> 9 & 0x0070 | 0x6000);
                $composer.endReplaceGroup();
            } else {
                // Only SingleActionState and PrimaryActionState are handled; any other value opens
                // and closes an empty group and then calls Logger3.unreachable before returning.
                if (!(actionState instanceof PrimaryActionState)) {
                    $composer.startReplaceGroup(-1562634685);
                    $composer.endReplaceGroup();
                    Logger3.unreachable();
                    return;
                }
                $composer.startReplaceGroup(-1196594312);
                // The two option handlers each capture the card and onOptionSelected and differ
                // only by the NavigateCallbacks mode (0 or 1). They are rebuilt when the card
                // instance changes or onOptionSelected's slot (mask 0x70000) reports 0x20000,
                // changed.
                final List buttons = card.buttons;
                final boolean cardChanged = $composer.changedInstance(card);
                final int optionBits = $dirty & 0x70000;
                final boolean firstChanged = cardChanged | optionBits == 0x20000;
                Object configButtonHandler1 = $composer.rememberedValue();
                if (firstChanged || configButtonHandler1 == empty) {
                    NavigateCallbacks firstHandler = new NavigateCallbacks(0);
                    configButtonHandler1 = firstHandler;
                    firstHandler.card = card;
                    firstHandler.callback = onOptionSelected;
                    VarHandle.storeStoreFence();
                    $composer.updateRememberedValue(configButtonHandler1);
                }
                final Function0 configButtonHandler2 = (Function0) configButtonHandler1;
                final boolean secondChanged = $composer.changedInstance(card) | optionBits == 0x20000;
                Object configButtonHandler3 = $composer.rememberedValue();
                if (secondChanged || configButtonHandler3 == empty) {
                    NavigateCallbacks secondHandler = new NavigateCallbacks(1);
                    configButtonHandler3 = secondHandler;
                    secondHandler.card = card;
                    secondHandler.callback = onOptionSelected;
                    VarHandle.storeStoreFence();
                    $composer.updateRememberedValue(configButtonHandler3);
                }
                // 1769472 is 0x1B0000: the two 3-bit slots starting at bits 16 and 19 both hold
                // 0b011, marking the two fixed tag strings as static for optionButtons.
                ColorFilter3.optionButtons(buttons, configButtonHandler2, (Function0) configButtonHandler3, null, hasTitle,
                        "education_cards_btn_config_option1", "education_cards_btn_config_option2", $composer, 1769472);
                $composer.endReplaceGroup();
            }

            $composer.endNode();
        } else {
            $composer.skipToGroupEnd();
        }

        // endRestartGroup returns a scope only when this call read state that can change; the
        // CarouselAction stored there keeps every argument and the original $changed so this
        // function can be run again alone.
        final ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            CarouselAction restart = new CarouselAction(1);
            restart.arg1 = this;
            restart.arg2 = card;
            restart.arg3 = cardState;
            restart.arg4 = onContentAction;
            restart.arg5 = onNextPressed;
            restart.arg6 = onOptionSelected;
            restart.argHash = $changed;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /**
     * Fits the card to the screen. For example, on a 400 x 800 dp screen with topBarHeight 48:
     * width min(400, 800) = 400, under the 420 cap; height 800 * 0.9 - 48 = 672; cardSize =
     * min(400, 672) = 400. On 1280 x 800, width is capped to 420 and cardSize is 420.
     */
    public final void renderCardContainer(final float topBarHeight, final ComposableLambda content, Composer $composer, final int $changed) {
        $composer.startRestartGroup(-328002360);

        int $dirty;
        // topBarHeight is compared only when the caller left its slot unknown; renderPager leaves
        // it unknown so it is checked here.
        if (($changed & 0x0006) == 0) {
            $dirty = ($composer.changed(topBarHeight) ? 0x0004 : 0x0002) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x0030) == 0) {
            $dirty |= $composer.changedInstance(content) ? 0x0020 : 0x0010;
        }
        // Mask 0x13 holds bit 0 and both slots' unchanged bits; 0x12 means both unchanged with bit
        // 0 clear, the only case that skips.
        if ($composer.shouldExecute(($dirty & 0x0013) != 0x0012, $dirty & 0x0001)) {
            // Reading LocalConfiguration subscribes this group to it, so a rotation or resize
            // recomposes the card with new sizes.
            final Configuration configuration = $composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
            FloatFormatter fVal = FloatFormatter.of(Math.min(configuration.screenWidthDp, configuration.screenHeightDp));
            FloatFormatter maxCardWidth = FloatFormatter.of(420.0F);
            float availableWidth = (fVal.compareTo(maxCardWidth) > 0 ? maxCardWidth : fVal).value;
            // Can drop below zero when topBarHeight exceeds 90% of the screen height; cardSize
            // then takes that value, because the smaller of width and height wins.
            float availableHeight = configuration.screenHeightDp * 0.9F - topBarHeight;
            FloatFormatter cardWidth = FloatFormatter.of(availableWidth);
            FloatFormatter cardHeight = FloatFormatter.of(availableHeight);
            float cardSize = (cardWidth.compareTo(cardHeight) > 0 ? cardHeight : cardWidth).value;
            // cardSize limits the width and availableHeight limits the height. The same 25-radius
            // rounded shape is used for this clip and for the card shape below, so the content and
            // the card outline match.
            Modifier cardModifier = MediaClassLoaderHolder.clip(
                    SizeModifiers.heightIn(
                            SizeModifiers.wrapContentSize(
                                    SizeModifiers.widthIn(
                                            ActionBar.padding(Modifier.Companion, 8.0F, 0.0F, 8.0F, 16.0F),
                                            cardSize)),
                            availableHeight),
                    ShapeFactory.roundedCorner(25.0F));
            final Shape cardShape = ShapeFactory.roundedCorner(25.0F);
            // The caller's content is wrapped in a ContinuationLambda and passed through
            // rememberLambda with a fixed key, so the card receives the same composable lambda
            // instance across recompositions.
            final ContinuationLambda cardContent = new ContinuationLambda(1);
            cardContent.receiver = content;
            VarHandle.storeStoreFence();
            ColorFilter3.card(
                    cardModifier,
                    cardShape,
                    null,
                    null,
                    EnumEntriesFactory.rememberLambda(-1898409926, cardContent, $composer),
                    $composer,
                    196608);
        } else {
            $composer.skipToGroupEnd();
        }

        final ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            RenderCardContainerRestart restart = new RenderCardContainerRestart();
            restart.activity = this;
            restart.topBarHeight = topBarHeight;
            restart.content = content;
            restart.changed = $changed;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /**
     * Draws one full carousel page inside a box with a background: the action bar, a close button
     * tagged education_cards_btn_close, the ViewFinder indicator at the footer alignment, and the
     * card actions. Unlike the other render methods, every compared argument is checked here
     * regardless of the bits in $changed.
     */
    public final void renderCarouselContent(final CardState cardState, final CarouselCard card, final DeviceClass deviceClass, final boolean isLastCard, final float marginStart, final float topBarHeight, final Function1 onContentAction, final Function0 onClosePressed, final Function0 onNextPressed, final Function1 onOptionSelected, Composer $composer, final int $changed) {
        $composer.startRestartGroup(1813104303);

        final boolean stateChanged = $composer.changed(cardState);
        // The ten argument slots reach bit 29, so this activity's change state is kept in a
        // separate small word: 4 for changed, 2 for unchanged.
        int thisDirty = 4;
        final int changedBits = $changed | (stateChanged ? 4 : 2) | ($composer.changedInstance(card) ? 32 : 16)
                | ($composer.changed(deviceClass) ? 256 : 128) | ($composer.changed(isLastCard) ? 2048 : 1024)
                | ($composer.changed(marginStart) ? 16384 : 8192) | ($composer.changed(topBarHeight) ? 131072 : 65536)
                | ($composer.changedInstance(onClosePressed) ? 8388608 : 4194304)
                | ($composer.changedInstance(onNextPressed) ? 67108864 : 33554432);
        final int $dirty = ($composer.changedInstance(onOptionSelected) ? 536870912 : 268435456) | changedBits;
        if (!$composer.changedInstance(this)) {
            thisDirty = 2;
        }
        // 306783378 is 0x12492492, every slot unchanged with bit 0 clear; the body is skipped only
        // in that case and only when thisDirty also reports unchanged.
        if ($composer.shouldExecute((0x12492493 & $dirty) != 306783378 || (thisDirty & 3) != 2, $dirty & 0x0001)) {
            final long backgroundColor = ComposeInterop.backgroundColor;
            final Shape backgroundShape = EnumEntriesFactory.rectangle;
            final Modifier carouselCardModifier = ComposeInterop.background(Modifier.Companion, backgroundColor, backgroundShape);

            final MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Codec.contentAlignment, false);
            final int keyHash = Long.hashCode($composer.getCompoundKeyHash());
            final CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
            final Modifier materializedModifier = AppFlags.materializeModifier($composer, carouselCardModifier);
            final Function0 nodeFactory = ComposeNodeSetters.constructor;
            $composer.startReusableNode();

            if ($composer.getInserting()) {
                $composer.createNode(nodeFactory);
            } else {
                $composer.useNode();
            }
            InlinedLibraryCode.set(ComposeNodeSetters.setMeasurePolicy, $composer, boxMeasurePolicy);
            InlinedLibraryCode.set(ComposeNodeSetters.setLocalMap, $composer, localMap);
            Integer keyHashValue = keyHash;
            InlinedLibraryCode.set(ComposeNodeSetters.setKeyHash, $composer, keyHashValue);
            InlinedLibraryCode.applyKeyHash($composer, ComposeNodeSetters.keyHashAction);
            InlinedLibraryCode.set(ComposeNodeSetters.setModifier, $composer, materializedModifier);

            // The shifts move each argument's bits to the slot the callee expects. For example,
            // deviceClass sits at bits 7 and 8 (256/128); >> 6 & 0x000E puts it at bits 1 and 2,
            // renderActionBar's first slot. marginStart at bits 13 and 14 goes >> 9 into bits 4
            // and 5, the topMargin slot.
            final int shifted9 = $dirty >> 9;
            final int shifted6 = $dirty << 6;
            final int deviceBits = shifted6 & 0x0380;
            // renderActionBar's topMargin receives marginStart, and thisDirty << 15 places the
            // activity's change state in its last slot (mask 0x70000).
            renderActionBar(deviceClass, marginStart, cardState, card, isLastCard, $composer,
                    $dirty >> 6 & 0x000E | shifted9 & 0x0070 | deviceBits | shifted6 & 0x1C00 | $dirty << 3 & 0xE000 | thisDirty << 15 & 0x70000);
            // onClosePressed's bits 22 and 23 shifted right by 21 land in bits 1 and 2,
            // closeButton's first slot.
            AppFlags.closeButton(onClosePressed,
                    ActionBar.testTag(ActionBar.padding(Theme.align(Codec.closeAlignment), 0.0F, 16.0F, 16.0F, 0.0F), "education_cards_btn_close"),
                    $composer, $dirty >> 21 & 0x000E);
            final Modifier indicatorModifier = Theme.align(Codec.footerAlignment);
            final int shifted12 = $dirty >> 12;
            // isLastCard (bits 10 and 11) shifted by 9 and topBarHeight (bits 16 and 17) shifted
            // by 12 fill ViewFinder.render's first two slots; 0L is passed as its fourth argument.
            ViewFinder.render(isLastCard, topBarHeight, indicatorModifier, 0L, $composer, shifted9 & 0x000E | shifted12 & 0x0070);
            // card keeps its bits 4 to 6, cardState reuses deviceBits (it was shifted into bits 7
            // to 9), onNextPressed and onOptionSelected move down 12 bits, and thisDirty << 18
            // fills the activity slot (mask 0x380000). 0x0006 marks the first slot static.
            renderCardActions(card, cardState, onContentAction, onNextPressed, onOptionSelected, $composer,
                    $dirty & 0x0070 | 0x0006 | deviceBits | 0x0C00 | shifted12 & 0xE000 | shifted12 & 0x70000 | thisDirty << 18 & 0x380000);
            $composer.endNode();
        } else {
            $composer.skipToGroupEnd();
        }

        final ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            RenderCarouselRestart restart = new RenderCarouselRestart();
            restart.activity = this;
            restart.cardState = cardState;
            restart.card = card;
            restart.deviceClass = deviceClass;
            restart.isLastCard = isLastCard;
            restart.marginStart = marginStart;
            restart.topBarHeight = topBarHeight;
            restart.onContentAction = onContentAction;
            restart.onClosePressed = onClosePressed;
            restart.onNextPressed = onNextPressed;
            restart.onOptionSelected = onOptionSelected;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /**
     * Lays out the top action bar: a full-width adaptive stack laid out for the device class, with
     * topMargin applied as padding and a remembered ActionBarCallback as its content.
     */
    public final void renderActionBar(final DeviceClass deviceClass, final float topMargin, final CardState cardState, final CarouselCard card, final boolean isLastCard, Composer $composer, final int $changed) {
        $composer.startRestartGroup(1659307426);

        int $dirty;
        if (($changed & 0x0006) == 0) {
            $dirty = ($composer.changed(deviceClass) ? 0x0004 : 0x0002) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x0030) == 0) {
            $dirty |= $composer.changed(topMargin) ? 0x0020 : 0x0010;
        }
        if (($changed & 0x0180) == 0) {
            $dirty |= $composer.changed(cardState) ? 0x0100 : 0x0080;
        }
        if (($changed & 0x0C00) == 0) {
            $dirty |= $composer.changedInstance(card) ? 0x0800 : 0x0400;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= $composer.changed(isLastCard) ? 0x4000 : 0x2000;
        }
        if (($changed & 0x30000) == 0) {
            $dirty |= $composer.changedInstance(this) ? 0x20000 : 0x10000;
        }

        // 74898 is 0x12492: every one of the six slots unchanged with bit 0 clear, the only case
        // that skips the body.
        if ($composer.shouldExecute((0x12493 & $dirty) != 74898, $dirty & 0x0001)) {
            final Modifier actionBarModifier = ActionBar.paddingWithDefaults(SizeModifiers.fill, 0.0F, 0.0F, topMargin, 7);
            final Alignment.Horizontal alignment = Codec.horizontalAlignment;
            // The ActionBarCallback is rebuilt when cardState changed (0x0100 within 0x0380), the
            // card or activity instance changed, or isLastCard changed (0x4000 within 0xE000);
            // otherwise the cached one keeps its captured values.
            final boolean sizeChanged = ($dirty & 0x0380) == 0x0100 | $composer.changedInstance(card)
                    | $composer.changedInstance(this) | (0xE000 & $dirty) == 0x4000;
            Object actionBarContent = $composer.rememberedValue();
            if (sizeChanged || actionBarContent == Composer.Companion.getEmpty()) {
                ActionBarCallback callback = new ActionBarCallback(0);
                actionBarContent = callback;
                callback.cardState = cardState;
                callback.card = card;
                callback.activity = this;
                callback.isLastCard = isLastCard;
                VarHandle.storeStoreFence();
                $composer.updateRememberedValue(actionBarContent);
            }
            // ($dirty << 3) & 0x0070 moves deviceClass's bits into adaptiveStack's second slot,
            // which is where deviceClass is passed.
            AppFlags.adaptiveStack(
                    actionBarModifier,
                    deviceClass,
                    null,
                    null,
                    alignment,
                    null,
                    false,
                    null,
                    (Function1) actionBarContent,
                    $composer,
                    ($dirty << 3) & 0x0070 | 0x30000);
        } else {
            $composer.skipToGroupEnd();
        }

        final ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            RenderActionBarRestart restart = new RenderActionBarRestart();
            restart.activity = this;
            restart.deviceClass = deviceClass;
            restart.topMargin = topMargin;
            restart.cardState = cardState;
            restart.card = card;
            restart.isLastCard = isLastCard;
            restart.changed = $changed;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /**
     * Builds the state for one pager page and passes it to renderCardContainer. Both targetState
     * and currentState are the same bottomBarState object, read once for its target and once for
     * its current value.
     */
    public final void renderPager(final int index, final CarouselCard card, final PagerState pagerState, final MutableTransitionState bottomBarState, final Function0 onFinished, Composer $composer, final int $changed) {
        final MutableTransitionState targetState = bottomBarState;
        final MutableTransitionState currentState = bottomBarState;
        $composer.startRestartGroup(882109582);

        int $dirty;
        if (($changed & 0x0006) == 0) {
            $dirty = ($composer.changed(index) ? 0x0004 : 0x0002) | $changed;
        } else {
            $dirty = $changed;
        }
        if (($changed & 0x0030) == 0) {
            $dirty |= $composer.changedInstance(card) ? 0x0020 : 0x0010;
        }
        if (($changed & 0x0180) == 0) {
            $dirty |= $composer.changed(pagerState) ? 0x0100 : 0x0080;
        }
        if (($changed & 0x0C00) == 0) {
            // Bit 0x1000 of $changed chooses an identity comparison (changedInstance) over
            // equality (changed) for bottomBarState.
            $dirty |= (($changed & 0x1000) == 0 ? $composer.changed(bottomBarState) : $composer.changedInstance(bottomBarState)) ? 0x0800 : 0x0400;
        }
        if (($changed & 0x6000) == 0) {
            $dirty |= $composer.changedInstance(onFinished) ? 0x4000 : 0x2000;
        }
        if ((0x30000 & $changed) == 0) {
            $dirty |= $composer.changedInstance(this) ? 0x20000 : 0x10000;
        }

        if ($composer.shouldExecute((0x12493 & $dirty) != 74898, $dirty & 0x0001)) {
            // The coroutine scope is created only on first composition and never rebuilt, so every
            // handler below launches into the same scope for the life of this group.
            Object cachedScope = $composer.rememberedValue();
            final Object empty = Composer.Companion.getEmpty();
            if (cachedScope == empty) {
                cachedScope = MediaClassLoaderHolder.rememberScope($composer);
                $composer.updateRememberedValue(cachedScope);
            }
            final CoroutineScope coroutineScope = (CoroutineScope) cachedScope;

            Object cachedImageSize = $composer.rememberedValue();
            if (cachedImageSize == empty) {
                // Starts at 0, meaning not yet measured; until it holds a positive height both
                // spacings fall back to 120.
                cachedImageSize = new MeasureHolder(0);
                $composer.updateRememberedValue(cachedImageSize);
            }
            final MeasureHolder cardImageSize = (MeasureHolder) cachedImageSize;
            final DeviceClass deviceClass = DeviceClassProvider.current($composer);

            // The flow's current value seeds enabledState, so the first frame already has a map
            // before any emission. That state is remembered only when its slot is empty, so it is
            // not reset if the flow instance changes.
            final StateFlow enabledStates = this.viewModel.cardSettingsFlow;
            final Object initialValue = enabledStates.getValue();
            // Collection uses EmptyCoroutineContext, so no dispatcher or other element is added by
            // this call.
            final CoroutineContext lifecycleState = EmptyCoroutineContext.INSTANCE;
            final boolean flowChanged = $composer.changedInstance(lifecycleState) | $composer.changedInstance(enabledStates);
            Object cachedFlow = $composer.rememberedValue();
            if (flowChanged || cachedFlow == empty) {
                cachedFlow = new MultiCaseSuspendLambda(lifecycleState, enabledStates, null, 1);
                $composer.updateRememberedValue(cachedFlow);
            }
            final Function2 flowCollector = (Function2) cachedFlow;

            Object cachedState = $composer.rememberedValue();
            if (cachedState == empty) {
                cachedState = Coroutines.mutableStateOf(initialValue);
                $composer.updateRememberedValue(cachedState);
            }
            final MutableState enabledState = (MutableState) cachedState;
            final boolean collectorChanged = $composer.changedInstance(flowCollector);
            Object cachedCollector = $composer.rememberedValue();
            if (collectorChanged || cachedCollector == empty) {
                cachedCollector = new DelegatingSuspendLambda(flowCollector, enabledState, null, 1);
                $composer.updateRememberedValue(cachedCollector);
            }
            // collectState receives the flow, the empty context and the collector built from
            // flowCollector and enabledState; the remembered lambdas are rebuilt only when the
            // flow or context instance changes.
            MediaClassLoaderHolder.collectState(enabledStates, lifecycleState, (Function2) cachedCollector, $composer);

            // True only when the bottom-bar transition is currently visible and also targeted as
            // visible, so it turns false as soon as a hide begins.
            final boolean isShown = ((Boolean) currentState.getCurrentState()).booleanValue() && ((Boolean) targetState.getTargetState()).booleanValue();
            final boolean isLargeScreen = deviceClass.isLarge() || deviceClass.isMedium();

            final Density density = $composer.consume(CompositionLocalsKt.getLocalDensity());
            $composer.startReplaceGroup(1598775278);
            final WindowInsetsHolder insets = WindowInsetsHolder.Companion.current($composer, 0);
            // Insets come in pixels and are divided by density to get dp. For example, a 72 px
            // status bar and a 144 px navigation bar at density 3 give 24 + 48 = 72 dp for
            // insetsHeight.
            final float topInset = insets.getStatusBars().getTop(density) / density.getDensity();
            final float insetsHeight = insets.getNavigationBars().getBottom(density) / density.getDensity() + topInset;
            $composer.endReplaceGroup();

            final int imageHeight = cardImageSize.get();
            // The image height is converted from pixels to dp before the margin is added. For
            // example, 600 px at density 3 is 200 dp, giving compact 224 and regular 280; 0 or a
            // negative height gives 120 for both.
            final float compactSpacing = imageHeight > 0 ? imageHeight / density.getDensity() + 24.0F : 120.0F;
            final float regularSpacing = imageHeight > 0 ? imageHeight / density.getDensity() + 80.0F : 120.0F;
            final CardSizing carouselSizing = new CardSizing();
            carouselSizing.insetsHeight = insetsHeight;
            carouselSizing.compactSpacing = compactSpacing;
            carouselSizing.regularSpacing = regularSpacing;
            VarHandle.storeStoreFence();

            final boolean thisChanged = $composer.changedInstance(this);
            final State enabledSupplier = enabledState;
            // The content handler is rebuilt when index (0x0004 within 0x000E), pagerState (0x0100
            // within 0x0380) or onFinished (0x4000 within 0xE000) changed, or when the activity,
            // card or scope instance differs.
            final boolean handlerChanged = ($dirty & 0x000E) == 0x0004 | thisChanged | $composer.changedInstance(card)
                    | $composer.changedInstance(coroutineScope) | ($dirty & 0x0380) == 0x0100 | (0xE000 & $dirty) == 0x4000;
            Object cachedHandler = $composer.rememberedValue();
            if (handlerChanged || cachedHandler == empty) {
                EducationCardsCarouselLambda cardDetailsOf = new EducationCardsCarouselLambda(1);
                cachedHandler = cardDetailsOf;
                cardDetailsOf.activity = this;
                cardDetailsOf.position = index;
                cardDetailsOf.action = card;
                cardDetailsOf.collector = coroutineScope;
                cardDetailsOf.cardState = pagerState;
                cardDetailsOf.continuation = onFinished;
                VarHandle.storeStoreFence();
                $composer.updateRememberedValue(cachedHandler);
            }
            final Function1 onContentAction = (Function1) cachedHandler;

            // currentPage and currentPageOffsetFraction are snapshot state in Compose's
            // PagerState, so reading them here recomposes this page on every scroll frame.
            final int currentPage = pagerState.getCurrentPage();
            final float pageOffset = pagerState.getCurrentPageOffsetFraction();
            final int pageCount = pagerState.getPageCount();
            final Map enabledMap = (Map) enabledSupplier.getValue();
            // True while the transition has its current value visible and its target hidden, that
            // is, while the bar is on its way out.
            final boolean isAppearing = !((Boolean) targetState.getTargetState()).booleanValue() && ((Boolean) currentState.getCurrentState()).booleanValue();
            final List buttons = card.buttons;
            // With a page count of 0 the last index is -1, so no page is marked last.
            final boolean isLastCard = index == pageCount - 1;

            // Cards fade out as they move away from the settled page, except while the bar is appearing
            final float offset = Math.abs(currentPage - index + pageOffset);
            float alpha = 1.0F;
            if (!isAppearing) {
                alpha = 1.0F - RangesKt.coerceIn(offset, 0.0F, 1.0F);
            }
            final CardProgress progress = new CardProgress();
            progress.offset = offset;
            progress.alpha = alpha;
            VarHandle.storeStoreFence();

            final Object mediaState;
            // A videoResId of 0 means no video and gives NoLocation.none. Otherwise playback is
            // flagged only for the current page, settled within 0.01 of a page, while the bar is
            // fully shown.
            if (card.videoConfig.videoResId != 0) {
                final boolean isCurrentPage = index == currentPage;
                final boolean isSettled = Math.abs(pageOffset) <= 0.01F;
                final boolean isPlaying = isCurrentPage && isSettled && isShown;
                final ActiveBudLocation activeState = new ActiveBudLocation();
                mediaState = activeState;
                activeState.isPlaying = isPlaying;
                VarHandle.storeStoreFence();
            } else {
                mediaState = NoLocation.none;
            }

            final Object actionState;
            // A non-null button list must hold at least two entries, because indices 0 and 1 are
            // read; a shorter list throws IndexOutOfBoundsException.
            if (buttons != null) {
                final StartupPrompt firstPrompt = ((PopupCardButton) buttons.get(0)).actionId;
                final StartupPrompt secondPrompt = ((PopupCardButton) buttons.get(1)).actionId;
                final PrimaryActionState optionsState = new PrimaryActionState();
                actionState = optionsState;
                optionsState.firstPrompt = firstPrompt;
                optionsState.secondPrompt = secondPrompt;
                VarHandle.storeStoreFence();
            } else {
                final SingleActionState singleState = new SingleActionState();
                actionState = singleState;
                singleState.isLast = isLastCard;
                VarHandle.storeStoreFence();
            }

            // Card types missing from the settings map default to enabled.
            final Boolean enabledValue = (Boolean) enabledMap.get(card.cardType);
            final boolean isEnabled = enabledValue != null ? enabledValue.booleanValue() : true;
            final CardState cardState = new CardState();
            cardState.progress = progress;
            cardState.mediaState = mediaState;
            cardState.actionState = actionState;
            cardState.enabled = isEnabled;
            VarHandle.storeStoreFence();

            final CardContent content = new CardContent();
            content.activity = this;
            content.cardState = cardState;
            content.card = card;
            content.deviceClass = deviceClass;
            content.isLargeScreen = isLargeScreen;
            content.sizing = carouselSizing;
            content.onFinished = onFinished;
            content.index = index;
            content.coroutineScope = coroutineScope;
            content.pagerState = pagerState;
            content.onContentAction = onContentAction;
            content.imageSize = cardImageSize;
            VarHandle.storeStoreFence();
            // The content lambda is remembered under a fixed key. 0x0030 marks it static, so
            // renderCardContainer skips its own check of it, while topBarHeight (here
            // insetsHeight) is left unknown and compared there.
            renderCardContainer(insetsHeight, EnumEntriesFactory.rememberLambda(1420296873, content, $composer), $composer, $dirty >> 9 & 0x0380 | 0x0030);
        } else {
            $composer.skipToGroupEnd();
        }

        final ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            RenderPagerRestart restart = new RenderPagerRestart();
            restart.activity = this;
            restart.index = index;
            restart.card = card;
            restart.pagerState = pagerState;
            restart.bottomBarState = bottomBarState;
            restart.onFinished = onFinished;
            restart.changed = $changed;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /**
     * Hosts the pager inside an animated visibility block that starts hidden. The modifier slot is
     * forced to 0x0180, so only cards, isLoadingNewCard and the activity take part in the skip
     * check against 0x0492.
     */
    public final void renderBottomBar(final List cards, final boolean isLoadingNewCard, final Modifier modifier, Composer $composer, final int $changed) {
        $composer.startRestartGroup(-975505118);

        final int $dirty = $changed | ($composer.changedInstance(cards) ? 0x0004 : 0x0002)
                | ($composer.changed(isLoadingNewCard) ? 0x0020 : 0x0010) | 0x0180
                | ($composer.changedInstance(this) ? 0x0800 : 0x0400);
        Modifier resultModifier;
        if ($composer.shouldExecute(($dirty & 0x0493) != 0x0492, $dirty & 0x0001)) {
            Object cachedVisibility = $composer.rememberedValue();
            final Object empty = Composer.Companion.getEmpty();
            if (cachedVisibility == empty) {
                // Starts hidden (false), so the enter slide can run once an effect changes the
                // target.
                cachedVisibility = new MutableTransitionState(Boolean.FALSE);
                $composer.updateRememberedValue(cachedVisibility);
            }
            final MutableTransitionState visibilityState = (MutableTransitionState) cachedVisibility;

            final boolean sizeChanged = $composer.changedInstance(cards);
            Object cachedPageCount = $composer.rememberedValue();
            if (sizeChanged || cachedPageCount == empty) {
                // The page-count provider reads the cards list and is rebuilt when the list
                // instance changes, so the pager's page count follows a new list.
                ListValueProvider pageCount = new ListValueProvider(1);
                cachedPageCount = pageCount;
                pageCount.list = cards;
                VarHandle.storeStoreFence();
                $composer.updateRememberedValue(cachedPageCount);
            }
            final Function0 pageCountProvider = (Function0) cachedPageCount;

            // Compose's rememberPagerState: saved with the pager's saver and no inputs, so a saved page is
            // restored; the page count follows the current cards list on every composition.
            final PagerState pagerState = PagerStateKt.rememberPagerState(0, 0.0F, pageCountProvider, $composer, 0, 0);

            final boolean visibilityChanged = $composer.changedInstance(visibilityState);
            Object cachedShow = $composer.rememberedValue();
            if (visibilityChanged || cachedShow == empty) {
                cachedShow = new OwnerObserver(visibilityState, null, 6);
                $composer.updateRememberedValue(cachedShow);
            }
            final Function2 showEffect = (Function2) cachedShow;
            final Unit unit = Unit.INSTANCE;
            // Keyed on Unit, a constant, so this effect is never restarted by a key change during
            // recompositions of this group.
            MediaClassLoaderHolder.launchEffect(showEffect, $composer, unit);

            final Object targetValue = visibilityState.getTargetState();
            final boolean targetChanged = $composer.changedInstance(visibilityState) | $composer.changedInstance(this);
            Object cachedTarget = $composer.rememberedValue();
            if (targetChanged || cachedTarget == empty) {
                cachedTarget = new ScreenActionContinuation(visibilityState, this, null, 4);
                $composer.updateRememberedValue(cachedTarget);
            }
            // Keyed on the current target value, so this effect restarts each time the visibility
            // target flips between shown and hidden.
            MediaClassLoaderHolder.launchEffect((Function2) cachedTarget, $composer, targetValue);

            final boolean finishChanged = $composer.changedInstance(this) | $composer.changedInstance(visibilityState);
            Object cachedFinish = $composer.rememberedValue();
            if (finishChanged || cachedFinish == empty) {
                cachedFinish = new CoroutineBlock(this, visibilityState, null, 0);
                $composer.updateRememberedValue(cachedFinish);
            }
            MediaClassLoaderHolder.launchEffect((Function2) cachedFinish, $composer, unit);

            // The enter and exit specs are built with the same arguments and FastOutSlowIn easing;
            // each slide offset lambda has its own remembered slot, created once.
            final Easing easing = EasingKt.getFastOutSlowInEasing();
            final FiniteAnimationSpec enterSpec = AppFlags.tween(1000, easing, 2);
            Object cachedEnterOffset = $composer.rememberedValue();
            if (cachedEnterOffset == empty) {
                cachedEnterOffset = new ModuleDispatcher(21);
                $composer.updateRememberedValue(cachedEnterOffset);
            }
            final Function1 enterOffset = (Function1) cachedEnterOffset;
            final EnterTransition enterTransition = EnterExitTransitionKt.slideInVertically(enterSpec, enterOffset);

            final FiniteAnimationSpec exitSpec = AppFlags.tween(1000, easing, 2);
            Object cachedExitOffset = $composer.rememberedValue();
            if (cachedExitOffset == empty) {
                cachedExitOffset = new ModuleDispatcher(21);
                $composer.updateRememberedValue(cachedExitOffset);
            }
            final Function1 exitOffset = (Function1) cachedExitOffset;
            final ExitTransition exitTransition = EnterExitTransitionKt.slideOutVertically(exitSpec, exitOffset);

            final BottomBarRestart content = new BottomBarRestart();
            content.cards = cards;
            content.pagerState = pagerState;
            content.visibilityState = visibilityState;
            content.activity = this;
            content.isLoadingNewCard = isLoadingNewCard;
            VarHandle.storeStoreFence();
            InlinedLibraryCode.animatedVisibility(visibilityState, null, enterTransition, exitTransition, null,
                    EnumEntriesFactory.rememberLambda(-357803014, content, $composer), $composer, 196608);
            // When the body runs, the restart receives Modifier.Companion; when it is skipped, the
            // caller's modifier is passed on unchanged.
            resultModifier = Modifier.Companion;
        } else {
            $composer.skipToGroupEnd();
            resultModifier = modifier;
        }

        final ScopeUpdateScope scope = $composer.endRestartGroup();
        if (scope != null) {
            ContentUpdater restart = new ContentUpdater(1);
            restart.activity = this;
            restart.cards = cards;
            restart.isLoadingNewCard = isLoadingNewCard;
            restart.modifier = resultModifier;
            VarHandle.storeStoreFence();
            scope.updateScope(restart);
        }
    }

    /**
     * For example, with 3 pages a selectedIndex of 2 launches the onNextPressed continuation, and
     * 0 or 1 launches a scroll on the pager state; the return keeps the two exclusive. With 0
     * pages no index matches, so it always scrolls. Both coroutines run in the given scope.
     */
    public final void navigateNext(final int selectedIndex, final CoroutineScope coroutineScope, final PagerState scrollableListState, final Function0 onNextPressed) {
        if (selectedIndex == scrollableListState.getPageCount() - 1) {
            CoroutineLauncher.launch(coroutineScope, null, null, new ScreenActionContinuation(onNextPressed, this, null, 5), 3);
            return;
        }
        CoroutineLauncher.launch(coroutineScope, null, null, new ScrollToItemCoroutine(scrollableListState, null, 1), 3);
    }
}
