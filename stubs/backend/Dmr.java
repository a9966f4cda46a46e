// Part of the back-end stand-in (see BackendServer): money transfer (DMRCMN_* and NPP_*) methods.
package backend;

import backend.BackendServer.Req;
import backend.State.Member;

import java.util.Map;

final class Dmr {
    private Dmr() {
    }

    static Map<String, Object> handle(State s, Req r, Member m, String type) {
        return null;
    }
}
