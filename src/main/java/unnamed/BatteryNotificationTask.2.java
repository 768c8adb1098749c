// Piece of BatteryNotificationTask (class unnamed.BatteryNotificationTask implements TrackSelectorFactory, Resolver2): its track-selection and resolve roles; uses kotlinx.coroutines.Job, CoroutineScope and java.lang.invoke.VarHandle.
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;
import java.lang.invoke.VarHandle;

  /**
   * Builds one BatteryTrack per format of the group, in group order, scoring each against the
   * settings and the strings held in device and level, and returns them as a frozen list; an empty
   * group gives an empty list.
   */
  @Override
  public FrozenArrayList buildTrackSelections(int groupIndex, FormatGroup trackGroup, int[] formatSupport) {
    DisplaySettings settings = (DisplaySettings) this.source;
    String defaultLanguage = (String) this.device;
    // When set, this string is the only language candidate and also changes the expected role
    // flags from 0 to 1088.
    String fallbackMime = (String) this.level;

    ImmutableBuilder builder = FrozenList.builder();

    for (int i = 0; i < trackGroup.length; i++) {
      int support = formatSupport[i];

      BatteryTrack track = new BatteryTrack(groupIndex, trackGroup, i);

      track.withinCapabilities = RendererSupport.isSupported(support, false);

      AudioTrackFormat format = track.format;
      int selectionFlags = format.selectionFlags;
      int roleFlags = format.roleFlags;

      settings.getClass();
      FrozenList preferredList = settings.preferredLanguages;

      track.isDefault = (selectionFlags & 1) != 0;
      track.isForced = (selectionFlags & 2) != 0;

      FrozenList languageCandidates;
      // The candidates are the single string from level if set, else one empty string when there
      // are no preferred languages, else the preferred list in order.
      if (fallbackMime != null) {
        languageCandidates = FrozenList.ofOne(fallbackMime);
      } else if (preferredList.isEmpty()) {
        languageCandidates = FrozenList.ofOne("");
      } else {
        languageCandidates = preferredList;
      }

      // Find the first candidate that the format matches with a positive score.
      int bestIndex = Integer.MAX_VALUE;
      // With no positive match, languageIndex stays Integer.MAX_VALUE and languageScore stays 0;
      // the break keeps the earliest match, not the highest score.
      int bestTrackScore = 0;

      int numCandidates = languageCandidates.size();
      for (int idx = 0; idx < numCandidates; idx++) {
        String lang = (String) languageCandidates.get(idx);
        int trackScore = TrackSelectorHolder.languageMatchScore(format, lang, false);
        if (trackScore > 0) {
          bestIndex = idx;
          bestTrackScore = trackScore;
          break;
        }
      }

      track.languageIndex = bestIndex;
      track.languageScore = bestTrackScore;

      int expectedRoleFlags = (fallbackMime == null) ?
          0 :
          1024 | 64;

      int roleScore;
      RankOrder roleFlagsMap = TrackSelectorHolder.roleOrder;

      // An exact nonzero match scores Integer.MAX_VALUE, otherwise the count of shared bits:
      // expecting 1088, flags 64 score 1 and flags 1088 score MAX_VALUE; expecting 0, every track
      // scores 0.
      if (roleFlags != 0 && roleFlags == expectedRoleFlags) {
        roleScore = Integer.MAX_VALUE;
      } else {
        roleScore = Integer.bitCount(expectedRoleFlags & roleFlags);
      }
      track.roleFlagsScore = roleScore;

      track.hasCaptionFlags = (roleFlags & 1088) != 0;

      int channelCount = TrackSelectorHolder.preferenceScore(format, settings.scoringPreference);
      track.preferenceScore = channelCount;

      boolean mustHaveCaptions = TrackSelectorHolder.normalizeLanguage(defaultLanguage) == null;
      int bestLanguageTrackScore = TrackSelectorHolder.languageMatchScore(format, defaultLanguage, mustHaveCaptions);
      track.selectedLanguageScore = bestLanguageTrackScore;

      // Because && binds before ||, a track passes if a language matched, or if there are no
      // preferred languages and its role score is positive or its preference score is not
      // MAX_VALUE, or if it is default, or if it is forced and matches defaultLanguage.
      boolean allowAll = (bestTrackScore > 0)
          || preferredList.isEmpty()
          && roleScore > 0
          || preferredList.isEmpty()
          && channelCount != Integer.MAX_VALUE
          || track.isDefault
          || track.isForced && bestLanguageTrackScore > 0;

      // eligible is 1 only when the support level passes the allowHorizontal check and allowAll
      // holds.
      track.eligible = RendererSupport.isSupported(support, settings.allowHorizontal) && allowAll ? 1 : 0;

      VarHandle.storeStoreFence();
      builder.add(track);
    }

    return builder.build();
  }

  /**
   * Reads the caller's context, launch mode and block from the shared fields, ties a task holding
   * the caller's Job to the completer's cancel callback, and launches a coroutine built from the
   * block and the completer.
   */
  @Override
  public Object resolve(FutureCompleter completer) {
    CoroutineContextMap callerContext = (CoroutineContextMap) this.source;
    LaunchMode launchMode = (LaunchMode) this.device;
    Function2 block = (Function2) this.level;

    Job outerJob = (Job) callerContext.get(ContextKeys.JOB_KEY);

    DispatchTask completionTask = new DispatchTask(9);
    completionTask.target = outerJob;

    VarHandle.storeStoreFence();

    InlineExecutor executor = InlineExecutor.INSTANCE;
    ListenableFutureBase cancelCallback = completer.cancelCallback;
    // Without a cancel callback, the task is never registered.
    if (cancelCallback != null) {
      cancelCallback.addListener(completionTask, executor);
    }

    CoroutineScope scope = Utils.newScope(callerContext);

    DeviceTaskCoroutine2 coroutine =
        new DeviceTaskCoroutine2(block, completer, null, 29);

    return CoroutineLauncher.launch(scope, null, launchMode, coroutine, 1);
  }
