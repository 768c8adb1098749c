/*
 * Contract for writing StreamEntry items and reading or peeking objects, with start, delay and
 * flush controls.
 */
package unnamed;

public interface StreamBuffer {
    void start();

    void setDelay(long delay);

    Object read();

    Object peek();

    void write(StreamEntry entry);

    void flush();
}
