/*
 * Remote task that removes the listener registered under the null key from a request and reports
 * the outcome to a result sink. runGuarded turns failures into sink failures. Remote errors become
 * a Status-wrapped exception, and a DeadObjectException is also rethrown to the caller; runtime
 * errors are passed on as they are. shouldRetry and takeResults only log when such a listener
 * exists, and they return false and null in every case.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public final class StatusCallbackHandler extends RemoteTask {
    public ResultSink sink;

    @Override
    public final boolean shouldRetry(RequestState request) {
        if (request.listeners.get(null) == null) {
           return false;
        }

        Logger3.log();
        return false;
    }

    @Override
    public final FeatureInfo[] takeResults(RequestState request) {
        if (request.listeners.get(null) == null) {
            return null;
        }

        Logger3.log();
        return null;
    }

    @Override
    public final void failWithStatus(Status status) {
        StatusException e = new StatusException(status);
        sink.fail(e);
    }

    @Override
    public final void failWithException(Exception exception) {
        sink.fail(exception);
    }

    @Override
    public final void runGuarded(RequestState request) throws DeadObjectException {
        try {
            completeRemoval(request);
        } catch (DeadObjectException e) {
            failWithStatus(RemoteTask.statusFor(e));
            // DeadObjectException is a RemoteException subclass, so it is caught first. After the
            // sink is failed, it is rethrown so the caller also learns the binder is gone.
            throw e;
        } catch (RemoteException e) {
            failWithStatus(RemoteTask.statusFor(e));
        } catch (RuntimeException e) {
            sink.fail(e);
        }
    }

    @Override
    public final void onPeerStateChanged(TaskQueue peer, boolean active) {}

    public final void completeRemoval(RequestState request) {
        if (request.listeners.remove(null) == null) {
            // The sink completes with FALSE only when nothing was registered under null. When a
            // listener is removed, the code only logs and does not complete the sink.
            sink.complete(Boolean.FALSE);
        } else {
            Logger3.log();
        }
    }


    public StatusCallbackHandler(int flags) {
        super(flags);
    }
}
