/*
 * A BytesValue subclass whose computed bytes come from ByteUtils converting an empty string.
 */
package app.bytes;

final class EmptyPayload extends BytesValue {
	EmptyPayload(final byte[] bytes) {
		super(bytes);
	}

	@Override
	protected final byte[] computeBytes() {
		return ByteUtils.toBytes("");
	}
}
