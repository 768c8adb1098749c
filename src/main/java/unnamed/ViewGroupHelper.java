/*
 * Provides a multi-role helper whose untyped fields delegate, extra, pending and root hold
 * different objects depending on which constructor set them. The attribute factories give kind 28
 * with a Context in delegate and a TypedArray in extra. The Runnable constructor gives kind 22
 * with a copy-on-write list and a map. Other users set kind and fields directly. Each method casts
 * the fields to the role it expects, so calling one on a helper set up for another role fails with
 * a ClassCastException. buildProductTourPages needs a ResourceHelper in delegate, Resources in
 * extra and a PermissionChecker in pending.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;
import com.google.android.gms.common.GoogleApiAvailabilityLight;

import java.io.EOFException;
import java.io.IOException;
import java.lang.invoke.VarHandle;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.jvm.internal.Intrinsics;

public final class ViewGroupHelper implements RootViewProvider {
  /**
   * Only getRoot reads this: kinds 3 and 17 return delegate as a ConstraintLayout, kind 4 returns
   * root, and every other kind returns delegate as a LinearLayout.
   */
  public int kind;
  public Object delegate;
  public Object extra;
  public Object pending;
  // Kind 4 is LegalActivity's view binding: its root layout, the action bar's binding and the web
  // view.
  public Object root;
  public Object first;
  public Object second;

  /**
   * The returned helper keeps the TypedArray in extra, so callers must call recycleAttributes once
   * they have read it.
   */
  public static ViewGroupHelper fromAttributes(Context context, AttributeSet set, int[] attrs) {
    return new ViewGroupHelper(context, context.obtainStyledAttributes(set, attrs));
  }

  public static ViewGroupHelper fromStyledAttributes(Context context, AttributeSet set, int[] attrs,
      int defStyleAttr) {
    return new ViewGroupHelper(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
  }

  /**
   * Banner text comes from the caller, and its color is always the logo color resolved through the
   * Context held in delegate.
   */
  public NotificationBuilder createBanner(String text) {
    var banner = new NotificationBuilder((Context) delegate, text);
    banner.color = ((Context) delegate).getColor(R.color.logo_color);

    return banner;
  }

  /**
   * A value that differs from pending counts as settled at once; an equal value defers to the
   * helper chained in extra, and a chain ending in null makes it unsettled.
   */
  public boolean isSettled() {
    if (((Switchable) delegate).getValue() == pending) {
      var parent = (ViewGroupHelper) extra;
      if (parent == null || !parent.isSettled()) {
        return false;
      }
    }
    return true;
  }

  public void recycleAttributes() {
    var typedArray = (TypedArray) extra;
    typedArray.recycle();
  }

  /**
   * Reads a PermissionChecker from pending and checks the Bluetooth permissions against its
   * context.
   */
  public boolean hasPermission() {
    PermissionChecker checker = (PermissionChecker) pending;
    return PermissionChecker.hasBluetoothPermissions(checker.context);
  }

  public RemoteViews createRemoteViews(int resId) {
    // Here extra must hold the package name string that RemoteViews needs.
    return new RemoteViews((String) extra, resId);
  }

  public ViewGroupHelper(Context context, TypedArray typedArray) {
    this.kind = 28;
    this.delegate = context;
    this.extra = typedArray;
  }

  /**
   * Builds two tour pages, or three when Bluetooth permission is granted; for example,
   * productIndex 2 on the default path looks up "product_tour_2_title_page_1" for the first title.
   */
  public ArrayList buildProductTourPages(int productIndex, boolean isFirstTimeOnboarding) {
    Integer noValue = -1;
    String notificationPermissionTitle;
    String serviceFallbackIcon;
    String backgroundPermissionTitle;
    String titleTemplate;
    String textTemplate;
    String fallbackIcon1;
    String fallbackIcon2;
    String fallbackIcon3;

    var resourceHelper = (ResourceHelper) delegate;
    Resources resources = (Resources) extra;
    String locationDeniedTitle = resources.getString(R.string.product_tour_default_title_location_denied_page_3);
    // Calling getClass on the result throws a NullPointerException at once if the string lookup
    // returned null.
    locationDeniedTitle.getClass();

    // First-time onboarding switches every title, text and icon template to its "alternative"
    // variant.
    if (isFirstTimeOnboarding) {
      String alternativeBackgroundTitle = resources.getString(resourceHelper.getResourceId("string",
          "product_tour_%d_alternative_title_page_2", Integer.valueOf(productIndex)));
      alternativeBackgroundTitle.getClass();

      notificationPermissionTitle = resources.getString(resourceHelper.getResourceId("string",
          "product_tour_%d_alternative_title_page_3", Integer.valueOf(productIndex)));
      notificationPermissionTitle.getClass();

      backgroundPermissionTitle = alternativeBackgroundTitle;

      titleTemplate = "product_tour_%d_alternative_title_page_1";
      textTemplate = "product_tour_%d_alternative_text_content_page_%d";
      fallbackIcon1 = "ic_product_tour_%d_alternative_page1";
      fallbackIcon2 = "ic_product_tour_%d_alternative_page2";
      fallbackIcon3 = "ic_product_tour_%d_alternative_page3";
      serviceFallbackIcon = "ic_product_tour_gpservice_%d_alternative_page3";
    } else {
      String defaultBackgroundTitle = resources.getString(R.string.product_tour_default_title_page_2);
      defaultBackgroundTitle.getClass();

      notificationPermissionTitle = resources.getString(R.string.product_tour_default_title_location_allowed_page_3);
      notificationPermissionTitle.getClass();

      backgroundPermissionTitle = defaultBackgroundTitle;

      titleTemplate = "product_tour_%d_title_page_1";
      textTemplate = "product_tour_%d_text_content_page_%d";
      fallbackIcon1 = "ic_product_tour_%d_page1";
      fallbackIcon2 = "ic_product_tour_%d_page2";
      fallbackIcon3 = "ic_product_tour_%d_page3";
      serviceFallbackIcon = "ic_product_tour_gpservice_%d_page3";
    }
    ArrayList tourPages = new ArrayList<>();

    ArrayList tourTitles = new ArrayList<>();

    int titleId = resourceHelper.getResourceId("string", titleTemplate, productIndex);
    // A resource id of 0 means the product-specific title is missing, so the generic first-page
    // title is used.
    tourTitles.add(resources.getString(titleId == 0 ? R.string.product_tour_default_title_page_1 : titleId));
    tourTitles.add(backgroundPermissionTitle);
    tourTitles.add(locationDeniedTitle);

    ArrayList descriptions =
        resourceHelper.getStringList(textTemplate, 3, productIndex);
    // Pads the list to three entries with "<EMPTY>" so index 2 can be read safely; two found texts
    // get one placeholder.
    int descriptionIndex = descriptions.size();
    while (descriptionIndex < 3) {
      descriptions.add("<EMPTY>");
      descriptionIndex++;
    }

    int[] iconId = new int[3];
    iconId[0] = resourceHelper.getProductDrawable(productIndex, fallbackIcon1);
    iconId[1] = resourceHelper.getProductDrawable(productIndex, fallbackIcon2);

    // Without permission, only pages 0 and 1 are emitted, even though slot 2 already holds the
    // location-denied title and icon.
    int pageCount = 2;
    iconId[2] = R.drawable.bg_product_tour_location_denied;

    if (hasPermission()) {
      tourTitles.set(2, notificationPermissionTitle);

      // A product-specific third text is kept, and only the placeholder is replaced with the
      // generic "location allowed" text.
      if (Intrinsics.areEqual(descriptions.get(2), "<EMPTY>")) {
        String defaultLocationDescription = resources.getString(R.string.product_tour_default_location_allowed_text_content);
        descriptions.set(2, defaultLocationDescription);
      }
      // This id works as a marker: if neither the services-specific lookup nor its absence
      // replaced it, the plain third-page icon is used.
      iconId[2] = R.drawable.img_default_product_id_unknown;

      PermissionHelper defaultHost = PermissionHelper.DEFAULT;
      PermissionHelper host = new PermissionHelper(resourceHelper.context);

      boolean hasServicePermission;
      try {
        hasServicePermission =
            GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(host.context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) == 0;
      } catch (Exception e) {
        // Treat a failed availability check as unavailable.
        hasServicePermission = false;
      }

      if (hasServicePermission) {
        iconId[2] = resourceHelper.getProductDrawable(productIndex, serviceFallbackIcon);
      }
      // This also catches a services lookup that returned the marker id itself.
      if (iconId[2] == R.drawable.img_default_product_id_unknown) {
        iconId[2] = resourceHelper.getProductDrawable(productIndex, fallbackIcon3);
      }
      pageCount = 3;
    }
    int index = 0;

    // Each page pairs title i, text i and icon i, with empty strings and -1 for the fields a tour
    // page does not use.
    while (index < pageCount) {
      TabItem page = new TabItem((String) tourTitles.get(index),
          (String) descriptions.get(index), "", Integer.valueOf(iconId[index]), noValue, noValue, "");

      tourPages.add(page);
      index++;
    }
    return tourPages;
  }

  @Override
  public View getRoot() {
    switch (kind) {
      case 3:
        return (ConstraintLayout) delegate;
      case 4:
        return (LinearLayout) root;
      case 17:
        return (ConstraintLayout) delegate;
      default:
        return (LinearLayout) delegate;
    }
  }

  public ViewGroupHelper(int kind) {
    this.kind = kind;
  }

  /**
   * Kind 22 keeps the Runnable in delegate, with an empty list in extra and an empty map in
   * pending.
   */
  public ViewGroupHelper(Runnable transform) {
    this.kind = 22;
    this.extra = new CopyOnWriteArrayList<>();
    this.pending = new HashMap<>();
    this.delegate = transform;
  }

  // Rethrows a checked throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
    // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
    // RuntimeException return type lets callers write "throw sneakyRethrow(t)".
    throw (T) thrown;
  }

}
