/*
 * Turns a numeric action id into one message for the preview's state machine. run reads the
 * owner's listener and that listener's preview state machine, takes the machine's current token,
 * and sends a message code with a freshly built argument object chosen by the id. The id is fixed
 * at construction, but owner is assigned afterwards, so owner must be set before run is called or
 * the first dereference throws NullPointerException. Ids 0 through 8 each have their own code and
 * argument, and every other id falls through to one shared default.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class ActionRunnable2 implements Runnable {
    /**
     * Selects the switch branch in run; any value outside 0 to 8, negative ones included, takes
     * the default branch.
     */
    public final int actionId;

    /**
     * Not set by the constructor; run dereferences it at once, so it has to be assigned before the
     * runnable is run.
     */
    public HandlerPoster owner;

    public ActionRunnable2(int id) {
        this.actionId = id;
    }

    @Override
    public void run() {
        // Both fields are read into locals once, so the chosen branch works on the same owner even
        // if the field is reassigned while run executes.
        int actionId = this.actionId;
        HandlerPoster owner = this.owner;
        switch (actionId) {
            case 0:
                {
                    PreviewSurfaceCallback listener = owner.listener;
                    String tag = BrowserConstants.TAG;
                    StateMachine stateMachine = listener.preview.stateMachine;
                    // The token is read just before send and passed along with the message, so
                    // each send carries the token that is current at that moment.
                    StateToken token = stateMachine.currentToken();
                    ActionLambda action = new ActionLambda(3);
                    // The store-store fence orders the stores made while constructing the argument
                    // before the store that hands its reference to send, so another thread that
                    // reads the reference sees a fully initialised object.
                    VarHandle.storeStoreFence();
                    stateMachine.send(token, 1029, action);
                    return;
                }
            case 1:
                {
                    PreviewSurfaceCallback listener = owner.listener;
                    String tag = BrowserConstants.TAG;
                    StateMachine stateMachine = listener.preview.stateMachine;
                    StateToken token = stateMachine.currentToken();
                    ActionLambda action = new ActionLambda(25);
                    VarHandle.storeStoreFence();
                    stateMachine.send(token, 1011, action);
                    return;
                }
            case 2:
                {
                    PreviewSurfaceCallback listener = owner.listener;
                    String tag = BrowserConstants.TAG;
                    StateMachine stateMachine = listener.preview.stateMachine;
                    StateToken token = stateMachine.currentToken();
                    ActionLambda action = new ActionLambda(27);
                    VarHandle.storeStoreFence();
                    stateMachine.send(token, 1010, action);
                    return;
                }
            case 3:
                {
                    PreviewSurfaceCallback listener = owner.listener;
                    String tag = BrowserConstants.TAG;
                    StateMachine stateMachine = listener.preview.stateMachine;
                    StateToken token = stateMachine.currentToken();
                    // This branch and case 5 pass an ArgumentChecks instance, where most branches
                    // pass an ActionLambda.
                    ArgumentChecks checks = new ArgumentChecks(0);
                    VarHandle.storeStoreFence();
                    stateMachine.send(token, 1032, checks);
                    return;
                }
            case 4:
                {
                    PreviewSurfaceCallback listener = owner.listener;
                    String tag = BrowserConstants.TAG;
                    StateMachine stateMachine = listener.preview.stateMachine;
                    StateToken token = stateMachine.currentToken();
                    // Case 4 is the only branch whose argument is a ResultHandler.
                    ResultHandler handler = new ResultHandler(22);
                    VarHandle.storeStoreFence();
                    stateMachine.send(token, 1008, handler);
                    return;
                }
            case 5:
                {
                    PreviewSurfaceCallback listener = owner.listener;
                    String tag = BrowserConstants.TAG;
                    StateMachine stateMachine = listener.preview.stateMachine;
                    StateToken token = stateMachine.currentToken();
                    ArgumentChecks checks = new ArgumentChecks(1);
                    VarHandle.storeStoreFence();
                    stateMachine.send(token, 1012, checks);
                    return;
                }
            case 6:
                {
                    PreviewSurfaceCallback listener = owner.listener;
                    String tag = BrowserConstants.TAG;
                    DeviceController preview = listener.preview;
                    // getClass is called only for its side effect: it throws NullPointerException
                    // when listener.preview is null, before the state machine is read.
                    preview.getClass();
                    StateMachine stateMachine = preview.stateMachine;
                    StateToken token = stateMachine.currentToken();
                    ActionLambda action = new ActionLambda(8);
                    VarHandle.storeStoreFence();
                    stateMachine.send(token, 1007, action);
                    return;
                }
            case 7:
                {
                    PreviewSurfaceCallback listener = owner.listener;
                    String tag = BrowserConstants.TAG;
                    StateMachine stateMachine = listener.preview.stateMachine;
                    StateToken token = stateMachine.currentToken();
                    ActionLambda action = new ActionLambda(15);
                    VarHandle.storeStoreFence();
                    stateMachine.send(token, 1031, action);
                    return;
                }
            case 8:
                {
                    PreviewSurfaceCallback listener = owner.listener;
                    String tag = BrowserConstants.TAG;
                    StateMachine stateMachine = listener.preview.stateMachine;
                    StateToken token = stateMachine.currentToken();
                    ActionLambda action = new ActionLambda(21);
                    VarHandle.storeStoreFence();
                    stateMachine.send(token, 1014, action);
                    return;
                }
            // Catches every id not listed above, so an unexpected id still sends the default
            // message rather than doing nothing.
            default:
                {
                    PreviewSurfaceCallback listener = owner.listener;
                    String tag = BrowserConstants.TAG;
                    DeviceController preview = listener.preview;
                    preview.getClass();
                    StateMachine stateMachine = preview.stateMachine;
                    StateToken token = stateMachine.currentToken();
                    ActionLambda action = new ActionLambda(18);
                    VarHandle.storeStoreFence();
                    stateMachine.send(token, 1009, action);
                    return;
                }
        }
    }
}
