// Stands in for Fast Android Networking's request error (the app knows it by this short name), a
// library no registry here serves: l is the error detail, "connectionError" when the server could
// not be reached, "responseFromServerError" when it answered with an error status.
package x3;

public final class a_2 extends Exception {
    public final String l;

    public a_2(String detail) {
        super(detail);
        this.l = detail;
    }
}
