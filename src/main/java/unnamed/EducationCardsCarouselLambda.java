/*
 * One callback class with two behaviours, chosen by the constructor's kind. A non-zero kind
 * handles a button press on a carousel card; kind 0 handles the boolean result that a press later
 * produces. The press path looks up a ProviderBundle in the activity's Koin scope and picks one of
 * its ActionCallback fields from the card type and the button. It then calls onResult with a
 * follow-up object carrying the activity, pager state, position and continuation. For the
 * selective-update card that follow-up is another instance of this class with kind 0, which on a
 * true result either starts the enabling work or moves the pager on.
 */
package unnamed;

import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;
import org.koin.core.scope.Scope;
import androidx.compose.foundation.pager.PagerState;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;

import java.lang.invoke.VarHandle;
import java.util.Objects;

public final class EducationCardsCarouselLambda implements Function1 {

    public EducationCardsCarouselActivity activity;
    public int position;
    public CoroutineScope collector;
    public PagerState cardState;
    public Function0 continuation;
    /**
     * Holds the CarouselCard when kind is non-zero and the pressed StartupPrompt when kind is 0;
     * invoke casts it to the matching type.
     */
    public Object action;

    /**
     * Fixed at construction. 0 selects the result-handling branch of invoke, and every other value
     * selects the press-handling branch.
     */
    public final int kind;

    public EducationCardsCarouselLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;

        if (kind != 0) {
            EducationCardsCarouselActivity activity = this.activity;
            int position = this.position;
            CarouselCard card = (CarouselCard) this.action;
            CoroutineScope collector = this.collector;
            PagerState state = this.cardState;
            Function0 continuation = this.continuation;

            // In the press branch the argument is the pressed button, and the getClass call on it
            // throws right away if it is null.
            StartupPrompt cardAction = (StartupPrompt) arg;
            int msg = EducationCardsCarouselActivity.DEFAULT_VALUE;

            cardAction.getClass();


            activity.getClass();
            // ProviderBundle is resolved from the activity's scope with no qualifier or
            // parameters. Its connectionTracker is the receiver whenever no case below replaces
            // it.
            Scope owner = ChangeCounter.scopeOf(activity);
            KClass key = Reflection.getOrCreateKotlinClass(ProviderBundle.class);
            owner.getClass();
            ProviderBundle provider = (ProviderBundle) owner.get(key, null, null);
            ActionCallback discoverable = provider.connectionTracker;



            CardType cardType = card.cardType;
            // Mute-config cards get an extra step first: the card's stored selectedButton picks
            // one of four stores, which receives an ActionDispatcher2 for the activity before the
            // main dispatch further down.
            if (cardType == CardType.MEDIA_CALLS_CARD_SUBCATEGORY_MUTE_CONFIG) {
                Scope owner2 = ChangeCounter.scopeOf(activity);
                KClass key2 = Reflection.getOrCreateKotlinClass(ProviderBundle.class);
                owner2.getClass();
                ProviderBundle provider2 = (ProviderBundle) owner2.get(key2, null, null);

                StartupPrompt action = card.selectedButton;
                // connectionTracker stays the target when selectedButton matches none of the four
                // press values.
                ActionCallback target = provider2.connectionTracker;

                action.getClass();
                switch (action) {
                    case PRESS_ONCE:
                        target = provider2.pairingStore;
                        break;
                    case PRESS_TWICE:
                        target = provider2.alertStore;
                        break;
                    case PRESS_ONCE_STARTUP:
                        target = provider2.routeStore;
                        break;
                    case PRESS_TWICE_STARTUP:
                        target = provider2.sessionRouter;
                        break;
                }

                ActionDispatcher2 wrapper = new ActionDispatcher2(12);
                wrapper.target = activity;
                // The fence orders the writes to the wrapper's fields before it is handed to
                // another component; each later dispatch in this method follows the same pattern.
                VarHandle.storeStoreFence();
                target.onResult(wrapper);
            }

            // Second choice of callback, this time keyed on the button just pressed. In each
            // handled case the callback gets an object holding the same activity, pager state,
            // position and continuation.
            switch (cardType) {
                case MEDIA_CALLS_CARD_SUBCATEGORY_END_CALL_CONFIG: {
                    // Example: pressing PRESS_TWICE on an end-call card sends a CardEvent of kind
                    // 0 to deviceStore. Any other button leaves connectionTracker as the receiver.
                    switch (cardAction) {
                        case PRESS_ONCE:
                            discoverable = provider.sessionStore;
                            break;
                        case PRESS_TWICE:
                            discoverable = provider.deviceStore;
                            break;
                    }

                    CardEvent event = new CardEvent(0);
                    event.activity = activity;
                    event.action = cardAction;
                    event.card = card;
                    event.position = position;
                    event.collector = collector;
                    event.cardState = state;
                    event.continuation = continuation;

                    VarHandle.storeStoreFence();
                    discoverable.onResult(event);
                    break;
                }
                case MEDIA_CALLS_CARD_SUBCATEGORY_MUTE_CONFIG: {
                    switch (cardAction) {
                        case PRESS_ONCE:
                            discoverable = provider.pairingStore;
                            break;
                        case PRESS_TWICE:
                            discoverable = provider.alertStore;
                            break;
                        case PRESS_ONCE_STARTUP:
                            discoverable = provider.routeStore;
                            break;
                        case PRESS_TWICE_STARTUP:
                            discoverable = provider.sessionRouter;
                            break;
                    }

                    // Mute-config cards use CardEvent kind 1 and map all four press buttons, while
                    // end-call cards map only the first two.
                    CardEvent event = new CardEvent(1);
                    event.activity = activity;
                    event.action = cardAction;
                    event.card = card;
                    event.position = position;
                    event.collector = collector;
                    event.cardState = state;
                    event.continuation = continuation;

                    VarHandle.storeStoreFence();
                    discoverable.onResult(event);
                    break;
                }
                case UNATTENDED_UPDATE_SELECTIVE_CARD: {
                    switch (cardAction) {
                        // Skipping hands the follow-up to a ServiceAdapter. Enabling builds a
                        // DeviceAdapter whose two dependencies are created lazily in synchronized
                        // lazy mode.
                        case SKIP_COMPANION_ASSOCIATION: {
                            ServiceAdapter adapter = new ServiceAdapter(7);
                            adapter.target = activity;
                            VarHandle.storeStoreFence();
                            discoverable = adapter;
                            break;
                        }
                        case ENABLE_COMPANION_ASSOCIATION: {
                            DeviceAdapter adapter = new DeviceAdapter();
                            adapter.activity = activity;

                            LazyMode mode = LazyMode.SYNCHRONIZED;
                            LazyInitializer firstInit = new LazyInitializer(28);

                            VarHandle.storeStoreFence();
                            adapter.primary = LazyFactory.lazy(mode, firstInit);

                            LazyInitializer secondInit = new LazyInitializer(29);

                            VarHandle.storeStoreFence();
                            adapter.secondary = LazyFactory.lazy(mode, secondInit);
                            VarHandle.storeStoreFence();
                            discoverable = adapter;
                            break;
                        }
                    }

                    // The follow-up is this class with kind 0. It receives the adapter's boolean
                    // result and reads the button from its action field.
                    EducationCardsCarouselLambda next = new EducationCardsCarouselLambda(0);
                    next.activity = activity;
                    next.action = cardAction;
                    next.continuation = continuation;
                    next.position = position;
                    next.collector = collector;
                    next.cardState = state;

                    VarHandle.storeStoreFence();
                    discoverable.onResult(next);
                    break;
                }
                // Card types not listed here are ignored, and only Unit is returned.
                default: {
                    String cardName = Objects.toString(cardType);
                    break;
                }
            }
            return unit;
        }

        // Result branch (kind 0): the argument is the Boolean produced by the adapter chosen in
        // the press branch.
        EducationCardsCarouselActivity activity = this.activity;
        StartupPrompt action = (StartupPrompt) this.action;
        Function0 continuation = this.continuation;
        int position = this.position;
        CoroutineScope collector = this.collector;
        PagerState state = this.cardState;

        Boolean seedValue = (Boolean) arg;
        String tag = activity.logTag;
        String actionName = action.name();
        boolean result = seedValue;

        // A false result stops here, with no navigation and no work started.
        if (!result) {
            return unit;
        }

        switch (action) {
            case ENABLE_COMPANION_ASSOCIATION: {
                // Enabling launches work on the activity's scope, then calls
                // continuation.invoke() right after the launch call.
                CoroutineLauncher.launch(ContextDrawables.lifecycleScope(activity), null, null, new EducationCardsCarouselLoader(activity, null, 2), 3);
                continuation.invoke();
                break;
            }
            // Skipping moves the carousel on through the activity, using the position, scope,
            // pager state and continuation captured at press time.
            case SKIP_COMPANION_ASSOCIATION: {
                activity.navigateNext(position, collector, state, continuation);
                break;
            }
            // Any other button is ignored.
            default: {
                String name = action.name();
                break;
            }
        }
        return unit;
    }
}
