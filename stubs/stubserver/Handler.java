// Part of the local replacement server (stubs/stubserver): answers one endpoint from the state.
package stubserver;

public interface Handler {
    Response handle(Request request, ServerState state) throws Exception;
}
