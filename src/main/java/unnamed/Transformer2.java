/*
 * Adds one transform step turning Options into a TransformOutput.
 */
package unnamed;

public interface Transformer2 extends TransformerBase {

    TransformOutput transform(Options mediaItem);

}
