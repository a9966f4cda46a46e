// Part of the back-end stand-in (see BackendServer): the NP module's NPWA_* methods (WAREQ bodies),
// replying {"STCODE":0|1,"STMSG":...} (plus the fields each screen reads).
package backend;

import backend.BackendServer.Req;

final class Np {
    private Np() {
    }

    static String handle(State s, Req r) {
        return Json.write(Json.o("STCODE", 1, "STMSG", "Invalid request"));
    }
}
