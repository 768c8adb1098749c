// A piece of AncConfigHeadFragment.java: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into AncConfigHeadFragment after the line "}" (stood at line 98)
        // Observed against the view lifecycle owner instead of the fragment, so the subscription
        // is tied to this view's lifetime.
        LiveDataSource liveDataSource = ((AncModeController) lazyValue.getValue()).secondaryDriver;
        LifecycleOwner owner = getViewLifecycleOwner();
        ActionDispatcher2 actionDispatcher2 = new ActionDispatcher2(2);
        actionDispatcher2.target = this;
        ObserverWrapper observer = new ObserverWrapper(0);
        observer.delegate = actionDispatcher2;
        liveDataSource.observe(owner, observer);
