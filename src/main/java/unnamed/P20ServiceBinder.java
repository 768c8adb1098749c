/*
 * Binds BeatsBudService with 9728 under EXTRA_PRODUCT_FILTER in the intent and records whether the
 * bind succeeded. bind() stores the callback and must run before unbind(). unbind() unbinds only a
 * live binding and tells the callback either way, and a lost service tells it too. The
 * connection's binder is not used.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.apple.vienna.v4.interaction.system.services.BeatsBudService;

/**
 * The connect guide's binding to BeatsBudService while product 9728 is chosen: the service scans
 * for that product (its EXTRA_PRODUCT_FILTER) for as long as the binding lasts.
 */
public final class P20ServiceBinder implements ServiceConnection {
    public final Context context;
    public final int kind;
    public PresenterCallback callback;
    public boolean bound;

    public P20ServiceBinder(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public final void bind(PresenterCallback callback) {
        this.callback = callback;
        Intent intent = new Intent(context, BeatsBudService.class);
        intent.putExtra("EXTRA_PRODUCT_FILTER", 9728);
        // When bindService returns false, bound stays false, so unbind() then skips unbindService.
        bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
    }

    public final void unbind() {
        if (bound) {
            bound = false;
            context.unbindService(this);
        }
        // The callback hears onUnbound even when no binding was made.
        callback.onUnbound(this);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        callback.onUnbound(this);
    }
}
