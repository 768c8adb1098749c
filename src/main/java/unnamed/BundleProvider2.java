/*
 * Builds an Android Bundle from whatever object is stored in source, choosing the conversion by
 * the kind fixed at construction: 0 for a KeyedRegistry snapshot, 1 for a StateSaver, and anything
 * else for a BroadcastHelper. The caller must assign source an object of the matching type before
 * getBundle runs, because each branch casts it directly.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.Pair;

public final class BundleProvider2 implements BundleProvider {
  /**
   * Selects the branch in getBundle; every value other than 0 and 1 takes the BroadcastHelper
   * path.
   */
  public final int kind;
  public Object source;

  public BundleProvider2(int kind) {
    this.kind = kind;
  }

  @Override
  public final Bundle getBundle() {
    int currentKind = kind;
    Object obj = source;
    switch (currentKind) {
      case 0:
        Map mapCopy = ((KeyedRegistry) obj).copySnapshot();
        Bundle bundle = new Bundle();
        Iterator entries = mapCopy.entrySet().iterator();
        while (entries.hasNext()) {
          Map.Entry entry = (Map.Entry) entries.next();
          String key = (String) entry.getKey();
          List list = (List) entry.getValue();
          // putParcelableArrayList takes an ArrayList, so any other List is first copied into one.
          if (!(list instanceof ArrayList)) {
            list = new ArrayList(list);
          }
          bundle.putParcelableArrayList(key, (ArrayList) list);
        }
        return bundle;
      case 1:
        return ((StateSaver) obj).saveState();
      default:
        break;
    }
    BroadcastHelper broadcastHelper = (BroadcastHelper) obj;
    // The current value of each state flow, and then each nested provider's bundle, is written
    // back to the helper under its key before the extras are read; both loops iterate a copy of
    // the map rather than the live one.
    Iterator sinkEntries = MapsUtils.toMapCopy((LinkedHashMap) broadcastHelper.spinner).entrySet().iterator();
    while (sinkEntries.hasNext()) {
      Map.Entry entry = (Map.Entry) sinkEntries.next();
      String key = (String) entry.getKey();
      broadcastHelper.putValue(((MutableStateFlow) entry.getValue()).getValue(), key);
    }
    Iterator providerEntries = MapsUtils.toMapCopy((LinkedHashMap) broadcastHelper.channels).entrySet().iterator();
    while (providerEntries.hasNext()) {
      Map.Entry entry = (Map.Entry) providerEntries.next();
      String key = (String) entry.getKey();
      broadcastHelper.putValue(((BundleProvider) entry.getValue()).getBundle(), key);
    }
    LinkedHashMap extras = (LinkedHashMap) broadcastHelper.extras;
    Pair[] analyticsEntries;
    // Empty extras yield an empty Pair array, so BundleFactory.create still receives an array and
    // never null.
    if (extras.isEmpty()) {
      analyticsEntries = new Pair[0];
    } else {
      ArrayList entryList = new ArrayList(extras.size());
      Iterator extraEntries = extras.entrySet().iterator();
      while (extraEntries.hasNext()) {
        Map.Entry entry = (Map.Entry) extraEntries.next();
        entryList.add(new Pair((String) entry.getKey(), entry.getValue()));
      }
      analyticsEntries = (Pair[]) entryList.toArray(new Pair[0]);
    }
    return BundleFactory.create(Arrays.copyOf(analyticsEntries, analyticsEntries.length));
  }
}
