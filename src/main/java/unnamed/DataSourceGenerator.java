/*
 * Loads one source item. It walks the registry's load-data list and starts the first fetcher the
 * registry can handle. When data arrives, it writes the data to the disk cache and continues from
 * that cache through a bt0 generator. a() is the repeated entry point: it consumes pending data
 * first, then defers to the current cache generator. It moves to the next load-data entry only
 * when that generator is absent or reports false. currentIndex is only ever incremented, so each
 * entry is tried at most once per instance.
 */
package unnamed;

import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.util.Collections;
import java.util.Objects;

public final class DataSourceGenerator implements gt0, ft0 {
    public av0 callback;
    public volatile ex2 currentLoadData;
    public volatile ct0 currentKey;
    public volatile int currentIndex;
    public volatile Object pendingData;
    public volatile bt0 currentGenerator;
    public wu0 registry;

    @Override
    public final boolean a() {
        // Pending data is cleared before decoding, so a later call never decodes the same object
        // twice.
        if (this.pendingData != null) {
            Object data = this.pendingData;
            this.pendingData = null;
            try {
                if (false) {
                    throw (IOException) null;
                }
                // Data was handed straight to the callback instead of being cached.
                if (!this.decodeAndCache(data)) {
                    return true;
                }
            } catch (IOException ignored) {
            }
        }

        // After a successful cache write, currentGenerator is the new bt0, so it is started in
        // this same call. If it reports false, both it and the load data are dropped and the next
        // entry is searched.
        if (this.currentGenerator == null || !this.currentGenerator.a()) {
            this.currentGenerator = null;
            this.currentLoadData = null;

            boolean started = false;
            while (!started && this.currentIndex < this.registry.b().size()) {
                this.currentLoadData = (ex2) this.registry.b().get(this.currentIndex++);
                // An entry is usable when registry.p accepts the fetcher's e() value, or when
                // registry.c returns non-null for the fetcher's a() value. Unusable or null
                // entries are skipped.
                if (this.currentLoadData != null && (this.registry.p.a(this.currentLoadData.c.e()) || this.registry.c(this.currentLoadData.c.a()) != null)) {
                    ex2 loadData = this.currentLoadData;
                    et0 fetcher = this.currentLoadData.c;
                    ck3 priority = this.registry.o;
                    b42 dataCallback = new b42(17);
                    dataCallback.i = this;
                    dataCallback.h = loadData;
                    // The fence orders the stores to i and h before the callback object is handed
                    // to fetcher.d.
                    VarHandle.storeStoreFence();
                    fetcher.d(priority, dataCallback);
                    started = true;
                }
            }
            // Returns false when the list runs out without starting a fetcher. For example, an
            // empty list returns false at once.
            return started;
        }
        return true;
    }

    /**
     * Rewinds the data and encodes it into the disk cache under a key built from the load data's a
     * and the registry's n, then looks that key up. If the key is found, it installs a bt0 over
     * the key and returns true. If nothing is found, it passes the data straight to callback and
     * returns false.
     */
    public final boolean decodeAndCache(Object data) {
        int logTime = ro2.a;
        SystemClock.elapsedRealtimeNanos();
        int handedToCallback = 0;
        try {
            kt0 rewinder = this.registry.c.a().g(data);
            Object rewound = rewinder.e();
            gc1 encoder = this.registry.d(rewound);
            q10 writer = new q10(encoder, rewound, this.registry.i, 12);
            ct0 key = new ct0(this.currentLoadData.a, this.registry.n);
            p31 diskCache = this.registry.h.a();
            diskCache.d(key, writer);
            if (Log.isLoggable("SourceGenerator", 2)) {
                key.toString();
                data.toString();
                encoder.toString();
                SystemClock.elapsedRealtimeNanos();
            }

            if (diskCache.c(key) == null) {
                if (Log.isLoggable("SourceGenerator", 3)) {
                    Objects.toString(this.currentKey);
                    data.toString();
                }

                handedToCallback = 1;
                this.callback.b(this.currentLoadData.a, rewinder.e(), this.currentLoadData.c, this.currentLoadData.c.e(), this.currentLoadData.a);
                return false;
            }

            this.currentKey = key;
            this.currentGenerator = new bt0(Collections.singletonList(this.currentLoadData.a), this.registry, this);
        } catch (Throwable e) {
            // handedToCallback is set just before the callback runs. So if the callback throws,
            // the fetcher's c() is not called here, while any earlier failure calls c() and then
            // rethrows.
            if (handedToCallback == 0) {
                this.currentLoadData.c.c();
            }
            throw e;
        }

        this.currentLoadData.c.c();
        return true;
    }

    @Override
    public final void b(rd2 var1, Object var2, et0 var3, ot0 var4, rd2 var5) {
        // Forwards with var1 repeated as the last argument and the fourth taken from the current
        // load data's fetcher, in place of var4 and var5.
        this.callback.b(var1, var2, var3, this.currentLoadData.c.e(), var1);
    }

    @Override
    public final void c(rd2 var1, Exception var2, et0 var3, ot0 var4) {
        this.callback.c(var1, var2, var3, this.currentLoadData.c.e());
    }

    @Override
    public final void cancel() {
        // The volatile field is read once, so a concurrent reset to null between the check and the
        // use cannot cause a null dereference.
        ex2 loadData = this.currentLoadData;
        if (loadData != null) {
            loadData.c.cancel();
        }

    }
}
