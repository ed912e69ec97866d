/*
 * Expands analytic entities into account masks: each entity's contents are split on "/" and every
 * non-empty piece yields an AccountMask carrying that entity's name and code. Output keeps the
 * input order of entities, and of the pieces within each.
 */
package by.st.bmobile.data.mappers

import app.core.AccountMask
import app.core.AnalyticItemEntity

class ListOfRFBudgetAccountMasksMapper {

    /**
     * Map [AnalyticItemEntity] objects to [AccountMask]s,
     * one per non-empty "/"-separated part of the contents
     */
    val analyticToMaskMapper: (List<AnalyticItemEntity>) -> List<AccountMask> = { listAnalytic: List<AnalyticItemEntity> ->

        val resultList = mutableListOf<AccountMask>()

        listAnalytic.forEach { entity ->

            val acc = entity.contents

            // For example, contents "30/40//" split into "30", "40", "", "" and the empty pieces
            // are skipped, giving two masks; contents with no slash give one mask, and empty
            // contents give none.
            acc.split("/").forEach { mask ->

                if (mask.isNotEmpty()) {

                    resultList.add(
                        AccountMask(
                            analyticContent = mask,
                            name = entity.name,
                            code = entity.code
                        )
                    )
                }
            }
        }

        resultList
    }
}
