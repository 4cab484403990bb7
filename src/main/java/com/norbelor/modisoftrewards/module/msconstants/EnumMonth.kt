package com.norbelor.modisoftrewards.module.msconstants

/**
 * value is the month number, 1 for January to 12 for December.
 */
enum class EnumMonth(val value: Int) {
    January(1),
    February(2),
    March(3),
    April(4),
    May(5),
    June(6),
    July(7),
    August(8),
    September(9),
    October(10),
    November(11),
    December(12);

    /**
     * The month's name as shown in the drop downs.
     */
    fun stringValue(): String = name
}
