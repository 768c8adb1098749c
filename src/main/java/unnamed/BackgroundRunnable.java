/*
 * Measures text off the main thread, or runs one named operation and reports its outcome,
 * depending on kind. Text measurement works inside a nested mutable snapshot taken from the
 * current one. It enters that snapshot, lays the text out, leaves, then applies and disposes it,
 * all within one trace section. The operation branch reports success or the thrown error both to a
 * LiveData and to a future, and traces only when tracing is on.
 */
package unnamed;

import android.os.Trace;
import androidx.lifecycle.MutableLiveData;

import java.lang.invoke.VarHandle;
import kotlin.jvm.functions.Function0;

/**
 * kind picks the branch: 0 is text measurement and any other value is the operation. The untyped
 * fields must hold the types each branch casts them to before run is called, or a
 * ClassCastException is thrown.
 */
public final class BackgroundRunnable implements Runnable {
   public final int kind;
   public Object input;
   public Object direction;
   public Object options;
   public Object sink;
   public String tag;

   public BackgroundRunnable(int $i) {
      this.kind = $i;
   }

   @Override
   public final void run() {
      switch (kind) {
         case 0: {
            TextStyleSpec style = (TextStyleSpec) this.input;
            LayoutDirection layoutDirection = (LayoutDirection) this.direction;
            String text = this.tag;
            DensityConverter fontFamilyResolver = (DensityConverter) this.options;
            FontLoader constraints = (FontLoader) this.sink;
            // Each path below ends this section exactly once, whether it finishes normally or
            // rethrows.
            Trace.beginSection("BackgroundTextMeasurement");

            MutableSnapshot frozenSnapshot;
            try {
               Snapshot currentSnapshot = Snapshots.current();
               MutableSnapshot mutableSnapshot = currentSnapshot instanceof MutableSnapshot ? (MutableSnapshot) currentSnapshot : null;
               // takeNested is tried only on a mutable current snapshot. A read-only current
               // snapshot and a null result both lead to the exception.
               if (mutableSnapshot == null || (frozenSnapshot = mutableSnapshot.takeNested(null, null)) == null) {
                  throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
               }
            } catch (Throwable e) {
               Trace.endSection();
               throw e;
            }

            try {
               // enter makes the nested snapshot current on this thread and returns the one it
               // replaced. Restoring that one in finally puts the thread back even when layout
               // throws.
               Snapshot previous = frozenSnapshot.enter();
               try {
                  TextStyleSpec resolvedStyle = Checks.resolveDefaults(style, layoutDirection);
                  EmptyItems placeholders = EmptyItems.INSTANCE;
                  // Both placeholder lists are the shared empty instance, so the text is laid out
                  // with no inline content.
                  TextLayoutTask asyncLayoutResult = new TextLayoutTask(text, resolvedStyle, placeholders, placeholders, constraints, fontFamilyResolver);
                  asyncLayoutResult.layout();
                  asyncLayoutResult.finish();
               } finally {
                  Snapshot.restore(previous);
               }
            } catch (Throwable e) {
               // the nested snapshot is released before the error goes on
               try {
                  frozenSnapshot.dispose();
               } finally {
                  Trace.endSection();
               }
               throw e;
            }

            try {
               try {
                  // Changes made during layout are applied from the nested snapshot only after it
                  // has been left. dispose still runs if apply or check throws.
                  frozenSnapshot.apply().check();
               } finally {
                  frozenSnapshot.dispose();
               }
            } catch (Throwable e) {
               Trace.endSection();
               throw e;
            }

            Trace.endSection();
            break;
         }
         default: {
            Preferences $this$createAsyncBatch = (Preferences) this.input;
            String name = this.tag;
            Function0 operation = (Function0) this.direction;
            MutableLiveData result = (MutableLiveData) this.options;
            FutureCompleter future = (FutureCompleter) this.sink;
            // getClass works as a null check on the receiver, so a null receiver fails before the
            // operation runs.
            $this$createAsyncBatch.getClass();
            // Tracing is read once, so the begin and end of the section stay paired even if
            // tracing is switched while the operation runs.
            boolean schedule = Tracing.isEnabled();
            try {
               if (schedule) {
                  Trace.beginSection(LazyFactory.sectionName(name));
               }
               try {
                  operation.invoke();
                  // On success, the one shared success object is posted to the LiveData, which
                  // delivers it on the main thread, and it also completes the future.
                  SuccessResult successResult = Logger2.SUCCESS;
                  result.postValue(successResult);
                  future.set(successResult);
               } catch (Throwable t) {
                  FailureResult errorResult = new FailureResult();
                  errorResult.error = t;
                  // The fence orders the write of the error field before the result is handed to
                  // other threads.
                  VarHandle.storeStoreFence();
                  result.postValue(errorResult);
                  future.setException(t);
               }
            } finally {
               if (schedule) {
                  Trace.endSection();
               }
            }
            break;
         }
      }
   }
}
