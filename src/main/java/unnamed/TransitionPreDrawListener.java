/*
 * Starts a pending Transition2 on a scene root at the next pre-draw, or ends it if the root
 * detaches first. Each callback unregisters both, so at most one of them acts. On pre-draw it adds
 * the transition to the root's running list, captures values, and resumes older transitions. It
 * then pairs start and end values per view in the transition's match order, cancels older
 * animators that the new values make required, and creates and runs the animators. Pending and
 * running state live in TransitionManager2's static collections.
 */
package unnamed;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class TransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {

    /**
     * Both fields must be set before this object is registered, since neither callback checks for
     * null.
     */
    public Transition2 transition;
    public ViewGroup sceneRoot;

    @Override
    public void onViewAttachedToWindow(View v) {
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // The root detached before any pre-draw. Unregister both callbacks so neither fires again,
        // drop the pending entry, resume the transitions already running on this root, then end
        // this one.
        sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);
        TransitionManager2.pendingTransitions.remove(sceneRoot);

        ArrayList<Transition2> runningTransitions = (ArrayList<Transition2>) TransitionManager2.getRunningTransitions().get(sceneRoot);
        if (runningTransitions != null && runningTransitions.size() > 0) {
            for (Transition2 runningTransition : runningTransitions) {
                runningTransition.resume(sceneRoot);
            }
        }
        transition.end(true);
    }

    @Override
    public boolean onPreDraw() {
        Transition2 transition = this.transition;
        ViewGroup sceneRoot = this.sceneRoot;
        ViewTreeObserver observer = sceneRoot.getViewTreeObserver();
        // Unregistered first, so this listener fires at most once even when the pending check
        // below returns early.
        observer.removeOnPreDrawListener(this);
        sceneRoot.removeOnAttachStateChangeListener(this);

        // Goes on only when this call is the one that removes the root from pendingTransitions.
        // Otherwise nothing starts, and returning true lets the frame draw.
        if (!TransitionManager2.pendingTransitions.remove(sceneRoot)) {
            return true;
        }
        RunningTransitionsListener observer2;
        ArrayMap2 runningTransitions = TransitionManager2.getRunningTransitions();
        ArrayList<Transition2> currentTransitions = (ArrayList<Transition2>) runningTransitions.get(sceneRoot);
        ArrayList<Transition2> previousTransitions = null;
        // The first transition on this root creates and registers its list. Otherwise a snapshot
        // is taken before the new transition is added, so only the older ones are resumed below.
        if (currentTransitions == null) {
            currentTransitions = new ArrayList<>();
            runningTransitions.put(sceneRoot, currentTransitions);
        } else if (currentTransitions.size() > 0) {
            previousTransitions = new ArrayList<>(currentTransitions);
        }
        currentTransitions.add(transition);
        observer2 = new RunningTransitionsListener();
        observer2.owner = this;
        observer2.runningTransitions = runningTransitions;

        // The fence orders the listener's field writes before addListener publishes it.
        VarHandle.storeStoreFence();
        transition.addListener(observer2);
        // Values are captured while the older transitions are still in their current state; they
        // are resumed only after this.
        transition.captureValues(sceneRoot, false);
        if (previousTransitions != null) {
            for (Transition2 previousTransition : previousTransitions) {
                previousTransition.resume(sceneRoot);
            }
        }
        // The lists are rebuilt each run. Every step below appends one start entry and one end
        // entry together, so index i in both lists refers to the same pair, with null on the side
        // that has none.
        transition.startValuesList = new ArrayList<>();
        transition.endValuesList = new ArrayList<>();
        // sceneRootEntry holds transition.startValues and startVal holds transition.endValues; the
        // names are used as they stand below.
        TransitionValuesMaps2 sceneRootEntry = transition.startValues;
        TransitionValuesMaps2 startVal = transition.endValues;
        // unmatchedInstances and unmatchedEndVals start from the start and end view maps. Each
        // pass removes the views it pairs, so later passes and the leftover loops see only views
        // not yet matched.
        SimpleArrayMap2<View, TransitionValues2> unmatchedInstances = new ArrayMap2<>((ArrayMap2<View, TransitionValues2>) sceneRootEntry.viewValues);
        SimpleArrayMap2<View, TransitionValues2> unmatchedEndVals = new ArrayMap2<>((ArrayMap2<View, TransitionValues2>) startVal.viewValues);
        // matchOrder sets which pairing passes run and in what order. Codes 1 to 4 match by view
        // instance, name, view id and item id, and any other code is skipped. An earlier pass
        // wins, because it removes its pairs before later passes look.
        for (int i = 0; i < transition.matchOrder.length;) {
            switch (transition.matchOrder[i]) {
                default:
                    break;
                case 1:
                    // Walks backwards because removeAt(j) shifts later entries down, and going
                    // backwards keeps the indices still to visit valid.
                    for (int j = unmatchedInstances.size - 1; j >= 0; --j) {
                        View view = unmatchedInstances.keyAt(j);
                        if (view == null) {
                            continue;
                        }
                        if (transition.isValidTarget(view)) {
                            TransitionValues2 endValues = unmatchedEndVals.remove(view);
                            if (endValues == null) {
                                continue;
                            }
                            if (transition.isValidTarget(endValues.view)) {
                                TransitionValues2 startVals = unmatchedInstances.removeAt(j);
                                transition.startValuesList.add(startVals);
                                transition.endValuesList.add(endValues);
                            }
                        }
                    }
                    break;
                case 2:
                    SimpleArrayMap2<String, View> startNameValues = (ArrayMap2) sceneRootEntry.nameValues;
                    SimpleArrayMap2<String, View> endNameValues = (ArrayMap2) startVal.nameValues;
                    int numStartNames = startNameValues.size;
                    // For each named start view, finds the end view with the same name and pairs
                    // their values only when both are still unmatched; if either is missing, the
                    // name is skipped.
                    for (int j = 0; j < numStartNames; ++j) {
                        View view = startNameValues.valueAt(j);
                        if (view == null) {
                            continue;
                        }
                        if (transition.isValidTarget(view)) {
                            String name = startNameValues.keyAt(j);
                            View startValue = endNameValues.get(name);
                            if (startValue == null) {
                                continue;
                            }
                            if (transition.isValidTarget(startValue)) {
                                TransitionValues2 startVals = unmatchedInstances.get(view);
                                TransitionValues2 endValues = unmatchedEndVals.get(startValue);
                                if (startVals == null) {
                                    continue;
                                }
                                if (endValues == null) {
                                    continue;
                                }
                                transition.startValuesList.add(startVals);
                                transition.endValuesList.add(endValues);
                                unmatchedInstances.remove(view);
                                unmatchedEndVals.remove(startValue);
                            }
                        }
                    }
                    break;
                case 3:
                    SparseArray<View> startIdValues = (SparseArray) sceneRootEntry.idValues;
                    SparseArray<View> endIdValues = (SparseArray) startVal.idValues;
                    int numStartIds = startIdValues.size();
                    // Same scheme keyed by view id: a start view and the end view with that id are
                    // paired when both still have unmatched values.
                    for (int j = 0; j < numStartIds; ++j) {
                        View view = startIdValues.valueAt(j);
                        if (view == null) {
                            continue;
                        }
                        if (transition.isValidTarget(view)) {
                            int id = startIdValues.keyAt(j);
                            View startValue = endIdValues.get(id);
                            if (startValue == null) {
                                continue;
                            }
                            if (transition.isValidTarget(startValue)) {
                                TransitionValues2 startVals = unmatchedInstances.get(view);
                                TransitionValues2 endValues = unmatchedEndVals.get(startValue);
                                if (startVals == null) {
                                    continue;
                                }
                                if (endValues == null) {
                                    continue;
                                }
                                transition.startValuesList.add(startVals);
                                transition.endValuesList.add(endValues);
                                unmatchedInstances.remove(view);
                                unmatchedEndVals.remove(startValue);
                            }
                        }
                    }
                    break;
                case 4:
                    LongSparseArray2 startItemIdValues = (LongSparseArray2) sceneRootEntry.itemIdValues;
                    LongSparseArray2 endItemIdValues = (LongSparseArray2) startVal.itemIdValues;
                    int numStartItemIds = startItemIdValues.size();
                    // Same scheme keyed by long item id.
                    for (int j = 0; j < numStartItemIds; ++j) {
                        View view = (View) startItemIdValues.valueAt(j);
                        if (view == null) {
                            continue;
                        }
                        if (transition.isValidTarget(view)) {
                            long itemId = startItemIdValues.keyAt(j);
                            View startValue = (View) endItemIdValues.get(itemId);
                            if (startValue == null) {
                                continue;
                            }
                            if (transition.isValidTarget(startValue)) {
                                TransitionValues2 startVals = unmatchedInstances.get(view);
                                TransitionValues2 endValues = unmatchedEndVals.get(startValue);
                                if (startVals == null) {
                                    continue;
                                }
                                if (endValues == null) {
                                    continue;
                                }
                                transition.startValuesList.add(startVals);
                                transition.endValuesList.add(endValues);
                                unmatchedInstances.remove(view);
                                unmatchedEndVals.remove(startValue);
                            }
                        }
                    }
                    break;
            }
            ++i;
        }
        // Leftover start values are paired with a null end here, and leftover end values with a
        // null start below, so views present on only one side are still listed.
        for (int i = 0; i < unmatchedInstances.size; ++i) {
            TransitionValues2 startVals = (TransitionValues2) unmatchedInstances.valueAt(i);
            if (transition.isValidTarget(startVals.view)) {
                transition.startValuesList.add(startVals);
                transition.endValuesList.add(null);
            }
        }
        for (int i = 0; i < unmatchedEndVals.size; ++i) {
            TransitionValues2 endVals = (TransitionValues2) unmatchedEndVals.valueAt(i);
            if (transition.isValidTarget(endVals.view)) {
                transition.endValuesList.add(endVals);
                transition.startValuesList.add(null);
            }
        }
        SimpleArrayMap2<Animator, AnimationInfo2> runningAnimators = Transition2.getRunningAnimators();
        int numOldAnims = runningAnimators.size;
        WindowId windowId = sceneRoot.getWindowId();
        ArrayList<Transition2> ended = new ArrayList<>();
        // Scans from the end so removeAt(i) leaves the entries still to visit in place. Only
        // animators that have a view and belong to this root's window are considered.
        for (int i = numOldAnims - 1; i >= 0; --i) {
            Animator anim = runningAnimators.keyAt(i);
            if (anim == null) {
                continue;
            }
            AnimationInfo2 info = runningAnimators.get(anim);
            if (info == null) {
                continue;
            }
            Transition2 oldTransition = info.transition;
            View oldView = info.view;
            if (oldView == null || !windowId.equals(info.windowId)) {
                continue;
            }
            TransitionValues2 oldValues = info.values;
            // New values for the old animator's view: the transition's values first, then its
            // matched values. If both are null, newValues2 falls back to the end view map entry
            // for that view.
            TransitionValues2 newValues = (TransitionValues2) transition.getTransitionValues(oldView, true);
            TransitionValues2 newValues2 = (TransitionValues2) transition.getMatchedTransitionValues(oldView, true);
            if (newValues == null && newValues2 == null) {
                newValues2 = (TransitionValues2) ((ArrayMap2) startVal.viewValues).get(oldView);
            }
            // The old animator is cancelled only when new values exist and the old transition
            // reports that going from its values to newValues2 requires a transition; with no new
            // values, it is left alone.
            boolean cancel = (newValues == null && newValues2 == null) ? false : oldTransition.isTransitionRequired(oldValues, newValues2);
            if (cancel) {
                oldTransition.getRootTransition();
                // A running or started animator is cancelled; one that has not started is just
                // dropped from the map.
                if (anim.isRunning() || anim.isStarted()) {
                    anim.cancel();
                } else {
                    runningAnimators.removeAt(i);
                }
            }
        }
        for (Transition2 transition3 : ended) {
            transition3.notifyListeners(transition3, ErrorReporter.CANCEL, false);
            if (!transition3.ended) {
                transition3.ended = true;
                transition3.notifyListeners(transition3, ErrorReporter.END, false);
            }
        }
        // Animators are built from the full start and end maps plus the paired lists and then run,
        // so this must come after the pairing and cancellation steps above.
        transition.createAnimators(sceneRoot, transition.startValues, transition.endValues, transition.startValuesList, transition.endValuesList);
        transition.runAnimators();
        return true;
    }
}
