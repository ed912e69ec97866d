package app.core;

/**
 * Turns a slice of a byte array into a new array of bytes.
 */
public interface ByteTransform {

	/**
	 * Transforms a range of the byte array.
	 *
	 * @param buffer byte array.
	 * @param offset offset of bytes that should be transformed.
	 * @param count number of bytes that should be transformed.
	 * @return transformed bytes.
	 */
	byte[] transform(byte[] buffer, int offset, int count);
}
