/*
 * Protobuf-lite message that holds a name, a position and enabled and visible flags. Presence bits
 * are kept in bitField0. One shared default instance is registered in a static block.
 */
package app.core;

public final class ProtoConfig extends LiteMessage<ProtoConfig, CardInfoBuilder> implements MessageLiteProvider
{
  private static final ProtoConfig DEFAULT_INSTANCE = new ProtoConfig();
  private int bitField0;
  private boolean enabled_;
  private String name_ = "";
  private int position_;
  private boolean visible_;

  static {
    LiteMessage.registerDefaultInstance(ProtoConfig.class, DEFAULT_INSTANCE);
  }

  @Override
  public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1)
  {
    // The selector is shifted down by one before the switch. Case 3 makes a new message, case 4
    // makes a builder, and case 5 returns the shared default.
    switch (methodToInvoke - 1) {
      case 4:
        return new CardInfoBuilder(null);
      case 3:
        return new ProtoConfig();
      case 2:
        Object[] objects = {"", "", "", "", ""};
        return LiteMessage.newMessageInfo(DEFAULT_INSTANCE, "", objects);
      case 0:
        return (byte)1;
      case 5:
        return ProtoConfig.DEFAULT_INSTANCE;
    }
    // Any selector not listed here returns null.
    return null;
  }

  public static ProtoConfig getDefaultInstance()
  {
    return ProtoConfig.DEFAULT_INSTANCE;
  }

  public static void setName(ProtoConfig cardConfig, String name)
  {
    // Throws NullPointerException on a null name before the message is changed.
    name.getClass();
    // Bit 0x1 marks the name as set.
    cardConfig.bitField0 |= 1;
    cardConfig.name_ = name;
  }

  public final int getPosition()
  {
    return position_;
  }

  public final String getName()
  {
    return name_;
  }

  public final boolean isEnabled()
  {
    return enabled_;
  }

  public final boolean isVisible() {
    return visible_;
  }

  public final boolean hasPosition()
  {
    // Position presence is tracked by bit 0x8.
    return (bitField0 & 0x8) != 0;
  }
}
