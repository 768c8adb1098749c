/*
 * Builds one shared product store at construction and answers device, product, feature and name
 * queries from it. The constructor fills the store from bundled or saved JSON: device entries go
 * into the static ProductCatalog.cache keyed by Bluetooth address, features go into featuresById,
 * and suggested names go into per-product lists; loadProducts fills the products. Device reads and
 * writes lock the store and return copy() results; saveDevice also writes every cached device back
 * to the same JSON file the constructor reads. The static create methods build a new
 * DeviceRepository on every call.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.Color;
import com.apple.vienna.v4.coreutil.model.data.Product;
import com.apple.vienna.v4.coreutil.model.data.ProductFeature;
import com.apple.vienna.v4.coreutil.model.network.response.ProductBase;
import com.google.gson.GsonBuilder;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.koin.java.KoinJavaComponent;

public class DeviceCatalog {

  /**
   * All five store fields point to this one object, so a change made through any of them is seen
   * through the others.
   */
  public final ProductCatalog catalog;
  public final Context context;
  /** The product store again, under the names other callers read it by. */
  public final ProductCatalog cache;
  public final ProductCatalog colors;
  public final ProductCatalog colorStore;
  public final ProductCatalog app;

  public DeviceCatalog(Context context) {
    ProductCatalog productCatalog = new ProductCatalog();
    // Log tag of the catalog; the result is not used.
    "vienna_".concat(ProductCatalog.class.getSimpleName());
    // Guards the device cache and the product map; getDevices, getDevice, saveDevice and
    // getAllProducts synchronize on it.
    productCatalog.lock = new Object();
    Context applicationContext = context.getApplicationContext();
    productCatalog.context = applicationContext;
    productCatalog.productsById = new HashMap<>();
    productCatalog.featuresById = new HashMap<>();
    productCatalog.suggestedNamesById = new HashMap<>();

    BeatsDevice[] devices = (BeatsDevice[]) FileUtils.fromJson(
        FileUtils.readFile(applicationContext, "vienna.json"), BeatsDevice[].class);
    // A null result from fromJson is skipped and leaves the cache unchanged.
    List<BeatsDevice> deviceList = devices != null ? Arrays.asList(devices) : null;
    if (deviceList != null && !deviceList.isEmpty()) {
      for (BeatsDevice device : deviceList) {
        if (device != null) {
          String bluetoothAddress = device.getBluetoothAddress();
          // Entries with no address are dropped, and a later entry with the same address replaces
          // an earlier one.
          if (!TextUtils.isEmpty(bluetoothAddress)) {
            // The cache is static, so it is shared by every ProductCatalog and outlives this
            // instance.
            ProductCatalog.cache.put(bluetoothAddress, device);
          }
        }
      }
    }
    productCatalog.loadProducts();

    for (ProductFeature feature : BundledProducts.loadFeatures(applicationContext)) {
      // Keyed by product id, so a later feature for the same id overwrites the earlier one.
      productCatalog.featuresById.put(feature.getProductId(), feature);
    }

    HashMap suggestedNames = productCatalog.suggestedNamesById;
    ProductBase[] bases = (ProductBase[]) FileUtils.fromJson(
        FileUtils.readFile(applicationContext, "suggestednames.json"), ProductBase[].class);
    List<ProductBase> baseList = bases != null ? Arrays.asList(bases) : null;
    if (baseList != null) {
      for (ProductBase base : baseList) {
        int productId = base.getProductId();
        // The list is created on the first name for an id, so names for one product build up in
        // file order, duplicates included.
        if (suggestedNames != null && suggestedNames.get(productId) == null) {
          suggestedNames.put(productId, new ArrayList<>());
        }
        ((List) suggestedNames.get(productId)).add(base.getName());
      }
    }

    this.catalog = productCatalog;
    this.context = context;
    this.cache = productCatalog;
    this.colors = productCatalog;
    this.colorStore = productCatalog;
    this.app = productCatalog;
  }

  /** create under the names other callers use. */
  public static DeviceRepository getRepository(Context context) {
    return create(context);
  }

  public static DeviceRepository getInstance(Context context) {
    return create(context);
  }

  public static DeviceRepository create(Context context) {
    Context appContext = context.getApplicationContext();

    // Fetched from the Koin container on every call.
    PropertyRepository deviceRepository = (PropertyRepository) KoinJavaComponent.get(PropertyRepository.class, null);
    DeviceRepository repository = new DeviceRepository(Objects.requireNonNull(appContext));

    repository.propertyRepository = deviceRepository;
    // Orders the propertyRepository write before the repository is returned and possibly shared
    // with another thread.
    VarHandle.storeStoreFence();

    return repository;
  }

  public List<BeatsDeviceApi> getDevices() {
    ArrayList<BeatsDeviceApi> out = new ArrayList<>();
    // Each entry's copy() is collected inside the lock; sorting runs after the lock is released to
    // keep it short, and uses the entries' natural ordering.
    synchronized (catalog.lock) {
      Collection<BeatsDeviceApi> cache = ProductCatalog.cache.values();
      for (BeatsDeviceApi device : cache) {
        BeatsDeviceApi beatsDeviceApi = device.copy();
        out.add(beatsDeviceApi);
      }
    }

    Collections.sort(out);
    return out;
  }

  /** The stored device with this Bluetooth address, copied like getDevices' entries; null if none. */
  public BeatsDeviceApi getDevice(String address) {
    synchronized (catalog.lock) {
      BeatsDeviceApi device = (BeatsDeviceApi) ProductCatalog.cache.get(address);
      return device != null ? device.copy() : null;
    }
  }

  /**
   * Keeps the device in the shared cache and writes every kept device to vienna.json, the file the
   * constructor reads them back from, so a kept (fake) device is still there after a restart.
   */
  public void saveDevice(BeatsDeviceApi device) {
    ArrayList devices;
    synchronized (catalog.lock) {
      // An existing entry with the same address is replaced.
      ProductCatalog.cache.put(device.getBluetoothAddress(), device);
      // The snapshot is taken under the lock, so the file write runs outside it.
      devices = new ArrayList(ProductCatalog.cache.values());
    }
    // Only the stored (exposed) fields are written, the ones the constructor reads back.
    FileUtils.writeFile(context, "vienna.json", new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(devices));
  }

  /** getDevices under the name the paired-device loader uses. */
  public List getPairedDevices() {
    return getDevices();
  }

  /** The feature names of a product at a firmware version (ProductCatalog.getFeatureValues). */
  public final ArrayList getFeatures(int productId, String firmwareVersion) {
    return this.catalog.getFeatureValues(productId, firmwareVersion);
  }

  public final ArrayList getSuggestedNames(int featureId, String keyword) {
    ArrayList<String> names = new ArrayList<String>();
    
    // Starts with the values for product 0 at version "0", then appends those for the given
    // arguments; duplicates across the two lists are kept.
    List featureValues = this.catalog.getFeatureValues(0, "0");
    names.addAll(featureValues);

    List homePods = this.catalog.getFeatureValues(featureId, keyword);
    names.addAll(homePods);

    return names;
  }

  public final Product getProduct(int productId) {
    return (Product)this.catalog.productsById.get(productId);
  }

  public final Product findProduct(int productId) {
    return getProduct(productId);
  }

  public final ArrayList getProducts() {
    return getAllProducts();
  }

  public final String getProductName(int productId) {
    ProductCatalog productCatalog = this.catalog;

    // Loaded products are checked first; the bundled list is the fallback and is loaded again on
    // every miss.
    Product item = (Product)productCatalog.productsById.get(productId);
    if (item != null) {
      return item.getName();
    }

    List<Product> products = BundledProducts.loadProducts(productCatalog.context);

    Iterator<Product> iterator = products.iterator();
    while (iterator.hasNext()) {
      Product candidate = iterator.next();
      try {
        int productId2 = Integer.parseInt(candidate.getId());
        if (productId2 != productId) continue;

        return candidate.getName();
      } catch (NumberFormatException e) {
        // Entries with a non-numeric id are skipped.
      }
    }

    // null when neither source has the id.
    return null;
  }

  public final String getColorName(int productId, int colorId) {
    Color color = this.catalog.findColor(productId, colorId);
    // null when findColor finds no color for the product and color ids.
    return color != null ? color.getName() : null;
  }

  public void release() {
    this.catalog.getClass();
  }

  public final ArrayList getAllProducts() {
    ProductCatalog catalogStore = this.catalog;

    ArrayList<Product> products = new ArrayList<Product>();
    // Fills a new list under the lock, so callers can change the result without touching the
    // store.
    synchronized (catalogStore.lock) {
      Collection<Product> values = catalogStore.productsById.values();
      for (Product item : values) {
        products.add(item);
      }
    }

    return products;
  }
}
