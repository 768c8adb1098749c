package unnamed;

import kotlinx.coroutines.Job;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlendMode;
import android.graphics.BlendModeColorFilter;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.screens.legal.LegalActivity;
import com.apple.vienna.v4.interaction.presentation.screens.sharing.create.CreateSharingModeActivity;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.ConnectionManager;

import java.lang.invoke.VarHandle;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CancellationException;

/**
 * Single callback class whose behaviour is selected by {@link #kind}; {@link #target} holds the captured object.
 */
public final class ActionDispatcher2 implements Callback {
   /**
    * Must be set before invoke; its required type depends on kind.
    */
   public Object target;
   public final int kind;

   public ActionDispatcher2(int kind) {
      this.kind = kind;
   }

   /**
    * Casts target and argument to the types each kind expects; a mismatch throws
    * ClassCastException. Kinds that only act return UnitValue.INSTANCE.
    */
   @Override
   public final Object invoke(Object o) {
      int kind = this.kind;
      switch(kind) {
         case 4: {
            BeatsBatteryViewModel viewModel = (BeatsBatteryViewModel)this.target;
            Boolean value = (Boolean)o;
            // The argument is not read; loading is set before the task is launched.
            viewModel.loading.post(Boolean.TRUE);
            CoroutineLauncher.launch(ScopeKt.scopeOf(viewModel), null, null, new BatteryTask(viewModel, null, 2), 3);
            return UnitValue.INSTANCE;
         }
         case 16: {
            GrabSpeakerModeFragment fragment = (GrabSpeakerModeFragment)this.target;
            Boolean value = (Boolean)o;
            FragmentActivity host = fragment.getActivity();
            // Assumes the host is CreateSharingModeActivity; any other activity throws
            // ClassCastException.
            Activity activity = (CreateSharingModeActivity)host;
            CodecTask action = new CodecTask(22);
            action.target = activity;
            VarHandle.storeStoreFence();
            activity.runOnUiThread(action);
            return UnitValue.INSTANCE;
         }
         case 22: {
            LegalActivity activity = (LegalActivity)this.target;
            String html = (String)o;
            if (html != null) {
               ViewGroupHelper binding = activity.binding;
               if (binding == null) {
                  Checks.throwUninitialized("binding");
                  throw null;
               }

               WebView webView = (WebView)binding.second;
               Charset charset = StandardCharsets.UTF_8;
               // Base64 in UTF-8 keeps WebView from reading characters such as '#' or '%' in the
               // HTML as URL syntax. A null string loads nothing.
               byte[] bytes = html.getBytes(charset);
               webView.loadData(Base64.encodeToString(bytes, 0), "text/html; charset=utf-8", "base64");
            } else {
               int transition = LegalActivity.TRANSITION_NONE;
            }

            return UnitValue.INSTANCE;
         }
         default:
            throw new IllegalStateException("kind " + kind + " of ActionDispatcher2 is parked in ActionDispatcher2.2.java");
      }
   }
}
