// Piece of unnamed/SuspendLambdaDispatcher.java: the o (switch (kind)) cases and invokeSuspend (switch (kind)) bodies of kinds 2 and 11, whose constructors stand in DefinitionFactory.2.java (BeatsBatteryViewModel, EducationCardProvider registrations: not built).
// o:
    case 2: return new SuspendLambdaDispatcher(
      (BeatsBatteryViewModel) receiver,
      completion,
      2
    );
    case 11: return new SuspendLambdaDispatcher(
      (EducationCardProvider) receiver,
      completion,
      11
    );
// invokeSuspend:
      case 2: {
        BeatsBatteryViewModel viewModel = (BeatsBatteryViewModel) receiver;
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        int label = this.label;
        if (label != 0) {
          if (label == 1) {
            ResultChecks.throwOnFailure($result);
          } else {
            StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine");
            outcome = null;
          }
        } else {
          ResultChecks.throwOnFailure($result);
          Object events = ((ConnectionManager2) viewModel.connectionManager).connectionEvents();
          EventCollector collector = new EventCollector(2);
          collector.owner = viewModel;
          // The fence keeps the owner store ordered before the later stores that hand the
          // collector on. Without it, the collector could be seen before owner is set.
          VarHandle.storeStoreFence();
          this.label = 1;
          ForwardingCollector forwarding = new ForwardingCollector(9);
          forwarding.downstream = collector;
          VarHandle.storeStoreFence();
          Object collectResult = ((Flow) events).collect(forwarding, this);
          // The result is COROUTINE_SUSPENDED only if collect suspended. Otherwise it stays Unit.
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
              ResultChecks.throwOnFailure($result);
              return outcome;
            }
            StateErrors.illegalState("call to 'resume' before 'invoke' with coroutine");
            return null;
          }
          ResultChecks.throwOnFailure($result);
          flowResult = $result;
        } else {
          ResultChecks.throwOnFailure($result);
          FlowViennaUseCase useCase = (FlowViennaUseCase) provider.cardsUseCase.getValue();
          this.label = 1;
          flowResult = useCase.invoke(null, this);
          if (flowResult == suspended) {
            return suspended;
          }
        }
        Flow flow = (Flow) flowResult;
        // The collector is built after the flow is obtained. It is created on the first pass and
        // also after a resume at label 1.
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
