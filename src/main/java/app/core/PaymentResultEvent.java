package app.core;

/**
 * Posted on the session cache when a payment has been made, so that the screens showing
 * documents, accounts and balances reload.
 */
public class PaymentResultEvent {
}
