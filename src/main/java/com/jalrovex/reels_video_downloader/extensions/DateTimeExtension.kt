package com.jalrovex.reels_video_downloader.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.joda.time.Period
import org.joda.time.PeriodType

// Calculates the difference between two "yyyy-MM-dd" dates as "Xy Xm Xd"
fun dateDifference(_startDate: String?, _endDate: String?): String{

    // Returned unchanged when a date is missing, parsing fails or the end date precedes the start
    // date.
    var result = "0y 0m 0d"

    try {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val startDate: Date? = if (_startDate != null) sdf.parse(_startDate) else null
        val endDate: Date? = if (_endDate != null) sdf.parse(_endDate) else null

        // Calculate the difference between the two dates
        result = if (startDate != null && endDate != null && startDate.time <= endDate.time){
            // yearMonthDay leaves out weeks, so a span of one year, one month and fourteen days
            // reads "1y 1m 14d".
            val period = Period(startDate.time, endDate.time, PeriodType.yearMonthDay())

            "${period.years}y ${period.months}m ${period.days}d"
        }else{
            "0y 0m 0d"
        }

        return result

    } catch (e: ParseException) {
        e.printStackTrace()
    }

    return result
}
