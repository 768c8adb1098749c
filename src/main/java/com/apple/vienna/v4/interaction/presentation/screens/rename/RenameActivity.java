/*
 * Runs an edge-to-edge rename screen. It resolves a RenameViewModel from a Koin scope, themes
 * itself after the connected device, inflates and checks the layout, then wires listeners and
 * LiveData observers. onCreate must build binding before bindViews runs, because every later
 * method reads binding and throws while it is unset. submitRename takes the entered text, sends an
 * analytics event and launches the rename on the view model's coroutine scope. Entered text is
 * stored under KEY_USER_TEXT across recreation and read back into userText.
 */
package com.apple.vienna.v4.interaction.presentation.screens.rename;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.view.OneShotPreDrawListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.apple.vienna.v4.interaction.presentation.components.BeatsImageView;

import java.lang.invoke.VarHandle;

import unnamed.BaseActivity;
import androidx.lifecycle.MutableLiveData;
import unnamed.Logger3;
import unnamed.EditorActionListener;
import unnamed.Coroutines;
import unnamed.CoroutineLauncher;
import unnamed.RenameClickListener;
import org.koin.core.scope.Scope;
import kotlinx.coroutines.CoroutineScope;
import unnamed.StateObserver;
import androidx.lifecycle.ViewModelKt;
import kotlin.jvm.internal.Reflection;
import unnamed.RenameTextWatcher;
import unnamed.RenameInsetsListener;
import unnamed.RenameViewModel;
import unnamed.DispatchTask;
import unnamed.LayoutChangeListener2;
import unnamed.ViewFinder;
import unnamed.ResourceHelper;
import unnamed.CoroutineBlock;
import unnamed.SharingBinding;
import unnamed.ChangeCounter;
import unnamed.AnalyticsEventBuilder;

public final class RenameActivity extends BaseActivity {

   public static final int INITIAL_STATE = 0;
   public static final int stability = 0;
   /**
    * Constructed with this activity and attached to the input view once, in bindViews.
    */
   public final RenameTextWatcher textWatcher = new RenameTextWatcher(this);
   /**
    * Pixel margins: defaultMargin and currentMargin both start at 16dp converted by screen
    * density. generateTopMargin holds the generate container's top margin as read in bindViews, or
    * 0 when its layout params carry no margins.
    */
   public int defaultMargin;
   public SharingBinding binding;
   public int currentMargin;
   public int generateTopMargin;
   /**
    * Guards scheduleLayoutUpdate so only one pre-draw task is queued; that method sets it but
    * never clears it.
    */
   public boolean layoutScheduled;
   public int pendingCursor;
   /**
    * onSaveInstanceState stores the input text only when this is true. onCreate reads that stored
    * text into userText, and userText is null on a fresh start or when nothing was stored.
    */
   public boolean textChanged;
   public String userText;
   public RenameViewModel viewModel;

   public RenameActivity() {
   }

   /**
    * Goes through finish so the closing animation is applied.
    */
   public final void closeScreen() {
      finish();
   }

   @Override
   public final void finish() {
      super.finish();
      // The close transition slides this screen down while the screen beneath fades in, mirroring
      // the open transition set in onCreate.
      this.overrideActivityTransition(1, R.anim.fade_in, R.anim.slide_to_bottom);
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      // The view model is resolved against this activity's view model store and creation extras,
      // inside the scope returned by ChangeCounter.scopeOf.
      ViewModelStore store = this.getViewModelStore();
      CreationExtras extras = this.getDefaultViewModelCreationExtras();
      Scope owner = ChangeCounter.scopeOf(this);
      this.viewModel = (RenameViewModel) Coroutines.resolveViewModel(Reflection.getOrCreateKotlinClass(RenameViewModel.class), store, extras, owner);
      Window window = this.getWindow();
      window.getClass();
      // On API 35 and above the status bar icons are drawn in their dark variant.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
         WindowCompat.getInsetsController(window, window.getDecorView()).setAppearanceLightStatusBars(true);
      }

      // Content is laid out behind the system bars, so the bar sizes reach the insets listener
      // attached in bindViews.
      WindowCompat.setDecorFitsSystemWindows(this.getWindow(), false);
      this.overrideActivityTransition(0, R.anim.slide_from_bottom, R.anim.fade_out);
      // The theme must be set here, before the inflation below, so the inflated views resolve the
      // chosen style's attributes. With no connected device the current theme stays.
      BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();
      if (device != null) {
         ResourceHelper resourceHelper = ResourceHelper.getInstance(this);
         // A style named from the device's product id is tried first. A resource id of 0 means no
         // such style exists, and the choice then falls back to one of two generic styles
         // depending on hasFeatures.
         int productTheme = resourceHelper.getResourceId("style", "BeatsImage%d", device.getProductId());
         int theme;
         if (productTheme != 0) {
            theme = productTheme;
         } else {
            boolean hasFeatures = device.hasFeatures();
            if (hasFeatures) {
               theme = R.style.BeatsImageWithFeatures;
            } else {
               theme = R.style.GenericBeatsImage;
            }
         }

         this.setTheme(theme);
      }

      View view = this.getLayoutInflater().inflate(R.layout.activity_rename, null, false);
      // Each nested lookup first records its id in missingId, so a null result makes the failure
      // message name the first view that is absent. For example, a layout without the save button
      // reports R.id.saveButton even if views checked after it are also absent. The three
      // guidelines are checked for presence but not kept.
      int missingId = R.id.closeButton;
      ImageButton closeButton = (ImageButton) ViewFinder.find(view, R.id.closeButton);
      if (closeButton != null) {
         missingId = R.id.deviceImageView;
         BeatsImageView deviceImageView = (BeatsImageView) ViewFinder.find(view, R.id.deviceImageView);
         if (deviceImageView != null) {
            missingId = R.id.generateButton;
            Button generateButton = (Button) ViewFinder.find(view, R.id.generateButton);
            if (generateButton != null) {
               missingId = R.id.generateContainer;
               LinearLayout generateContainer = (LinearLayout) ViewFinder.find(view, R.id.generateContainer);
               if (generateContainer != null) {
                  missingId = R.id.guideline2;
                  if ((Guideline) ViewFinder.find(view, R.id.guideline2) != null) {
                     missingId = R.id.renameErrorView;
                     TextView renameErrorView = (TextView) ViewFinder.find(view, R.id.renameErrorView);
                     if (renameErrorView != null) {
                        missingId = R.id.renameInputView;
                        EditText renameInputView = (EditText) ViewFinder.find(view, R.id.renameInputView);
                        if (renameInputView != null) {
                           ConstraintLayout root = (ConstraintLayout) view;
                           missingId = R.id.rightGuideline;
                           if ((Guideline) ViewFinder.find(view, R.id.rightGuideline) != null) {
                              missingId = R.id.saveButton;
                              Button saveButton = (Button) ViewFinder.find(view, R.id.saveButton);
                              if (saveButton != null) {
                                 missingId = R.id.topGuideline;
                                 if ((Guideline) ViewFinder.find(view, R.id.topGuideline) != null) {
                                    // The inflated root fills both the root and contentLayout
                                    // slots of the binding.
                                    SharingBinding newBinding = new SharingBinding(1);
                                    newBinding.root = root;
                                    newBinding.closeButton = closeButton;
                                    newBinding.deviceImageView = deviceImageView;
                                    newBinding.generateButton = generateButton;
                                    newBinding.generateContainer = generateContainer;
                                    newBinding.renameErrorView = renameErrorView;
                                    newBinding.renameInputView = renameInputView;
                                    newBinding.contentLayout = root;
                                    newBinding.saveButton = saveButton;
                                    // The fence orders the field stores above before the binding
                                    // is published to this.binding, where every other method reads
                                    // it.
                                    VarHandle.storeStoreFence();
                                    this.binding = newBinding;
                                    this.setContentView(root);
                                    // Restores text that onSaveInstanceState stored under the same
                                    // key.
                                    this.userText = bundle != null ? bundle.getString("KEY_USER_TEXT") : null;
                                    bindViews();
                                    return;
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a required view is absent, so bindViews is not called in that case.
      Logger3.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
   }

   // Wires listeners, insets handling and view model observers once the binding exists.
   private void bindViews() {
      SharingBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      ((EditText) currentBinding.renameInputView).addTextChangedListener(this.textWatcher);
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      // The keyboard action key is handled by an EditorActionListener built with this activity.
      TextView inputView = (EditText) currentBinding.renameInputView;
      EditorActionListener editorActionListener = new EditorActionListener(this);
      inputView.setOnEditorActionListener(editorActionListener);
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      View clickTarget = (Button) currentBinding.saveButton;
      // The listener variant chooses the action: 1 for save, 0 for close, 2 for generate.
      RenameClickListener clickListener = new RenameClickListener(this, 1);
      clickTarget.setOnClickListener(clickListener);
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      clickTarget = (ImageButton) currentBinding.closeButton;
      clickListener = new RenameClickListener(this, 0);
      clickTarget.setOnClickListener(clickListener);
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      clickTarget = (Button) currentBinding.generateButton;
      clickListener = new RenameClickListener(this, 2);
      clickTarget.setOnClickListener(clickListener);
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      ConstraintLayout content = (ConstraintLayout) currentBinding.contentLayout;
      // contentLayout is the inflated root; it receives the insets listener below and the pre-draw
      // task from scheduleLayoutUpdate.
      content.getClass();
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      // The generate container's top margin is read here once, before the listeners below are
      // attached.
      ViewGroup.LayoutParams layoutParams = ((LinearLayout) currentBinding.generateContainer).getLayoutParams();
      ViewGroup.MarginLayoutParams marginParams;
      if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
         marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
      } else {
         marginParams = null;
      }

      int margin;
      if (marginParams != null) {
         margin = marginParams.topMargin;
      } else {
         margin = 0;
      }

      this.generateTopMargin = margin;
      // 16dp in pixels, truncated: at density 2.75 this is 44, and at density 1.5 it is 24.
      margin = (int) (16.0F * this.getResources().getDisplayMetrics().density);
      this.defaultMargin = margin;
      this.currentMargin = margin;
      // Both listeners keep a reference to this activity. Each fence orders those stores before
      // the listener is handed to a view.
      RenameInsetsListener insetsListener = new RenameInsetsListener(7);
      insetsListener.root = content;
      insetsListener.activity = this;
      VarHandle.storeStoreFence();
      ViewCompat.setOnApplyWindowInsetsListener(content, insetsListener);
      LayoutChangeListener2 layoutListener = new LayoutChangeListener2(3);
      layoutListener.target = this;
      VarHandle.storeStoreFence();
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      ((LinearLayout) currentBinding.generateContainer).addOnLayoutChangeListener(layoutListener);
      RenameViewModel currentViewModel = this.viewModel;
      if (currentViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      }

      // Each LiveData here is observed with this activity as lifecycle owner. Its observer
      // therefore runs only while the activity is at least started, and is removed when the
      // activity is destroyed.
      MutableLiveData source = currentViewModel.deviceName;
      StateObserver observer = new StateObserver(2);
      observer.activity = this;
      VarHandle.storeStoreFence();
      source.observe(this, observer);
      currentViewModel = this.viewModel;
      if (currentViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      }

      source = currentViewModel.generatedName;
      observer = new StateObserver(3);
      observer.activity = this;
      VarHandle.storeStoreFence();
      source.observe(this, observer);
      currentViewModel = this.viewModel;
      if (currentViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      }

      source = currentViewModel.saveEnabled;
      observer = new StateObserver(0);
      observer.activity = this;
      VarHandle.storeStoreFence();
      source.observe(this, observer);
      currentViewModel = this.viewModel;
      if (currentViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      }

      source = currentViewModel.generateEnabled;
      observer = new StateObserver(5);
      observer.activity = this;
      VarHandle.storeStoreFence();
      source.observe(this, observer);
      currentViewModel = this.viewModel;
      if (currentViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      }

      source = currentViewModel.renameError;
      observer = new StateObserver(1);
      observer.activity = this;
      VarHandle.storeStoreFence();
      source.observe(this, observer);
      currentViewModel = this.viewModel;
      if (currentViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      }

      source = currentViewModel.renameCompleted;
      observer = new StateObserver(4);
      observer.activity = this;
      VarHandle.storeStoreFence();
      source.observe(this, observer);
      // Registering the view model as a lifecycle observer lets it receive this activity's
      // lifecycle events; this happens last, after all LiveData observers exist.
      Lifecycle callback = this.getLifecycle();
      currentViewModel = this.viewModel;
      if (currentViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         throw null;
      }

      callback.addObserver(currentViewModel);
   }

   @Override
   public final void onResume() {
      // Focus returns to the input on every resume, including the first one after onCreate.
      super.onResume();
      SharingBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      ((EditText) currentBinding.renameInputView).requestFocus();
   }

   @Override
   public final void onSaveInstanceState(Bundle bundle) {
      // Text is stored only once textChanged is set, so an untouched field leaves nothing for
      // onCreate to restore.
      bundle.getClass();
      super.onSaveInstanceState(bundle);
      if (this.textChanged) {
         SharingBinding currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         bundle.putString("KEY_USER_TEXT", ((EditText) currentBinding.renameInputView).getText().toString());
      }

   }

   /**
    * Replaces the input text and places the cursor after its last character; for "Studio" the
    * selection lands at 6. The length is read back from the view after setText, so the cursor
    * position matches the text the view actually holds.
    */
   public final void setInputText(String text) {
      SharingBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      ((EditText) currentBinding.renameInputView).setText(text);
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      CharSequence currentText = ((EditText) currentBinding.renameInputView).getText();
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      ((EditText) currentBinding.renameInputView).setSelection(currentText.length());
   }


   /**
    * Queues a DispatchTask to run once, just before the content layout's next draw. While
    * layoutScheduled stays true, further calls add nothing, so a burst of calls leads to a single
    * task.
    */
   public final void scheduleLayoutUpdate() {
      SharingBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      ConstraintLayout layout = (ConstraintLayout) currentBinding.contentLayout;
      layout.getClass();
      if (!this.layoutScheduled) {
         this.layoutScheduled = true;
         DispatchTask task = new DispatchTask(20);
         task.target = this;
         VarHandle.storeStoreFence();
         OneShotPreDrawListener.add(layout, task);
      }

   }

   /**
    * Puts the string messageId into the error view with a red-tinted icon in front, then makes the
    * view visible. If the drawable cannot be loaded, the plain message is shown without an icon.
    */
   public final void showError(int messageId) {
      SharingBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      TextView errorView = (TextView) currentBinding.renameErrorView;
      CharSequence message = this.getString(messageId);
      message.getClass();
      Drawable icon = this.getDrawable(R.drawable.ic_rename_error);
      if (icon != null) {
         // mutate gives this drawable its own state, so the red tint does not spread to other
         // users of the same resource.
         Drawable mutableIcon = icon.mutate();
         if (mutableIcon != null) {
            mutableIcon.setTint(this.getColor(R.color.rename_error_red));
            SharingBinding iconBinding = this.binding;
            if (iconBinding == null) {
               Intrinsics.throwUninitializedPropertyAccessException("binding");
               throw null;
            }

            // Size the icon to the ascent of the error text and put it in front of the message.
            int iconSize = (int) -((TextView) iconBinding.renameErrorView).getPaint().getFontMetrics().ascent;
            // Ascent is negative, so negating it gives a positive height: an ascent of -28.7
            // yields a 28-pixel square.
            mutableIcon.setBounds(0, 0, iconSize, iconSize);
            // The image span covers only the first of the two spaces, so the second one leaves a
            // gap between the icon and the message.
            SpannableStringBuilder builder = new SpannableStringBuilder("  ");
            builder.setSpan(new ImageSpan(mutableIcon), 0, 1, 33);
            builder.append(message);
            message = builder;
         }
      }

      errorView.setText(message);
      currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      ((TextView) currentBinding.renameErrorView).setVisibility(View.VISIBLE);
   }

   /**
    * Does nothing while the save button is disabled, so every caller of this method is held to the
    * button's enabled state.
    */
   public final void submitRename() {
      SharingBinding currentBinding = this.binding;
      if (currentBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }

      if (((Button) currentBinding.saveButton).isEnabled()) {
         currentBinding = this.binding;
         if (currentBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         Editable text = ((EditText) currentBinding.renameInputView).getText();
         // The analytics event is sent before the null check on the text, so it is counted even
         // when no rename is launched.
         AnalyticsEventBuilder event = new AnalyticsEventBuilder();
         event.category = ViennaAnalytics.Category.DEVICE_FEATURE;
         event.eventName = ViennaAnalytics.Feature.RENAME;
         event.build().send();
         if (text != null) {
            RenameViewModel currentViewModel = this.viewModel;
            if (currentViewModel == null) {
               Intrinsics.throwUninitializedPropertyAccessException("viewModel");
               throw null;
            }

            // Line breaks in the entered name become spaces.
            String newName = StringsKt.replace(text.toString(), "\n", " ", false);
            // The rename runs on the view model's scope with the IO dispatcher: it stays off the
            // main thread and is cancelled when the view model is cleared. For example,
            // "Studio\nOne" reaches the view model as "Studio One".
            CoroutineScope scope = ViewModelKt.getViewModelScope(currentViewModel);
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            CoroutineLauncher.launch(scope, Dispatchers.getIO(), null, new CoroutineBlock(currentViewModel, newName, null, 17), 2);
         }
      }

   }
}
