// Stands in for a dialog of the third-party alert dialog library the app calls (obfuscated as m5,
// built through AlertBuilder): the app only passes it along (dispatch.CallbackDispatcher's
// beneficiary-list constructor) and calls none of its members.
package m5;

public class f_2 {
}
