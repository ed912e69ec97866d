package app.core

import app.core.h81

/**
 * Used by parseResponse to fix the type argument to CorpCardsBpcListResponse.
 */
internal class CorpCardsTypeToken : h81<CorpCardsBpcListResponse>()
