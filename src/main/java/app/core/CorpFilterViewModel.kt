/*
 * Holds a date filter made of a preset type plus a start and an end date, each exposed read-only
 * as LiveData, and flags when the start falls after the end. Choosing a preset through
 * setFilterType computes both dates from the current time. Setting a custom start or end date
 * switches the type to OTHER. Construction applies the MONTH preset, and updateDateRange publishes
 * the current pair as an event once both dates exist.
 */
package app.core

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import by.st.bmobile.module_corpcard.domain.CorpFilterType
import java.util.Calendar
import java.util.Date

class CorpFilterViewModel : ViewModel() {

    private val filterType: MutableLiveData<CorpFilterType> = MutableLiveData()

    val filterTypeLive: LiveData<CorpFilterType> = filterType.readOnly()

    private val startDate: MutableLiveData<Date> = MutableLiveData()

    val startDateLive: LiveData<Date> = startDate.readOnly()

    private val endDate: MutableLiveData<Date> = MutableLiveData()

    val endDateLive: LiveData<Date> = endDate.readOnly()

    private val rangeInvalid: MutableLiveData<Boolean> = MutableLiveData(false)

    val rangeInvalidLive: LiveData<Boolean> = rangeInvalid.readOnly()

    /**
     * Fired only from updateDateRange, and only with both dates present.
     */
    private val dateRange: SingleLiveEvent<Pair<Date, Date>> = SingleLiveEvent()

    val dateRangeLive: LiveData<Pair<Date, Date>> = dateRange.readOnly()

    /**
     * Every date calculation goes through here, so each call starts from the current moment in the
     * default time zone.
     */
    fun createCalendar(): Calendar = Calendar.getInstance()

    /**
     * Kept after the property declarations, since they must be initialised before resetFilter
     * emits into them.
     */
    init {
        resetFilter()
    }

    fun setFilterType(newValue: CorpFilterType) {
        // Picking the type already shown does nothing, so an unchanged MONTH is not recomputed
        // even if the day has changed since.
        if (filterType.value != newValue) {
            filterType.emit(newValue)
            when (newValue) {
                CorpFilterType.TODAY, CorpFilterType.YESTERDAY -> {
                    val date: Date = if (newValue == CorpFilterType.TODAY) {
                        createCalendar().time
                    } else {
                        val calendar: Calendar = createCalendar()
                        // Calendar is lenient by default, so on the 1st this rolls back into the
                        // previous month, e.g. 1 March gives the last day of February.
                        calendar[Calendar.DATE] = calendar[Calendar.DATE] - 1
                        calendar.time
                    }
                    startDate.emit(startOfDay(date))
                    endDate.emit(endOfDay(date))
                }
                CorpFilterType.WEEK -> {
                    endDate.emit(endOfDay(createCalendar().time))
                    val calendar: Calendar = createCalendar()
                    // Today the 10th gives a start on the 3rd at 00:00, so the range covers eight
                    // calendar days.
                    calendar[Calendar.DATE] = calendar[Calendar.DATE] - 7
                    startDate.emit(startOfDay(calendar.time))
                }
                CorpFilterType.MONTH -> {
                    endDate.emit(endOfDay(createCalendar().time))
                    val calendar: Calendar = createCalendar()
                    // Lenient roll-over: in January this gives December of the previous year, and
                    // 31 March becomes 31 February, which normalises to early March.
                    calendar[Calendar.MONTH] = calendar[Calendar.MONTH] - 1
                    startDate.emit(startOfDay(calendar.time))
                }
                CorpFilterType.KVARTAL -> {
                    endDate.emit(endOfDay(createCalendar().time))
                    val calendar: Calendar = createCalendar()
                    // For example, 15 May gives a start of 15 February at 00:00.
                    calendar[Calendar.MONTH] = calendar[Calendar.MONTH] - 3
                    startDate.emit(startOfDay(calendar.time))
                }
                // Only the type changes; the existing dates stay.
                CorpFilterType.OTHER -> {}
            }.exhaustive
            updateRangeInvalid()
        }
    }

    fun startOfDay(date: Date): Date {
        val calendar: Calendar = createCalendar().apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return calendar.time
    }

    fun endOfDay(date: Date): Date {
        val calendar: Calendar = createCalendar().apply {
            time = date
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
            set(Calendar.MILLISECOND, 999)
        }
        return calendar.time
    }

    /**
     * A missing date counts as now, so a null start with an end of yesterday flags the range as
     * invalid.
     */
    fun updateRangeInvalid() {
        rangeInvalid.emit(
            startDate.value.let { it ?: createCalendar().time } > endDate.value.let { it ?: createCalendar().time }
        )
    }

    fun resetFilter() {
        setFilterType(CorpFilterType.MONTH)
    }

    fun updateDateRange() {
        val start: Date? = startDate.value
        val end: Date? = endDate.value
        if (start != null && end != null) {
            dateRange.emit(Pair(start, end))
        }
    }

    /**
     * After this the type is OTHER, so choosing the earlier preset again passes the guard in
     * setFilterType and recomputes it.
     */
    fun setCustomStartDate(newValue: Date) {
        startDate.assign(startOfDay(newValue))
        filterType.emit(CorpFilterType.OTHER)
        updateRangeInvalid()
    }

    fun setCustomEndDate(newValue: Date) {
        endDate.assign(endOfDay(newValue))
        filterType.emit(CorpFilterType.OTHER)
        updateRangeInvalid()
    }
}
