/*
 * Builder contract for protobuf-style messages: merge raw bytes, with or without an extension
 * registry, or merge another message, then buildPartial.
 */
package app.core;

import com.google.android.gms.internal.measurement.zzic;

public interface MessageBuilder extends Cloneable, MessageLiteProvider {
	MessageBuilder mergeFromWithRegistry(byte[] data, ProtoExtensionRegistry registry) throws zzic;
	MessageBuilder mergeFromMessage(ProtoMessage message);

	MessageBuilder mergeFromBytes(byte[] bytes) throws zzic;

	ProtoMessage buildPartial();
}
