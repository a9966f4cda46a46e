package app.callbacks

import com.norvoria.activity.UtilityBillActivity

// UtilityBillCallback calls the form collector of UtilityBillActivity with named arguments, which
// Kotlin does not allow on a Java method; this join gives the same two flags their names, in order
// (supportFetch = includeAllFields, strictRequired = getValues).
fun UtilityBillActivity.collectFormData(supportFetch: Boolean, strictRequired: Boolean): String? =
    this.collectFormData(supportFetch, strictRequired)
