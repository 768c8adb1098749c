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

/**
 * One object serves many unrelated roles chosen by kind. The untyped fields delegate, extra and
 * pending are cast differently by each method, so calling a method that does not fit the
 * instance's role fails with ClassCastException.
 */
public final class ViewGroupHelper {
  public int kind;
  public Object delegate;
  public Object extra;
  public Object pending;

  public static ViewGroupHelper fromAttributes(Context context, AttributeSet set, int[] attrs) {
    return new ViewGroupHelper(context, context.obtainStyledAttributes(set, attrs));
  }

  public static ViewGroupHelper fromStyledAttributes(Context context, AttributeSet set, int[] attrs,
      int defStyleAttr) {
    return new ViewGroupHelper(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
  }

  public NotificationBuilder createBanner(String text) {
    var banner = new NotificationBuilder((Context) delegate, text);
    banner.color = ((Context) delegate).getColor(R.color.logo_color);

    return banner;
  }

  public boolean isSettled() {
    // When the value matches pending, the answer depends on the parent chain held in extra;
    // without a parent it is false.
    if (((Switchable) delegate).getValue() == pending) {
      var parent = (ViewGroupHelper) extra;
      if (parent == null || !parent.isSettled()) {
        return false;
      }
    }
    return true;
  }

  /**
   * After recycling, the TypedArray must not be used again, so the resolve methods no longer work
   * on this instance.
   */
  public void recycleAttributes() {
    var typedArray = (TypedArray) extra;
    typedArray.recycle();
  }

  public boolean hasPermission() {
    PermissionChecker checker = (PermissionChecker) pending;
    return PermissionChecker.hasBluetoothPermissions(checker.context);
  }

  public RemoteViews createRemoteViews(int resId) {
    return new RemoteViews((String) extra, resId);
  }

  public ViewGroupHelper(Context context, TypedArray typedArray) {
    this.kind = 28;
    this.delegate = context;
    this.extra = typedArray;
  }

  public ViewGroupHelper(int kind) {
    this.kind = kind;
  }

  public ViewGroupHelper(Runnable transform) {
    this.kind = 22;
    this.extra = new CopyOnWriteArrayList<>();
    this.pending = new HashMap<>();
    this.delegate = transform;
  }

  // Rethrows a checked throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
