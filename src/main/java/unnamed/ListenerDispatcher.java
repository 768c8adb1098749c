package unnamed;

import java.util.ArrayList;

/**
 * Forwards a LoadResult in one of two ways, chosen by kind. Kind 0 passes it to the
 * ActivityBinding in topicKey, substituting LoadResult(-3) for null. Any other kind treats
 * topicKey as a String key and takes that key's waiting list out of PendingRequests under its
 * lock. It then hands the result to every consumer in that list.
 */
public final class ListenerDispatcher implements ResultConsumer {
    public Object topicKey;
    public final int kind;

    public ListenerDispatcher(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0: {
                LoadResult result = (LoadResult) value;
                if (result == null) {
                    result = new LoadResult(-3);
                }
                ((ActivityBinding) this.topicKey).onResult(result);
                return;
            }
            default: {
                LoadResult result = (LoadResult) value;
                ArrayList consumers = null;
                Object lock = PendingRequests.LOCK;
                // The lookup and removal happen under one lock, so each waiting list is claimed by
                // at most one call. The consumers are invoked only after the lock is released.
                synchronized (lock) {
                    RequestMap pending = PendingRequests.pending;
                    ArrayList waiting = (ArrayList) pending.get(((String) this.topicKey));
                    if (waiting != null) {
                        pending.remove((String) this.topicKey);
                        consumers = waiting;
                    }
                }
                if (consumers != null) {
                    for (int i = 0; i < consumers.size(); i++) {
                        ((ResultConsumer) consumers.get(i)).accept(result);
                    }
                    return;
                }
                return;
            }
        }
    }
}
