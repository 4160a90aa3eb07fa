// Stand-in for Kotlin's Function0 under the shrunk build's name.
package lambda;

public interface Action {
    Object call();
}
