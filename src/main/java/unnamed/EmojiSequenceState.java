package unnamed;

import java.nio.ByteBuffer;

/**
 * Position of a walk through a tree of {@link ByteNode}s.
 */
public final class EmojiSequenceState {

    public int state;

    /** Node the walk starts from. */
    public ByteNode root;

    /** Current node in the walk. */
    public ByteNode current;

    public ByteNode lookahead;

    /** Last code point read. */
    public int lastCodePoint;

    public int pos;

    /**
     * Resets the walk to {@link #root} in state 1.
     */
    public void reset() {
        // lastCodePoint and lookahead are not cleared.
        this.state = 1;
        this.current = root;
        this.pos = 0;
    }

    /**
     * Whether the current node's table has a non-zero value at field 6, or the
     * last code point read was the variation selector U+FE0F.
     */
    public boolean isEmojiPresentation() {
        FlatTable table = current.metadata.table();
        int offset = table.offset(6);
        // An offset of 0 means field 6 is absent, which counts as false.
        if (offset != 0 && ((ByteBuffer) table.buffer).get(offset + table.bufferPosition) != 0) return true;
        return lastCodePoint == 0xFE0F;
    }


}
