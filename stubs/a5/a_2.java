// Stands in for Fast Android Networking's text answer listener (the app knows it by this short
// name), a library no registry here serves: x gets the reply text, d the failure.
package a5;

public interface a_2 {
    void x(String response);

    void d(x3.a_2 error);
}
