/*
 * Like EmptyPayload, it computes bytes from an empty string rather than the constructor argument.
 */
package app.bytes;

final class EmptyPayloadCopy extends BytesValue {

	EmptyPayloadCopy(final byte[] bytes) {
		super(bytes);
	}

	@Override
	protected final byte[] computeBytes() {
		return ByteUtils.toBytes("");
	}
}
