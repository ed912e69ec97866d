package app.core

/**
 * The cards of a card contract, ready for the card list.
 */
class AccountResponse(val cards: List<CorpContract>?)
