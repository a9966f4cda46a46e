package app.dialogs

/** Gets the report filter chosen in FilterReportFragment, as the map of request fields. */
fun interface FilterReportListener {
    fun onFilterSelected(filter: HashMap<String, Any?>)
}
