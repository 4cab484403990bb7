package com.norbelor.modisoftrewards.module.msconstants

/**
 * SimpleDateFormat patterns, read through value by Date.toString(EnumDateFormat).
 */
enum class EnumDateFormat(val value: String) {
    // Date pickers' default display, e.g. "Jan 05, 2024"
    format2("MMM dd, yyyy"),
    // Dates sent to the server (date of birth, pickup day) and the age verification form
    formate6("MM/dd/yyyy"),
    // Transaction and order dates in lists
    formate7("MM/dd/yyyy hh:mm a"),
    // Time of day; the date drop down appends ":00" for seconds
    formate16("HH:mm"),
    // Deal validity, shown as "start-expiry"
    formate29("MM/dd/yy"),
    // Date of birth shown to the user
    formate44("MMMM dd, yyyy")
}
