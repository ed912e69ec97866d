/*
 * Generic message base on GeneratedMessageLite in which each instance gets its own ExtensionEntry,
 * created when the instance is constructed, in unknownFieldSet.
 */
package app.core;

public abstract class BaseMessage<
    MessageType extends BaseMessage<MessageType, BuilderType>,
    BuilderType>
  extends GeneratedMessageLite<MessageType, BuilderType>
  implements MessageLiteProvider {

  public final ExtensionEntry unknownFieldSet =
      ExtensionEntry.create();
}
