// Stand-in for Play services' ConnectionResult: the status code of a connection attempt
// (4 is SIGN_IN_REQUIRED).
package H0;

public final class ConnectionOutcome {
    public final int statusCode;

    public ConnectionOutcome(int statusCode) {
        this.statusCode = statusCode;
    }
}
