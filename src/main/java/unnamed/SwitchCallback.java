/*
 * Function1 whose kind selects one of several separate reactions, each casting target and data to
 * the types that kind expects. The reactions log a finished job, mark a sharing success, load
 * terms HTML into a WebView, configure Koin at startup, or pass a Boolean to a Consumer. target is
 * only ever assigned directly, so it must be set before invoke, and each call returns Unit.
 */
package unnamed;

import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import androidx.core.util.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.interaction.presentation.screens.legal.TermsAndConditionsActivity;

import java.lang.invoke.VarHandle;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;

public final class SwitchCallback implements Function1 {
   public Object target;
   public final int kind;

   public SwitchCallback(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke(Object data) {
      int kind = this.kind;
      boolean canBeSaved = true;
      Object target = this.target;
      switch(kind) {
         case 4: {
            ListeningModeUseCase useCase = (ListeningModeUseCase)target;
            Throwable error = (Throwable)data;
            ViennaUseCase.Log log = ViennaUseCase.Log;
            String tag = useCase.tag;
            String message;
            // A null error or a null message is logged as an empty string, giving
            // "duplicateModeJob complete()".
            if(error == null || (message = error.getMessage()) == null) {
               message = "";
            }

            log.d(tag, "duplicateModeJob complete(" + message + ")");
            kotlinx.coroutines.Job job = ListeningModeUseCase.duplicateModeJob;
            // The static job reference is cleared whatever the error was, so later readers of
            // duplicateModeJob see null.
            ListeningModeUseCase.duplicateModeJob = null;
            return Unit.INSTANCE;
         }
         case 5: {
            BeatsDeviceApi device = (BeatsDeviceApi)target;
            Boolean value = (Boolean)data;
            int flag = SettingsActivity.initialFlagValue;
            // Only a success (the device answers true) updates the view model, and only while a listener is set.
            // The listener must be a DelegatingCallback whose target is a BeatsBatteryViewModel.
            if(value != null && (value && device.getUngroupSharingNotifyListener() != null)) {
               ((BeatsBatteryViewModel)((DelegatingCallback)device.getUngroupSharingNotifyListener()).target).modeLive.setValue(Boolean.TRUE);
            }

            return Unit.INSTANCE;
         }
         case 9: {
            TermsAndConditionsActivity activity = (TermsAndConditionsActivity)target;
            String html = (String)data;
            if(html != null) {
               TransitionContext binding = activity.binding;
               if(binding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               WebView webView = (WebView)binding.webView;
               Charset charset = StandardCharsets.UTF_8;
               charset.getClass();
               // The HTML is encoded as UTF-8 bytes and then as Base64 with flag 0, which matches
               // the charset and the "base64" encoding passed to loadData.
               byte[] bytes = html.getBytes(charset);
               bytes.getClass();
               webView.loadData(Base64.encodeToString(bytes, 0), "text/html; charset=utf-8", "base64");
               TransitionContext currentBinding = activity.binding;
               if(currentBinding == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("binding");
                  throw null;
               }

               View view = (WebView)currentBinding.webView;
               SwitchRunnable runnable = new SwitchRunnable(27);
               runnable.target = activity;
               VarHandle.storeStoreFence();
               // One second after the load, a SwitchRunnable of kind 27 bound to the activity is
               // posted on the WebView.
               view.postDelayed(runnable, 1000L);
            } else {
               // Null HTML loads nothing and posts no runnable.
               int unsetCode = TermsAndConditionsActivity.UNSET_CODE;
            }

            return Unit.INSTANCE;
         }
         case 11: {
            ViennaApp app = (ViennaApp)target;
            KoinApplication setup = (KoinApplication)data;
            MultiRoleHolder holder = ViennaApp.contextHolder;
            // getClass() fails fast with NullPointerException when no KoinApplication is passed.
            setup.getClass();
            // The Android context module is loaded first (Koin logs "[init] declare Android
            // Context" at INFO and lets it override), then the default modules.
            KoinExtKt.androidContext(setup, app);
            ArrayList modules = DefaultModules.LIST;
            modules.getClass();
            setup.modules(modules);

            return Unit.INSTANCE;
         }
         default: {
            // Every kind other than 4, 5, 9 and 11 treats target as a Consumer and data as a
            // non-null Boolean, and getClass() throws NullPointerException on null.
            Consumer sink = (Consumer)target;
            Boolean value = (Boolean)data;
            value.getClass();
            sink.accept(value);
            return Unit.INSTANCE;
         }
      }
   }
}
