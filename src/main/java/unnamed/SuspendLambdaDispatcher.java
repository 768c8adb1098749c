/*
 * Runs the bodies of several suspend lambdas in one class, selected by kind. invoke uses o to
 * build a fresh instance with the same kind and receiver, then starts its invokeSuspend with Unit.
 * Each body checks label: 0 starts the body, 1 or 2 resume after a suspension, and any other value
 * throws. Before each suspending call a body stores the next label and passes this instance as the
 * continuation. Bodies return the suspension marker while suspended, and otherwise their result.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.StateFlow;

import kotlin.KotlinNothingValueException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import android.content.Context;

import androidx.work.CoroutineWorker;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.ConnectGuideActivityCompat;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.screens.limitedfunctionality.LimitedFunctionalityActivity;
import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import java.lang.invoke.VarHandle;

/**
 * Bodies of several suspend lambdas in one class. [kind] selects the body, [receiver] holds the
 * captured value and [label] the resume point; kinds 19 and 24 use [label] for a captured index.
 */
public final class SuspendLambdaDispatcher extends SuspendLambda2 implements Function2<Object, Object, Object> {
  /**
   * Fixed at construction; o and invokeSuspend both switch on it, so an instance always runs one
   * body.
   */
  public final int kind;

  /**
   * Cast to the type its kind expects, so a receiver of the wrong type fails with
   * ClassCastException in o or invokeSuspend.
   */
  public Object receiver = null;
  /**
   * Set just before each suspending call, so that a resume continues after that call.
   */
  public int label = 0;

  @Override
  public Object invoke(Object p1, Object p2) {
    switch (kind) {
      // Every kind goes through o, so each call runs a new instance starting at label 0, and this
      // instance's label is untouched. p1 must be a CoroutineScope and p2 the continuation.
      default: return ((SuspendLambdaDispatcher) o((Continuation<Object>) p2, (CoroutineScope) p1)).invokeSuspend(Unit.INSTANCE);
    }
  }

  public SuspendLambdaDispatcher(Object receiver, Continuation<Object> continuation, int kind) {
    // The arity is passed on, but SuspendLambda2 does not use it.
    super(2, continuation);
    this.kind = kind;
    this.receiver = receiver;
  }

  /** The library's create: hands on to o. */
  @Override
  public Continuation create(Continuation completion, Object value) {
    // The library's create reaches this method with the arguments swapped back into
    // completion-first order.
    return o(completion, value);
  }

  /**
   * The value argument is ignored. Only the kinds listed here can be created; any other kind
   * throws IllegalStateException.
   */
  public Continuation<Object> o(Continuation<Object> completion, Object value) {
    switch (kind) {
    case 3: return new SuspendLambdaDispatcher(
      (CommandViewModel) receiver,
      completion,
      3
    );
    case 6: return new SuspendLambdaDispatcher(
      (ConnectGuideActivityCompat) receiver,
      completion,
      6
    );
    case 7: return new SuspendLambdaDispatcher(
      (BeatsNotificationHandler2) receiver,
      completion,
      7
    );
    case 8: return new SuspendLambdaDispatcher(
      (CoroutineWorker) receiver,
      completion,
      8
    );
    case 12: return new SuspendLambdaDispatcher(
      (DeviceMapperViewModel) receiver,
      completion,
      12
    );
    case 16: return new SuspendLambdaDispatcher(
      (RoutingMode) receiver,
      completion,
      16
    );
    case 20: return new SuspendLambdaDispatcher(
      (LimitedFunctionalityActivity) receiver,
      completion,
      20
    );
    case 22: return new SuspendLambdaDispatcher(
      (ViennaViewModel) receiver,
      completion,
      22
    );
    case 26: return new SuspendLambdaDispatcher(
      (ReconnectViewModel) receiver,
      completion,
      26
    );
    case 11: return new SuspendLambdaDispatcher(
      (EducationCardProvider) receiver,
      completion,
      11
    );
    default: throw new IllegalStateException("kind " + kind + " is parked in SuspendLambdaDispatcher.2.kt");
    }
  }

  @Override
  public Object invokeSuspend(Object $result) {
    // outcome starts as Unit, so bodies that finish without suspending return Unit.
    int kind = this.kind;
    Object outcome = Unit.INSTANCE;
    Object returnValue = null;
    switch (kind) {
      case 7: {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        if (label != 0) {
          if (label == 1) {
            ResultKt.throwOnFailure($result);
          } else {
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine");
            outcome = null;
          }
        } else {
          ResultKt.throwOnFailure($result);
          // The handler's run method receives this instance as its continuation, so resuming comes
          // back to label 1 and returns Unit.
          BeatsNotificationHandler2 settings = (BeatsNotificationHandler2) receiver;
          this.label = 1;
          // run is given this instance as its continuation. Its result is used only for the
          // suspension check.
          if (BeatsNotificationHandler2.run(settings, this) == suspended) {
            outcome = suspended;
          }
        }
        return outcome;
      }
      case 8: {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        if (label != 0) {
          if (label == 1) {
            ResultKt.throwOnFailure($result);
            // After a resume, the value that doWork resumed with becomes this body's result.
            suspended = $result;
          } else {
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine");
            suspended = null;
          }
        } else {
          ResultKt.throwOnFailure($result);
          CoroutineWorker worker = (CoroutineWorker) receiver;
          this.label = 1;
          // If doWork finishes without suspending, its result is returned directly.
          Object workResult = worker.doWork(this);
          if (workResult != suspended) {
            suspended = workResult;
          }
        }
        return suspended;
      }
      case 12: {
        DeviceMapperViewModel viewModel = (DeviceMapperViewModel) receiver;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        if (label != 0) {
          if (label != 1) {
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine");
            return null;
          }
          try {
            // A failure passed in on resume is caught and turned into a Unit result instead of
            // propagating.
            ResultKt.throwOnFailure($result);
          } catch (Exception e) {
            e.getMessage();
            return outcome;
          }
        } else {
          ResultKt.throwOnFailure($result);
          try {
            // The device state flow is collected with an action bound to the view model.
            // Exceptions from starting the collection are also swallowed, and the body ends with
            // Unit.
            StateFlow stateEvent = viewModel.deviceState;
            StateUpdateAction collector = new StateUpdateAction(1);
            collector.presenter = viewModel;
            VarHandle.storeStoreFence();
            this.label = 1;
            if (stateEvent.collect(collector, this) == suspended) {
              return suspended;
            }
          } catch (Exception e) {
            e.getMessage();
            return outcome;
          }
        }
        try {
          // Collection of stateEvent ending normally raises KotlinNothingValueException. It is
          // caught right away, so this kind always finishes with Unit.
          throw new KotlinNothingValueException();
        } catch (Exception e) {
          e.getMessage();
        }
        return outcome;
      }
      case 3: {
        CommandViewModel viewModel = (CommandViewModel) receiver;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        if (label != 0) {
          if (label == 1) {
            ResultKt.throwOnFailure($result);
          } else {
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine");
            outcome = null;
          }
        } else {
          ResultKt.throwOnFailure($result);
          // Same shape as kind 2's body, with its own collector kinds, for the command view
          // model's connection events.
          Object events = ((ConnectionManager2) viewModel.connectionManager).connectionEvents();
          EventCollector collector = new EventCollector(5);
          collector.owner = viewModel;
          VarHandle.storeStoreFence();
          this.label = 1;
          ForwardingCollector forwarding = new ForwardingCollector(16);
          forwarding.downstream = collector;
          VarHandle.storeStoreFence();
          Object collectResult = ((Flow) events).collect(forwarding, this);
          if ((collectResult != suspended ? outcome : collectResult) == suspended) {
            outcome = suspended;
          }
        }
        return outcome;
      }
      case 6: {
        Context activity = (ConnectGuideActivityCompat) receiver;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        if (label != 0) {
          if (label != 1) {
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine");
            return returnValue;
          }
          ResultKt.throwOnFailure($result);
        } else {
          ResultKt.throwOnFailure($result);
          // The connection manager is looked up from the activity's application context each time
          // the body starts, not read from a field.
          Flow events = ((ConnectionManager2) ConnectionManager.getInstance(activity.getApplicationContext()))
            .connectionEvents();
          UiEventHandler collector = new UiEventHandler(6);
          collector.target = activity;
          VarHandle.storeStoreFence();
          this.label = 1;
          // Collection is expected only to suspend. If it returns normally, or a resume arrives at
          // label 1, the body throws KotlinNothingValueException.
          if (events.collect(collector, this) == suspended) {
            return suspended;
          }
        }
        throw new KotlinNothingValueException();
      }
      case 16: {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        if (label != 0) {
          if (label == 1) {
            ResultKt.throwOnFailure($result);
            // After a resume, the value that the IO block resumed with is returned unchanged.
            suspended = $result;
          } else {
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine");
            suspended = null;
          }
        } else {
          ResultKt.throwOnFailure($result);
          // The default dispatcher is fetched but not used; the block runs on the IO dispatcher.
          CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
          CoroutineDispatcher background = Dispatchers.getIO();
          RoutingMode mode = (RoutingMode) receiver;
          TaskBlock block = new TaskBlock(mode, null, 7);
          this.label = 1;
          // The block runs on Dispatchers.IO. Its result, or the suspension marker,
          // becomes this body's result.
          Object contextResult = BuildersKt.withContext(background, block, this);
          if (contextResult != suspended) {
            suspended = contextResult;
          }
        }
        return suspended;
      }
      case 20: {
        LimitedFunctionalityActivity activity = (LimitedFunctionalityActivity) receiver;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        if (label != 0) {
          if (label != 1) {
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine");
            return returnValue;
          }
          ResultKt.throwOnFailure($result);
        } else {
          ResultKt.throwOnFailure($result);
          Object companion = LimitedFunctionalityActivity.companion;
          // The activity's view model is taken from its lazy holder, and the view model's UI state
          // is collected into the activity.
          Flow uiState = ((LimitedFunctionalityViewModel) activity.viewModel.getValue()).uiState;
          ActivityStateCollector collector = new ActivityStateCollector(0);
          collector.activity = activity;
          VarHandle.storeStoreFence();
          this.label = 1;
          if (uiState.collect(collector, this) == suspended) {
            return suspended;
          }
        }
        // The UI state collection is expected only to suspend, so a normal return or a resume
        // reaches this throw.
        throw new KotlinNothingValueException();
      }
      case 22: {
        ViennaViewModel updater = (ViennaViewModel) receiver;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // There are two stages: label 1 resumes with the flow that the use case returned, and
        // label 2 resumes after collection and finishes with Unit.
        int label = this.label;
        Object flowResult;
        if (label != 0) {
          if (label != 1) {
            if (label == 2) {
              ResultKt.throwOnFailure($result);
              return outcome;
            }
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine");
            return null;
          }
          ResultKt.throwOnFailure($result);
          // A resume at label 1 takes the flow from the result and continues to collection, as the
          // direct path does.
          flowResult = $result;
        } else {
          ResultKt.throwOnFailure($result);
          FlowViennaUseCase useCase = (FlowViennaUseCase) updater.lazyValue.getValue();
          this.label = 1;
          // The use case is called with a null param and returns the flow of the current device.
          flowResult = useCase.invoke(null, this);
          if (flowResult == suspended) {
            outcome = suspended;
            return outcome;
          }
        }
        Flow flow = (Flow) flowResult;
        CurrentDeviceCollector collector = new CurrentDeviceCollector();
        collector.updater = updater;
        VarHandle.storeStoreFence();
        // The label moves to 2 before collecting, so a resume after collection finishes the body.
        this.label = 2;
        if (flow.collect(collector, this) != suspended) {
          return outcome;
        }
        outcome = suspended;
        return outcome;
      }
      case 26: {
        ReconnectViewModel viewModel = (ReconnectViewModel) receiver;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        if (label != 0) {
          if (label == 1) {
            ResultKt.throwOnFailure($result);
          } else {
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine");
            outcome = null;
          }
        } else {
          ResultKt.throwOnFailure($result);
          // Same shape as kind 2, but the connection events are wrapped in a wrapping collector
          // instead of a forwarding one.
          Object events = ((ConnectionManager2) viewModel.connectionManager).connectionEvents();
          EventCollector collector = new EventCollector(15);
          collector.owner = viewModel;
          VarHandle.storeStoreFence();
          this.label = 1;
          WrappingCollector wrapping = new WrappingCollector(3);
          wrapping.downstream = collector;
          VarHandle.storeStoreFence();
          Object collectResult = ((Flow) events).collect(wrapping, this);
          if ((collectResult != suspended ? outcome : collectResult) == suspended) {
            outcome = suspended;
          }
        }
        return outcome;
      }
      case 11: {
        EducationCardProvider provider = (EducationCardProvider) receiver;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        Object flowResult;
        if (label != 0) {
          if (label != 1) {
            if (label == 2) {
              ResultKt.throwOnFailure($result);
              return outcome;
            }
            Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine");
            return null;
          }
          ResultKt.throwOnFailure($result);
          // As in kind 22, a resume at label 1 carries the use case's flow, and collection starts
          // from here.
          flowResult = $result;
        } else {
          ResultKt.throwOnFailure($result);
          FlowViennaUseCase useCase = (FlowViennaUseCase) provider.featureLazy.getValue();
          this.label = 1;
          flowResult = useCase.invoke(null, this);
          if (flowResult == suspended) {
            return suspended;
          }
        }
        Flow flow = (Flow) flowResult;
        // The collector is bound to the provider before it is published by the fence that follows.
        EducationCardCollector collector = new EducationCardCollector();
        collector.provider = provider;
        VarHandle.storeStoreFence();
        this.label = 2;
        if (flow.collect(collector, this) != suspended) {
          return outcome;
        }
        outcome = suspended;
        return outcome;
      }
      // A kind without a body here throws before any work is done.
      default: throw new IllegalStateException("kind " + kind + " is parked in SuspendLambdaDispatcher.2.kt");
    }
  }
}
