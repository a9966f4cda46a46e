package app.security

/**
 * OK action of a security alert: closing the alert runs onLoadAction, the screen's failure action.
 */
interface OnSecurityFailureListener : () -> Unit {
    fun onLoadAction(): Any?

    override fun invoke() {
        onLoadAction()
    }
}
