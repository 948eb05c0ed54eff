/*
 * Stand-in for the WUP (TAF) servants of the production back end: one servant of the stand-in
 * server (StubServer) answers the functions of one servant name.
 */
package stubs.server;

/**
 * Handles the calls to one servant name; dispatch on {@link WupCall#func()}.
 */
public interface Servant {
    void handle(WupCall call) throws Exception;
}
