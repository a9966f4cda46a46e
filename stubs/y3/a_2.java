// Stands in for Fast Android Networking's string request listener under its second short name (the
// app knows it as y3.a_2 as well as a5.a_2), a library no registry here serves: the same text
// answer listener, d the failure. The reply arrives as x (the builder's name) or onResponse (the
// name some screens' listeners use); an implementer overrides one of the two.
package y3;

public interface a_2 extends a5.a_2 {
    default void onResponse(String response) {
        x(response);
    }

    @Override
    default void x(String response) {
        onResponse(response);
    }
}
