/*
 * Implements one Function0 whose invoke runs one of several unrelated bodies, chosen by the
 * constructor's state. States 0 to 5 select a case, and any other value takes the default branch.
 * Each body reads its inputs from the untyped first, second and third fields, which the creator
 * must fill with the types that branch casts to before calling invoke. The branches: decrement a
 * packed counter with compare-and-set, offset a local rect by the scroll amount, resume
 * bring-into-view requests and update an animated offset, swap a composer's reader and change
 * list, build session and item-binding values, and merge a paged entry list. Any throwable leaves
 * through rethrow unwrapped.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.RandomAccess;
import java.util.concurrent.atomic.AtomicInteger;

public final class ResumableTask implements Function0 {
   /**
    * Selects the branch that invoke runs; fixed at construction.
    */
   public final int state;
   /**
    * Inputs for the selected branch, with types that depend on state. A mismatched type fails with
    * ClassCastException inside invoke.
    */
   public Object first;
   public Object second;
   public Object third;

   public ResumableTask(int state) {
      this.state = state;
   }

   @Override
   public Object invoke() {
      try {
         switch(this.state) {
         case 0:
            TaskGuard guard = (TaskGuard)this.first;
            CounterHolder holder = (CounterHolder)this.second;
            Generation generation = (Generation)this.third;
            // If check throws, the counter is never touched.
            guard.check();
            AtomicInteger counter = (PackedCounter)holder.counter;
            int target = generation.value;

            int current;
            int next;
            // Compare-and-set loop that retries until no other thread has changed the value
            // between get and compareAndSet. The count is decremented only when its generation
            // matches target; otherwise the same value is written back. For example, target 2 with
            // current (2 << 27) | 5 gives next (2 << 27) | 4.
            do {
               current = counter.get();
               // bits 27..30 hold the generation the count belongs to
               int packed = current >>> 27 & 15;
               next = current;
               if (packed == target) {
                  next = current - 1;
               }
            } while(!counter.compareAndSet(current, next));

            return Unit.INSTANCE;
         case 1:
            SyncRepository repository = (SyncRepository)this.first;
            // localRect may return null, and then the branch returns null without reading the
            // node.
            Rect2 rect = SyncRepository.localRect(repository, (Event)this.second, (ContinuationLambda2)this.third);
            Rect2 result = null;
            if (rect != null) {
               ScrollNode node = repository.scrollNode;
               // A node size equal to -1 is treated as not yet placed, and the message is passed
               // to Errors.illegalState before the offset is computed.
               if (SizeUtils.isSame(node.size, -1L)) {
                  Errors.illegalState("Expected BringIntoViewRequester to not be used before parents are placed.");
               }

               // flips the sign of both packed offset components
               result = rect.offset(node.scrollOffset(rect, node.containerSize(), 0L) ^ 0x8000000080000000L);
            }

            return result;
         case 2:
            ScrollNode scrollNode = (ScrollNode)this.first;
            AnimatableState animState = (AnimatableState)this.second;
            FeatureFlags flags = (FeatureFlags)this.third;
            ScreenHolder requests = scrollNode.requests;

            // Drains pending requests from the end of the vector. Each request whose rect is null
            // or already visible is removed and resumed, and the loop stops at the first one that
            // is still not visible.
            while(true) {
               TrackList pending = (TrackList)requests.state;
               int size = pending.size;
               if (size == 0) {
                  break;
               }

               if (size == 0) {
                  throw new NoSuchElementException("MutableVector is empty.");
               }

               size--;
               Rect2 requested = (Rect2)((BringRequest)pending.content[size]).rectProvider.compute();
               if (requested == null ? false : !ScrollNode.isVisible(scrollNode, requested, 0L, 0L, 3)) {
                  break;
               }

               TrackList queue = (TrackList)requests.state;
               ((BringRequest)queue.removeAt(queue.size - 1)).continuation.resume(Unit.INSTANCE);
            }

            // isPending is cleared only once the focused rect exists and is visible; otherwise it
            // stays set for a later run.
            if (scrollNode.isPending) {
               Rect2 focused = (Rect2)scrollNode.focusedRect.compute();
               if (focused != null && ScrollNode.isVisible(scrollNode, focused, 0L, 0L, 3)) {
                  scrollNode.isPending = false;
               }
            }

            // The offset is recomputed on every run, after the queue has been drained.
            animState.value = ScrollNode.computeOffset(scrollNode, flags, 0L);
            return Unit.INSTANCE;
         case 3:
            Composer2 composer = (Composer2)this.first;
            ChangeList changeList = (ChangeList)this.second;
            SlotReader reader = (SlotReader)this.third;
            ChangeRecorder recorder = composer.recorder;
            // The previous change list, reader, indices and group map are saved, so the nested
            // finally blocks restore them in reverse order whatever happens inside.
            ChangeList previousChanges = recorder.changeList;

            try {
               recorder.changeList = changeList;
               SlotReader savedReader = composer.reader;
               int[] savedIndices = composer.indices;
               IntObjectHashMap savedMap = composer.groupMap;
               // indices and groupMap stay null while the swapped reader is in place, and the
               // finally below puts them back.
               composer.indices = null;
               composer.groupMap = null;

               try {
                  composer.reader = reader;
                  boolean savedEnabled = recorder.enabled;

                  try {
                     // Recording is switched off inside the swap and restored from savedEnabled.
                     recorder.enabled = false;
                     // always fails with a NullPointerException
                     throw null;
                  } finally {
                     recorder.enabled = savedEnabled;
                  }
               } finally {
                  composer.reader = savedReader;
                  composer.indices = savedIndices;
                  composer.groupMap = savedMap;
               }
            } finally {
               recorder.changeList = previousChanges;
            }
         case 4:
            MutableValue providerHolder = (MutableValue)this.first;
            MutableValue stateHolder = (MutableValue)this.second;
            Function0 indexSource = (Function0)this.third;
            ProviderValue provider = (ProviderValue)providerHolder.getValue();
            StateValue stateValue = (StateValue)stateHolder.getValue();
            // The index is read from the supplied function at call time, not captured earlier.
            int index = ((Number)indexSource.invoke()).intValue();
            SessionValue session = new SessionValue();
            Combined combined = new Combined();
            KeyedEntry entry = new KeyedEntry();
            // The entry uses the state value as its key and the provider as its value, and is
            // stored under index in a fresh Combined.
            entry.key = stateValue;
            entry.value = provider;
            // Each fence follows the field writes of one object, so those writes are ordered
            // before that object is stored or returned.
            VarHandle.storeStoreFence();
            combined.put(index, entry);
            session.entries = combined;
            VarHandle.storeStoreFence();
            return session;
         case 5:
            StateSource source = (StateSource)this.first;
            ListController controller = (ListController)this.second;
            ItemConfig config = (ItemConfig)this.third;
            ItemValue itemValue = (ItemValue)source.getValue();
            // The range comes from the controller holder's state, cast to BatteryLevelState; any
            // other state type fails with ClassCastException.
            IntRange range = (IntRange)((BatteryLevelState)controller.holder.state).getValue();
            Combined pair = new Combined(range, itemValue);
            ItemBinding binding = new ItemBinding();
            binding.controller = controller;
            binding.value = itemValue;
            binding.config = config;
            binding.combined = pair;
            VarHandle.storeStoreFence();
            return binding;
         default:
            Marker marker = (Marker)this.first;
            Cursor cursor = (Cursor)this.second;
            EntrySource entrySource = (EntrySource)this.third;
            // With a marker, the cursor first moves to the marker's position minus its offset;
            // with null it stays where it is.
            if (marker != null) {
               cursor.moveTo(cursor.positionOf(marker) - cursor.offset);
            }

            // Entries are collected from the cursor's current offset, and the last one's key
            // becomes the anchor for fetching the entries that follow.
            List entries = Checks.collectEntries(cursor, null, cursor.offset, null);
            ListEntry lastEntry = (ListEntry)Collections2.lastOrNull(entries);
            Integer lastKey;
            if (lastEntry != null) {
               lastKey = lastEntry.key;
            } else {
               lastKey = null;
            }

            List following = entrySource.entriesAfter(lastKey);
            List merged = following;
            // With an anchor and a non-empty following list, the head is replaced by a new
            // ListEntry that keeps the head's index, takes null as its second argument and lastKey
            // as its third. For example, [a, b, c] becomes [entry(a.index, null, lastKey), b, c].
            if (lastKey != null) {
               if (following.isEmpty()) {
                  merged = following;
               } else {
                  ListEntry head = (ListEntry)Collections2.first(following);
                  int restSize = following.size() - 1;
                  List rest;
                  // The rest is everything after the head: empty for one element, a single-element
                  // list for two, and otherwise a copy. The copy uses indexed get for RandomAccess
                  // lists and an iterator from position 1 for others.
                  if (restSize <= 0) {
                     rest = EmptyList.INSTANCE;
                  } else if (restSize != 1) {
                     ArrayList tail = new ArrayList(restSize);
                     int position = 1;
                     if (following instanceof RandomAccess) {
                        int count = following.size();

                        for(; position < count; ++position) {
                           tail.add(following.get(position));
                        }
                     } else {
                        Iterator iterator = following.listIterator(position);

                        while(iterator.hasNext()) {
                           tail.add(iterator.next());
                        }
                     }

                     rest = tail;
                  } else {
                     rest = ListFactory.listOf(Collections2.last(following));
                  }

                  merged = Collections2.plus(ListFactory.listOf(new ListEntry(head.index, null, lastKey)), rest);
               }
            }

            // Result pairs the collected and fetched entries with whether the source reports more.
            ArrayList allEntries = Collections2.plus(entries, merged);
            boolean hasMore = entrySource.hasMore();
            return new ResultPair(allEntries, hasMore);
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Rethrows any throwable, checked or not, without wrapping it, because the cast to T is
    * unchecked.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
