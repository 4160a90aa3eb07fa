// Stand-in for Kotlin's Result under the shrunk build's name (what a pigeon reply lambda gets);
// only its type is used.
package e2;

public final class Payload {
}
