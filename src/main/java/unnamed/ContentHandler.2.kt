// Piece of unnamed/ContentHandler.kt: every role but kinds 6/7 (the transfer-ready listeners) and the drawer's item selection, moved unchanged: its imports, its class header (with the interfaces), the constructors of the other roles and their members; they wait for their callers (FindMyBeatsActivity 5, DefinitionFactory 13, HeartRateGuideFragment 20, PagerState 21, DecoderDispatch 16) and the classes they name.

import kotlin.Result
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.apple.vienna.v4.interaction.presentation.screens.web.WebViewerActivity
import com.google.android.material.navigation.NavigationView

import java.io.EOFException
import java.io.InputStream
import java.lang.invoke.VarHandle
import java.util.ArrayList
import java.util.Arrays
import java.util.UUID

// One handler serving several roles; [kind] selects what [payload] holds.
// the class header: class ContentHandler : UpdateDialogCallback, LifecycleCallbacks, ResultCallback, ValueProvider, SessionStateListener, StreamRewinder, HttpCallback, RootViewHolder, RefreshListener, MenuCallback {

    constructor(kind: Int) {
        // Stores the role and picks the payload that role's methods cast. Kind 11 holds nothing,
        // 15 a 10-byte ByteReader for readFrames, 21 a RangeCollector for createRange, and every
        // other kind a depth-ordered SortedNodeSet for addNode, removeNode and toString. A method
        // called on a handler of the wrong kind fails at its cast.
        this.kind = kind
        payload = when (kind) {
            11 -> null
            // Ten bytes hold one ID3 header or one candidate frame header at the window start;
            // readFrames grows this buffer to 20 before it slides the window.
            15 -> ByteReader(10)
            // The collector starts with 16 empty slots, and createRange appends each new range to
            // it.
            21 -> RangeCollector(arrayOfNulls<IndexRange>(16))
            else -> SortedNodeSet(NodeOrdering.BY_DEPTH)
        }
    }

    /**
     * Kind 16 is set here whatever kind a caller might expect, and the stream is wrapped with the
     * pool so flush can release it and rewind can go back to its start.
     */
    constructor(stream: InputStream, pool: BufferPool) {
        kind = 16
        val buffered = RewindableInputStream(stream, pool)
        payload = buffered
        // Marks offset 0 so that rewind's reset can return there. By the InputStream mark
        // contract, reset may fail once more than 5242880 bytes have been read past the mark.
        buffered.mark(5242880)
    }

    private fun idle() {}

    fun onBlock(token: BlockToken) {}

    fun onUnblock(token: BlockToken) {}

    override fun onPrepareMenu(menu: MenuModel) {}

    /**
     * The dialog and menu callbacks need no work in this role, so they may be called in any order
     * with no effect.
     */
    override fun onCancel() {}
    override fun onRetry() {}
    override fun onDismiss() {}
    override fun onComplete() {}

    /**
     * Only attached nodes may be added: an unattached one is passed to StateChecks.fail before the
     * set is touched. This works only for kinds whose payload is the depth-sorted set.
     */
    fun addNode(node: UiNode) {
        if (!node.isAttached()) StateChecks.fail("DepthSortedSet.add called on an unattached node")
        (payload as SortedNodeSet).add(node)
    }

    /**
     * Removal keeps the same attached-node rule as addNode and returns the set's own answer, which
     * is false when the node was not in it.
     */
    fun removeNode(node: UiNode): Boolean {
        if (!node.isAttached()) StateChecks.fail("DepthSortedSet.remove called on an unattached node")
        return (payload as SortedNodeSet).remove(node)
    }

    /**
     * Identity is fixed whatever the kind: the PRIMARY scheme id and version 1.
     */
    fun getUuid(): UUID = SchemeIds.PRIMARY
    fun getVersion(): Int = 1

    fun onName(hj: OrderedEntry, name: String) {
        // Needs an OrderedEntry payload; the name argument takes no part in the call.
        val accessibilityInfo = payload as OrderedEntry
        accessibilityInfo.compareTo(hj)
    }

    /**
     * Needs a HostHolder payload and refreshes that holder's host.
     */
    fun refreshHost() {
        (payload as HostHolder).host.refresh()
    }


    /**
     * Only meaningful for kind 16, whose payload is the RewindableInputStream made by the stream
     * constructor; it calls release on that stream.
     */
    override fun flush() {
        (payload as RewindableInputStream).release()
    }

    /**
     * Resets to the mark set at construction and returns the same stream object, so the caller
     * re-reads from the wrapped input's first byte. This holds only while reads since the mark
     * stay within the mark limit.
     */
    override fun rewind(): Any {
        val stream = payload as RewindableInputStream
        stream.reset()
        return stream
    }



    fun getController(): ControllerHandle = payload as ControllerHandle

    /**
     * Peeks through ID3 tags at the start of the input without consuming them. The first tag is
     * decoded with TagDecoder using v and later tags are skipped; the scan stops at the first
     * bytes that are not an ID3 header. It leaves the peek position just past all tags and returns
     * the decoded metadata, or null. e bounds how many one-byte slides are tried while no frame
     * header is found, so with e = 0 only the first 10 bytes are checked.
     */
    fun readFrames(hg: MediaInput, v: FramePredicate, e: Int): MediaMetadata? {
        val buffer = payload as ByteReader
        // Sum of the full ID3 sizes seen so far, headers included. The end-of-input exit and the
        // normal exit both reset the peek position and advance it by this amount.
        var id3Size = 0
        var fw: MediaMetadata? = null
        while (true) {
            // Counts the one-byte slides made since the last tag. It restarts at 0 after each tag,
            // so each tag is followed by a fresh 10-byte read.
            var test = 0
            while (true) {
                val index = test % 10
                val end = index + 10
                // After ten slides the window has reached the buffer's upper half. At test 10, the
                // bytes peeked at steps 1 to 9 (slots 10–18) move to slots 0–8, and the next byte
                // goes into slot 9.
                if (index == 0 && test != 0) {
                    val data = buffer.data
                    System.arraycopy(data, 10, data, 0, 9)
                }
                // The first read fills all 10 window bytes; each slide then peeks one more byte
                // into the window's last slot, end - 1.
                val readLimit = if (test == 0) { 10 } else { 1 }
                try {
                    hg.peekFully(buffer.data, end - readLimit, readLimit)
                } catch (ignore: EOFException) {
                    hg.resetPeekPosition()
                    hg.advancePeekPosition(id3Size)
                    return fw
                }
                buffer.setPosition(index)
                buffer.setLimit(end)
                // With index and end 10 apart, this check normally sees 10 bytes left. When it
                // fails, IndexChecks.outOfRange gets the position and limit, and null is returned
                // with the peek position left where it is.
                if (buffer.bytesLeft() < 3) {
                    IndexChecks.outOfRange(buffer.position, buffer.limit)
                    return null
                }
                val tag = buffer.readUnsignedInt24()
                // Steps back over the three bytes just read, so that tagStart and the frame-header
                // readInt both start at the window's first byte.
                buffer.position -= 3
                val tagStart = buffer.position
                // 4801587 is "ID3": skip version and flags, then read the synch-safe tag size.
                if (tag == 4801587) {
                    buffer.skipBytes(6)
                    val tagSize = buffer.readSynchSafeInt()
                    // The synch-safe size leaves out the 10-byte header, so a size of 1000 means
                    // the tag spans 1010 bytes.
                    val total = tagSize + 10
                    // Only the first tag is decoded. Its 10 header bytes are copied from the
                    // window, and its body is peeked into the same array right after them.
                    if (fw == null) {
                        val header = ByteArray(total)
                        System.arraycopy(buffer.data, tagStart, header, 0, 10)
                        hg.peekFully(header, 10, tagSize)
                        fw = TagDecoder(v).decode(total, header)
                    } else {
                        // A later tag is not decoded; peeking past its body brings the next header
                        // to the peek position.
                        hg.advancePeekPosition(tagSize)
                    }
                    id3Size += total
                    // Leaving the inner loop restarts the scan with test at 0, so the 10 bytes
                    // after this tag are read fresh.
                    break
                }
                // frameSize answers -1 when the four bytes at the window start are not a frame
                // header. Any other value ends the scan at once, with only the ID3 bytes skipped.
                if (FrameHeaders.frameSize(buffer.readInt()) == -1) {
                    if (test == 0) {
                        // Before the first slide the buffer grows to 20 bytes, so that slides can
                        // write above slot 9.
                        buffer.ensureCapacity(20)
                    }
                    // Slides continue while their count stays within e. Once the count exceeds e,
                    // the scan ends the same way as when a frame is found.
                    if (++test <= e) {
                        continue
                    }
                }
                hg.resetPeekPosition()
                hg.advancePeekPosition(id3Size)
                return fw
            }
        }
    }

    /**
     * Builds a range over start and end and checks it through ArgumentChecks.fail: start must not
     * be negative and end must not be below start. It then records the range in the RangeCollector
     * payload and returns the same object. For example, createRange(2, 5) records and returns a
     * range from 2 to 5, while createRange(5, 2) reaches the second check.
     */
    fun createRange(start: Int, end: Int): IndexRange {
        val kg = IndexRange()
        kg.start = start
        kg.end = end
        if (start < 0) { ArgumentChecks.fail("negative start index") }
        if (end < start) { ArgumentChecks.fail("end index greater than start") }
        // Store-store fence: the writes to start and end are ordered before the range is handed to
        // the collector, so code that reads it through the collector sees both fields set.
        VarHandle.storeStoreFence()
        (payload as RangeCollector).append(kg)
        return kg
    }

    /**
     * Collapses a chain of OffsetPosition wrappers into one wrapper over the innermost base; its
     * offset is the wrappers' offsets summed, minus the payload's current offset. Example: offset
     * 3 around offset 2 around base P, with a current offset of 1, gives base P and offset -1 + 3
     * + 2 = 4. A FixedPosition is returned unchanged, and any other base gets one wrapper holding
     * minus the current offset.
     */
    fun withOffset(offsetByFactor: PositionSource): PositionSource {
        if (offsetByFactor is FixedPosition) { return offsetByFactor }
        var offset: PositionSource = offsetByFactor
        var mul: Float = -(payload as OffsetProvider).currentOffset()
        val lb = OffsetPosition()
        while (offset is OffsetPosition) {
            val wrapped = offset
            offset = wrapped.base
            mul += wrapped.offset
        }
        lb.base = offset
        lb.offset = mul
        // Orders the base and offset writes before the new wrapper is returned to the caller.
        VarHandle.storeStoreFence()
        return lb
    }

    /**
     * Kind 0 returns the node set's own text; every other kind uses the default object text.
     */
    override fun toString(): String {
        val kind2 = kind
        if (kind2 == 0) {
            return (payload as SortedNodeSet).toString()
        } else {
            return super.toString()
        }
    }

    /**
     * Needs a SessionViewModel payload and maps the code through SessionState.fromCode. TIMEOUT
     * launches a SessionStateTask built with 1, and ACTIVE or INACTIVE one built with 0, each on
     * the view model's scope with the main dispatcher. Every other state starts no task.
     */
    override fun onStateChanged(state: Int) {
        val viewModel = payload as SessionViewModel
        when (SessionState.fromCode(state)) {
            SessionState.TIMEOUT -> {
                val scope = ScopeProvider.scopeOf(viewModel)
                CoroutineStarter.launch(scope, MainDispatcherHolder.dispatcher, null, SessionStateTask(viewModel, null, 1), 2)
            }
            SessionState.ACTIVE, SessionState.INACTIVE -> {
                val scope = ScopeProvider.scopeOf(viewModel)
                CoroutineStarter.launch(scope, MainDispatcherHolder.dispatcher, null, SessionStateTask(viewModel, null, 0), 2)
            }
            else -> {}
        }
    }

    /**
     * Needs a RefreshViewModel payload. Each run launches a new RefreshTask on that view model's
     * scope, so two runs start two tasks.
     */
    override fun run() {
        val viewModel = payload as RefreshViewModel
        CoroutineStarter.launch(ScopeProvider.scopeOf(viewModel), null, null, RefreshTask(viewModel, null, 1), 3)
    }

    /**
     * Bridges an HTTP callback to the suspended caller held as payload. A successful raw response
     * resumes it with the body; any other status resumes it with an HttpStatusException wrapping
     * the response. The success branch returns before the failure line, so a single response
     * resumes the caller only once.
     */
    override fun onResponse(call: HttpCall, response: HttpResponse) {
        val successful = response.raw.isSuccessful()
        val continuation = payload as ResumableContinuation
        if (successful) {
            continuation.resumeWith(Result.success(response.body))
            return
        }
        continuation.resumeWith(Result.failure(HttpStatusException(response)))
    }

    /**
     * A transport failure, as opposed to an unsuccessful status, resumes the caller with that
     * throwable unchanged.
     */
    override fun onError(call: HttpCall, error: Throwable) {
        (payload as ResumableContinuation).resumeWith(Result.failure(error))
    }

    /**
     * Each call builds a fresh ComponentState with new empty lists, entries, a tracker, a Registry
     * built with 12 and a StateHolder, plus the config and registry taken from the ProviderArgs
     * payload. Nothing is cached, so two calls give two separate states that share only config and
     * registry.
     */
    override fun provide(): Any {
        val args = payload as ProviderArgs
        val config = args.config as ConfigSource
        val registry = args.registry as Registry
        val lb = ComponentState()
        val lists = ListPair()
        lists.first = ArrayList()
        lists.second = ArrayList()
        // The first fence orders the two list writes before the pair is stored in the state; the
        // second orders all of the state's fields before it is returned.
        VarHandle.storeStoreFence()
        lb.lists = lists
        lb.entries = ArrayList()
        lb.tracker = Tracker()
        lb.localRegistry = Registry(12)
        lb.holder = StateHolder()
        lb.config = config
        lb.registry = registry
        VarHandle.storeStoreFence()
        return lb
    }

    /**
     * Needs a HostedFragment payload. When the fragment has a host activity, a DeferredTask aimed
     * at the fragment runs on that activity's UI thread. With no activity, nothing is queued and
     * nothing runs later.
     */
    override fun postToActivity() {
        val fragment = payload as HostedFragment
        val activity = fragment.hostActivity()
        if (activity != null) {
            val task = DeferredTask(12)
            task.target = fragment
            VarHandle.storeStoreFence()
            activity.runOnUiThread(task)
        }
    }

    /**
     * Hands an activity result to the fragment that asked for it. The newest launched request is
     * taken from the end of the queue, so results are matched last-in, first-out. The request is
     * removed even when no fragment with its who is found, and the result is then dropped; an
     * empty queue drops it as well.
     */
    override fun onResult(result: Any?) {
        val outcome = result as ActivityOutcome
        val manager = payload as FragmentStackManager
        val request = manager.launchedRequests.pollLast() as LaunchedRequest?
        if (request != null) {
            val who = request.who
            val requestCode = request.requestCode
            val fragment = manager.fragmentStore.findByWho(who)
            fragment?.deliverActivityResult(requestCode, outcome.resultCode, outcome.data)
        }
    }

    /**
     * Returns null for every kind.
     */
    fun createSource(): SourceHandle? = null

    suspend fun deliver(value: StateSnapshot): Any? {
        (payload as SnapshotCollector).collect(value)
        Unreachable.signal()
        return null
    }

    /**
     * Applies one EBML integer element, chosen by id, to the MatroskaParser payload. Track-level
     * ids first pass assertInTrackEntry, and cue ids are ignored once the seek map was sent.
     * Unsupported values of the encoding, compression, encryption and read-version ids throw
     * ContainerFormatException; ids not listed are ignored.
     */
    fun onIntegerElement(value: Long, id: Int) {
        val parser = payload as MatroskaParser
        when (id) {
            // Only the first relative position and the first cluster position inside a cue point
            // are kept: both are -1 when the cue point starts, and later values are not written
            // over them.
            240 -> if (!parser.seekMapSent) {
                parser.assertInCues(id)
                if (parser.cueRelativePosition == -1L) {
                    parser.cueRelativePosition = value
                }
            }
            241 -> if (!parser.seekMapSent) {
                parser.assertInCues(id)
                if (parser.cueClusterPosition == -1L) {
                    parser.cueClusterPosition = value
                }
            }
            20529 -> if (value != 0L) {
                throw ContainerFormatException.malformed(null, "ContentEncodingOrder $value not supported")
            }
            20530 -> if (value != 1L) {
                throw ContainerFormatException.malformed(null, "ContentEncodingScope $value not supported")
            }
            131 -> {
                parser.assertInTrackEntry(id)
                // Track type codes are remapped: 1 to 2, 2 to 1, 17 to 3, 33 to 5, and anything
                // else to -1.
                parser.currentTrack.type = when (value.toInt()) {
                    1 -> 2
                    2 -> 1
                    17 -> 3
                    33 -> 5
                    else -> -1
                }
            }
            136 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.flagDefault = value == 1L
            }
            // Block duration, cue time and cluster timecode all pass through scaleTimecodeToUs
            // before they are stored.
            155 -> parser.blockDurationUs = parser.scaleTimecodeToUs(value)
            159 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.channelCount = value.toInt()
            }
            176 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.width = value.toInt()
            }
            179 -> if (!parser.seekMapSent) {
                parser.assertInCues(id)
                parser.cueTimeUs = parser.scaleTimecodeToUs(value)
            }
            186 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.height = value.toInt()
            }
            215 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.number = value.toInt()
            }
            231 -> parser.clusterTimecodeUs = parser.scaleTimecodeToUs(value)
            238 -> parser.blockAdditionalId = value.toInt()
            247 -> if (!parser.seekMapSent) {
                parser.assertInCues(id)
                parser.cueTrack = value.toInt()
            }
            // The value is not read: the element's presence alone marks the block as having a
            // reference block.
            251 -> parser.blockHasReferenceBlock = true
            16871 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.blockAddIdType = value.toInt()
            }
            16980 -> if (value != 3L) {
                throw ContainerFormatException.malformed(null, "ContentCompAlgo $value not supported")
            }
            // Only read versions 1 and 2 pass; 0 or 3 throw.
            17029 -> if (value < 1L || value > 2L) {
                throw ContainerFormatException.malformed(null, "DocTypeReadVersion $value not supported")
            }
            17143 -> if (value != 1L) {
                throw ContainerFormatException.malformed(null, "EBMLReadVersion $value not supported")
            }
            18401 -> if (value != 5L) {
                throw ContainerFormatException.malformed(null, "ContentEncAlgo $value not supported")
            }
            18408 -> if (value != 1L) {
                throw ContainerFormatException.malformed(null, "AESSettingsCipherMode $value not supported")
            }
            // Seek positions are stored as absolute offsets: a value of 100 in a segment whose
            // content starts at 40 becomes 140. The segment start must therefore be known before
            // seek entries are read.
            21420 -> parser.seekEntryPosition = value + parser.segmentContentPosition
            21432 -> {
                val mode = value.toInt()
                parser.assertInTrackEntry(id)
                // Stereo mode codes 0, 1, 3 and 15 map to 0, 2, 1 and 3. Any other code leaves the
                // -1 that was set when the track entry began.
                when (mode) {
                    0 -> parser.currentTrack.stereoMode = 0
                    1 -> parser.currentTrack.stereoMode = 2
                    3 -> parser.currentTrack.stereoMode = 1
                    15 -> parser.currentTrack.stereoMode = 3
                }
            }
            21680 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.displayWidth = value.toInt()
            }
            21682 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.displayUnit = value.toInt()
            }
            21690 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.displayHeight = value.toInt()
            }
            21930 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.flagForced = value == 1L
            }
            21938 -> {
                parser.assertInTrackEntry(id)
                val track = parser.currentTrack
                // Bits per channel also marks the track as carrying colour info, as the
                // colour-space id and the colour master element do.
                track.hasColorInfo = true
                track.bitsPerChannel = value.toInt()
            }
            21998 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.maxBlockAdditionId = value.toInt()
            }
            22186 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.codecDelayNs = value
            }
            22203 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.seekPreRollNs = value
            }
            25188 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.audioBitDepth = value.toInt()
            }
            30114 -> parser.blockDiscardPaddingNs = value
            30321 -> {
                parser.assertInTrackEntry(id)
                // Projection types 0 to 3 are copied as they are; other values keep the -1 set at
                // the track entry start.
                when (value.toInt()) {
                    0 -> parser.currentTrack.projectionType = 0
                    1 -> parser.currentTrack.projectionType = 1
                    2 -> parser.currentTrack.projectionType = 2
                    3 -> parser.currentTrack.projectionType = 3
                }
            }
            2352003 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.defaultSampleDurationNs = value.toInt()
            }
            2807729 -> parser.timecodeScale = value
            21945 -> {
                parser.assertInTrackEntry(id)
                // Colour range 1 and 2 swap to 2 and 1; other values keep -1.
                when (value.toInt()) {
                    1 -> parser.currentTrack.colorRange = 2
                    2 -> parser.currentTrack.colorRange = 1
                }
            }
            21946 -> {
                parser.assertInTrackEntry(id)
                // ColorMapping returns -1 for codes it does not map, and then the track's value is
                // left as it was.
                val transfer = ColorMapping.transferFromIso(value.toInt())
                if (transfer != -1) {
                    parser.currentTrack.colorTransfer = transfer
                }
            }
            21947 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.hasColorInfo = true
                val space = ColorMapping.spaceFromIso(value.toInt())
                if (space != -1) {
                    parser.currentTrack.colorSpace = space
                }
            }
            21948 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.maxContentLuminance = value.toInt()
            }
            21949 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.maxFrameAverageLuminance = value.toInt()
            }
        }
    }

    /**
     * Resets or creates parser state when a master element opens; ids not listed are ignored.
     * parser.output must be set before any master element arrives, or the non-null assertion
     * throws.
     */
    fun onMasterElementStart(id: Int, contentPosition: Long, contentSize: Long) {
        val parser = payload as MatroskaParser
        parser.output!!
        when (id) {
            // A new block group clears the reference flag and the discard padding, so values from
            // the previous group do not carry over.
            160 -> {
                parser.blockHasReferenceBlock = false
                parser.blockDiscardPaddingNs = 0L
            }
            174 -> {
                // Starts a fresh track with defaults. The value -1 marks size, colour and
                // projection fields as unset. Channel count 1, sample rate 8000, luminances 1000
                // and 200, flagDefault true and language eng stay in place when the track entry
                // leaves them out.
                val track = TrackInfo()
                track.width = -1
                track.height = -1
                track.bitsPerChannel = -1
                track.displayWidth = -1
                track.displayHeight = -1
                track.displayUnit = 0
                track.projectionType = -1
                track.projectionPoseYaw = 0.0f
                track.projectionPosePitch = 0.0f
                track.projectionPoseRoll = 0.0f
                track.projectionData = null
                track.stereoMode = -1
                track.hasColorInfo = false
                track.colorSpace = -1
                track.colorTransfer = -1
                track.colorRange = -1
                track.maxContentLuminance = 1000
                track.maxFrameAverageLuminance = 200
                track.primaryRChromaticityX = -1.0f
                track.primaryRChromaticityY = -1.0f
                track.primaryGChromaticityX = -1.0f
                track.primaryGChromaticityY = -1.0f
                track.primaryBChromaticityX = -1.0f
                track.primaryBChromaticityY = -1.0f
                track.whitePointChromaticityX = -1.0f
                track.whitePointChromaticityY = -1.0f
                track.maxMasteringLuminance = -1.0f
                track.minMasteringLuminance = -1.0f
                track.channelCount = 1
                track.audioBitDepth = -1
                track.sampleRate = 8000
                track.codecDelayNs = 0L
                track.seekPreRollNs = 0L
                track.extraFlag = false
                track.flagDefault = true
                track.language = "eng"
                parser.currentTrack = track
                // The track copies the webm flag as known so far, so the DocType string must be
                // read before track entries for it to count.
                track.isWebm = parser.isWebm
            }
            // The cue point's track and positions go back to -1, so the first-value rule in
            // onIntegerElement starts over for each cue point.
            183 -> if (!parser.seekMapSent) {
                parser.assertInCues(id)
                parser.cueTrack = -1
                parser.cueClusterPosition = -1L
                parser.cueRelativePosition = -1L
            }
            187 -> if (!parser.seekMapSent) {
                parser.assertInCues(id)
                // The cue time goes back to the sentinel one above Long.MIN_VALUE until a cue time
                // element sets it.
                parser.cueTimeUs = -9223372036854775807L
            }
            19899 -> {
                // Each seek entry starts with its id and position at -1.
                parser.seekEntryId = -1
                parser.seekEntryPosition = -1L
            }
            20533 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.hasContentEncryption = true
            }
            21968 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.hasColorInfo = true
            }
            408125543 -> {
                // Only one Segment is allowed. A second one at a different content position
                // throws, while meeting the same position again is accepted: a segment at 40
                // followed by one at 40 passes, and one at 900 throws.
                val segmentStart = parser.segmentContentPosition
                if (segmentStart != -1L && segmentStart != contentPosition) {
                    throw ContainerFormatException.malformed(null, "Multiple Segment elements not supported")
                }
                parser.segmentContentPosition = contentPosition
                parser.segmentContentSize = contentSize
            }
            475249515 -> if (!parser.seekMapSent) {
                parser.cuesSeen = true
            }
            // Runs until the seek map is sent. With cue seeking on and a known cues position, the
            // parser is marked to seek to the cues. Otherwise an unseekable map with the current
            // duration is sent, and seekMapSent stops this branch and every cue branch from
            // running again.
            524531317 -> if (!parser.seekMapSent) {
                if (parser.seekForCuesEnabled && parser.cuesContentPosition != -1L) {
                    parser.seekForCues = true
                } else {
                    parser.output.seekMap(UnseekableMap(parser.durationUs))
                    parser.seekMapSent = true
                }
            }
        }
    }

    /**
     * Needs a MatroskaParser payload and applies one string element to it.
     */
    fun onStringElement(id: Int, value: String) {
        val parser = payload as MatroskaParser
        when (id) {
            134 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.codecId = value
            }
            17026 -> {
                // DocType must be exactly webm or matroska; anything else throws, and only webm
                // sets isWebm.
                if ("webm" != value && "matroska" != value) {
                    throw ContainerFormatException.malformed(null, "DocType $value not supported")
                }
                parser.isWebm = value == "webm"
            }
            21358 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.name = value
            }
            2274716 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.language = value
            }
        }
    }

    /**
     * Applies one float element. Sample rate and duration are truncated toward zero, so 44100.9
     * gives 44100; colour and pose values keep float precision.
     */
    fun onFloatElement(id: Int, value: Double) {
        val parser = payload as MatroskaParser
        when (id) {
            181 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.sampleRate = value.toInt()
            }
            17545 -> parser.durationTimecode = value.toLong()
            21969 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.primaryRChromaticityX = value.toFloat()
            }
            21970 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.primaryRChromaticityY = value.toFloat()
            }
            21971 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.primaryGChromaticityX = value.toFloat()
            }
            21972 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.primaryGChromaticityY = value.toFloat()
            }
            21973 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.primaryBChromaticityX = value.toFloat()
            }
            21974 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.primaryBChromaticityY = value.toFloat()
            }
            21975 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.whitePointChromaticityX = value.toFloat()
            }
            21976 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.whitePointChromaticityY = value.toFloat()
            }
            21977 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.maxMasteringLuminance = value.toFloat()
            }
            21978 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.minMasteringLuminance = value.toFloat()
            }
            30323 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.projectionPoseYaw = value.toFloat()
            }
            30324 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.projectionPosePitch = value.toFloat()
            }
            30325 -> {
                parser.assertInTrackEntry(id)
                parser.currentTrack.projectionPoseRoll = value.toFloat()
            }
        }
    }

    /**
     * Handles an element whose body is raw bytes: j is the element id, i its body size in bytes
     * and hg the input. Ids 161 and 163 read a block through blockState: 0 reads the track number,
     * 1 the header and lacing, 2 writes the samples. Every other handled id reads or skips exactly
     * i bytes.
     */
    fun readBlock(j: Int, i: Int, hg: MediaInput) {
        val parser = payload as MatroskaParser
        val varintReader = parser.varintReader
        val tracks = parser.tracks
        val seekIdBytes = parser.seekEntryIdBytes
        val scratch = parser.scratch

        if (j == 161 || j == 163) {
            // The track number is a varint. Its length is kept because every size computed below
            // is measured after it.
            if (parser.blockState == 0) {
                parser.blockTrackNumber = varintReader.readUnsignedVarint(hg, false, true, 8).toInt()
                parser.blockTrackNumberLength = varintReader.lastLength
                // Block duration returns to the sentinel one above Long.MIN_VALUE at each new
                // block.
                parser.blockDurationUs = -9223372036854775807L
                parser.blockState = 1
                scratch.reset(0)
            }
            // A block for a track not in tracks is skipped whole, less the track-number bytes
            // already read, and the state returns to 0.
            val track = tracks.get(parser.blockTrackNumber) as TrackInfo?
            if (track == null) {
                hg.skipFully(i - parser.blockTrackNumberLength)
                parser.blockState = 0
                return
            }
            // The track must have an output at this point; a null one throws here.
            track.output!!
            if (parser.blockState == 1) {
                // readScratch takes the total header length wanted so far, not a count of new
                // bytes. 3 covers the two timecode bytes and the flags byte, and later calls ask
                // for 4, 5 and so on.
                parser.readScratch(hg, 3)
                // Bits 1 and 2 of the flags byte give the lacing: 0 means none, 1 Xiph, 2 fixed
                // size and 3 EBML.
                val lacing = (scratch.data[2].toInt() and 6) shr 1
                if (lacing == 0) {
                    parser.blockSampleCount = 1
                    // The size array is reused between blocks and only grows, to the larger of
                    // double its length and the count needed.
                    val existing = parser.blockSampleSizes
                    val sizes = if (existing == null) {
                        IntArray(1)
                    } else if (existing.size < 1) {
                        IntArray(Math.max(existing.size * 2, 1))
                    } else {
                        existing
                    }
                    parser.blockSampleSizes = sizes
                    // Without lacing, the single sample is the rest of the body: i minus the track
                    // number and the 3 header bytes.
                    sizes[0] = i - parser.blockTrackNumberLength - 3
                } else {
                    parser.readScratch(hg, 4)
                    // The count byte holds the number of samples minus one, so 0 means one sample
                    // and 255 means 256.
                    val sampleCount = (scratch.data[3].toInt() and 0xFF) + 1
                    parser.blockSampleCount = sampleCount
                    val existing = parser.blockSampleSizes
                    val sizes = if (existing == null) {
                        IntArray(sampleCount)
                    } else if (existing.size < sampleCount) {
                        IntArray(Math.max(existing.size * 2, sampleCount))
                    } else {
                        existing
                    }
                    parser.blockSampleSizes = sizes
                    if (lacing != 2) {
                        if (lacing == 1) {
                            // Xiph lacing
                            var index = 0
                            // Each Xiph size is a run of bytes added up until one byte is below
                            // 255, so bytes 255, 255, 10 give 520. total collects the laced sizes,
                            // and headerSize counts the bytes used so far, starting after the 4
                            // fixed header bytes.
                            var total = 0
                            var headerSize = 4
                            var last: Int
                            var laced: IntArray
                            while (true) {
                                last = parser.blockSampleCount - 1
                                laced = parser.blockSampleSizes
                                if (index >= last) {
                                    break
                                }
                                laced[index] = 0
                                while (true) {
                                    val readEnd = headerSize + 1
                                    parser.readScratch(hg, readEnd)
                                    val byteValue = scratch.data[headerSize].toInt() and 0xFF
                                    parser.blockSampleSizes[index] += byteValue
                                    val size = parser.blockSampleSizes[index]
                                    headerSize = readEnd
                                    if (byteValue != 255) {
                                        total += size
                                        index++
                                        break
                                    }
                                }
                            }
                            // The last sample takes what is left: the body minus the track number,
                            // the whole lacing header and the sizes already given.
                            laced[last] = i - parser.blockTrackNumberLength - headerSize - total
                        } else {
                            if (lacing != 3) {
                                throw ContainerFormatException.malformed(null, "Unexpected lacing value: $lacing")
                            }
                            // EBML lacing
                            var index = 0
                            // EBML sizes are varints. The first one is a plain size; each later
                            // one is a signed change from the previous size.
                            var total = 0
                            var headerSize = 4
                            var last: Int
                            var laced: IntArray
                            while (true) {
                                last = parser.blockSampleCount - 1
                                laced = parser.blockSampleSizes
                                if (index >= last) {
                                    break
                                }
                                laced[index] = 0
                                var readEnd = headerSize + 1
                                parser.readScratch(hg, readEnd)
                                // A zero first byte has no length marker bit, so no valid varint
                                // can start there.
                                if (scratch.data[headerSize].toInt() == 0) {
                                    throw ContainerFormatException.malformed(null, "No valid varint length mask found")
                                }
                                var bit = 0
                                var nextHeader: Int
                                var size: Long
                                while (true) {
                                    if (bit >= 8) {
                                        size = 0L
                                        nextHeader = readEnd
                                        break
                                    }
                                    // The position of the leading 1 bit gives the length: a marker
                                    // at bit position b means b more bytes follow, so 0x40 has one
                                    // extra byte.
                                    val mask = 1 shl (7 - bit)
                                    if ((scratch.data[headerSize].toInt() and mask) == 0) {
                                        bit++
                                        continue
                                    }
                                    nextHeader = readEnd + bit
                                    parser.readScratch(hg, nextHeader)
                                    // The marker bit is cleared and the extra bytes are appended
                                    // big-endian; for the two bytes 0x40 0x05 this gives 5.
                                    size = (mask.inv() and (scratch.data[headerSize].toInt() and 0xFF)).toLong()
                                    while (readEnd < nextHeader) {
                                        size = (size shl 8) or (scratch.data[readEnd].toInt() and 0xFF).toLong()
                                        readEnd++
                                    }
                                    if (index > 0) {
                                        // Later sizes are signed by subtracting the bias 2^(7 ×
                                        // length − 1) − 1, which is 63 for one byte. So the byte
                                        // 0x83, value 3, means 3 − 63 = −60 against the previous
                                        // sample's size.
                                        size -= (1L shl (bit * 7 + 6)) - 1L
                                    }
                                    break
                                }
                                // Sizes that do not fit in an Int are rejected before the
                                // narrowing below.
                                if (size < -2147483648L || size > 2147483647L) {
                                    throw ContainerFormatException.malformed(null, "EBML lacing sample size out of range.")
                                }
                                var sampleSize = size.toInt()
                                val current = parser.blockSampleSizes
                                if (index != 0) {
                                    // The change is added to the previous sample's size: 100
                                    // followed by −60 gives 40.
                                    sampleSize += current[index - 1]
                                }
                                current[index] = sampleSize
                                total += sampleSize
                                index++
                                headerSize = nextHeader
                            }
                            laced[last] = i - parser.blockTrackNumberLength - headerSize - total
                        }
                    } else {
                        // Fixed-size lacing
                        val remaining = i - parser.blockTrackNumberLength - 4
                        // Fixed lacing splits the rest evenly. With i = 1005, a one-byte track
                        // number and 4 samples, each sample gets (1005 − 1 − 4) / 4 = 250.
                        val count = parser.blockSampleCount
                        Arrays.fill(sizes, 0, count, remaining / count)
                    }
                }
                val data = scratch.data
                // The relative timecode is a signed 16-bit value because the high byte keeps its
                // sign, so bytes 0xFF 0xFE give −2 before scaling. The scaled value is added to
                // the cluster timecode.
                val high = data[0].toInt() shl 8
                val timecode = (data[1].toInt() and 0xFF) or high
                val clusterTimecode = parser.clusterTimecodeUs
                parser.blockTimeUs = parser.scaleTimecodeToUs(timecode.toLong()) + clusterTimecode
                // Flag 1 goes to every block of a track whose mapped type is 1, and to a simple
                // block whose flags byte has bit 0x80 set; all other blocks get 0.
                parser.blockFlags = if (track.type != 1 && (j != 163 || (scratch.data[2].toInt() and 0x80) != 128)) 0 else 1
                parser.blockState = 2
                parser.blockSampleIndex = 0
            }
            // A simple block is written and committed sample by sample, and then the state returns
            // to 0. Sample k is timed k × defaultSampleDurationNs / 1000 µs after the block time,
            // so at 20,000,000 ns per sample, sample 2 lands 40,000 µs later.
            if (j == 163) {
                while (true) {
                    val sampleIndex = parser.blockSampleIndex
                    if (sampleIndex >= parser.blockSampleCount) { break }
                    val written = parser.writeSampleData(hg, track, parser.blockSampleSizes[sampleIndex], false)
                    val blockTime = parser.blockTimeUs
                    parser.commitSample(track, parser.blockSampleIndex * track.defaultSampleDurationNs / 1000 + blockTime, parser.blockFlags, written, 0)
                    parser.blockSampleIndex++
                }
                parser.blockState = 0
                return
            }
            // For a block group, the samples are written with true as the last argument and their
            // returned sizes are stored back, but nothing is committed here. blockState stays 2,
            // which lets a following block-addition element (165) be read.
            while (true) {
                val sampleIndex = parser.blockSampleIndex
                if (sampleIndex >= parser.blockSampleCount) { return }
                val sizes = parser.blockSampleSizes
                sizes[sampleIndex] = parser.writeSampleData(hg, track, sizes[sampleIndex], true)
                parser.blockSampleIndex++
            }
        }

        when (j) {
            165 -> {
                // Block additions count only inside a block in state 2. Data with additional id 4
                // on a V_VP9 track is kept in blockAdditionalData; anything else is skipped.
                if (parser.blockState == 2) {
                    val track = tracks.get(parser.blockTrackNumber) as TrackInfo
                    val additionalId = parser.blockAdditionalId
                    val additional = parser.blockAdditionalData
                    if (additionalId == 4 && "V_VP9" == track.codecId) {
                        additional.reset(i)
                        hg.readFully(additional.data, 0, i)
                        return
                    }
                    hg.skipFully(i)
                }
            }
            16877 -> {
                parser.assertInTrackEntry(j)
                val track = parser.currentTrack
                val addIdType = track.blockAddIdType
                // Extra data is kept only for the two listed add-id types; for any other type the
                // body is skipped.
                if (addIdType != 1685485123 && addIdType != 1685480259) {
                    hg.skipFully(i)
                    return
                }
                val bytes = ByteArray(i)
                track.blockAddIdExtraData = bytes
                hg.readFully(bytes, 0, i)
            }
            16981 -> {
                parser.assertInTrackEntry(j)
                val bytes = ByteArray(i)
                parser.currentTrack.sampleStrippedBytes = bytes
                hg.readFully(bytes, 0, i)
            }
            18402 -> {
                val bytes = ByteArray(i)
                // The body becomes the track's EncryptionInfo, built with 1, 0, 0 and these bytes.
                hg.readFully(bytes, 0, i)
                parser.assertInTrackEntry(j)
                parser.currentTrack.cryptoData = EncryptionInfo(1, 0, 0, bytes)
            }
            21419 -> {
                // The seek id is right-aligned in a zeroed 4-byte buffer and read as unsigned, so
                // the 2-byte body 0x12 0x34 reads as 0x1234.
                Arrays.fill(seekIdBytes.data, 0.toByte())
                hg.readFully(seekIdBytes.data, 4 - i, i)
                seekIdBytes.setPosition(0)
                parser.seekEntryId = seekIdBytes.readUnsignedInt().toInt()
            }
            25506 -> {
                parser.assertInTrackEntry(j)
                val bytes = ByteArray(i)
                parser.currentTrack.codecPrivate = bytes
                hg.readFully(bytes, 0, i)
            }
            30322 -> {
                parser.assertInTrackEntry(j)
                val bytes = ByteArray(i)
                parser.currentTrack.projectionData = bytes
                hg.readFully(bytes, 0, i)
            }
            else -> {
                // Any id without a branch here throws, so callers must pass only the ids handled
                // above.
                throw ContainerFormatException.malformed(null, "Unexpected id: $j")
            }
        }
    }

    companion object {
        /**
         * Parses SVG-style path data into a list of path nodes, using t's payload as the float
         * buffer. The text is trimmed of characters up to space; then each command letter is
         * found, its numbers scanned and nodes made in groups of that command's size. Numbers that
         * do not fill a last group are dropped, so L 1 2 3 gives one line. t.payload must be a
         * non-empty FloatArray, since a value is stored before the size check, and it may be
         * replaced by a larger array.
         */
        @JvmStatic
        fun parsePathData(t: ContentHandler, data: String): ArrayList<Any> {
            val pathDataNodes = ArrayList<Any>()

            var end = data.length
            var start = 0
            while (start < end && data[start] <= ' ') {
                start++
            }
            while (end > start && data[end - 1] <= ' ') {
                end--
            }

            // Each command that takes numbers resets count to 0 before its numbers are scanned.
            var count = 0
            while (start < end) {
                var cursor: Int
                var currentCommand: Char
                // Find the next command letter; 'e' is part of a number, not a command.
                while (true) {
                    cursor = start + 1
                    currentCommand = data[start]
                    val lower = currentCommand.code or 0x20
                    // A lowercased code between 97 and 122 inclusive makes the product zero or
                    // negative, and 'e' is excluded. For 'M', 77 or 0x20 is 109, which lies inside
                    // the range; leading characters that are not letters are passed over.
                    if ((lower - 122) * (lower - 97) <= 0 && lower != 101) {
                        break
                    }
                    if (cursor >= end) {
                        // No letter is found before the end: the NUL sentinel makes the rest of
                        // the text be skipped.
                        currentCommand = '\u0000'
                        break
                    }
                    start = cursor
                }
                if (currentCommand != '\u0000') {
                    val lower = currentCommand.code or 0x20
                    // Close (z or Z) takes no numbers, so scanning is skipped and cursor stays
                    // just after the letter.
                    if (lower != 122) {
                        while (cursor < end && data[cursor] <= ' ') {
                            cursor++
                        }
                        val isArc = lower == 97
                        count = 0
                        var param: Float
                        do {
                            // Arc flags are single characters and may not be separated from the next number.
                            val packed = if (isArc && 3 <= count % 7 && count % 7 < 5) {
                                // Parameters 3 and 4 of each group of 7 are the arc flags and get
                                // a one-character range, so a5 5 0 015 5 reads 5, 5, 0, 0, 1, 5,
                                // 5.
                                NumberScanner.scanFloat(data, cursor, Math.min(cursor + 1, end))
                            } else {
                                NumberScanner.scanFloat(data, cursor, end)
                            }
                            // scanFloat packs its answer: the high 32 bits hold the index after
                            // the number, and the low 32 bits hold the float's bits. NaN means no
                            // number was found at cursor and ends the list.
                            cursor = (packed ushr 32).toInt()
                            param = Float.fromBits((packed and 0xffffffffL).toInt())
                            if (!param.isNaN()) {
                                val values = t.payload as FloatArray
                                val nextCount = count + 1
                                values[count] = param
                                // The buffer doubles when it fills: with 8 slots, the eighth value
                                // makes it 16, so the next write always has room.
                                if (nextCount >= values.size) {
                                    val grown = FloatArray(nextCount * 2)
                                    t.payload = grown
                                    System.arraycopy(values, 0, grown, 0, values.size)
                                }
                                count = nextCount
                            }
                            // Spaces, control characters and commas between numbers are skipped.
                            while (cursor < end && (data[cursor] <= ' ' || data[cursor] == ',')) {
                                cursor++
                            }
                        } while (cursor < end && !param.isNaN())
                    }
                    // The payload is read again here because growth during scanning may have
                    // replaced the array.
                    val s = t.payload as FloatArray
                    when (currentCommand) {
                        'A' -> {
                            for (k in 0..(count - 7) step 7) {
                                val newCurrent = ArcToNode(3)
                                newCurrent.radiusX = s[k]
                                newCurrent.radiusY = s[k + 1]
                                newCurrent.rotation = s[k + 2]
                                // A flag is true for any value that compares unequal to zero;
                                // Float.compareTo also counts -0.0 as true.
                                newCurrent.largeArc = s[k + 3].compareTo(0.0f) != 0
                                newCurrent.sweep = s[k + 4].compareTo(0.0f) != 0
                                newCurrent.x = s[k + 5]
                                newCurrent.y = s[k + 6]
                                // Each node's field writes are fenced before the node is added to
                                // the list.
                                VarHandle.storeStoreFence()
                                pathDataNodes.add(newCurrent)
                            }
                        }
                        'C' -> {
                            for (k in 0..(count - 6) step 6) {
                                val newCurrent = CurveToNode(2)
                                newCurrent.x1 = s[k]
                                newCurrent.y1 = s[k + 1]
                                newCurrent.x2 = s[k + 2]
                                newCurrent.y2 = s[k + 3]
                                newCurrent.x3 = s[k + 4]
                                newCurrent.y3 = s[k + 5]
                                VarHandle.storeStoreFence()
                                pathDataNodes.add(newCurrent)
                            }
                        }
                        'H' -> {
                            for (k in 0..(count - 1)) {
                                val newCurrent = HorizontalToNode(3)
                                newCurrent.x = s[k]
                                VarHandle.storeStoreFence()
                                pathDataNodes.add(newCurrent)
                            }
                        }
                        'L' -> {
                            for (k in 0..(count - 2) step 2) {
                                pathDataNodes.add(LineToNode(s[k], s[k + 1]))
                            }
                        }
                        'M' -> {
                            // Move-to needs at least two numbers; with fewer, no node is made.
                            val last = count - 2
                            if (last >= 0) {
                                val newCurrent = MoveToNode(3)
                                newCurrent.x = s[0]
                                newCurrent.y = s[1]
                                VarHandle.storeStoreFence()
                                pathDataNodes.add(newCurrent)
                                // Extra coordinate pairs after a move are implicit line-tos.
                                for (k in 2..last step 2) {
                                    pathDataNodes.add(LineToNode(s[k], s[k + 1]))
                                }
                            }
                        }
                        'Q' -> {
                            for (k in 0..(count - 4) step 4) {
                                val newCurrent = QuadToNode(1)
                                newCurrent.x1 = s[k]
                                newCurrent.y1 = s[k + 1]
                                newCurrent.x2 = s[k + 2]
                                newCurrent.y2 = s[k + 3]
                                VarHandle.storeStoreFence()
                                pathDataNodes.add(newCurrent)
                            }
                        }
                        'S' -> {
                            for (k in 0..(count - 4) step 4) {
                                val newCurrent = SmoothCurveToNode(2)
                                newCurrent.x1 = s[k]
                                newCurrent.y1 = s[k + 1]
                                newCurrent.x2 = s[k + 2]
                                newCurrent.y2 = s[k + 3]
                                VarHandle.storeStoreFence()
                                pathDataNodes.add(newCurrent)
                            }
                        }
                        'T' -> {
                            for (k in 0..(count - 2) step 2) {
                                val newCurrent = SmoothQuadToNode(1)
                                newCurrent.x = s[k]
                                newCurrent.y = s[k + 1]
                                VarHandle.storeStoreFence()
                                pathDataNodes.add(newCurrent)
                            }
                        }
                        'V' -> {
                            for (k in 0..(count - 1)) {
                                val newCurrent = VerticalToNode(3)
                                newCurrent.y = s[k]
                                VarHandle.storeStoreFence()
                                pathDataNodes.add(newCurrent)
                            }
                        }
                        'Z', 'z' -> {
                            // Close adds the shared CloseNode instance and uses no numbers.
                            pathDataNodes.add(CloseNode.INSTANCE)
                        }
                        'a' -> {
                            for (k in 0..(count - 7) step 7) {
                                val newCurrent = RelativeArcToNode(3)
                                newCurrent.radiusX = s[k]
                                newCurrent.radiusY = s[k + 1]
                                newCurrent.rotation = s[k + 2]
                                newCurrent.largeArc = s[k + 3].compareTo(0.0f) != 0
                                newCurrent.sweep = s[k + 4].compareTo(0.0f) != 0
                                newCurrent.dx = s[k + 5]
                                newCurrent.dy = s[k + 6]
                                VarHandle.storeStoreFence()
                                pathDataNodes.add(newCurrent)
                            }
                        }
                        'c' -> {
                            for (k in 0..(count - 6) step 6) {
                                val newCurrent = RelativeCurveToNode(2)
                                newCurrent.dx1 = s[k]
                                newCurrent.dy1 = s[k + 1]
                                newCurrent.dx2 = s[k + 2]
                                newCurrent.dy2 = s[k + 3]
                                newCurrent.dx3 = s[k + 4]
                                newCurrent.dy3 = s[k + 5]
                                VarHandle.storeStoreFence()
                                pathDataNodes.add(newCurrent)
                            }
                        }
                        'h' -> {
                            for (k in 0..(count - 1)) {
                                val newCurrent = RelativeHorizontalToNode(3)
                                newCurrent.dx = s[k]
                                VarHandle.storeStoreFence()
                                pathDataNodes.add(newCurrent)
                            }
                        }
                        'l' -> {
                            for (k in 0..(count - 2) step 2) {
                                pathDataNodes.add(RelativeLineToNode(s[k], s[k + 1]))
                            }
                        }
                        'm' -> {
                            val last = count - 2
                            if (last >= 0) {
                                val newCurrent = RelativeMoveToNode(3)
                                newCurrent.dx = s[0]
                                newCurrent.dy = s[1]
                                VarHandle.storeStoreFence()
                                pathDataNodes.add(newCurrent)
                                for (k in 2..last step 2) {
                                    pathDataNodes.add(RelativeLineToNode(s[k], s[k + 1]))
                                }
                            }
                        }
                        'q' -> {
                            for (k in 0..(count - 4) step 4) {
                                val newCurrent = RelativeQuadToNode(1)
                                newCurrent.dx1 = s[k]
                                newCurrent.dy1 = s[k + 1]
                                newCurrent.dx2 = s[k + 2]
                                newCurrent.dy2 = s[k + 3]
                                VarHandle.storeStoreFence()
                                pathDataNodes.add(newCurrent)
                            }
                        }
                        's' -> {
                            for (k in 0..(count - 4) step 4) {
                                val newCurrent = RelativeSmoothCurveToNode(2)
                                newCurrent.dx1 = s[k]
                                newCurrent.dy1 = s[k + 1]
                                newCurrent.dx2 = s[k + 2]
                                newCurrent.dy2 = s[k + 3]
                                VarHandle.storeStoreFence()
                                pathDataNodes.add(newCurrent)
                            }
                        }
                        't' -> {
                            for (k in 0..(count - 2) step 2) {
                                val newCurrent = RelativeSmoothQuadToNode(1)
                                newCurrent.dx = s[k]
                                newCurrent.dy = s[k + 1]
                                VarHandle.storeStoreFence()
                                pathDataNodes.add(newCurrent)
                            }
                        }
                        'v' -> {
                            for (k in 0..(count - 1)) {
                                val newCurrent = RelativeVerticalToNode(3)
                                newCurrent.dy = s[k]
                                VarHandle.storeStoreFence()
                                pathDataNodes.add(newCurrent)
                            }
                        }
                        else -> {
                            // Any other letter, such as B, throws, and the nodes built so far are
                            // not returned.
                            val message = "Unknown command for: $currentCommand"
                            throw IllegalArgumentException(message)
                        }
                    }
                    // The next search for a command letter starts where this command's numbers
                    // ended.
                    start = cursor
                } else {
                    start = cursor
                }
            }

            return pathDataNodes
        }
    }
