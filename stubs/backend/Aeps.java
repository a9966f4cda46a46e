// Part of the back-end stand-in (see BackendServer): AEPS1Service.ashx?Method=N&CData=base64(JSON),
// replying plain JSON {"Success":...} or {"Error":...}.
package backend;

final class Aeps {
    private Aeps() {
    }

    static String handle(State s, String method, String cdata) {
        return Json.write(Json.o("Error", "Invalid request"));
    }
}
