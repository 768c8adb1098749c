/*
 * Runs a timed waiting screen with a rotating loading image, a close button and a 180-second
 * limit. onCreateView binds the required views and resolves the view model. onViewCreated wires
 * the listeners, observes the view model's state and records the start time once. onResume starts
 * a view-model action plus a timeout coroutine for whatever time is left, and onPause runs another
 * action and cancels that timeout. The job field is the timeout shared by these callbacks, and the
 * limit is measured from the view model's startTime, not from each resume.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import org.koin.core.scope.Scope;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.screens.sharing.create.CreateSharingModeActivity;

import java.lang.invoke.VarHandle;

public final class GrabSpeakerModeFragment extends BaseFragment2 {
  /**
   * View bundle built in onCreateView. Later callbacks read views through it and throw if it was
   * never set.
   */
  public BroadcastHelper binding;
  /**
   * Current timeout coroutine. It is launched in onResume, cancelled in onPause and onDestroy, and
   * is null until the first launch.
   */
  public Job job;
  /**
   * Resolved in onCreateView. Its startTime anchors the timeout, and its state drives the observer
   * set in onViewCreated.
   */
  public GrabSpeakerViewModel viewModel;

  @Override
  public final void onDestroy() {
    super.onDestroy();

    // Cancels the pending timeout, if any, when the fragment is destroyed.
    Job deferred = this.job;
    if (deferred != null) {
      deferred.cancel(null);
    }
  }

  @Override
  public final void onPause() {
    super.onPause();

    GrabSpeakerViewModel groupByViewModel = this.viewModel;
    if (groupByViewModel != null) {
      CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(groupByViewModel);

      // Runs a view-model action in the view model's scope, so it is not tied to this fragment's
      // lifecycle. onResume builds the same action type with 2 instead of 3.
      GrabSpeakerAction coroutineBlock = new GrabSpeakerAction(
          groupByViewModel,
          null,
          3
      );

      CoroutineLauncher.launch(
          viewModelScope,
          null,
          null,
          coroutineBlock,
          3
      );

      // The timeout is stopped while paused; onResume relaunches it with the time still left.
      Job deferred = this.job;
      if (deferred != null) {
        deferred.cancel(null);
        return;
      }
      return;
    }

    // Reached when viewModel was never set; it is assigned only near the end of onCreateView.
    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    throw null;
  }

  @Override
  public final void onResume() {
    ContextHost host;
    super.onResume();

    GrabSpeakerViewModel groupByViewModel = this.viewModel;
    if (groupByViewModel != null) {
      CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(groupByViewModel);

      GrabSpeakerAction coroutineBlockStart = new GrabSpeakerAction(
          groupByViewModel,
          null,
          2
      );

      CoroutineLauncher.launch(
          viewModelScope,
          null,
          null,
          coroutineBlockStart,
          3
      );

      // Any earlier timeout is cancelled first, so at most one timeout coroutine is running.
      Job existingDeferred = this.job;
      if (existingDeferred != null) {
        existingDeferred.cancel(null);
      }

      long currentTimeMillis = SystemClock.elapsedRealtime();
      GrabSpeakerViewModel groupByViewModel2 = this.viewModel;
      if (groupByViewModel2 != null) {
        // Remaining time is the 180000 ms limit minus the time since startTime. For example,
        // startTime 10,000 and now 70,000 leave 120,000 ms. Because startTime is not reset on
        // resume, time spent paused still counts against the limit.
        long timeout = 180000L - (currentTimeMillis - groupByViewModel2.startTime);
        // With no time left, the host is told of the failure only when it is a
        // CreateSharingModeActivity; any other host is left as is.
        if (timeout <= 0L) {
          host = getHostActivity();
          CreateSharingModeActivity activity = null;

          if (host instanceof CreateSharingModeActivity) {
            activity = (CreateSharingModeActivity) host;
          }

          if (activity != null) {
            activity.finishWithSpeakerFailure();
          }
        } else {
          // The timeout runs in the view lifecycle scope with this fragment passed in. It is kept
          // in job so it can be cancelled later.
          CoroutineScope scope = ContextDrawables.lifecycleScope(getViewLifecycleOwner());
          SharingModeCoroutine sharingCoroutine =
              new SharingModeCoroutine(timeout, this, null);

          this.job = CoroutineLauncher.launch(
              scope,
              null,
              null,
              sharingCoroutine,
              3
          );
        }

        // The view model is re-read and refreshed on every resume, whether or not the limit had
        // run out.
        groupByViewModel2 = this.viewModel;
        if (groupByViewModel2 != null) {
          groupByViewModel2.refresh();
          return;
        }
      }

      Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      throw null;
    }

    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
    throw null;
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
    // Fails at once with NullPointerException if inflater is null.
    inflater.getClass();

    Context baseContext = requireContext();
    // Inflates through a copy of the inflater bound to the fragment's context, so the layout
    // resolves resources against that context.
    LayoutInflater wrapped = inflater.cloneInContext(baseContext);

    View root = wrapped.inflate(
        R.layout.fragment_grab_speaker_mode,
        container,
        false
    );

    int beatsLoadingViewId = R.id.beatsLoadingView;
    // missingId is set to each required id just before it is looked up. The chain stops at the
    // first null lookup, and the error below then names that view.
    int missingId = beatsLoadingViewId;
    ImageView beatsLoadingView = (ImageView) ViewFinder.findById(root, beatsLoadingViewId);
    if (beatsLoadingView != null) {
      int bottomGuideId = R.id.bottom_guide;
      missingId = bottomGuideId;
      Guideline bottomGuide = (Guideline) ViewFinder.findById(root, bottomGuideId);
      if (bottomGuide != null) {
        int closeButtonId = R.id.closeButton;
        missingId = closeButtonId;
        ImageButton closeButton = (ImageButton) ViewFinder.findById(root, closeButtonId);
        if (closeButton != null) {
          int containerLayoutId = R.id.container_layout;
          missingId = containerLayoutId;
          ConstraintLayout containerLayout =
              (ConstraintLayout) ViewFinder.findById(root, containerLayoutId);
          if (containerLayout != null) {
            int gCloseId = R.id.guidelineClose;
            missingId = gCloseId;
            Guideline gClose = (Guideline) ViewFinder.findById(root, gCloseId);
            if (gClose != null) {
              int gDescId = R.id.guidelineDescription;
              missingId = gDescId;
              Guideline gDesc = (Guideline) ViewFinder.findById(root, gDescId);
              if (gDesc != null) {
                int gImgId = R.id.guidelineImage;
                missingId = gImgId;
                Guideline gImg = (Guideline) ViewFinder.findById(root, gImgId);
                if (gImg != null) {
                  int leftGuideId = R.id.left_guide;
                  missingId = leftGuideId;
                  Guideline leftGuide = (Guideline) ViewFinder.findById(root, leftGuideId);
                  if (leftGuide != null) {
                    int middleGuideId = R.id.middle_guide;
                    Guideline middleGuide = (Guideline) ViewFinder.findById(root, middleGuideId);
                    int rightGuideId = R.id.right_guide;
                    missingId = rightGuideId;
                    Guideline rightGuide = (Guideline) ViewFinder.findById(root, rightGuideId);
                    if (rightGuide != null) {
                      // The inflated root itself is the ConstraintLayout and fills both root
                      // fields of the binding.
                      ConstraintLayout rootLayout = (ConstraintLayout) root;
                      int sharingImageId = R.id.sharing_image;
                      missingId = sharingImageId;
                      ImageView sharingImage =
                          (ImageView) ViewFinder.findById(root, sharingImageId);
                      if (sharingImage != null) {
                        int instructionsId = R.id.sharing_instructions;
                        missingId = instructionsId;
                        TextView sharingInstructions =
                            (TextView) ViewFinder.findById(root, instructionsId);
                        if (sharingInstructions != null) {
                          int titleId = R.id.sharing_title;
                          missingId = titleId;
                          TextView sharingTitle =
                              (TextView) ViewFinder.findById(root, titleId);
                          if (sharingTitle != null) {
                            BroadcastHelper helper = new BroadcastHelper(
                                7,
                                false
                            );
                            helper.root = rootLayout;
                            helper.loadingView = beatsLoadingView;
                            helper.closeButton = closeButton;
                            helper.containerLayout = containerLayout;
                            helper.rootLayout = rootLayout;

                            // The fence orders the writes to the binding's fields before the
                            // binding is published in this.binding.
                            VarHandle.storeStoreFence();
                            this.binding = helper;

                            ViewModelStore store = getViewModelStore();
                            CreationExtras extras = getDefaultViewModelCreationExtras();
                            Scope owner =
                                ChangeCounter.scopeOf(this);

                            // The view model comes from the fragment's own ViewModelStore and Koin
                            // scope, so it outlives a rebuilt view and keeps its startTime.
                            this.viewModel = (GrabSpeakerViewModel)
                                Coroutines.resolveViewModel(
                                    Reflection.getOrCreateKotlinClass(GrabSpeakerViewModel.class),
                                    store,
                                    extras,
                                    owner
                                );

                            BroadcastHelper bound = this.binding;
                            if (bound != null) {
                              ConstraintLayout result =
                                  (ConstraintLayout) bound.rootLayout;
                              result.getClass();
                              return result;
                            }

                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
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
      }
    }

    // Reached when a required view is missing. Its resource name goes to Logger3.fail, and null is
    // returned if that call returns.
    String missingIdName = root.getResources()
        .getResourceName(missingId);
    String msg = "Missing required view with ID: " + missingIdName;
    Logger3.fail(msg);
    return null;
  }

  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    view.getClass();

    BroadcastHelper binding = this.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    // Click handler for the close button, with this fragment as its target.
    ViewClickDispatcher listener = new ViewClickDispatcher(21);
    listener.target = this;

    VarHandle.storeStoreFence();
    ((ImageButton) binding.closeButton).setOnClickListener(listener);

    Context context = getHostContext();
    int animRes = R.anim.rotation_progress;
    // The rotation animation is loaded from the host context and started on the loading image.
    Animation animation =
        AnimationUtils.loadAnimation(context, animRes);

    binding = this.binding;
    if (binding != null) {
      ((ImageView) binding.loadingView).startAnimation(animation);

      binding = this.binding;
      if (binding != null) {
        ConstraintLayout layout =
            (ConstraintLayout) binding.containerLayout;

        ArgumentChecks listenerWrapper =
            new ArgumentChecks(24);

        // Window-inset handling is attached to the container layout, not the root.
        ViewCompat.setOnApplyWindowInsetsListener(layout, listenerWrapper);

        // The setup action runs in the view model scope only when AppFlags.featureEnabled is set.
        boolean logFlag = AppFlags.featureEnabled;
        GrabSpeakerViewModel vm = this.viewModel;
        if (logFlag) {
          if (vm == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
          }

          CoroutineScope scope = ViewModelKt.getViewModelScope(vm);
          GrabSpeakerSetup block = new GrabSpeakerSetup(vm, null);

          CoroutineLauncher.launch(
              scope,
              null,
              null,
              block,
              3
          );

          vm = this.viewModel;
        }

        if (vm == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewModel");
          throw null;
        }

        MutableLiveData liveData = vm.state;
        LifecycleOwner host = getViewLifecycleOwner();

        ActionDispatcher2 observableListener =
            new ActionDispatcher2(16);
        observableListener.target = this;

        VarHandle.storeStoreFence();

        ObserverWrapper lifecycleObserver =
            new ObserverWrapper(6);
        lifecycleObserver.delegate = observableListener;

        VarHandle.storeStoreFence();

        // Observing with the view lifecycle owner stops updates when the view is destroyed; a new
        // view registers again here.
        liveData.observe(host, lifecycleObserver);

        vm = this.viewModel;
        if (vm == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewModel");
          throw null;
        }

        vm.refresh();

        vm = this.viewModel;
        if (vm == null) {
          Intrinsics.throwUninitializedPropertyAccessException("viewModel");
          throw null;
        }

        // startTime is set only when it is still 0. A recreated view keeps the old value, so
        // onResume does not restart the 180-second limit.
        if (vm.startTime == 0L) {
          vm.startTime = SystemClock.elapsedRealtime();
          return;
        }

        return;
      }

      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }

    Intrinsics.throwUninitializedPropertyAccessException("binding");
    throw null;
  }
}
