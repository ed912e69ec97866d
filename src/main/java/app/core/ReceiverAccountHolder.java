package app.core;

/**
 * A document that names its receiver: account, tax number, bank, and the payment and third-party
 * codes.
 */
public interface ReceiverAccountHolder {

    String getReceiverAccount();

    String getReceiverUNN();

    String getReceiverBankCode();

    String getBankReceiverName();

    String getPayCode();

    String getYnpThird();
}
