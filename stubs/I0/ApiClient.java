// Stand-in for Play services' Api.Client: the client of one Google API.
package I0;

public interface ApiClient {
    void disconnect(String reason);
}
