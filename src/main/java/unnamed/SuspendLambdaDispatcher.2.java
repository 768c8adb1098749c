// Piece of unnamed/SuspendLambdaDispatcher.java: the o (switch (kind)) cases and invokeSuspend (switch (kind)) bodies of kind 2, whose constructor stands in DefinitionFactory.2.java (the BeatsBatteryViewModel registration: not built).
// o:
    case 2: return new SuspendLambdaDispatcher(
      (BeatsBatteryViewModel) receiver,
      completion,
      2
    );
// invokeSuspend:
      case 2: {
        BeatsBatteryViewModel viewModel = (BeatsBatteryViewModel) receiver;
        // The label selects where to resume. 0 starts the body, and 1 continues after collection.
        // Any other value is a misuse and throws.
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
          // Connection events pass through the forwarding collector into an event collector owned
          // by the view model.
          Object events = ((ConnectionManager2) viewModel.connectionManager).connectionEvents();
          EventCollector collector = new EventCollector(2);
          collector.owner = viewModel;
          // The fences publish each collector's fields before the collector is handed on to the
          // flow.
          VarHandle.storeStoreFence();
          // The label is set before collecting, so a resume after suspension lands in the label-1
          // branch.
          this.label = 1;
          ForwardingCollector forwarding = new ForwardingCollector(9);
          forwarding.downstream = collector;
          VarHandle.storeStoreFence();
          Object collectResult = ((Flow) events).collect(forwarding, this);
          // The result is the suspension marker only if collect suspended; otherwise it is Unit.
          if ((collectResult != suspended ? outcome : collectResult) == suspended) {
            outcome = suspended;
          }
        }
        return outcome;
      }
