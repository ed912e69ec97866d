/*
 * Gson type token that gives the runtime Type of CorpCardsBpcListResponse for parsing.
 */
package app.core

import com.google.gson.reflect.TypeToken

internal class CorpCardsTypeToken : TypeToken<CorpCardsBpcListResponse>()
