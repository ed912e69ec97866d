/*
 * Converts an AnalyticItemsBean into AnalyticItemEntity objects, one per bean item in the same
 * order, copying code, name, measure, contents and quantity field by field. The mapping is held as
 * a function value, and the receiver-style property refers to that same lambda, so both give equal
 * results.
 */
package by.st.bmobile.data.mappers

import app.core.AnalyticItemEntity
import by.st.bmobile.beans.analytics.AnalyticItemsBean

class AnalyticItemMapper {

    /**
     * Map [AnalyticItemsBean] to a list of [AnalyticItemEntity]
     */
    val beanToEntity: (AnalyticItemsBean) -> List<AnalyticItemEntity> = { analyticItems: AnalyticItemsBean ->

        analyticItems.items.map { analyticBean ->
            AnalyticItemEntity(
                code = analyticBean.code,
                name = analyticBean.name,
                measure = analyticBean.measure,
                contents = analyticBean.contents,
                quantity = analyticBean.quantity
            )
        }
    }

    /** beanToEntity, callable on the bean as its receiver. */
    val beanToEntityMapper: AnalyticItemsBean.() -> List<AnalyticItemEntity> = beanToEntity
}
