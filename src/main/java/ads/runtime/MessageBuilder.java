/*
 * Builder that starts from PayloadMessage's default instance and writes up to four ByteValue
 * fields through PayloadMessage's static setters.
 */
package ads.runtime;

public final class MessageBuilder extends MessageBuilderBase
    implements InitializableMessage {
  // Always fails; builders are created through the int constructor.
  public MessageBuilder() {
    super((PayloadMessage) null);
    throw null;
  }

  public MessageBuilder(int ignored) {
    super(PayloadMessage.getDefaultInstance());
  }

  public final void setFirstValue(ByteValue value) {
    // Each setter calls ensureMutable first; the write then targets the instance field as it
    // stands after that call.
    ensureMutable();
    PayloadMessage.setFirstValue((PayloadMessage) instance, value);
  }

  public final void setSecondValue(ByteValue value) {
    ensureMutable();
    PayloadMessage.setSecondValue((PayloadMessage) instance, value);
  }

  public final void setThirdValue(ByteValue value) {
    ensureMutable();
    PayloadMessage.setThirdValue((PayloadMessage) instance, value);
  }

  public final void setFourthValue(ByteValue value) {
    ensureMutable();
    PayloadMessage.setFourthValue((PayloadMessage) instance, value);
  }
}
