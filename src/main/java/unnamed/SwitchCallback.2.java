// Piece of SwitchCallback: cases of its switch (kind) in invoke; kinds 0-3, 6-8 and 10 wait for their callers (no built file constructs them yet)
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import java.lang.invoke.VarHandle;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
         /**
          * Kind 0 returns the result of the target Function0, but only after data passes as a
          * Connection: the cast throws ClassCastException for another type, and getClass throws
          * NullPointerException for null.
          */
         case 0: {
            Function0 computable = (Function0)target;
            ((Connection)data).getClass();
            return computable.invoke();
         }
         case 1: {
            // Kind 1 hands data to the observer's scope for validation; with no scope it returns
            // canBeSaved as it is.
            Scope2 scope = ((Observer)target).scope;
            return scope != null ? scope.validate(data) : canBeSaved;
         }
         case 2: {
            // Kind 2 unwraps the packed offset, dispatches it with the handler's own fling holder
            // and fling count, and wraps the returned packed value again.
            NestedScrollHandler handler = (NestedScrollHandler)target;
            PackedOffset offset = (PackedOffset)data;
            return PackedOffset.of(handler.dispatchScrollChange(handler.flingHolder, offset.packedValue, handler.flingCount));
         }
         case 3: {
            ValueSource source = (ValueSource)target;
            // Kind 3 ignores data apart from rejecting null, then returns the source's current
            // value.
            data.getClass();
            return source.get();
         }
         case 6: {
            ToggleEvents events = (ToggleEvents)target;
            // Kind 6 unboxes data, so null throws; true emits on onEvent and false on offEvent,
            // and both emit TRUE as a signal.
            if((Boolean)data) {
               events.onEvent.emit(Boolean.TRUE);
            } else {
               events.offEvent.emit(Boolean.TRUE);
            }

            return Unit.INSTANCE;
         }
         case 7: {
            SubscriptionTracker tracker = (SubscriptionTracker)target;
            Subscription subscription = tracker.subscription;
            subscription.getClass();
            // Throws only if tracker.subscription no longer holds the subscription read just
            // above.
            if(!Intrinsics.areEqual(tracker.subscription, subscription)) {
               Intrinsics.throwIllegalState("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions");
            }

            SetHolder watchSet = tracker.watchSet;
            Object soleWatched = tracker.soleWatchedObject;
            // Kind 7 stores one watched object in soleWatchedObject and moves to a set on the
            // second add: add A gives sole=A; add B gives set {A,B} and sole null; add C gives
            // {A,B,C}. The sole object and the set are never both non-null.
            if(watchSet == null) {
               if(soleWatched == null) {
                  tracker.soleWatchedObject = data;
               } else {
                  SetHolder emptySet = SetDefaults.EMPTY;
                  SetHolder newSet = new SetHolder();
                  newSet.add(soleWatched);
                  newSet.add(data);
                  tracker.watchSet = newSet;
                  tracker.soleWatchedObject = null;
               }
            } else {
               if(soleWatched != null) {
                  Intrinsics.throwIllegalState("workingSoleWatchedObject must be null when workingWatchSet is non-null");
               }

               watchSet.add(data);
            }

            return Unit.INSTANCE;
         }
         case 8: {
            SessionHandle handle = (SessionHandle)target;
            // Kind 8 holds the handle's lock so that creating the counts map, registering it under
            // the key and recording data with the version happen as one step.
            synchronized(handle.lock) {
               SessionState state = handle.state;
               state.getClass();
               Object key = state.key;
               key.getClass();
               int version = state.version;
               IntValueMap counts = state.counts;
               if(counts == null) {
                  counts = new IntValueMap();
                  // The new map is kept on the state and registered under the key, so later calls
                  // under the same state reuse it.
                  state.counts = counts;
                  state.registry.set(key, counts);
               }

               state.record(data, version, key, counts);
            }

            return Unit.INSTANCE;
         }
         case 10: {
            ElementSource source = (ElementSource)target;
            Input input = (Input)data;
            // Kind 10 uses only the source; the input is just cast. The fence makes the source
            // write visible before the action is published.
            SourceAction action = new SourceAction(4);
            action.source = source;
            VarHandle.storeStoreFence();
            return action;
         }
