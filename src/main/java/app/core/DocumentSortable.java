package app.core;

/**
 * A document that the confirm and result screens take either as a stored DocumentBean or as a
 * PaymentFinishBean.
 */
public interface DocumentSortable {
}
