// Stand-in for Kotlin's Ref.ObjectRef under the shrunk build's name: one mutable value.
package A;

public final class ValueBox {
    public Object value;
}
