package app.core

/**
 * The answer to refusing a deal; only its success counts, the body carries nothing the app reads.
 */
class DepositListBean
