/*
 * Base for use cases that turn device collect events into UseCaseResult values and can reach a
 * lazily injected PropertyRepository. The collector and collectors methods wrap this use case and
 * a Transformer in a CollectSuspendLambda, mode 0 or 1, which reaches the private onCollect
 * overloads through the static access$ bridges. One overload maps a single event; the other maps a
 * list of key and event pairs while keeping each key. Subclasses must supply getTag, which labels
 * the debug log lines.
 */
package com.apple.vienna.v5.domain.usecases.base;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.koin.java.KoinJavaComponent;

import unnamed.InlinedLibraryCode;
import kotlin.jvm.internal.Intrinsics;
import unnamed.CollectEvent;
import unnamed.CollectSuspendLambda;
import unnamed.ConnectedState2;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DisconnectedState2;
import unnamed.Logger3;
import unnamed.OutcomeTimeout;
import unnamed.PropertyRepository;
import unnamed.Transformer;

public abstract class ViennaUseCase<T extends ViennaUseCase.BaseParam, R> {
    public static final Log Log;
    public static final int $stable;
    /**
     * Koin's inject returns a Lazy, so the repository is resolved on the first getRepository call,
     * not at construction.
     */
    private final Lazy repository$delegate;

    static {
        Log = new Log(null);
        $stable = 8;
    }

    public ViennaUseCase() {
        repository$delegate = KoinJavaComponent.inject(PropertyRepository.class);
    }

    /**
     * Static bridges that let code outside this class call the private onCollect overloads.
     */
    public static final UseCaseResult access$onCollect(ViennaUseCase useCase, CollectEvent collectEvent) {
        return useCase.onCollect(collectEvent);
    }

    public static final List access$onCollect(ViennaUseCase useCase, List list) {
        return useCase.onCollect(list);
    }

    public final Object collector(Transformer transformer, Continuation<? super Transformer> continuation) {
        CollectSuspendLambda a1 = new CollectSuspendLambda(0);
        a1.transformer = transformer;
        a1.useCase = this;
        // Orders the two field stores before the lambda object is returned, so any thread that
        // receives it sees both fields set.
        VarHandle.storeStoreFence();
        return a1;
    }

    public final <T> Object collectors(Transformer transformer, Continuation<? super Transformer> continuation) {
        CollectSuspendLambda a1 = new CollectSuspendLambda(1);
        a1.transformer = transformer;
        a1.useCase = this;
        VarHandle.storeStoreFence();
        return a1;
    }

    public final PropertyRepository getRepository() {
        return (PropertyRepository) repository$delegate.getValue();
    }

    /**
     * DisconnectedState2 maps to Fail, while OutcomeTimeout and ConnectedState2 both map to
     * Success; no payload is passed in any case.
     */
    private final UseCaseResult onCollect(CollectEvent collectEvent) {
        UseCaseResult result;
        if (Intrinsics.areEqual(collectEvent, DisconnectedState2.INSTANCE)) {
            result = new UseCaseResult.Fail<>(null, 1, null);
        } else if (Intrinsics.areEqual(collectEvent, OutcomeTimeout.INSTANCE)) {
            result = new UseCaseResult.Success<>(null, 1, null);
        } else if (Intrinsics.areEqual(collectEvent, ConnectedState2.INSTANCE)) {
            result = new UseCaseResult.Success<>(null, 1, null);
        } else {
            // Any other event, null included, reports through Logger3 and yields null instead of a
            // result.
            Logger3.fail();
            return null;
        }
        ViennaUseCase.Log.d(getTag(), "onCollect result: " + result);
        return result;
    }

    /**
     * Each Pair(key, event) becomes Pair(key, result) in input order, using the same mapping as
     * the single-event overload; for example [(a, ConnectedState2), (b, DisconnectedState2)] gives
     * [(a, Success), (b, Fail)].
     */
    private final List onCollect(List list) {
        Object key;
        CollectEvent value;
        UseCaseResult result2;
        // Presizes to the list's size when it is a Collection, otherwise to 10.
        ArrayList arr = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Pair element = (Pair)it.next();
            key = element.getFirst();
            value = (CollectEvent) element.getSecond();
            if (Intrinsics.areEqual(value, DisconnectedState2.INSTANCE)) {
                result2 = new UseCaseResult.Fail<>(null, 1, null);
            } else if (Intrinsics.areEqual(value, OutcomeTimeout.INSTANCE)) {
                result2 = new UseCaseResult.Success<>(null, 1, null);
            } else if (Intrinsics.areEqual(value, ConnectedState2.INSTANCE)) {
                result2 = new UseCaseResult.Success<>(null, 1, null);
            } else {
                Logger3.fail();
                // One unrecognised event discards the whole list and returns null, not a partial
                // list.
                return null;
            }
            arr.add(new Pair(key, result2));
        }
        ViennaUseCase.Log.d(getTag(), "onCollect result: " + arr);
        return arr;
    }

    /**
     * Used as the tag for every onCollect debug line.
     */
    public abstract String getTag();

    public static class BaseParam {
        public static final int $stable = 0;
    }

    public static final class Log {
        private Log() {
            super();
        }

        public Log(DefaultConstructorMarker defaultConstructorMarker) {
            super();
        }

        public static void d(String str, String str2) {
            // No-op logger.
        }
    }
}
