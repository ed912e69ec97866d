package by.st.bmobile.ui.dictionary

import app.core.AnalyticItemEntity

/** Orders analytic items by their code. */
class CodeComparator<T> : Comparator<T> {

    /**
     * Both arguments are cast, so T must be AnalyticItemEntity or a subtype.
     */
    override fun compare(o1: T, o2: T): Int = compareValues((o1 as AnalyticItemEntity).code, (o2 as AnalyticItemEntity).code)
}
