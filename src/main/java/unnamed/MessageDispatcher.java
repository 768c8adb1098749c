/*
 * Handles Handler messages for one of four kinds of owner, chosen by the messageType fixed at
 * construction. owner is cast to the type each case expects, so it must be set to a matching
 * object before messages arrive. Type 0 passes targets to a ux1, type 1 turns a packed 64-bit time
 * into a frame callback on a gt2, type 2 settles a bj4 on an iz2, and every other type manages
 * entries in an nq5's connection map. handleMessage returns false for what values a type does not
 * consume.
 */
package unnamed;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

import java.lang.invoke.VarHandle;
import java.util.HashMap;

public final class MessageDispatcher implements Handler.Callback {
    public final int messageType;
    public Object owner;

    public MessageDispatcher(int messageType) {
        this.messageType = messageType;
    }

    public void onFrameRendered(long presentationTimeUs) {
        gt2 renderer = (gt2) this.owner;
        bl poster = renderer.N0;
        // Ignores the callback when the renderer no longer holds this dispatcher in y1, or when T
        // is null.
        if (this != renderer.y1 || renderer.T == null) {
            return;
        }

        // Long.MAX_VALUE only sets y0; no frame is processed.
        if (presentationTimeUs == Long.MAX_VALUE) {
            renderer.y0 = true;
            return;
        }

        try {
            renderer.D0(presentationTimeUs);
            ob5 videoFrameReleaseInfo = renderer.t1;
            // Posts the release info only when it is not the default ob5.d and differs from the
            // last one sent, which u1 records.
            if (!videoFrameReleaseInfo.equals(ob5.d)
                    && !videoFrameReleaseInfo.equals(renderer.u1)) {
                renderer.u1 = videoFrameReleaseInfo;
                poster.b(videoFrameReleaseInfo);
            }

            renderer.A0.e++;
            pa5 frameRelease = renderer.Q0;
            // z is true only when e changes to 3, so the surface task below is posted once for
            // each such change.
            boolean z = frameRelease.e != 3;
            frameRelease.e = 3;
            frameRelease.l.getClass();
            frameRelease.g = p85.B(SystemClock.elapsedRealtime());
            if (z) {
                Surface surface = renderer.d1;
                if (surface != null) {
                    Handler handler = poster.a;
                    if (handler != null) {
                        SystemClock.elapsedRealtime();
                        tt2 task = new tt2(20);
                        task.h = poster;
                        task.i = surface;
                        VarHandle.storeStoreFence();
                        // The tt2 task carries the poster and the surface to the poster's handler;
                        // with no handler nothing is posted, but g1 is still set.
                        handler.post(task);
                    }
                    renderer.g1 = true;
                }
            }
            renderer.i0(presentationTimeUs);
        } catch (af1 e) {
            renderer.z0 = e;
        }
    }

    @Override
    public final boolean handleMessage(Message message) {
        boolean handled = true;
        switch (messageType) {
            case 0:
                ux1 glideCache = (ux1) owner;
                int what = message.what;
                // what 1 goes to b and what 2 goes to d.m; every what value other than 1 returns
                // false.
                if (what == 1) {
                    Object target = message.obj;
                    glideCache.b((sx1) target);
                } else {
                    if (what == 2) {
                        Object target = message.obj;
                        glideCache.d.m((sx1) target);
                    }
                    handled = false;
                }
                return handled;
            case 1:
                if (message.what != 0) {
                    return false;
                }
                int arg1 = message.arg1;
                int arg2 = message.arg2;
                // arg1 holds the high 32 bits and arg2 the low 32 bits, and the mask stops arg2's
                // sign from spreading. Example: arg1 0 and arg2 -1 give 4294967295, not -1.
                long timeUs = (((long) arg2 & 0xFFFFFFFFL) | (((long) arg1 & 0xFFFFFFFFL) << 32));
                onFrameRendered(timeUs);
                break;
            case 2:
                if (message.what == 0) {
                    iz2 transitionManager = (iz2) owner;
                    bj4 transition = (bj4) message.obj;
                    synchronized (transitionManager.h) {
                        // Acts only if the transition is still the one held in j or k, checked
                        // under h, so a transition that has been replaced is ignored.
                        if ((bj4) transitionManager.j == transition || (bj4) transitionManager.k == transition) {
                            transitionManager.r(transition, 2);
                        }
                    }
                    return true;
                }
                return false;
            default:
                HashMap connections;
                switch (message.what) {
                    case 0: {
                        nq5 bindingManager = (nq5) owner;
                        connections = bindingManager.a;
                        synchronized (connections) {
                            dq5 key = (dq5) message.obj;
                            gq5 serviceConnection = (gq5) bindingManager.a.get(key);
                            // Only a connection whose g is empty is torn down: if i is set, its
                            // pending what-1 messages are removed, it is passed to d.f, i is
                            // cleared and h becomes 2; the entry is then removed from the map.
                            if (serviceConnection != null && serviceConnection.g.isEmpty()) {
                                if (serviceConnection.i) {
                                    dq5 bindKey = serviceConnection.k;
                                    nq5 manager = serviceConnection.m;
                                    manager.c.removeMessages(1, bindKey);
                                    nq5 manager2 = serviceConnection.m;
                                    manager2.d.f(manager2.b, serviceConnection);
                                    serviceConnection.i = false;
                                    serviceConnection.h = 2;
                                }
                                bindingManager.a.remove(key);
                            }
                        }
                        break;
                    }
                    case 1: {
                        nq5 bindingManager = (nq5) owner;
                        connections = bindingManager.a;
                        synchronized (connections) {
                            dq5 key = (dq5) message.obj;
                            gq5 serviceConnection = (gq5) bindingManager.a.get(key);
                            // Only a connection with h of 3 gets onServiceDisconnected, using its
                            // stored component l or, failing that, one built from the key's
                            // package b with the class name "unknown".
                            if (serviceConnection != null && serviceConnection.h == 3) {
                                String key2 = String.valueOf(key);
                                int length = key2.length();
                                int buildCapacity = length + 47;
                                StringBuilder builder = new StringBuilder(buildCapacity);
                                Exception exception = new Exception();
                                ComponentName componentName = serviceConnection.l;
                                if (componentName == null) {
                                    key.getClass();
                                    componentName = null;
                                }
                                if (componentName == null) {
                                    String packageName = key.b;
                                    c55.n(packageName);
                                    componentName = new ComponentName(packageName, "unknown");
                                }
                                serviceConnection.onServiceDisconnected(componentName);
                            }
                        }
                        break;
                    }
                    default:
                        return false;
                }
                break;
        }
        return true;
    }
}
