// Piece of unnamed/ScreenActionContinuation: the create and invokeSuspend branches (switch (caseIndex)) of kinds 2, 3 and 12-14 (their constructor is back in ScreenActionContinuation), whose callers are not built (kind 0, BeatsDeviceBridge's, is back); kinds 4, 5 (the education cards), 15 (SettingsActivity's onboarding education cards) and the default (the notification handler's start) are back; moved unchanged, later sessions move them back.
// Its imports for these pieces also held:
// import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;
// import kotlinx.coroutines.Deferred;
// create: cases 0-3
      case 2:
      {
        // Each create branch builds a new continuation of the same kind, casting the receiver and
        // argument to that kind's types; the matching invokeSuspend branch casts them back the
        // same way.
        Continuation c = new ScreenActionContinuation((ButtonConfigurationFragment) receiver, (Integer) arg, continuation, 2);
        return c;
      }
      case 3:
      {
        Continuation c = new ScreenActionContinuation((CommandViewModel) receiver, (String) arg, continuation, 3);
        return c;
      }
// create: cases 12-14 and default
      case 12:
      {
        // Kind 12 keeps the callback as receiver and the LinkedHashMap as argument, which
        // invokeSuspend hands on unchanged.
        Continuation c = new ScreenActionContinuation((EndCallControlCallback) receiver, (LinkedHashMap) arg, continuation, 12);
        return c;
      }
      case 13:
      {
        // Kinds 13 and 14 pass only their argument to the constructor; the coroutine scope arrives
        // as value and is set as receiver afterwards, where invokeSuspend reads it as a
        // CoroutineScope.
        ScreenActionContinuation continuation2 = new ScreenActionContinuation((DestroyObserver) arg, continuation, 13);
        continuation2.receiver = value;
        return continuation2;
      }
      case 14:
      {
        ScreenActionContinuation continuation2 = new ScreenActionContinuation((Function2) arg, continuation, 14);
        continuation2.receiver = value;
        return continuation2;
      }
// invokeSuspend: cases 14, 13, 12
      case 14:
      {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object b = result;
        // throwOnFailure rethrows when the continuation was resumed with a failure, so each
        // branch's body runs only after a successful resume.
        ResultKt.throwOnFailure(b);
        CoroutineScope coroutineScope = (CoroutineScope) receiver;
        Resolvable job = coroutineScope.getCoroutineContext().get(JobKeyHolder.key);
        // getClass throws NullPointerException when the scope's context holds no Job, so the cast
        // below never receives null.
        job.getClass();
        Resolved coroutineJob = (Resolved) job;
        Object awaitOne = coroutineJob;
        Deferred deferred = CurveMath.createDeferred();
        StartMode startMode = StartMode.UNDISPATCHED;
        DevicePropertyUpdater startTask = new DevicePropertyUpdater(deferred, (Function2) arg, null, 3);
        // The updater, built from the new deferred and the block, is started in UNDISPATCHED mode
        // on the scope's Job before the loop looks at the deferred.
        CoroutineLauncher.startUndispatched(UnconfinedHolder.UNCONFINED, coroutineJob, startMode, startTask);
        // Keeps waiting while the deferred has not completed yet.
        while (Deferred.state.get(deferred) instanceof DeviceStatusProvider) {
          try {
            if (false) {
              throw new InterruptedException();
            }
            // While the deferred's state is still a DeviceStatusProvider, the branch returns
            // whatever awaitResult gives for the job and a dispatcher wrapping the deferred;
            // otherwise it falls through to await.
            awaitOne = CoroutineLauncher.awaitResult(coroutineJob, new SuspendLambdaDispatcher(deferred, null, 25));
          } catch (InterruptedException e) {
            continue;
          }
          return awaitOne;
        }
        awaitOne = deferred.await();
        return awaitOne;
      }
      case 13:
      {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object b = result;
        ResultKt.throwOnFailure(b);
        CoroutineScope coroutineScope = (CoroutineScope) receiver;
        DestroyObserver observer = (DestroyObserver) arg;
        LifecycleTracker lifecycle = observer.lifecycle;
        // The observer is added only when the lifecycle's state is INITIALIZED or later; otherwise
        // the coroutine context this block runs in is cancelled with no cause.
        if (lifecycle.currentState.compareTo(LifecycleState.INITIALIZED) >= 0) {
          lifecycle.addObserver(observer);
        }
        else {
          Collections2.cancel(coroutineScope.getCoroutineContext(), null);
        }
        return unit;
      }
      case 12:
      {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object b = result;
        // Hands the map to the callback's onResult and ends with Unit.
        ResultKt.throwOnFailure(b);
        ((EndCallControlCallback) receiver).onResult((LinkedHashMap) arg);
        return unit;
      }
// invokeSuspend: cases 3-0 and default
      case 3:
      {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object b = result;
        ResultKt.throwOnFailure(b);
        CommandViewModel viewModel = (CommandViewModel) receiver;
        com.apple.vienna.v4.application.managers.ConnectionManager2 connectionManager = (com.apple.vienna.v4.application.managers.ConnectionManager2) viewModel.connectionManager;
        String address = (String) arg;
        // The view model's connection manager is sent a GENERAL connection error for the address
        // given as argument.
        BluetoothConnectionError reasonEnum = BluetoothConnectionError.GENERAL;
        connectionManager.dispatchEvent(reasonEnum, address);
        return unit;
      }
      case 2:
      {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object b = result;
        ResultKt.throwOnFailure(b);
        ButtonConfigurationFragment fragment = (ButtonConfigurationFragment) receiver;
        SelectableListAdapter adapter2 = fragment.adapter;
        // With no adapter yet, the new position is dropped rather than stored.
        if (adapter2 == null) {
          return unit;
        }
        Number newPosition = (Integer) arg;
        adapter2.selectedIndex = newPosition.intValue();
        // notifyDataSetChanged rebinds every row, so the old and new selected rows both redraw.
        adapter2.notifyDataSetChanged();
        return unit;
      }
