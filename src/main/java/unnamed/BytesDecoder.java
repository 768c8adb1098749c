package unnamed;

/**
 * Converts raw bytes into an object of the class getType reports.
 */
public interface BytesDecoder {
	public abstract Object decode(byte[] value);

	public abstract Class getType();

}
