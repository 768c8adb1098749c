/*
 * Pairs a primary request with a second request that starts only when the primary fails, tracking
 * each one's status under a shared lock. begin starts the primary alone. A primary failure marks
 * it failed and begins the second request. Only a failure of the second request, or a success of
 * either, is reported to the parent coordinator. The can-checks combine the parent's answer with
 * which request currently owns the result.
 */
package unnamed;

/**
 * A coordinator that can handle thumbnail requests to a full request.
 */
public final class ThumbnailRequestCoordinator implements RequestCoordinator, Request2 {

    public Object lock;

    public RequestCoordinator parent;
    public volatile Request2 primary;
    public volatile Request2 thumb;

    public RequestStatus primaryStatus;
    public RequestStatus thumbStatus;

    /**
     * Begins the primary request unless it is already running.
     */
    @Override
    public void begin() {
        synchronized (lock) {
            // Any non-running status, FAILED and CLEARED included, lets begin restart the primary.
            // begin never starts the thumb itself.
            if (this.primaryStatus != RequestStatus.RUNNING) {
                this.primaryStatus = RequestStatus.RUNNING;
                this.primary.begin();
            }
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            // The primary is cleared every time; the thumb is cleared only if not already cleared,
            // so it is never cleared twice.
            this.primaryStatus = RequestStatus.CLEARED;
            this.primary.clear();
            if (this.thumbStatus != RequestStatus.CLEARED) {
                this.thumbStatus = RequestStatus.CLEARED;
                this.thumb.clear();
            }
        }
    }

    @Override
    public void pause() {
        synchronized (lock) {
            // Only running requests are paused; the others keep their status.
            if (this.primaryStatus == RequestStatus.RUNNING) {
                this.primaryStatus = RequestStatus.PAUSED;
                this.primary.pause();
            }
            if (this.thumbStatus == RequestStatus.RUNNING) {
                this.thumbStatus = RequestStatus.PAUSED;
                this.thumb.pause();
            }
        }
    }

    @Override
    public boolean isRunning() {
        synchronized (lock) {
            return this.primaryStatus == RequestStatus.RUNNING || this.thumbStatus == RequestStatus.RUNNING;
        }
    }

    @Override
    public boolean isCleared() {
        synchronized (lock) {
            return this.primaryStatus == RequestStatus.CLEARED
                    && this.thumbStatus == RequestStatus.CLEARED;
        }
    }

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            // A success from either request counts as complete.
            return this.primaryStatus == RequestStatus.SUCCESS
                    || this.thumbStatus == RequestStatus.SUCCESS;
        }
    }

    @Override
    public boolean isResourceSet() {
        synchronized (lock) {
            // Reads the requests' own state rather than the stored statuses.
            return this.primary.isResourceSet() || this.thumb.isResourceSet();
        }
    }

    @Override
    public void onRequestSucceeded(Request2 request) {
        synchronized (lock) {
            // A request that is neither primary nor thumb changes no status but still causes the
            // parent to be notified.
            if (request.equals(primary)) {
                this.primaryStatus = RequestStatus.SUCCESS;
            } else if (request.equals(thumb)) {
                this.thumbStatus = RequestStatus.SUCCESS;
            }
            if (this.parent != null) {
                this.parent.onRequestSucceeded(this);
            }
        }
    }

    @Override
    public void onRequestFailed(Request2 request) {
        synchronized (lock) {
            // A failed primary request falls back to the thumbnail request.
            if (!request.equals(thumb)) {
                this.primaryStatus = RequestStatus.FAILED;
                // A thumb that is already running is not started again.
                if (this.thumbStatus != RequestStatus.RUNNING) {
                    this.thumbStatus = RequestStatus.RUNNING;
                    this.thumb.begin();
                }
                return;
            }

            this.thumbStatus = RequestStatus.FAILED;
            if (this.parent != null) {
                this.parent.onRequestFailed(this);
            }
        }
    }

    @Override
    public RequestCoordinator getRoot() {
        synchronized (lock) {
            // Walks up the parent chain to the topmost coordinator.
            return parent != null ? parent.getRoot() : this;
        }
    }

    @Override
    public boolean canSetImage(Request2 request) {
        // For example, while the primary runs, canSetImage(thumb) is false. After the primary
        // fails, canSetImage(primary) is false, and canSetImage(thumb) turns true once the thumb
        // reaches SUCCESS or FAILED.
        synchronized (lock) {
            // Once the primary request has failed, only a finished thumbnail request may set the image.
            boolean canSet = (this.parent == null || parent.canSetImage(this))
                    && (this.primaryStatus != RequestStatus.FAILED
                    ? request.equals(this.primary)
                    : request.equals(this.thumb)
                    && (this.thumbStatus == RequestStatus.SUCCESS || this.thumbStatus == RequestStatus.FAILED));
            return canSet;
        }
    }

    @Override
    public boolean canNotifyStatusChanged(Request2 request) {
        // Before the primary request fails only it may notify; afterwards only a finished thumbnail request may.
        boolean canNotify;
        Object monitor = this.lock;
        synchronized (monitor) {
            RequestCoordinator requestCoordinator = this.parent;
            canNotify = (requestCoordinator == null || requestCoordinator.canNotifyStatusChanged(this))
                    && (this.primaryStatus != RequestStatus.FAILED
                    ? request.equals(this.primary)
                    : request.equals(this.thumb)
                    && (this.thumbStatus == RequestStatus.SUCCESS || this.thumbStatus == RequestStatus.FAILED));
        }
        return canNotify;
    }

    @Override
    public boolean canNotifyCompletion(Request2 request) {
        synchronized (lock) {
            // Only the primary may report completion, even after it has failed.
            return (this.parent == null || parent.canNotifyCompletion(this)) && request.equals(this.primary);
        }
    }

    @Override
    public boolean isEquivalentTo(Request2 o) {
        // Compared pairwise without taking the lock.
        if (o instanceof ThumbnailRequestCoordinator) {
            ThumbnailRequestCoordinator other = (ThumbnailRequestCoordinator) o;
            return primary.isEquivalentTo(other.primary)
                    && thumb.isEquivalentTo(other.thumb);
        }
        return false;
    }
}
