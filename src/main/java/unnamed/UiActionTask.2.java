// Piece of unnamed/UiActionTask.java: its imports for the screens below, the BundleHolder (fragment manager, kind 10) constructor, handleOnBackPressed's kinds 4, 10 and 11 (switch (this.kind); kind 1, AppSettingsActivity's back, is back in UiActionTask.java), and run/start/propagateCancel (kind 10) wait for their screens (ConnectedBeatsActivity 4 and GoToBluetoothSettingsActivity 11, whose screens override onBackPressed) and BundleHolder.
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail.GoToBluetoothSettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.connected.ConnectedBeatsActivity;
import kotlin.collections.CollectionsKt;
    /**
     * Kind 10 routes back handling, run, start and propagateCancel to the fragment manager host.
     */
    public UiActionTask(BundleHolder host) {
        super(false);
        this.kind = 10;
        this.target = host;
    }

            /**
             * On the connected screen a back press starts the card animation and returns without
             * leaving the screen.
             */
            case 4:
                ConnectedBeatsActivity connectedActivity = (ConnectedBeatsActivity) this.target;
                int i3 = ConnectedBeatsActivity.DEFAULT_MODE;
                connectedActivity.startCardAnimation();
                return;
            case 10:
                BundleHolder bundleHolder = (BundleHolder) this.target;
                if (BundleHolder.isLoggable(3)) {
                    Objects.toString(bundleHolder);
                }
                /**
                 * primaryAction's immediate flag later chooses between popping the back stack at
                 * once and flushing the controller when no transaction is pending.
                 */
                ActionBase actionBase = bundleHolder.primaryAction;
                ArrayList list = bundleHolder.pendingActions;
                /**
                 * executingPending is raised only while pending operations run and is lowered
                 * right after, so other code can tell a flush is in progress.
                 */
                bundleHolder.executingPending = true;
                bundleHolder.executePending(true);
                bundleHolder.executingPending = false;
                if (bundleHolder.pendingTransaction != null) {
                    // A non-null pending action logs a warning and returns early, leaving
                    // pendingTransaction and the fragments' flags unchanged.
                    if (!list.isEmpty()) {
                        LinkedHashSet linkedHashSet = new LinkedHashSet(BundleHolder.collectFragments(bundleHolder.pendingTransaction));
                        for (Object pendingAction : list) {
                            if (pendingAction == null) {
                                Iterator iterator = linkedHashSet.iterator();
                                if (iterator.hasNext()) {
                                    BaseFragment baseFragment = (BaseFragment) iterator.next();
                                    throw null;
                                }
                                continue;
                            }
                            Logger3.warn();
                            return;
                        }
                    }
                    // Every stack entry's fragment has its added flag cleared before the
                    // transition groups are rebuilt.
                    List<StackEntry> list2 = bundleHolder.pendingTransaction.stackEntries;
                    for (StackEntry stackEntry : list2) {
                        BaseFragment fragment2 = stackEntry.fragment;
                        if (fragment2 != null) {
                            fragment2.added = false;
                        }
                    }
                    // Each transition group from the pending transaction removes and then re-adds
                    // its own items.
                    Iterator it = bundleHolder.collectSets(new ArrayList(Collections.singletonList(bundleHolder.pendingTransaction)), 0, 1).iterator();
                    while (it.hasNext()) {
                        TransitionGroup transitionGroup = (TransitionGroup) it.next();
                        transitionGroup.remove(transitionGroup.items);
                        transitionGroup.addAll(transitionGroup.items);
                    }
                    // Fragments that never got a view have their saved state removed through their
                    // controller.
                    for (StackEntry stackEntry2 : bundleHolder.pendingTransaction.stackEntries) {
                        BaseFragment fragment3 = stackEntry2.fragment;
                        if (fragment3 != null && fragment3.view == null) {
                            bundleHolder.getController(fragment3).removeState();
                        }
                    }
                    // Clearing the transaction before clearTransactions makes a later call take
                    // the no-pending branch below.
                    bundleHolder.pendingTransaction = null;
                    bundleHolder.clearTransactions();
                    if (BundleHolder.isLoggable(3)) {
                        boolean z = actionBase.immediate;
                        bundleHolder.toString();
                        return;
                    }
                    return;
                }
                if (actionBase.immediate) {
                    bundleHolder.popBackStackImmediate();
                    return;
                } else {
                    bundleHolder.stateHolder.getController().flush();
                    return;
                }
            /**
             * On the Bluetooth settings prompt, back simply finishes the activity.
             */
            case 11:
                ((GoToBluetoothSettingsActivity) this.target).finish();
                return;
    public void run() {
        if (this.kind == 10) {
            BundleHolder bundleHolder = (BundleHolder) this.target;
            if (BundleHolder.isLoggable(3)) {
                Objects.toString(bundleHolder);
            }
            if (BundleHolder.isLoggable(3)) {
                Objects.toString(bundleHolder.pendingTransaction);
            }
            // When nothing is pending, run does nothing; otherwise the transaction is marked not
            // optimizable and detached, a DispatchTask kind 6 for this host is appended, and it is
            // reattached before executing.
            TransactionRecord transactionRecord = bundleHolder.pendingTransaction;
            if (transactionRecord != null) {
                transactionRecord.optimizable = false;
                transactionRecord.detach();
                TransactionRecord transactionRecord2 = bundleHolder.pendingTransaction;
                DispatchTask task = new DispatchTask(6);
                task.target = bundleHolder;
                // The fence publishes the task's target before the task is added to the shared
                // operations list.
                VarHandle.storeStoreFence();
                // The operations list is created lazily, so the first appended task allocates it.
                if (transactionRecord2.operations == null) {
                    transactionRecord2.operations = new ArrayList<>();
                }
                transactionRecord2.operations.add(task);
                bundleHolder.pendingTransaction.attach();
                bundleHolder.executingPending = true;
                // Pending work runs with executingPending raised, then finishPending completes it
                // before the flag drops and the transaction is cleared.
                bundleHolder.executePending(true);
                bundleHolder.finishPending();
                bundleHolder.executingPending = false;
                bundleHolder.pendingTransaction = null;
            }
        }
    }

    public void start(SignalEvent event) {
        if (this.kind == 10) {
            BundleHolder bundleHolder = (BundleHolder) this.target;
            if (BundleHolder.isLoggable(3)) {
                Objects.toString(bundleHolder);
            }
            // The host is initialized before the back-stack action is enqueued, and the action
            // holds the host as its manager.
            bundleHolder.ensureInitialized();
            BackStackAction backStackAction = new BackStackAction();
            backStackAction.manager = bundleHolder;
            VarHandle.storeStoreFence();
            bundleHolder.enqueue(backStackAction, false);
        }
    }

    public void propagateCancel(SignalEvent event) {
        if (this.kind == 10) {
            BundleHolder bundleHolder = (BundleHolder) this.target;
            if (BundleHolder.isLoggable(2)) {
                Objects.toString(bundleHolder);
            }
            if (bundleHolder.pendingTransaction != null) {
                // For every transition group of the pending transaction, listeners of all its
                // items are gathered and each is told of the event with the group's key.
                Iterator it = bundleHolder.collectSets(new ArrayList(Collections.singletonList(bundleHolder.pendingTransaction)), 0, 1).iterator();
                while (it.hasNext()) {
                    TransitionGroup transitionGroup = (TransitionGroup) it.next();
                    ArrayList arrayList = new ArrayList();
                    Iterator it2 = ((ArrayList) transitionGroup.items).iterator();
                    while (it2.hasNext()) {
                        CollectionsKt.addAll(((ItemHolder) it2.next()).listeners, arrayList);
                    }
                    // The flattened listeners are copied into a list first, so notification runs
                    // over a fixed snapshot.
                    Iterator it3 = CollectionsKt.toList((Iterable) CollectionsKt.flatten(arrayList)).iterator();
                    while (true) {
                        if (!it3.hasNext()) {
                            break;
                        }
                        ((ItemListener) it3.next()).onItemChanged(event, transitionGroup.key);
                    }
                }
                // With no pending actions the method returns normally; any pending action makes it
                // throw an exception built from the iterator.
                Iterator it4 = bundleHolder.pendingActions.iterator();
                if (!it4.hasNext()) {
                    return;
                }
                throw StringUtils.newException(it4);
            }
        }
    }
