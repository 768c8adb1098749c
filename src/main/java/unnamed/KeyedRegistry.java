/*
 * Keeps two String-keyed tables of lists. The keys table holds lists that getFirst hands out one
 * element at a time. The registrations table holds provider functions added by register. snapshot
 * merges both into a new HashMap: keys lists are copied as they are, and each provider list
 * becomes the values its providers return, with every non-null value checked by validate first.
 * Either table may be null, and the first register call creates registrations.
 */
package unnamed;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;
import kotlin.text.CharsKt;

public final class KeyedRegistry implements Scope2 {
   /**
    * validate calls this and casts its result to Boolean, so it must be set before snapshot meets
    * a non-null provider value.
    */
   public Function1 validator;
   public ScatterTable keys;
   public ScatterTable registrations;

   @Override
   public final Registration register(String key, Function0 provider) {
      int length = key.length();
      // The loop returns at the first non-whitespace character, so only an empty key or an
      // all-whitespace key such as "  " reaches the error call.
      for(int index = 0; index < length; index++) {
         if(!CharsKt.isWhitespace(key.charAt(index))) {
            ScatterTable table = this.registrations;
            if(table == null) {
               long[] emptyGroup = ScatterDefaults.EMPTY_GROUP;
               table = new ScatterTable();
               this.registrations = table;
            }

            // Providers for one key build up in call order, and a provider registered twice
            // appears twice.
            Object providers = table.get(key);
            if(providers == null) {
               providers = new ArrayList<>();
               table.set(key, providers);
            }

            ((List)providers).add(provider);
            SlotHolder registration = new SlotHolder(26);
            registration.first = table;
            registration.second = key;
            registration.third = provider;
            VarHandle.storeStoreFence();
            return registration;
         }
      }

      ThrowingHelper.throwIllegalArgumentMessage("Registered key is empty or blank");
      return null;
   }

   @Override
   public final boolean validate(Object value) {
      return (Boolean)this.validator.invoke(value);
   }

   @Override
   public final Map snapshot() {
      ScatterTable restored = this.keys;
      if(restored == null && this.registrations == null) {
         return DefaultDispatcher2.EMPTY;
      }

      int restoredCount = restored != null ? restored.size : 0;
      ScatterTable registered = this.registrations;
      int registeredCount = registered != null ? registered.size : 0;
      Map map = new HashMap<>(restoredCount + registeredCount);
      if(restored != null) {
         Object[] tableKeys = restored.keys;
         Object[] values = restored.values;
         long[] metadata = restored.metadata;
         int lastGroup = metadata.length - 2;
         if(lastGroup >= 0) {
            int group = 0;
            while(true) {
               long word = metadata[group];
               // only groups holding at least one occupied slot are visited
               if((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                  // slots is 8 for every group before the last, where the shift yields 0, and 7 on
                  // the last group, where the complement is -1. For example, 3 metadata words give
                  // lastGroup 1, so group 0 reads 8 slots and group 1 reads 7.
                  int slots = 8 - (~(group - lastGroup) >>> 31);
                  for(int slot = 0; slot < slots; slot++) {
                     // A metadata byte below 128 marks an occupied slot, and shifting right by 8
                     // moves the next slot's byte to the low end.
                     if((word & 0xffL) < 128L) {
                        int slotIndex = (group << 3) + slot;
                        Object entryKey = tableKeys[slotIndex];
                        List list = (List)values[slotIndex];
                        map.put((String)entryKey, list);
                     }

                     word >>= 8;
                  }

                  if(slots != 8) {
                     break;
                  }
               }

               if(group == lastGroup) {
                  break;
               }

               group++;
            }
         }
      }

      // These entries are written after the keys entries, so a key present in both tables keeps
      // the provider values.
      if(registered != null) {
         Object[] tableKeys = registered.keys;
         Object[] values = registered.values;
         long[] metadata = registered.metadata;
         int lastGroup = metadata.length - 2;
         if(lastGroup >= 0) {
            int group = 0;
            while(true) {
               long word = metadata[group];
               if((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                  int slots = 8 - (~(group - lastGroup) >>> 31);
                  for(int slot = 0; slot < slots; slot++) {
                     if((word & 0xffL) < 128L) {
                        int slotIndex = (group << 3) + slot;
                        Object entryKey = tableKeys[slotIndex];
                        List providers = (List)values[slotIndex];
                        String name = (String)entryKey;
                        // With one provider, a null result leaves the key out of the map, and any
                        // other value becomes a one-element list.
                        if(providers.size() == 1) {
                           Object value = ((Function0)providers.get(0)).invoke();
                           if(value != null) {
                              if(!this.validate(value)) {
                                 // A failing value is described and passed to Errors.fail, and
                                 // snapshot returns null rather than a partial map.
                                 Errors.fail(Assertions.describe(value));
                                 return null;
                              }

                              map.put(name, CollectionsKt.listOf(value));
                           }
                        } else {
                           // Otherwise every result is kept, nulls included, so providers
                           // returning "a", null and "b" give ["a", null, "b"].
                           int size = providers.size();
                           ArrayList list = new ArrayList<>(size);
                           for(int item = 0; item < size; item++) {
                              Object value = ((Function0)providers.get(item)).invoke();
                              if(value != null && !this.validate(value)) {
                                 Errors.fail(Assertions.describe(value));
                                 return null;
                              }

                              list.add(value);
                           }

                           map.put(name, list);
                        }
                     }

                     word >>= 8;
                  }

                  if(slots != 8) {
                     return map;
                  }
               }

               if(group == lastGroup) {
                  return map;
               }

               group++;
            }
         }
      }

      return map;
   }

   @Override
   public final Object getFirst(String key) {
      ScatterTable table = this.keys;
      List list;
      if(table != null) {
         // The list is removed, then written back without its head when it is longer than one, so
         // calls yield its elements in order. ["a","b","c"] returns "a" and leaves ["b","c"]. A
         // one-element list returns its element and drops the key, and an empty list is dropped
         // and null is returned.
         list = (List)table.remove(key);
      } else {
         list = null;
      }

      if(list != null && !list.isEmpty()) {
         if(list.size() > 1 && table != null) {
            List rest = list.subList(1, list.size());
            int slotIndex = table.findInsertIndex(key);
            // A negative index is treated as the complement of the slot and flipped back by the
            // xor.
            if(slotIndex < 0) {
               slotIndex ^= 0xffffffff;
            }

            Object[] values = table.values;
            Object previous = values[slotIndex];
            table.keys[slotIndex] = key;
            values[slotIndex] = rest;
            List previousList = (List)previous;
         }

         return list.get(0);
      }

      return null;
   }
}
