// Stand-in for Kotlin's Function1 under the shrunk build's name.
package n2;

public interface Mapper {
    Object apply(Object value);
}
